/*
 * Gives typed, non-null access to the views of the item_post_file layout, so callers can reach
 * them without their own id lookups. A binding comes from one of the two inflate methods, which
 * inflate the layout and hand the new root to bind, or from calling bind directly on a root
 * inflated elsewhere. bind resolves each of the nineteen child ids in a fixed order and calls the
 * private constructor only after all of them are found, so every field of a returned binding is
 * set. The root must be a LinearLayout: bind casts it, and the same object is returned by getRoot
 * and stored as mainWrapper.
 */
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

import com.google.android.material.chip.ChipGroup;

import de.hdodenhof.circleimageview.CircleImageView;

import io.ralravio.R;
import io.ralravio.widget.DownloadCancelProgress;

/**
 * Final class with final fields, so the view references never change once bind returns; the only
 * way to get an instance is through bind.
 */
public final class ItemPostFileBinding implements ViewBinding {
    /**
     * The inflated top-level view; bind passes the same object in as mainWrapper.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field except mainWrapper is filled by bind from the R.id of the same name, and
     * bind refuses to build the binding if any of them is absent.
     */
    @NonNull
    public final LinearLayout avatarAndPostLayout;

    @NonNull
    public final FrameLayout avatarLayout;

    @NonNull
    public final TextView dateText;

    /**
     * A project widget type; the lookup in bind returns the view already cast by the assignment,
     * so the layout must use this class for this id or binding fails with ClassCastException.
     */
    @NonNull
    public final DownloadCancelProgress downloadCancelProgress;

    @NonNull
    public final TextView editedTime;

    @NonNull
    public final TextView editedTitle;

    @NonNull
    public final ImageView fileDownloadMenu;

    @NonNull
    public final LinearLayout fileInfo;

    /**
     * Not looked up by id: bind stores the root view here, so mainWrapper and getRoot() refer to
     * one view.
     */
    @NonNull
    public final LinearLayout mainWrapper;

    @NonNull
    public final CircleImageView postAvatar;

    @NonNull
    public final LinearLayout postDataHolder;

    @NonNull
    public final ImageView postImage;

    @NonNull
    public final ImageView postReadCheck;

    @NonNull
    public final TextView postReply;

    @NonNull
    public final TextView postText;

    @NonNull
    public final FrameLayout postTextLayoutOuter;

    @NonNull
    public final ChipGroup reactions;

    @NonNull
    public final TextView sizeLoaded;

    @NonNull
    public final TextView userNameText;

    @NonNull
    public final CircleImageView userStatus;

    /**
     * Called only from bind after every lookup has succeeded; it copies the references as given
     * and checks nothing itself.
     */
    private ItemPostFileBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout avatarAndPostLayout, @NonNull FrameLayout avatarLayout,
            @NonNull TextView dateText, @NonNull DownloadCancelProgress downloadCancelProgress,
            @NonNull TextView editedTime, @NonNull TextView editedTitle,
            @NonNull ImageView fileDownloadMenu, @NonNull LinearLayout fileInfo,
            @NonNull LinearLayout mainWrapper, @NonNull CircleImageView postAvatar,
            @NonNull LinearLayout postDataHolder, @NonNull ImageView postImage,
            @NonNull ImageView postReadCheck, @NonNull TextView postReply,
            @NonNull TextView postText, @NonNull FrameLayout postTextLayoutOuter,
            @NonNull ChipGroup reactions, @NonNull TextView sizeLoaded,
            @NonNull TextView userNameText, @NonNull CircleImageView userStatus) {
        this.rootView = rootView;
        this.avatarAndPostLayout = avatarAndPostLayout;
        this.avatarLayout = avatarLayout;
        this.dateText = dateText;
        this.downloadCancelProgress = downloadCancelProgress;
        this.editedTime = editedTime;
        this.editedTitle = editedTitle;
        this.fileDownloadMenu = fileDownloadMenu;
        this.fileInfo = fileInfo;
        this.mainWrapper = mainWrapper;
        this.postAvatar = postAvatar;
        this.postDataHolder = postDataHolder;
        this.postImage = postImage;
        this.postReadCheck = postReadCheck;
        this.postReply = postReply;
        this.postText = postText;
        this.postTextLayoutOuter = postTextLayoutOuter;
        this.reactions = reactions;
        this.sizeLoaded = sizeLoaded;
        this.userNameText = userNameText;
        this.userStatus = userStatus;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, so callers can use it without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_* attributes produce no LayoutParams until the
     * caller adds the view to a container.
     */
    @NonNull
    public static ItemPostFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and then attaches by hand, so parent is used to
     * build layout params even when nothing is attached; parent must be non-null whenever
     * attachToParent is true, because addView is called on it.
     */
    @NonNull
    public static ItemPostFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_post_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Maps an already inflated item_post_file tree onto a binding; the root must be a LinearLayout
     * or the casts below throw ClassCastException.
     */
    @NonNull
    public static ItemPostFileBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // The labelled block stands in for nested ifs: a failed lookup breaks out with id still
        // holding the id just tried, skipping the return and falling through to the throw.
        missingId: {
            id = R.id.avatarAndPostLayout;
            // A null result means no view below rootView carries this id; the assignment casts a
            // found view to the declared type.
            LinearLayout avatarAndPostLayout = ViewBindings.findChildViewById(rootView, id);
            if (avatarAndPostLayout == null) {
                break missingId;
            }

            id = R.id.avatarLayout;
            FrameLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
            if (avatarLayout == null) {
                break missingId;
            }

            id = R.id.dateText;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.downloadCancelProgress;
            DownloadCancelProgress downloadCancelProgress = ViewBindings.findChildViewById(rootView, id);
            if (downloadCancelProgress == null) {
                break missingId;
            }

            id = R.id.editedTime;
            TextView editedTime = ViewBindings.findChildViewById(rootView, id);
            if (editedTime == null) {
                break missingId;
            }

            id = R.id.editedTitle;
            TextView editedTitle = ViewBindings.findChildViewById(rootView, id);
            if (editedTitle == null) {
                break missingId;
            }

            id = R.id.fileDownloadMenu;
            ImageView fileDownloadMenu = ViewBindings.findChildViewById(rootView, id);
            if (fileDownloadMenu == null) {
                break missingId;
            }

            id = R.id.fileInfo;
            LinearLayout fileInfo = ViewBindings.findChildViewById(rootView, id);
            if (fileInfo == null) {
                break missingId;
            }

            // The root itself is mainWrapper, so no lookup or null check applies; a root that is
            // not a LinearLayout fails at this cast, but only after the eight lookups above
            // succeed.
            LinearLayout mainWrapper = (LinearLayout) rootView;

            id = R.id.postAvatar;
            CircleImageView postAvatar = ViewBindings.findChildViewById(rootView, id);
            if (postAvatar == null) {
                break missingId;
            }

            id = R.id.postDataHolder;
            LinearLayout postDataHolder = ViewBindings.findChildViewById(rootView, id);
            if (postDataHolder == null) {
                break missingId;
            }

            id = R.id.postImage;
            ImageView postImage = ViewBindings.findChildViewById(rootView, id);
            if (postImage == null) {
                break missingId;
            }

            id = R.id.postReadCheck;
            ImageView postReadCheck = ViewBindings.findChildViewById(rootView, id);
            if (postReadCheck == null) {
                break missingId;
            }

            id = R.id.postReply;
            TextView postReply = ViewBindings.findChildViewById(rootView, id);
            if (postReply == null) {
                break missingId;
            }

            id = R.id.postText;
            TextView postText = ViewBindings.findChildViewById(rootView, id);
            if (postText == null) {
                break missingId;
            }

            id = R.id.postTextLayoutOuter;
            FrameLayout postTextLayoutOuter = ViewBindings.findChildViewById(rootView, id);
            if (postTextLayoutOuter == null) {
                break missingId;
            }

            id = R.id.reactions;
            ChipGroup reactions = ViewBindings.findChildViewById(rootView, id);
            if (reactions == null) {
                break missingId;
            }

            id = R.id.sizeLoaded;
            TextView sizeLoaded = ViewBindings.findChildViewById(rootView, id);
            if (sizeLoaded == null) {
                break missingId;
            }

            id = R.id.userNameText;
            TextView userNameText = ViewBindings.findChildViewById(rootView, id);
            if (userNameText == null) {
                break missingId;
            }

            id = R.id.userStatus;
            CircleImageView userStatus = ViewBindings.findChildViewById(rootView, id);
            if (userStatus == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups returned non-null; the root is cast once more
            // for the private rootView field.
            return new ItemPostFileBinding((LinearLayout) rootView, avatarAndPostLayout,
                    avatarLayout, dateText, downloadCancelProgress, editedTime, editedTitle,
                    fileDownloadMenu, fileInfo, mainWrapper, postAvatar, postDataHolder, postImage,
                    postReadCheck, postReply, postText, postTextLayoutOuter, reactions, sizeLoaded,
                    userNameText, userStatus);
        }
        // Example: if the layout lacks postImage, id still equals R.id.postImage here, and
        // getResourceName turns it into its package:type/entry name, so the message shows a
        // readable id instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, so no caller ever receives a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
