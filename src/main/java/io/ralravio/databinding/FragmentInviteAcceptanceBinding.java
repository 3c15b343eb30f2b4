/*
 * Binds the fragment_invite_acceptance layout to typed fields: two MaterialButtons, two
 * MaterialTextViews and an AppBar widget. Both inflate overloads end in bind. bind looks up five
 * children by id and stops with a NullPointerException naming the first one missing; otherwise it
 * builds the binding. The linearLayout field is not a separate child, because bind fills it with
 * the root itself. So it and getRoot return the same ConstraintLayout.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import io.ralravio.R;
import io.ralravio.widget.AppBar;

public final class FragmentInviteAcceptanceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton acceptInvite;

    @NonNull
    public final AppBar appBar;

    @NonNull
    public final MaterialButton declineInvite;

    @NonNull
    public final MaterialTextView inviteText;

    @NonNull
    public final MaterialTextView inviterText;

    /**
     * The same object as rootView. bind assigns the cast root here instead of searching for a
     * child, so this field can never be the one reported missing.
     */
    @NonNull
    public final ConstraintLayout linearLayout;

    private FragmentInviteAcceptanceBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialButton acceptInvite,
            @NonNull AppBar appBar,
            @NonNull MaterialButton declineInvite,
            @NonNull MaterialTextView inviteText,
            @NonNull MaterialTextView inviterText,
            @NonNull ConstraintLayout linearLayout) {
        this.rootView = rootView;
        this.acceptInvite = acceptInvite;
        this.appBar = appBar;
        this.declineInvite = declineInvite;
        this.inviteText = inviteText;
        this.inviterText = inviterText;
        this.linearLayout = linearLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInviteAcceptanceBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInviteAcceptanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater. The addView below does it when asked, and that
        // call requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_invite_acceptance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInviteAcceptanceBinding bind(@NonNull View rootView) {
        // On the first missing view, leaves the block with its id for the error below.
        int id;
        missingId: {
            // The five lookups run in this order, acceptInvite first and inviterText last. The
            // first null decides which id is reported.
            id = R.id.acceptInvite;
            MaterialButton acceptInvite = ViewBindings.findChildViewById(rootView, R.id.acceptInvite);
            if (acceptInvite == null) {
                break missingId;
            }

            id = R.id.appBar;
            // A view with this id that is not an AppBar fails the assignment with
            // ClassCastException rather than the null check.
            AppBar appBar = ViewBindings.findChildViewById(rootView, R.id.appBar);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.declineInvite;
            MaterialButton declineInvite = ViewBindings.findChildViewById(rootView, R.id.declineInvite);
            if (declineInvite == null) {
                break missingId;
            }

            id = R.id.inviteText;
            MaterialTextView inviteText = ViewBindings.findChildViewById(rootView, R.id.inviteText);
            if (inviteText == null) {
                break missingId;
            }

            id = R.id.inviterText;
            MaterialTextView inviterText = ViewBindings.findChildViewById(rootView, R.id.inviterText);
            if (inviterText == null) {
                break missingId;
            }

            // A cast with no lookup. A root that is not a ConstraintLayout throws
            // ClassCastException here, after all five children have been found.
            ConstraintLayout linearLayout = (ConstraintLayout) rootView;

            return new FragmentInviteAcceptanceBinding((ConstraintLayout) rootView, acceptInvite,
                    appBar, declineInvite, inviteText, inviterText, linearLayout);
        }
        // id still holds the value set before the failing lookup. It is resolved to a resource
        // name for the message below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
