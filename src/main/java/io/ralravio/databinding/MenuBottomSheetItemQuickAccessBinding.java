/*
 * Wraps the inflated menu_bottom_sheet_item_quick_access layout, which consists of one
 * ShapeableImageView root and no bound children. Both inflate overloads funnel into bind, which
 * rejects null and casts the root to that type.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import io.ralravio.R;

public final class MenuBottomSheetItemQuickAccessBinding implements ViewBinding {
  @NonNull
  private final ShapeableImageView rootView;

  private MenuBottomSheetItemQuickAccessBinding(@NonNull ShapeableImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShapeableImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuBottomSheetItemQuickAccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the image view is returned unattached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuBottomSheetItemQuickAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_bottom_sheet_item_quick_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuBottomSheetItemQuickAccessBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view given to bind is not a ShapeableImageView.
    return new MenuBottomSheetItemQuickAccessBinding((ShapeableImageView) rootView);
  }
}
