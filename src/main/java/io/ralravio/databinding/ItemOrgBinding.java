/*
 * Gives typed access to the item_org layout's avatar, incoming-call and invite image views, and to
 * its ConstraintLayout root, which is also exposed as orgWrapper. inflate creates the tree and
 * bind then resolves each child by ID in a fixed order. bind stops at the first absent child and
 * throws a NullPointerException with its resource name.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import io.ralravio.R;

public final class ItemOrgBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView orgAvatar;

    @NonNull
    public final ImageView orgIncomingCall;

    @NonNull
    public final ImageView orgInvite;

    /**
     * This is the same object as rootView, since bind casts the root rather than searching for it.
     */
    @NonNull
    public final ConstraintLayout orgWrapper;

    private ItemOrgBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView orgAvatar, @NonNull ImageView orgIncomingCall,
            @NonNull ImageView orgInvite, @NonNull ConstraintLayout orgWrapper) {
        this.rootView = rootView;
        this.orgAvatar = orgAvatar;
        this.orgIncomingCall = orgIncomingCall;
        this.orgInvite = orgInvite;
        this.orgWrapper = orgWrapper;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOrgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater only uses parent for layout params. The explicit
        // addView below attaches the view and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_org, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOrgBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run avatar, incoming call, invite, and id holds the ID being tried. If the
        // avatar and incoming-call views exist but the invite view does not, the error names
        // R.id.orgInvite.
        missingId: {
            id = R.id.orgAvatar;
            ShapeableImageView orgAvatar = ViewBindings.findChildViewById(rootView, id);
            if (orgAvatar == null) {
                break missingId;
            }

            id = R.id.orgIncomingCall;
            ImageView orgIncomingCall = ViewBindings.findChildViewById(rootView, id);
            if (orgIncomingCall == null) {
                break missingId;
            }

            id = R.id.orgInvite;
            ImageView orgInvite = ViewBindings.findChildViewById(rootView, id);
            if (orgInvite == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout orgWrapper = (ConstraintLayout) rootView;

            return new ItemOrgBinding((ConstraintLayout) rootView, orgAvatar, orgIncomingCall,
                    orgInvite, orgWrapper);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
