/*
 * Gives typed access to the nineteen child views of the item_chat layout under a ConstraintLayout
 * root, among them image and text views, a ChipGroup and three plain View separators. Callers get
 * an instance either through inflate, which inflates detached, optionally adds the root to a
 * parent and then calls bind, or by calling bind directly on an already inflated view. bind looks
 * the children up one by one in a fixed order and builds the instance only when all nineteen
 * exist, so a single absent view in the layout makes the bind fail.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;

import io.ralravio.R;

public final class ItemChatBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView answer;

    /**
     * Declared as a plain View, so the layout may use any view class for this id; bind checks only
     * that a view with the id exists. The same holds for chatBranchSeparator and phonesSeparator.
     */
    @NonNull
    public final View branchPhonesSeparator;

    @NonNull
    public final ImageView branches;

    @NonNull
    public final View chatBranchSeparator;

    @NonNull
    public final ShapeableImageView chatImage;

    @NonNull
    public final TextView chatLastMessage;

    @NonNull
    public final TextView chatTitle;

    /**
     * bind only resolves this ChipGroup and adds no chips to it.
     */
    @NonNull
    public final ChipGroup chipGroup;

    @NonNull
    public final TextView count;

    @NonNull
    public final ImageView dangerIcon;

    @NonNull
    public final TextView date;

    @NonNull
    public final TextView draft;

    @NonNull
    public final ImageView editIcon;

    @NonNull
    public final ImageView hangUp;

    @NonNull
    public final ImageView lockIcon;

    @NonNull
    public final TextView mentionsCount;

    @NonNull
    public final View phonesSeparator;

    @NonNull
    public final TextView userCustomStatus;

    /**
     * Despite its name this is an image view, not text; userCustomStatus above is the TextView.
     */
    @NonNull
    public final ShapeableImageView userStatus;

    /**
     * The parameter order matches the field order and the lookup order in bind. Many arguments
     * share a type, so swapping two of the same type would still compile but wire the wrong view
     * to a field.
     */
    private ItemChatBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView answer,
            @NonNull View branchPhonesSeparator, @NonNull ImageView branches,
            @NonNull View chatBranchSeparator, @NonNull ShapeableImageView chatImage,
            @NonNull TextView chatLastMessage, @NonNull TextView chatTitle,
            @NonNull ChipGroup chipGroup, @NonNull TextView count, @NonNull ImageView dangerIcon,
            @NonNull TextView date, @NonNull TextView draft, @NonNull ImageView editIcon,
            @NonNull ImageView hangUp, @NonNull ImageView lockIcon,
            @NonNull TextView mentionsCount, @NonNull View phonesSeparator,
            @NonNull TextView userCustomStatus, @NonNull ShapeableImageView userStatus) {
        this.rootView = rootView;
        this.answer = answer;
        this.branchPhonesSeparator = branchPhonesSeparator;
        this.branches = branches;
        this.chatBranchSeparator = chatBranchSeparator;
        this.chatImage = chatImage;
        this.chatLastMessage = chatLastMessage;
        this.chatTitle = chatTitle;
        this.chipGroup = chipGroup;
        this.count = count;
        this.dangerIcon = dangerIcon;
        this.date = date;
        this.draft = draft;
        this.editIcon = editIcon;
        this.hangUp = hangUp;
        this.lockIcon = lockIcon;
        this.mentionsCount = mentionsCount;
        this.phonesSeparator = phonesSeparator;
        this.userCustomStatus = userCustomStatus;
        this.userStatus = userStatus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout root instead of the parent, which is what bind
        // must receive; the parent argument only supplies layout params.
        View root = inflater.inflate(R.layout.item_chat, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; breaks out with the id of the first missing one.
        int id;
        missingId: {
            id = R.id.answer;
            // The generic lookup result is cast to ImageView on assignment, so a view with this id
            // but of another class throws ClassCastException rather than the missing-view error.
            // The same applies to every typed lookup below.
            ImageView answer = ViewBindings.findChildViewById(rootView, id);
            if (answer == null) {
                break missingId;
            }

            // Field names are camelCase, while some ids, such as this one, danger_icon, edit_icon,
            // lock_icon and phones_separator, are snake_case. The lookup uses the id as written in
            // the layout, not the field name.
            id = R.id.branch_phones_separator;
            View branchPhonesSeparator = ViewBindings.findChildViewById(rootView, id);
            if (branchPhonesSeparator == null) {
                break missingId;
            }

            id = R.id.branches;
            ImageView branches = ViewBindings.findChildViewById(rootView, id);
            if (branches == null) {
                break missingId;
            }

            id = R.id.chatBranchSeparator;
            View chatBranchSeparator = ViewBindings.findChildViewById(rootView, id);
            if (chatBranchSeparator == null) {
                break missingId;
            }

            id = R.id.chatImage;
            ShapeableImageView chatImage = ViewBindings.findChildViewById(rootView, id);
            if (chatImage == null) {
                break missingId;
            }

            id = R.id.chatLastMessage;
            TextView chatLastMessage = ViewBindings.findChildViewById(rootView, id);
            if (chatLastMessage == null) {
                break missingId;
            }

            id = R.id.chatTitle;
            TextView chatTitle = ViewBindings.findChildViewById(rootView, id);
            if (chatTitle == null) {
                break missingId;
            }

            id = R.id.chipGroup;
            ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
            if (chipGroup == null) {
                break missingId;
            }

            id = R.id.count;
            TextView count = ViewBindings.findChildViewById(rootView, id);
            if (count == null) {
                break missingId;
            }

            id = R.id.danger_icon;
            ImageView dangerIcon = ViewBindings.findChildViewById(rootView, id);
            if (dangerIcon == null) {
                break missingId;
            }

            id = R.id.date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.draft;
            TextView draft = ViewBindings.findChildViewById(rootView, id);
            if (draft == null) {
                break missingId;
            }

            id = R.id.edit_icon;
            ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
            if (editIcon == null) {
                break missingId;
            }

            id = R.id.hangUp;
            ImageView hangUp = ViewBindings.findChildViewById(rootView, id);
            if (hangUp == null) {
                break missingId;
            }

            id = R.id.lock_icon;
            ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
            if (lockIcon == null) {
                break missingId;
            }

            id = R.id.mentionsCount;
            TextView mentionsCount = ViewBindings.findChildViewById(rootView, id);
            if (mentionsCount == null) {
                break missingId;
            }

            id = R.id.phones_separator;
            View phonesSeparator = ViewBindings.findChildViewById(rootView, id);
            if (phonesSeparator == null) {
                break missingId;
            }

            id = R.id.userCustomStatus;
            TextView userCustomStatus = ViewBindings.findChildViewById(rootView, id);
            if (userCustomStatus == null) {
                break missingId;
            }

            id = R.id.userStatus;
            ShapeableImageView userStatus = ViewBindings.findChildViewById(rootView, id);
            if (userStatus == null) {
                break missingId;
            }

            // Reached only after all nineteen lookups have passed; the root must also be a
            // ConstraintLayout, or the cast throws ClassCastException.
            return new ItemChatBinding((ConstraintLayout) rootView, answer, branchPhonesSeparator,
                    branches, chatBranchSeparator, chatImage, chatLastMessage, chatTitle, chipGroup,
                    count, dangerIcon, date, draft, editIcon, hangUp, lockIcon, mentionsCount,
                    phonesSeparator, userCustomStatus, userStatus);
        }
        // Example: if answer through count are found but danger_icon is not, id holds
        // R.id.danger_icon and the message ends in id/danger_icon. date through userStatus are
        // never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
