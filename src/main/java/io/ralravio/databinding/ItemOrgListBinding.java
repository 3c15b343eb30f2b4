/*
 * Binds the item_org_list layout, a FrameLayout root also exposed as orgWrapper, to its avatar
 * image and its name and description text views. inflate creates the tree from the layout and
 * defers to bind. bind requires all three children and throws a NullPointerException naming the
 * first one it cannot find.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.ralravio.R;

public final class ItemOrgListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView orgAvatar;

    @NonNull
    public final TextView orgDescription;

    @NonNull
    public final TextView orgName;

    /**
     * This is the same FrameLayout as rootView, taken by casting the root.
     */
    @NonNull
    public final FrameLayout orgWrapper;

    private ItemOrgListBinding(@NonNull FrameLayout rootView, @NonNull ImageView orgAvatar,
            @NonNull TextView orgDescription, @NonNull TextView orgName,
            @NonNull FrameLayout orgWrapper) {
        this.rootView = rootView;
        this.orgAvatar = orgAvatar;
        this.orgDescription = orgDescription;
        this.orgName = orgName;
        this.orgWrapper = orgWrapper;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOrgListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrgListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent provides layout params only. Attaching is a separate step, so with attachToParent
        // true the view is added to a parent that must be non-null.
        View root = inflater.inflate(R.layout.item_org_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOrgListBinding bind(@NonNull View rootView) {
        int id;
        // The order is avatar, description, name, and id is set before each search. A layout
        // lacking both text views reports orgDescription, since the search stops at the first
        // miss.
        missingId: {
            id = R.id.orgAvatar;
            ImageView orgAvatar = ViewBindings.findChildViewById(rootView, id);
            if (orgAvatar == null) {
                break missingId;
            }

            id = R.id.orgDescription;
            TextView orgDescription = ViewBindings.findChildViewById(rootView, id);
            if (orgDescription == null) {
                break missingId;
            }

            id = R.id.orgName;
            TextView orgName = ViewBindings.findChildViewById(rootView, id);
            if (orgName == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the root is not a FrameLayout.
            FrameLayout orgWrapper = (FrameLayout) rootView;

            return new ItemOrgListBinding((FrameLayout) rootView, orgAvatar, orgDescription,
                    orgName, orgWrapper);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
