/*
 * Holds typed references to the views of the item_mention layout, so callers can reach the chat
 * avatar, chat name, go-to-post text, wrapper and post section without repeated lookups. Both
 * inflate overloads end in bind. bind looks up each required child by ID and either returns a
 * fully populated instance or throws, naming the first missing ID. The post section is wrapped as
 * an ItemPostBinding built from the view found under the post ID.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.ralravio.R;

public final class ItemMentionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView chatAvatar;

    @NonNull
    public final TextView chatName;

    @NonNull
    public final TextView goToPost;

    /**
     * This is the same object as rootView, because bind casts the root itself instead of looking
     * up a child, so the root must be a LinearLayout.
     */
    @NonNull
    public final LinearLayout mentionWrapper;

    @NonNull
    public final ItemPostBinding post;

    private ItemMentionBinding(@NonNull LinearLayout rootView, @NonNull ImageView chatAvatar,
            @NonNull TextView chatName, @NonNull TextView goToPost,
            @NonNull LinearLayout mentionWrapper, @NonNull ItemPostBinding post) {
        this.rootView = rootView;
        this.chatAvatar = chatAvatar;
        this.chatName = chatName;
        this.goToPost = goToPost;
        this.mentionWrapper = mentionWrapper;
        this.post = post;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMentionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMentionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater derive layout params from
        // parent without adding the view, and attaching is done separately below. When
        // attachToParent is true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.item_mention, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMentionBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup assigns id before searching, so a break leaves id naming the view that was
        // not found. For example, with chatAvatar present but chatName absent, id stays
        // R.id.chatName and the message ends in its resource name.
        missingId: {
            id = R.id.chatAvatar;
            ImageView chatAvatar = ViewBindings.findChildViewById(rootView, id);
            if (chatAvatar == null) {
                break missingId;
            }

            id = R.id.chatName;
            TextView chatName = ViewBindings.findChildViewById(rootView, id);
            if (chatName == null) {
                break missingId;
            }

            id = R.id.goToPost;
            TextView goToPost = ViewBindings.findChildViewById(rootView, id);
            if (goToPost == null) {
                break missingId;
            }

            // The cast runs before the post lookup, so a root that is not a LinearLayout throws
            // ClassCastException even if every child exists.
            LinearLayout mentionWrapper = (LinearLayout) rootView;

            id = R.id.post;
            View post = ViewBindings.findChildViewById(rootView, id);
            if (post == null) {
                break missingId;
            }
            ItemPostBinding binding_post = ItemPostBinding.bind(post);

            return new ItemMentionBinding((LinearLayout) rootView, chatAvatar, chatName, goToPost,
                    mentionWrapper, binding_post);
        }
        // This line is reached only by a break, and getResourceName turns the numeric ID into a
        // readable name of the form package:id/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
