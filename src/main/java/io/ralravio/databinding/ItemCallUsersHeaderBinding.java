/*
 * Gives typed access to the two children of the item_call_users_header layout, an ImageView and a
 * MaterialTextView under a ConstraintLayout root. inflate produces a detached root, optionally
 * adds it to the parent, and hands it to bind. bind must find both children before it builds the
 * instance.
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

import com.google.android.material.textview.MaterialTextView;

import io.ralravio.R;

public final class ItemCallUsersHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final MaterialTextView title;

    private ItemCallUsersHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
            @NonNull MaterialTextView title) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCallUsersHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCallUsersHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root rather than the parent.
        View root = inflater.inflate(R.layout.item_call_users_header, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCallUsersHeaderBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; breaks out with the id of the first missing one.
        int id;
        missingId: {
            id = R.id.arrow;
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.title;
            MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Both lookups passed; the cast fails with ClassCastException if the root is not a
            // ConstraintLayout.
            return new ItemCallUsersHeaderBinding((ConstraintLayout) rootView, arrow, title);
        }
        // If arrow is absent, title is never looked up and the message names only arrow's id. If
        // only title is absent, the message names title's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
