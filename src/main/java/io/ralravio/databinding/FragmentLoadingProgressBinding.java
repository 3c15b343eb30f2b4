/*
 * Binds the fragment_loading_progress layout, whose only referenced view is its ConstraintLayout
 * root. inflate creates it and bind wraps the root without looking up any children, so getRoot
 * returns the binding's sole view.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.ralravio.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentLoadingProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentLoadingProgressBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadingProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadingProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root; attaching to parent, which must then be
    // non-null, happens next.
    View root = inflater.inflate(R.layout.fragment_loading_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadingProgressBinding bind(@NonNull View rootView) {
    // A null rootView would pass the cast unchanged, so it is rejected here rather than stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentLoadingProgressBinding((ConstraintLayout) rootView);
  }
}
