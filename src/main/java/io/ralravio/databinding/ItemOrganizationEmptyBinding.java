/*
 * Binds the item_organization_empty layout, a ConstraintLayout root with one required statusDesc
 * text view. inflate builds the tree and delegates to bind. bind returns the binding, or throws
 * NullPointerException naming statusDesc when that child is absent.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.ralravio.R;

public final class ItemOrganizationEmptyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView statusDesc;

    private ItemOrganizationEmptyBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView statusDesc) {
        this.rootView = rootView;
        this.statusDesc = statusDesc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOrganizationEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrganizationEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching, so parent only shapes the layout params. addView
        // below attaches it on request and needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_organization_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOrganizationEmptyBinding bind(@NonNull View rootView) {
        int id;
        // Only one ID is looked up, so any break means statusDesc is missing and the message
        // reports that resource name.
        missingId: {
            id = R.id.statusDesc;
            TextView statusDesc = ViewBindings.findChildViewById(rootView, id);
            if (statusDesc == null) {
                break missingId;
            }

            // This throws ClassCastException if the root is not a ConstraintLayout.
            return new ItemOrganizationEmptyBinding((ConstraintLayout) rootView, statusDesc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
