/*
 * Wraps the inflated dialog_bottomsheet_container layout, whose root is a FrameLayout with no
 * child views bound, so the binding exposes only that root. Both inflate overloads end in bind,
 * which checks for null and casts.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.ralravio.R;

public final class DialogBottomsheetContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private DialogBottomsheetContainerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomsheetContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomsheetContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params without attaching. Attachment, when requested, happens through
    // addView, so the returned binding always wraps the layout root.
    View root = inflater.inflate(R.layout.dialog_bottomsheet_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomsheetContainerBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null root is rejected here with
    // the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here.
    return new DialogBottomsheetContainerBinding((FrameLayout) rootView);
  }
}
