/*
 * Wraps the inflated menu_bottom_sheet_quick_access layout, a LinearLayout root with no children
 * bound by id, so callers reach its contents through getRoot. bind only checks for null and casts.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.ralravio.R;

public final class MenuBottomSheetQuickAccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MenuBottomSheetQuickAccessBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout on every call; the binding holds no other views.
    return rootView;
  }

  @NonNull
  public static MenuBottomSheetQuickAccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuBottomSheetQuickAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView below is called on it.
    View root = inflater.inflate(R.layout.menu_bottom_sheet_quick_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuBottomSheetQuickAccessBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a LinearLayout.
    return new MenuBottomSheetQuickAccessBinding((LinearLayout) rootView);
  }
}
