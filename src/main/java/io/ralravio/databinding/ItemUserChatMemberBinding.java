package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import io.ralravio.R;

/**
 * A view binding class for the layout resource R.layout.item_user_chat_member.
 * It provides a convenient way to bind elements in the layout to variables in the code.
 */
public final class ItemUserChatMemberBinding implements ViewBinding {

    /**
     * The root view hierarchy associated with this binding.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * A reference to the ImageView for administering user actions.
     */
    @NonNull
    public final ImageView adminActionsBtn;

    /**
     * A reference to the FrameLayout holding the user's avatar.
     */
    @NonNull
    public final FrameLayout avatarLayout;

    /**
     * A reference to the LinearLayout containing information about the user.
     */
    @NonNull
    public final LinearLayout infoBlock;

    /**
     * A reference to the TextView with the unique name of the user.
     */
    @NonNull
    public final TextView uniqName;

    /**
     * A reference to the CircleImageView representing the user's avatar.
     */
    @NonNull
    public final CircleImageView userAvatar;

    /**
     * A reference to the LinearLayout containing user information.
     */
    @NonNull
    public final LinearLayout userDataHolder;

    /**
     * A reference to the TextView with information about the user's administrator role.
     */
    @NonNull
    public final TextView userIsAdminInfo;

    /**
     * A reference to the TextView with the user's name.
     */
    @NonNull
    public final TextView userName;

    /**
     * Private constructor for the ItemUserChatMemberBinding class.
     * Initializes the reference to the root view and binds the components to variables.
     *
     * @param rootView        The root view hierarchy.
     * @param adminActionsBtn The ImageView for administering user actions.
     * @param avatarLayout    The FrameLayout holding the user's avatar.
     * @param infoBlock       The LinearLayout containing information about the user.
     * @param uniqName        The TextView with the unique name of the user.
     * @param userAvatar      The CircleImageView representing the user's avatar.
     * @param userDataHolder  The LinearLayout containing user information.
     * @param userIsAdminInfo The TextView with information about the user's administrator role.
     * @param userName        The TextView with the user's name.
     */
    private ItemUserChatMemberBinding(@NonNull final LinearLayout rootView,
                                      @NonNull final ImageView adminActionsBtn,
                                      @NonNull final FrameLayout avatarLayout,
                                      @NonNull final LinearLayout infoBlock,
                                      @NonNull final TextView uniqName,
                                      @NonNull final CircleImageView userAvatar,
                                      @NonNull final LinearLayout userDataHolder,
                                      @NonNull final TextView userIsAdminInfo,
                                      @NonNull final TextView userName) {
        // The constructor is private and only bind calls it, after every lookup has succeeded. So
        // none of these fields is ever null.
        this.rootView = rootView;
        this.adminActionsBtn = adminActionsBtn;
        this.avatarLayout = avatarLayout;
        this.infoBlock = infoBlock;
        this.uniqName = uniqName;
        this.userAvatar = userAvatar;
        this.userDataHolder = userDataHolder;
        this.userIsAdminInfo = userIsAdminInfo;
        this.userName = userName;
    }

    /**
     * Retrieves the root view hierarchy associated with the binding.
     *
     * @return The root view hierarchy.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        // This is the same object that was passed to bind, cast to LinearLayout.
        return rootView;
    }

    /**
     * Inflates the item_user_chat_member layout and returns its associated ItemUserChatMemberBinding.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return The ItemUserChatMemberBinding associated with the layout.
     */
    @NonNull
    public static ItemUserChatMemberBinding inflate(@NonNull final LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes do not become layout params, and the view
        // is not attached anywhere.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the item_user_chat_member layout and returns its associated ItemUserChatMemberBinding.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent   The parent view in the layout hierarchy.
     * @param attachToParent A flag indicating whether to attach the inflated layout to the parent view.
     * @return The ItemUserChatMemberBinding associated with the layout.
     */
    @NonNull
    public static ItemUserChatMemberBinding inflate(@NonNull final LayoutInflater inflater,
                                                    @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflating with false and attaching separately means this method returns the inflated
        // item itself, not the parent. The parent is still passed so the root gets layout params
        // of the parent's type.
        final View view = inflater.inflate(R.layout.item_user_chat_member, parent, false);
        // parent is nullable, but a true flag with a null parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds the components in the layout to variables in the code.
     *
     * @param rootView The root view hierarchy.
     * @return The ItemUserChatMemberBinding associated with the layout.
     */
    @NonNull
    public static ItemUserChatMemberBinding bind(@NonNull final View rootView) {
        // id always holds the id of the most recent lookup, so a failed check leaves the missing
        // view's id here. Lookups run in a fixed order, so when several views are missing, only
        // the first in this order is reported.
        int id;
        id = R.id.adminActionsBtn;
        // A view found with this id but of another type throws ClassCastException here, not the
        // missing-view error below.
        final ImageView adminActionsBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (adminActionsBtn != null) {
            id = R.id.avatarLayout;
            final FrameLayout avatarLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (avatarLayout != null) {
                id = R.id.infoBlock;
                final LinearLayout infoBlock = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (infoBlock != null) {
                    id = R.id.uniqName;
                    final TextView uniqName = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (uniqName != null) {
                        id = R.id.userAvatar;
                        final CircleImageView userAvatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
                        if (userAvatar != null) {
                            id = R.id.userDataHolder;
                            final LinearLayout userDataHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (userDataHolder != null) {
                                id = R.id.userIsAdminInfo;
                                final TextView userIsAdminInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (userIsAdminInfo != null) {
                                    id = R.id.userName;
                                    final TextView userName = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (userName != null) {
                                        // The layout root must itself be a LinearLayout; any other
                                        // root type throws ClassCastException here.
                                        return new ItemUserChatMemberBinding((LinearLayout) rootView, adminActionsBtn,
                                                avatarLayout, infoBlock, uniqName, userAvatar, userDataHolder,
                                                userIsAdminInfo, userName);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        final String missingId = rootView.getResources().getResourceName(id);
        // A missing required id is reported as a NullPointerException. The message carries the
        // full resource name, in the form package:id/userName.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
