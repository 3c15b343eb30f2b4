/*
 * Binds the fragment_invite_qr layout to an AppBar, an ImageView and the root ConstraintLayout.
 * The root is exposed both by getRoot and by the linearLayout field. The inflate overloads feed
 * bind, which needs the two child views and throws a NullPointerException naming whichever is
 * missing first.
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

import io.ralravio.R;
import io.ralravio.widget.AppBar;

public final class FragmentInviteQrBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBar appBar;

    /**
     * Not looked up by id. It holds the same object as rootView, so it can never cause the
     * missing-view error.
     */
    @NonNull
    public final ConstraintLayout linearLayout;

    @NonNull
    public final ImageView qrImage;

    private FragmentInviteQrBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppBar appBar,
            @NonNull ConstraintLayout linearLayout,
            @NonNull ImageView qrImage) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.linearLayout = linearLayout;
        this.qrImage = qrImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInviteQrBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInviteQrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached. addView attaches only on request, and then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_invite_qr, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInviteQrBinding bind(@NonNull View rootView) {
        // On the first missing view, leaves the block with its id for the error below.
        int id;
        missingId: {
            id = R.id.appBar;
            AppBar appBar = ViewBindings.findChildViewById(rootView, R.id.appBar);
            if (appBar == null) {
                break missingId;
            }

            // This cast sits between the two lookups and leaves id at R.id.appBar, but no break
            // follows it, so it cannot change the reported id. A root that is not a
            // ConstraintLayout throws ClassCastException here, before qrImage is checked.
            ConstraintLayout linearLayout = (ConstraintLayout) rootView;

            id = R.id.qrImage;
            ImageView qrImage = ViewBindings.findChildViewById(rootView, R.id.qrImage);
            if (qrImage == null) {
                break missingId;
            }

            return new FragmentInviteQrBinding((ConstraintLayout) rootView, appBar, linearLayout,
                    qrImage);
        }
        // id here is R.id.appBar or R.id.qrImage, whichever lookup returned null first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
