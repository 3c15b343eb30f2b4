/*
 * Binds the item_org_all layout: a ConstraintLayout root exposed both through getRoot and as
 * orgWrapper, plus a ShapeableImageView background found by ID. inflate builds the view and
 * delegates to bind, which either returns the binding or throws NullPointerException naming the
 * missing ID.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import io.ralravio.R;

public final class ItemOrgAllBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView allBackground;

    /**
     * This refers to the same object as rootView, not a separate child.
     */
    @NonNull
    public final ConstraintLayout orgWrapper;

    private ItemOrgAllBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView allBackground, @NonNull ConstraintLayout orgWrapper) {
        this.rootView = rootView;
        this.allBackground = allBackground;
        this.orgWrapper = orgWrapper;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOrgAllBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrgAllBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout params. Adding happens below when requested, and then
        // parent must not be null.
        View root = inflater.inflate(R.layout.item_org_all, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOrgAllBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, the only way to leave this block by break is a missing
        // allBackground, so the message always names that ID.
        missingId: {
            id = R.id.allBackground;
            ShapeableImageView allBackground = ViewBindings.findChildViewById(rootView, id);
            if (allBackground == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout orgWrapper = (ConstraintLayout) rootView;

            return new ItemOrgAllBinding((ConstraintLayout) rootView, allBackground, orgWrapper);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
