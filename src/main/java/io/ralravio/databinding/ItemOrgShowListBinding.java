/*
 * Wraps the item_org_show_list layout with no child fields, exposing only its FrameLayout root.
 * inflate creates the view, and bind checks that it is not null and casts it.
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

public final class ItemOrgShowListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ItemOrgShowListBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOrgShowListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrgShowListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params. The view is added to parent below only when
        // attachToParent is true, which then requires parent to be non-null.
        View root = inflater.inflate(R.layout.item_org_show_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOrgShowListBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // This throws ClassCastException if the root is not a FrameLayout.
        return new ItemOrgShowListBinding((FrameLayout) rootView);
    }
}
