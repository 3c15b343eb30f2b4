/*
 * Gives typed access to the item_organzation_status layout's logo image and its status and title
 * text views under a ConstraintLayout root. Both inflate overloads end in bind. bind looks each
 * child up by ID in order and throws a NullPointerException carrying the resource name of the
 * first one missing.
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

import com.google.android.material.imageview.ShapeableImageView;

import io.ralravio.R;

public final class ItemOrganzationStatusBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView logo;

    @NonNull
    public final TextView status;

    @NonNull
    public final TextView title;

    private ItemOrganzationStatusBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView logo, @NonNull TextView status, @NonNull TextView title) {
        this.rootView = rootView;
        this.logo = logo;
        this.status = status;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOrganzationStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrganzationStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only provides layout params. Attaching is done by
        // addView below, and with attachToParent true a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.item_organzation_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOrganzationStatusBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go logo, status, title, with id set first each time. For example, if logo is
        // found but status is not, the break leaves id as R.id.status and the title lookup never
        // runs.
        missingId: {
            id = R.id.logo;
            ShapeableImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.status;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root cast throws ClassCastException for any root that is not a ConstraintLayout.
            return new ItemOrganzationStatusBinding((ConstraintLayout) rootView, logo, status,
                    title);
        }
        // getResourceName converts the numeric ID into a name of the form package:id/entry for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
