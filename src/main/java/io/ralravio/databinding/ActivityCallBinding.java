/*
 * Wraps the activity_call layout, whose root view is itself a FragmentContainerView, so
 * callFragmentContainer and getRoot return the same view. inflate builds the layout and hands its
 * root to bind.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import io.ralravio.R;

public final class ActivityCallBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView callFragmentContainer;

  private ActivityCallBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView callFragmentContainer) {
    this.rootView = rootView;
    this.callFragmentContainer = callFragmentContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than the parent; attaching
    // is done afterwards by addView, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast directly instead of searched for, since the container is the root.
    FragmentContainerView callFragmentContainer = (FragmentContainerView) rootView;

    return new ActivityCallBinding((FragmentContainerView) rootView, callFragmentContainer);
  }
}
