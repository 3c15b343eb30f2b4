/*
 * Binds the fragment_choose_paragraph layout, an AppBar above a RecyclerView of paragraphs, to two
 * typed fields. The inflate overloads inflate the layout and pass its root to bind, which checks
 * both ids and builds the binding only if both are found. Otherwise it throws a
 * NullPointerException naming the missing id.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.ralravio.R;
import io.ralravio.widget.AppBar;

public final class FragmentChooseParagraphBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final RecyclerView paragraphsRv;

  private FragmentChooseParagraphBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBar appBar, @NonNull RecyclerView paragraphsRv) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.paragraphsRv = paragraphsRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseParagraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseParagraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching happens below via addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_choose_paragraph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseParagraphBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // appBar is checked first, so when both views are missing the message names appBar.
    missingId: {
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.paragraphsRv;
      RecyclerView paragraphsRv = ViewBindings.findChildViewById(rootView, id);
      if (paragraphsRv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentChooseParagraphBinding((ConstraintLayout) rootView, appBar, paragraphsRv);
    }
    // Reached only after a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
