/*
 * Binds the item_favorites layout, whose LinearLayout root is also exposed as favoritesLayout,
 * along with four descendant views found by id. bind resolves them in a fixed order and throws a
 * NullPointerException naming the first missing resource. The inflate overloads only create the
 * view tree and pass its root to bind.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.ralravio.R;

public final class ItemFavoritesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView collapse;

  @NonNull
  public final TextView expand;

  /**
   * Set to the same object as rootView, since bind takes it from the root rather than looking it
   * up.
   */
  @NonNull
  public final LinearLayout favoritesLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView2;

  private ItemFavoritesBinding(@NonNull LinearLayout rootView, @NonNull TextView collapse,
      @NonNull TextView expand, @NonNull LinearLayout favoritesLayout, @NonNull ImageView imageView,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.collapse = collapse;
    this.expand = expand;
    this.favoritesLayout = favoritesLayout;
    this.imageView = imageView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout's root. The parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_favorites, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoritesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id left at the missing view's id.
    missingId: {
      id = R.id.collapse;
      TextView collapse = ViewBindings.findChildViewById(rootView, id);
      if (collapse == null) {
        break missingId;
      }

      id = R.id.expand;
      TextView expand = ViewBindings.findChildViewById(rootView, id);
      if (expand == null) {
        break missingId;
      }

      // Cast rather than looked up, because findChildViewById searches only below the root. A root
      // that is not a LinearLayout throws ClassCastException here, after collapse and expand were
      // found.
      LinearLayout favoritesLayout = (LinearLayout) rootView;

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // rootView and favoritesLayout are the same object, passed twice.
      return new ItemFavoritesBinding((LinearLayout) rootView, collapse, expand, favoritesLayout,
          imageView, textView2);
    }
    // Example: if textView2 is absent, the message ends with the full resource name of
    // R.id.textView2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
