/*
 * Gives typed, non-null access to the views of the item_post_poll_option_not_voted layout, whose
 * root must be a LinearLayout. Both inflate methods end in bind, which looks up borderLayout,
 * optionText and pollCheckBox in that order. It builds the binding only when all three are found;
 * otherwise it throws with the first missing id's resource name.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.ralravio.R;

public final class ItemPostPollOptionNotVotedBinding implements ViewBinding {
    /**
     * The inflated root; getRoot returns it, and no public field aliases it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout borderLayout;

    @NonNull
    public final TextView optionText;

    /**
     * The binding holds only this reference; any checked state stays in the widget itself.
     */
    @NonNull
    public final CheckBox pollCheckBox;

    private ItemPostPollOptionNotVotedBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout borderLayout, @NonNull TextView optionText,
            @NonNull CheckBox pollCheckBox) {
        this.rootView = rootView;
        this.borderLayout = borderLayout;
        this.optionText = optionText;
        this.pollCheckBox = pollCheckBox;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPostPollOptionNotVotedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and attaches with addView only when attachToParent is true,
     * in which case parent must be non-null.
     */
    @NonNull
    public static ItemPostPollOptionNotVotedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_post_poll_option_not_voted, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPostPollOptionNotVotedBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // A failed lookup breaks out with id still set to that lookup's id, skipping the return.
        missingId: {
            id = R.id.borderLayout;
            FrameLayout borderLayout = ViewBindings.findChildViewById(rootView, id);
            if (borderLayout == null) {
                break missingId;
            }

            id = R.id.optionText;
            TextView optionText = ViewBindings.findChildViewById(rootView, id);
            if (optionText == null) {
                break missingId;
            }

            id = R.id.pollCheckBox;
            CheckBox pollCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (pollCheckBox == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed; the cast fails with ClassCastException
            // if the root is not a LinearLayout.
            return new ItemPostPollOptionNotVotedBinding((LinearLayout) rootView, borderLayout,
                    optionText, pollCheckBox);
        }
        // Example: without pollCheckBox, id is R.id.pollCheckBox and the message shows its
        // package:type/entry resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
