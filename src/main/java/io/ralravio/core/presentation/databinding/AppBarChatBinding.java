/*
 * Gives typed, non-null references to the views of the app_bar_chat layout, so callers reach them
 * without their own ID lookups. inflate expands the layout, optionally attaches it to a parent,
 * and passes the resulting view to bind. bind finds each of the 21 child views by ID and casts the
 * root to ConstraintLayout. A binding exists only when every child was found; otherwise bind
 * throws and nothing is returned. All fields are final and set once in the private constructor, so
 * one binding always reflects one inflated view tree.
 */
package io.ralravio.core.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.ralravio.core.presentation.R;

public final class AppBarChatBinding implements ViewBinding {
    /**
     * The view bind received, cast to ConstraintLayout; it is not looked up by ID, and getRoot
     * returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Barrier is a positioning helper rather than a visible widget, yet it is
     * still required: a layout without it makes bind throw.
     */
    @NonNull
    public final Barrier actionsBarrier;

    @NonNull
    public final LinearLayout actionsLayout;

    @NonNull
    public final ImageView appBarClose;

    @NonNull
    public final ImageView appBarCopy;

    @NonNull
    public final ImageView appBarCreateReminder;

    @NonNull
    public final ImageView appBarEdit;

    @NonNull
    public final ImageView appBarLeftIcon;

    @NonNull
    public final ImageView appBarMore;

    @NonNull
    public final ImageView appBarRemove;

    @NonNull
    public final MaterialTextView appBarTitle;

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final ImageView branches;

    @NonNull
    public final ImageView call;

    @NonNull
    public final ConstraintLayout chatInfoLayout;

    @NonNull
    public final TextView editingText;

    @NonNull
    public final TextView statusText;

    /**
     * A ConstraintLayout Group changes the visibility of the views it references in the layout, so
     * hiding it hides those views too.
     */
    @NonNull
    public final Group typingGroup;

    @NonNull
    public final ImageView typingIcon;

    @NonNull
    public final TextView typingText;

    @NonNull
    public final CircleImageView userStatus;

    @NonNull
    public final TextView waitingForNetwork;

    /**
     * Private, so instances come only from bind, which passes a found view for every argument.
     */
    private AppBarChatBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier actionsBarrier,
            @NonNull LinearLayout actionsLayout, @NonNull ImageView appBarClose,
            @NonNull ImageView appBarCopy, @NonNull ImageView appBarCreateReminder,
            @NonNull ImageView appBarEdit, @NonNull ImageView appBarLeftIcon,
            @NonNull ImageView appBarMore, @NonNull ImageView appBarRemove,
            @NonNull MaterialTextView appBarTitle, @NonNull CircleImageView avatarImage,
            @NonNull ImageView branches, @NonNull ImageView call,
            @NonNull ConstraintLayout chatInfoLayout, @NonNull TextView editingText,
            @NonNull TextView statusText, @NonNull Group typingGroup,
            @NonNull ImageView typingIcon, @NonNull TextView typingText,
            @NonNull CircleImageView userStatus, @NonNull TextView waitingForNetwork) {
        this.rootView = rootView;
        this.actionsBarrier = actionsBarrier;
        this.actionsLayout = actionsLayout;
        this.appBarClose = appBarClose;
        this.appBarCopy = appBarCopy;
        this.appBarCreateReminder = appBarCreateReminder;
        this.appBarEdit = appBarEdit;
        this.appBarLeftIcon = appBarLeftIcon;
        this.appBarMore = appBarMore;
        this.appBarRemove = appBarRemove;
        this.appBarTitle = appBarTitle;
        this.avatarImage = avatarImage;
        this.branches = branches;
        this.call = call;
        this.chatInfoLayout = chatInfoLayout;
        this.editingText = editingText;
        this.statusText = statusText;
        this.typingGroup = typingGroup;
        this.typingIcon = typingIcon;
        this.typingText = typingText;
        this.userStatus = userStatus;
        this.waitingForNetwork = waitingForNetwork;
    }

    /**
     * Returns the ConstraintLayout type instead of plain View, so callers get layout-specific
     * methods without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent the inflater cannot build layout params for the root, so the root's layout_
     * attributes from the XML are dropped; the caller must attach the view.
     */
    @NonNull
    public static AppBarChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppBarChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, is used only to build layout params; attaching is done
        // separately below, so the inflater returns the layout's own root and bind never sees the
        // parent.
        View root = inflater.inflate(R.layout.app_bar_chat, parent, false);
        // Passing true together with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppBarChatBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        // The labeled block gives every failed lookup one exit to the error path, with id still
        // set to the failing ID; the block cannot end normally because its last statement is a
        // return.
        missingId: {
            // Lookups follow the constructor's argument order; for example, if appBarTitle is
            // absent, id ends as R.id.appBarTitle after the nine views before it were found.
            id = R.id.actionsBarrier;
            Barrier actionsBarrier = ViewBindings.findChildViewById(rootView, id);
            if (actionsBarrier == null) {
                break missingId;
            }

            id = R.id.actionsLayout;
            LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionsLayout == null) {
                break missingId;
            }

            id = R.id.appBarClose;
            ImageView appBarClose = ViewBindings.findChildViewById(rootView, id);
            if (appBarClose == null) {
                break missingId;
            }

            id = R.id.appBarCopy;
            ImageView appBarCopy = ViewBindings.findChildViewById(rootView, id);
            if (appBarCopy == null) {
                break missingId;
            }

            id = R.id.appBarCreateReminder;
            ImageView appBarCreateReminder = ViewBindings.findChildViewById(rootView, id);
            if (appBarCreateReminder == null) {
                break missingId;
            }

            id = R.id.appBarEdit;
            ImageView appBarEdit = ViewBindings.findChildViewById(rootView, id);
            if (appBarEdit == null) {
                break missingId;
            }

            id = R.id.appBarLeftIcon;
            ImageView appBarLeftIcon = ViewBindings.findChildViewById(rootView, id);
            if (appBarLeftIcon == null) {
                break missingId;
            }

            id = R.id.appBarMore;
            ImageView appBarMore = ViewBindings.findChildViewById(rootView, id);
            if (appBarMore == null) {
                break missingId;
            }

            id = R.id.appBarRemove;
            ImageView appBarRemove = ViewBindings.findChildViewById(rootView, id);
            if (appBarRemove == null) {
                break missingId;
            }

            id = R.id.appBarTitle;
            MaterialTextView appBarTitle = ViewBindings.findChildViewById(rootView, id);
            if (appBarTitle == null) {
                break missingId;
            }

            id = R.id.avatarImage;
            // findChildViewById is generic, so the type check happens at this assignment: a view
            // with the right ID but another class throws ClassCastException here, not the
            // missing-view error.
            CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.branches;
            ImageView branches = ViewBindings.findChildViewById(rootView, id);
            if (branches == null) {
                break missingId;
            }

            id = R.id.call;
            ImageView call = ViewBindings.findChildViewById(rootView, id);
            if (call == null) {
                break missingId;
            }

            id = R.id.chatInfoLayout;
            ConstraintLayout chatInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (chatInfoLayout == null) {
                break missingId;
            }

            id = R.id.editingText;
            TextView editingText = ViewBindings.findChildViewById(rootView, id);
            if (editingText == null) {
                break missingId;
            }

            id = R.id.statusText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.typingGroup;
            Group typingGroup = ViewBindings.findChildViewById(rootView, id);
            if (typingGroup == null) {
                break missingId;
            }

            id = R.id.typingIcon;
            ImageView typingIcon = ViewBindings.findChildViewById(rootView, id);
            if (typingIcon == null) {
                break missingId;
            }

            id = R.id.typingText;
            TextView typingText = ViewBindings.findChildViewById(rootView, id);
            if (typingText == null) {
                break missingId;
            }

            id = R.id.userStatus;
            CircleImageView userStatus = ViewBindings.findChildViewById(rootView, id);
            if (userStatus == null) {
                break missingId;
            }

            id = R.id.waitingForNetwork;
            TextView waitingForNetwork = ViewBindings.findChildViewById(rootView, id);
            if (waitingForNetwork == null) {
                break missingId;
            }

            // The root is cast, not looked up; a root that is not a ConstraintLayout throws
            // ClassCastException here even though all 21 children were found.
            return new AppBarChatBinding((ConstraintLayout) rootView, actionsBarrier, actionsLayout,
                    appBarClose, appBarCopy, appBarCreateReminder, appBarEdit, appBarLeftIcon,
                    appBarMore, appBarRemove, appBarTitle, avatarImage, branches, call,
                    chatInfoLayout, editingText, statusText, typingGroup, typingIcon, typingText,
                    userStatus, waitingForNetwork);
        }
        // getResourceName turns the numeric ID into its full resource name, so the message names
        // the view instead of showing a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure type is NullPointerException, so code that wants to catch a layout mismatch
        // must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
