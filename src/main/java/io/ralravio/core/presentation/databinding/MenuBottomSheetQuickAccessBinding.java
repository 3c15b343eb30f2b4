/*
 * Binds menu_bottom_sheet_quick_access, whose root is a LinearLayout. No children are bound, so
 * any items inside must be found or added by callers through getRoot.
 */
package io.ralravio.core.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.ralravio.core.presentation.R;

public final class MenuBottomSheetQuickAccessBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private MenuBottomSheetQuickAccessBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuBottomSheetQuickAccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuBottomSheetQuickAccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to create layout params for the root; attaching is left to the
        // check below, so the returned view is the LinearLayout even when attachToParent is true.
        View root = inflater.inflate(R.layout.menu_bottom_sheet_quick_access, parent, false);
        // A true flag with a null parent throws NullPointerException here.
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

        return new MenuBottomSheetQuickAccessBinding((LinearLayout) rootView);
    }
}
