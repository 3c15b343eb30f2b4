/*
 * Holds typed references to the item_folding layout: a LinearLayout root, also exposed as
 * mainWrapper, plus four children found by id. The inflate overloads inflate the layout and hand
 * its root to bind, which throws naming the first missing child or returns a filled instance.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import io.ralravio.R;

public final class ItemFoldingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainWrapper;

  @NonNull
  public final MaterialTextView postsMore;

  @NonNull
  public final FrameLayout postsMoreLayout;

  @NonNull
  public final TextView unfoldDown;

  @NonNull
  public final TextView unfoldUp;

  private ItemFoldingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mainWrapper,
      @NonNull MaterialTextView postsMore, @NonNull FrameLayout postsMoreLayout,
      @NonNull TextView unfoldDown, @NonNull TextView unfoldUp) {
    this.rootView = rootView;
    this.mainWrapper = mainWrapper;
    this.postsMore = postsMore;
    this.postsMoreLayout = postsMoreLayout;
    this.unfoldDown = unfoldDown;
    this.unfoldUp = unfoldUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoldingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoldingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater must not attach here, since attaching would make it return parent instead of
    // the layout root that bind expects.
    View root = inflater.inflate(R.layout.item_folding, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoldingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // The root becomes mainWrapper by cast rather than lookup, because findChildViewById looks
      // only below the root; a non-LinearLayout root throws ClassCastException before any child is
      // checked.
      LinearLayout mainWrapper = (LinearLayout) rootView;

      // From here each failed lookup breaks to the throw with id set to that lookup; id is first
      // assigned here, so no break can reach the throw with id unset.
      id = R.id.postsMore;
      MaterialTextView postsMore = ViewBindings.findChildViewById(rootView, id);
      if (postsMore == null) {
        break missingId;
      }

      id = R.id.postsMoreLayout;
      FrameLayout postsMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (postsMoreLayout == null) {
        break missingId;
      }

      id = R.id.unfoldDown;
      TextView unfoldDown = ViewBindings.findChildViewById(rootView, id);
      if (unfoldDown == null) {
        break missingId;
      }

      id = R.id.unfoldUp;
      TextView unfoldUp = ViewBindings.findChildViewById(rootView, id);
      if (unfoldUp == null) {
        break missingId;
      }

      return new ItemFoldingBinding((LinearLayout) rootView, mainWrapper, postsMore,
          postsMoreLayout, unfoldDown, unfoldUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
