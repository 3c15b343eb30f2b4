/*
 * Gives typed, non-null fields for an ImageView, three MaterialTextViews and a ShapeableImageView
 * inside a ConstraintLayout tree. Each inflate overload builds the tree and forwards its root to
 * bind. bind looks up the five children by id in a fixed order and constructs the object only if
 * none is missing. Otherwise it throws a NullPointerException naming the first missing id.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import io.ralravio.R;

public final class ItemCallNotInCallUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final MaterialTextView delay;

  @NonNull
  public final ShapeableImageView logo;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView uniqueName;

  private ItemCallNotInCallUserBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView add,
      @NonNull MaterialTextView delay, @NonNull ShapeableImageView logo,
      @NonNull MaterialTextView title, @NonNull MaterialTextView uniqueName) {
    this.rootView = rootView;
    this.add = add;
    this.delay = delay;
    this.logo = logo;
    this.title = title;
    this.uniqueName = uniqueName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallNotInCallUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallNotInCallUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching. The parent lends layout params only, and
    // the addView below attaches when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_call_not_in_call_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallNotInCallUserBinding bind(@NonNull View rootView) {
    int id;
    // Storing each id before its lookup lets the break leave id on the failing view. For example,
    // if add, delay and logo resolve but title does not, id is R.id.title and uniqueName is
    // skipped.
    missingId: {
      id = R.id.add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.delay;
      MaterialTextView delay = ViewBindings.findChildViewById(rootView, id);
      if (delay == null) {
        break missingId;
      }

      id = R.id.logo;
      ShapeableImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.uniqueName;
      MaterialTextView uniqueName = ViewBindings.findChildViewById(rootView, id);
      if (uniqueName == null) {
        break missingId;
      }

      return new ItemCallNotInCallUserBinding((ConstraintLayout) rootView, add, delay, logo, title,
          uniqueName);
    }
    // getResourceName turns the id into its package:type/entry name, so the title example yields a
    // message ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
