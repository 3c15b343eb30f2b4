/*
 * Binds the item_choose_paragraph layout, whose ConstraintLayout root is also exposed as
 * mainWrapper, together with one TextView found by id. bind fails with a named
 * NullPointerException if that TextView is missing.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.ralravio.R;

public final class ItemChooseParagraphBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mainWrapper;

  @NonNull
  public final TextView paragraphItem;

  private ItemChooseParagraphBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainWrapper, @NonNull TextView paragraphItem) {
    this.rootView = rootView;
    this.mainWrapper = mainWrapper;
    this.paragraphItem = paragraphItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseParagraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseParagraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, reaches bind.
    // attachToParent with a null parent throws in addView.
    View root = inflater.inflate(R.layout.item_choose_paragraph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseParagraphBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    ConstraintLayout mainWrapper = (ConstraintLayout) rootView;

    int id;
    // mainWrapper was taken as the root itself just above, not looked up, because
    // findChildViewById searches only below the root. A root that is not a ConstraintLayout fails
    // with ClassCastException before this block runs.
    missingId: {
      id = R.id.paragraph_item;
      TextView paragraphItem = ViewBindings.findChildViewById(rootView, id);
      if (paragraphItem == null) {
        break missingId;
      }

      // rootView and mainWrapper are the same object, passed twice.
      return new ItemChooseParagraphBinding((ConstraintLayout) rootView, mainWrapper,
          paragraphItem);
    }
    // Reports the missing id by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
