/*
 * Gives typed, non-null access to the views of the item_post_poll layout, so callers can fill a
 * poll item without their own id lookups. The inflate methods inflate the layout and pass the new
 * root to bind, and bind may also be called directly on a root inflated elsewhere. bind resolves
 * twenty-nine child ids one after another and calls the private constructor only if every one is
 * found; otherwise it throws, naming the first missing id. The root must be a LinearLayout, since
 * bind casts it and stores it both as the private root and as mainWrapper.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.ralravio.R;

/**
 * Instances come only from bind, because the constructor is private, and all view references are
 * final.
 */
public final class ItemPostPollBinding implements ViewBinding {
    /**
     * The inflated top-level view, also exposed as mainWrapper.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Every public field except mainWrapper is found through the R.id of the same name, and none
     * can be null in a built binding.
     */
    @NonNull
    public final TextView anonymous;

    @NonNull
    public final LinearLayout avatarAndPostLayout;

    @NonNull
    public final FrameLayout avatarLayout;

    @NonNull
    public final TextView dateBr;

    /**
     * bind looks this view up by R.id.dateBrLayour, so the id in the layout must keep this exact
     * spelling.
     */
    @NonNull
    public final LinearLayout dateBrLayour;

    /**
     * dateBrLine1 and dateBrLine2 are typed as plain View, so the lookup accepts any widget class
     * for these ids and callers get only View methods without a cast.
     */
    @NonNull
    public final View dateBrLine1;

    @NonNull
    public final View dateBrLine2;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView editedTime;

    @NonNull
    public final TextView editedTitle;

    /**
     * Not a looked-up child: bind assigns the root here, so this and getRoot() are the same view.
     */
    @NonNull
    public final LinearLayout mainWrapper;

    @NonNull
    public final LinearLayout notAnonymous;

    @NonNull
    public final TextView notAnonymousText;

    @NonNull
    public final TextView pollCount;

    /**
     * bind only locates this list; the binding sets no adapter or layout manager, so the caller
     * has to supply them before it shows items.
     */
    @NonNull
    public final RecyclerView pollRecyclerView;

    @NonNull
    public final TextView pollTitle;

    @NonNull
    public final LinearLayout pollUsersAvatarsLayout;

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
    public final FrameLayout postTextLayoutOuter;

    @NonNull
    public final ChipGroup reactions;

    @NonNull
    public final TextView submitVote;

    @NonNull
    public final TextView userNameText;

    @NonNull
    public final CircleImageView userStatus;

    /**
     * The three usersVotedAva fields are separate, not an array, and bind resolves them in order
     * 1, 2, 3; code that fills them has to address each by name.
     */
    @NonNull
    public final ShapeableImageView usersVotedAva1;

    @NonNull
    public final ShapeableImageView usersVotedAva2;

    @NonNull
    public final ShapeableImageView usersVotedAva3;

    /**
     * Called only from bind once all twenty-nine lookups have succeeded; it stores each argument
     * unchanged and validates nothing.
     */
    private ItemPostPollBinding(@NonNull LinearLayout rootView, @NonNull TextView anonymous,
            @NonNull LinearLayout avatarAndPostLayout, @NonNull FrameLayout avatarLayout,
            @NonNull TextView dateBr, @NonNull LinearLayout dateBrLayour, @NonNull View dateBrLine1,
            @NonNull View dateBrLine2, @NonNull TextView dateText, @NonNull TextView editedTime,
            @NonNull TextView editedTitle, @NonNull LinearLayout mainWrapper,
            @NonNull LinearLayout notAnonymous, @NonNull TextView notAnonymousText,
            @NonNull TextView pollCount, @NonNull RecyclerView pollRecyclerView,
            @NonNull TextView pollTitle, @NonNull LinearLayout pollUsersAvatarsLayout,
            @NonNull CircleImageView postAvatar, @NonNull LinearLayout postDataHolder,
            @NonNull ImageView postImage, @NonNull ImageView postReadCheck,
            @NonNull TextView postReply, @NonNull FrameLayout postTextLayoutOuter,
            @NonNull ChipGroup reactions, @NonNull TextView submitVote,
            @NonNull TextView userNameText, @NonNull CircleImageView userStatus,
            @NonNull ShapeableImageView usersVotedAva1, @NonNull ShapeableImageView usersVotedAva2,
            @NonNull ShapeableImageView usersVotedAva3) {
        this.rootView = rootView;
        this.anonymous = anonymous;
        this.avatarAndPostLayout = avatarAndPostLayout;
        this.avatarLayout = avatarLayout;
        this.dateBr = dateBr;
        this.dateBrLayour = dateBrLayour;
        this.dateBrLine1 = dateBrLine1;
        this.dateBrLine2 = dateBrLine2;
        this.dateText = dateText;
        this.editedTime = editedTime;
        this.editedTitle = editedTitle;
        this.mainWrapper = mainWrapper;
        this.notAnonymous = notAnonymous;
        this.notAnonymousText = notAnonymousText;
        this.pollCount = pollCount;
        this.pollRecyclerView = pollRecyclerView;
        this.pollTitle = pollTitle;
        this.pollUsersAvatarsLayout = pollUsersAvatarsLayout;
        this.postAvatar = postAvatar;
        this.postDataHolder = postDataHolder;
        this.postImage = postImage;
        this.postReadCheck = postReadCheck;
        this.postReply = postReply;
        this.postTextLayoutOuter = postTextLayoutOuter;
        this.reactions = reactions;
        this.submitVote = submitVote;
        this.userNameText = userNameText;
        this.userStatus = userStatus;
        this.usersVotedAva1 = usersVotedAva1;
        this.usersVotedAva2 = usersVotedAva2;
        this.usersVotedAva3 = usersVotedAva3;
    }

    /**
     * Returns the root as LinearLayout, narrowing the ViewBinding type so no cast is needed.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout_* attributes yield no LayoutParams until the
     * view is added to a container.
     */
    @NonNull
    public static ItemPostPollBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always uses attachToRoot false. parent only supplies layout params, and when
     * attachToParent is true the explicit addView attaches the view, which requires a non-null
     * parent.
     */
    @NonNull
    public static ItemPostPollBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_post_poll, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an already inflated item_post_poll tree; a root that is not a LinearLayout makes the
     * casts below throw ClassCastException.
     */
    @NonNull
    public static ItemPostPollBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // A failed lookup breaks out of this labelled block with id left at the id just tried, so
        // control skips the return and reaches the throw.
        missingId: {
            id = R.id.anonymous;
            // findChildViewById searches below rootView and returns null when no descendant
            // carries the id; the assignment casts a found view to TextView.
            TextView anonymous = ViewBindings.findChildViewById(rootView, id);
            if (anonymous == null) {
                break missingId;
            }

            id = R.id.avatarAndPostLayout;
            LinearLayout avatarAndPostLayout = ViewBindings.findChildViewById(rootView, id);
            if (avatarAndPostLayout == null) {
                break missingId;
            }

            id = R.id.avatarLayout;
            FrameLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
            if (avatarLayout == null) {
                break missingId;
            }

            id = R.id.dateBr;
            TextView dateBr = ViewBindings.findChildViewById(rootView, id);
            if (dateBr == null) {
                break missingId;
            }

            id = R.id.dateBrLayour;
            LinearLayout dateBrLayour = ViewBindings.findChildViewById(rootView, id);
            if (dateBrLayour == null) {
                break missingId;
            }

            id = R.id.dateBrLine1;
            // Requested as plain View, so this lookup cannot fail on the view's class, only on its
            // absence.
            View dateBrLine1 = ViewBindings.findChildViewById(rootView, id);
            if (dateBrLine1 == null) {
                break missingId;
            }

            id = R.id.dateBrLine2;
            View dateBrLine2 = ViewBindings.findChildViewById(rootView, id);
            if (dateBrLine2 == null) {
                break missingId;
            }

            id = R.id.dateText;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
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

            // Uses the root itself, so no null check applies; this cast runs after the first ten
            // lookups and fails there if the root is not a LinearLayout.
            LinearLayout mainWrapper = (LinearLayout) rootView;

            id = R.id.notAnonymous;
            LinearLayout notAnonymous = ViewBindings.findChildViewById(rootView, id);
            if (notAnonymous == null) {
                break missingId;
            }

            id = R.id.notAnonymousText;
            TextView notAnonymousText = ViewBindings.findChildViewById(rootView, id);
            if (notAnonymousText == null) {
                break missingId;
            }

            id = R.id.pollCount;
            TextView pollCount = ViewBindings.findChildViewById(rootView, id);
            if (pollCount == null) {
                break missingId;
            }

            id = R.id.pollRecyclerView;
            RecyclerView pollRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (pollRecyclerView == null) {
                break missingId;
            }

            id = R.id.pollTitle;
            TextView pollTitle = ViewBindings.findChildViewById(rootView, id);
            if (pollTitle == null) {
                break missingId;
            }

            id = R.id.pollUsersAvatarsLayout;
            LinearLayout pollUsersAvatarsLayout = ViewBindings.findChildViewById(rootView, id);
            if (pollUsersAvatarsLayout == null) {
                break missingId;
            }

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

            id = R.id.submitVote;
            TextView submitVote = ViewBindings.findChildViewById(rootView, id);
            if (submitVote == null) {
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

            // The three avatar views are checked in this order, so if more than one is missing
            // only the lowest numbered one is reported.
            id = R.id.usersVotedAva1;
            ShapeableImageView usersVotedAva1 = ViewBindings.findChildViewById(rootView, id);
            if (usersVotedAva1 == null) {
                break missingId;
            }

            id = R.id.usersVotedAva2;
            ShapeableImageView usersVotedAva2 = ViewBindings.findChildViewById(rootView, id);
            if (usersVotedAva2 == null) {
                break missingId;
            }

            id = R.id.usersVotedAva3;
            ShapeableImageView usersVotedAva3 = ViewBindings.findChildViewById(rootView, id);
            if (usersVotedAva3 == null) {
                break missingId;
            }

            // Reached only when all twenty-nine lookups returned non-null; the root is cast again
            // for the private root argument.
            return new ItemPostPollBinding((LinearLayout) rootView, anonymous, avatarAndPostLayout,
                    avatarLayout, dateBr, dateBrLayour, dateBrLine1, dateBrLine2, dateText,
                    editedTime, editedTitle, mainWrapper, notAnonymous, notAnonymousText, pollCount,
                    pollRecyclerView, pollTitle, pollUsersAvatarsLayout, postAvatar, postDataHolder,
                    postImage, postReadCheck, postReply, postTextLayoutOuter, reactions, submitVote,
                    userNameText, userStatus, usersVotedAva1, usersVotedAva2, usersVotedAva3);
        }
        // Example: if the layout has no submitVote view, id is R.id.submitVote here and
        // getResourceName gives its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception replaces a null return, so callers never get a binding with unset fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
