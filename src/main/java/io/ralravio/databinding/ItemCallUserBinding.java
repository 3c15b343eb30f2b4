/*
 * Gives typed access to the views of the item_call_user layout, whose root is a ConstraintLayout.
 * Both inflate methods end in bind, and bind can also wrap a view inflated elsewhere. bind
 * resolves all six children by id before the private constructor runs, so a returned binding never
 * holds a null field; a missing child aborts with a NullPointerException instead.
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
import com.google.android.material.textview.MaterialTextView;

import io.ralravio.R;

public final class ItemCallUserBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView hand;

    @NonNull
    public final ShapeableImageView logo;

    @NonNull
    public final ImageView micState;

    @NonNull
    public final MaterialTextView status;

    @NonNull
    public final MaterialTextView title;

    @NonNull
    public final ImageView videoState;

    /**
     * Reached only from bind once every lookup has succeeded; the fields are final and stay fixed
     * for the binding's life.
     */
    private ItemCallUserBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView hand,
            @NonNull ShapeableImageView logo, @NonNull ImageView micState,
            @NonNull MaterialTextView status, @NonNull MaterialTextView title,
            @NonNull ImageView videoState) {
        this.rootView = rootView;
        this.hand = hand;
        this.logo = logo;
        this.micState = micState;
        this.status = status;
        this.title = title;
        this.videoState = videoState;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCallUserBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and does not attach, so the caller decides where the root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCallUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // attachToRoot stays false so the call returns the layout's own root rather than the
        // parent, which is what bind needs.
        View root = inflater.inflate(R.layout.item_call_user, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must not be null, or this throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCallUserBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; breaks out with the id of the first missing one.
        int id;
        missingId: {
            id = R.id.hand;
            ImageView hand = ViewBindings.findChildViewById(rootView, id);
            if (hand == null) {
                break missingId;
            }

            id = R.id.logo;
            ShapeableImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.micState;
            ImageView micState = ViewBindings.findChildViewById(rootView, id);
            if (micState == null) {
                break missingId;
            }

            id = R.id.status;
            MaterialTextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            id = R.id.title;
            MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.videoState;
            ImageView videoState = ViewBindings.findChildViewById(rootView, id);
            if (videoState == null) {
                break missingId;
            }

            // The cast requires the root view to be a ConstraintLayout; any other view throws
            // ClassCastException here.
            return new ItemCallUserBinding((ConstraintLayout) rootView, hand, logo, micState,
                    status, title, videoState);
        }
        // Example: if hand is found but logo is not, id still holds R.id.logo and the message ends
        // in id/logo. The ids after the first gap are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
