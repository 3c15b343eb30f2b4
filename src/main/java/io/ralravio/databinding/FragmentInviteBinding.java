/*
 * Binds the fragment_invite layout to typed final fields. The root ConstraintLayout holds an
 * AppBar, a QR ImageView, three Buttons and fourteen TextViews. inflate builds the tree and passes
 * its root to bind. bind resolves the nineteen children one after another and throws a
 * NullPointerException with the resource name of the first one not found. Only when all are
 * present does it call the private constructor. Callers then read every view directly from the
 * binding and reach the root through getRoot.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.ralravio.R;
import io.ralravio.widget.AppBar;

public final class FragmentInviteBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView activatedTV;

    @NonNull
    public final AppBar appBar;

    @NonNull
    public final Button copyButton;

    @NonNull
    public final TextView createdTV;

    @NonNull
    public final TextView declinedTV;

    @NonNull
    public final TextView emailTV;

    @NonNull
    public final TextView expiresTV;

    @NonNull
    public final ImageView qrImage;

    @NonNull
    public final Button removeButton;

    @NonNull
    public final Button shareButton;

    /**
     * The seven numbered TextViews are required like every named one. Dropping any of them from
     * the layout makes bind throw.
     */
    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final TextView textView7;

    @NonNull
    public final TextView usagesLeftTV;

    @NonNull
    public final TextView usedTV;

    /**
     * Only bind calls this, after every one of the nineteen lookups has returned a non-null view,
     * so no field here is ever null.
     */
    private FragmentInviteBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView activatedTV,
            @NonNull AppBar appBar,
            @NonNull Button copyButton,
            @NonNull TextView createdTV,
            @NonNull TextView declinedTV,
            @NonNull TextView emailTV,
            @NonNull TextView expiresTV,
            @NonNull ImageView qrImage,
            @NonNull Button removeButton,
            @NonNull Button shareButton,
            @NonNull TextView textView1,
            @NonNull TextView textView2,
            @NonNull TextView textView3,
            @NonNull TextView textView4,
            @NonNull TextView textView5,
            @NonNull TextView textView6,
            @NonNull TextView textView7,
            @NonNull TextView usagesLeftTV,
            @NonNull TextView usedTV) {
        this.rootView = rootView;
        this.activatedTV = activatedTV;
        this.appBar = appBar;
        this.copyButton = copyButton;
        this.createdTV = createdTV;
        this.declinedTV = declinedTV;
        this.emailTV = emailTV;
        this.expiresTV = expiresTV;
        this.qrImage = qrImage;
        this.removeButton = removeButton;
        this.shareButton = shareButton;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.usagesLeftTV = usagesLeftTV;
        this.usedTV = usedTV;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInviteBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the returned root has no
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached even when attaching is requested, then attaches through addView. A
        // true flag with a null parent throws at that call.
        View root = inflater.inflate(R.layout.fragment_invite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInviteBinding bind(@NonNull View rootView) {
        // On the first missing view, leaves the block with its id for the error below.
        int id;
        missingId: {
            // The lookups follow the constructor's parameter order. For example, if both emailTV
            // and usedTV are absent, id is R.id.emailTV at the break, and that name appears in the
            // message.
            id = R.id.activatedTV;
            TextView activatedTV = ViewBindings.findChildViewById(rootView, R.id.activatedTV);
            if (activatedTV == null) {
                break missingId;
            }

            id = R.id.appBar;
            AppBar appBar = ViewBindings.findChildViewById(rootView, R.id.appBar);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.copyButton;
            Button copyButton = ViewBindings.findChildViewById(rootView, R.id.copyButton);
            if (copyButton == null) {
                break missingId;
            }

            id = R.id.createdTV;
            TextView createdTV = ViewBindings.findChildViewById(rootView, R.id.createdTV);
            if (createdTV == null) {
                break missingId;
            }

            id = R.id.declinedTV;
            TextView declinedTV = ViewBindings.findChildViewById(rootView, R.id.declinedTV);
            if (declinedTV == null) {
                break missingId;
            }

            id = R.id.emailTV;
            TextView emailTV = ViewBindings.findChildViewById(rootView, R.id.emailTV);
            if (emailTV == null) {
                break missingId;
            }

            id = R.id.expiresTV;
            TextView expiresTV = ViewBindings.findChildViewById(rootView, R.id.expiresTV);
            if (expiresTV == null) {
                break missingId;
            }

            // Typed as ImageView, so a subclass in the layout still binds. A view of an unrelated
            // class with this id throws ClassCastException on assignment.
            id = R.id.qrImage;
            ImageView qrImage = ViewBindings.findChildViewById(rootView, R.id.qrImage);
            if (qrImage == null) {
                break missingId;
            }

            id = R.id.removeButton;
            Button removeButton = ViewBindings.findChildViewById(rootView, R.id.removeButton);
            if (removeButton == null) {
                break missingId;
            }

            id = R.id.shareButton;
            Button shareButton = ViewBindings.findChildViewById(rootView, R.id.shareButton);
            if (shareButton == null) {
                break missingId;
            }

            // The numbered views are checked in ascending order, textView1 through textView7. Each
            // step stores its id first, so the break reports the right one.
            id = R.id.textView1;
            TextView textView1 = ViewBindings.findChildViewById(rootView, R.id.textView1);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, R.id.textView2);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, R.id.textView3);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.textView4;
            TextView textView4 = ViewBindings.findChildViewById(rootView, R.id.textView4);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.textView5;
            TextView textView5 = ViewBindings.findChildViewById(rootView, R.id.textView5);
            if (textView5 == null) {
                break missingId;
            }

            id = R.id.textView6;
            TextView textView6 = ViewBindings.findChildViewById(rootView, R.id.textView6);
            if (textView6 == null) {
                break missingId;
            }

            id = R.id.textView7;
            TextView textView7 = ViewBindings.findChildViewById(rootView, R.id.textView7);
            if (textView7 == null) {
                break missingId;
            }

            id = R.id.usagesLeftTV;
            TextView usagesLeftTV = ViewBindings.findChildViewById(rootView, R.id.usagesLeftTV);
            if (usagesLeftTV == null) {
                break missingId;
            }

            id = R.id.usedTV;
            TextView usedTV = ViewBindings.findChildViewById(rootView, R.id.usedTV);
            if (usedTV == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout. Any other root type throws
            // ClassCastException here, after all children were found.
            return new FragmentInviteBinding((ConstraintLayout) rootView, activatedTV, appBar,
                    copyButton, createdTV, declinedTV, emailTV, expiresTV, qrImage, removeButton,
                    shareButton, textView1, textView2, textView3, textView4, textView5, textView6,
                    textView7, usagesLeftTV, usedTV);
        }
        // Resolves the id left by the failed step to its package:type/entry name, which becomes
        // part of the message below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
