/*
 * Gives typed access to the views of the item_call_user_horizontal layout: a ConstraintLayout root
 * holding three ImageViews, a ShapeableImageView and one MaterialTextView. inflate inflates the
 * layout detached, attaches it by hand if asked, then calls bind. bind resolves each child by id
 * and only then builds the instance, so no field is ever null.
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

public final class ItemCallUserHorizontalBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView hand;

    @NonNull
    public final ShapeableImageView logo;

    @NonNull
    public final ImageView micState;

    @NonNull
    public final MaterialTextView title;

    @NonNull
    public final ImageView videoState;

    /**
     * Called only from bind, with views already checked to be non-null.
     */
    private ItemCallUserHorizontalBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView hand, @NonNull ShapeableImageView logo, @NonNull ImageView micState,
            @NonNull MaterialTextView title, @NonNull ImageView videoState) {
        this.rootView = rootView;
        this.hand = hand;
        this.logo = logo;
        this.micState = micState;
        this.title = title;
        this.videoState = videoState;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCallUserHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCallUserHorizontalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the root itself, not the parent, comes back for bind; the
        // parent only supplies layout params.
        View root = inflater.inflate(R.layout.item_call_user_horizontal, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCallUserHorizontalBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; breaks out with the id of the first missing one.
        int id;
        missingId: {
            id = R.id.hand;
            // The lookup's generic result is cast to the declared type on assignment. A view with
            // this id but of another class throws ClassCastException instead of the missing-view
            // error.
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

            // All five lookups passed; the root must also be a ConstraintLayout for this cast to
            // hold.
            return new ItemCallUserHorizontalBinding((ConstraintLayout) rootView, hand, logo,
                    micState, title, videoState);
        }
        // getResourceName turns the last id tried into a package:type/entry name. For example, the
        // name ends in id/title when title is the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
