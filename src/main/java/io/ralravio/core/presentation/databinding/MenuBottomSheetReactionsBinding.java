/*
 * Binds menu_bottom_sheet_reactions, a layout consisting of a single RecyclerView root that
 * callers reach through getRoot. inflate expands the layout with an optional parent and attaches
 * it only on request; bind wraps the view after a null check.
 */
package io.ralravio.core.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.ralravio.core.presentation.R;

public final class MenuBottomSheetReactionsBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    private MenuBottomSheetReactionsBinding(@NonNull RecyclerView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuBottomSheetReactionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuBottomSheetReactionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.menu_bottom_sheet_reactions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuBottomSheetReactionsBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a RecyclerView fails this cast with ClassCastException; no view below
        // the root is checked.
        return new MenuBottomSheetReactionsBinding((RecyclerView) rootView);
    }
}
