/*
 * Binds menu_bottom_sheet_item_quick_access, a layout made of one ShapeableImageView from the
 * Material library with no bound children. inflate expands the layout against an optional parent
 * and attaches it only when asked, so bind always receives the image view rather than the parent.
 * bind rejects null and casts the view.
 */
package io.ralravio.core.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import io.ralravio.core.presentation.R;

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
        // Run-time null check, since @NonNull is only an annotation; it fails fast with the
        // parameter name instead of failing later.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new MenuBottomSheetItemQuickAccessBinding((ShapeableImageView) rootView);
    }
}
