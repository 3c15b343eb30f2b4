/*
 * Binds the post editors layout to typed fields: a close image, a card-view photo container and a
 * RecyclerView, under a CoordinatorLayout root. inflate creates the layout and hands its root to
 * bind. bind looks up the three children and then casts the root, which also serves as rootLayout.
 * A missing child makes bind throw NullPointerException naming its id.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.ralravio.R;

public final class FragmentPostEditorsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final CardView photoContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CoordinatorLayout rootLayout;

  /**
   * Private, so instances exist only after bind has found all three children.
   */
  private FragmentPostEditorsBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView close,
      @NonNull CardView photoContainer, @NonNull RecyclerView recyclerView,
      @NonNull CoordinatorLayout rootLayout) {
    this.rootView = rootView;
    this.close = close;
    this.photoContainer = photoContainer;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostEditorsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostEditorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false at inflation. A non-null parent supplies layout params only, and
    // addView below attaches when asked; attachToParent true with parent null fails there.
    View root = inflater.inflate(R.layout.fragment_post_editors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostEditorsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.photoContainer;
      CardView photoContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootLayout is the root cast to CoordinatorLayout, done after the lookups, so a missing
      // child is reported before a root of the wrong type fails with ClassCastException.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      // The same root is passed as both rootView and rootLayout, so getRoot and rootLayout are one
      // object.
      return new FragmentPostEditorsBinding((CoordinatorLayout) rootView, close, photoContainer,
          recyclerView, rootLayout);
    }
    // With close present but photoContainer missing, id equals R.id.photoContainer here and the
    // message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
