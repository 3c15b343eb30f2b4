/*
 * Gives typed access to the item_chat_call_header layout: a FrameLayout root holding two
 * FloatingActionButtons and a ConstraintLayout panel. inflate inflates the layout detached,
 * attaches it by hand when asked and calls bind. bind resolves the three children in order and
 * builds the instance only when all of them exist.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.ralravio.R;

public final class ItemChatCallHeaderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FloatingActionButton answer;

    @NonNull
    public final FloatingActionButton hangUp;

    /**
     * A nested ConstraintLayout found by id below the root; unlike most bindings here, the root
     * itself is a FrameLayout.
     */
    @NonNull
    public final ConstraintLayout panel;

    private ItemChatCallHeaderBinding(@NonNull FrameLayout rootView,
            @NonNull FloatingActionButton answer, @NonNull FloatingActionButton hangUp,
            @NonNull ConstraintLayout panel) {
        this.rootView = rootView;
        this.answer = answer;
        this.hangUp = hangUp;
        this.panel = panel;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatCallHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatCallHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attachToRoot false keeps the returned view as
        // this layout's root.
        View root = inflater.inflate(R.layout.item_chat_call_header, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatCallHeaderBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; breaks out with the id of the first missing one.
        int id;
        missingId: {
            id = R.id.answer;
            // The lookup result is cast to FloatingActionButton on assignment, so a view with this
            // id but of another class throws ClassCastException.
            FloatingActionButton answer = ViewBindings.findChildViewById(rootView, id);
            if (answer == null) {
                break missingId;
            }

            id = R.id.hangUp;
            FloatingActionButton hangUp = ViewBindings.findChildViewById(rootView, id);
            if (hangUp == null) {
                break missingId;
            }

            id = R.id.panel;
            ConstraintLayout panel = ViewBindings.findChildViewById(rootView, id);
            if (panel == null) {
                break missingId;
            }

            // The root must be a FrameLayout for this cast, or a ClassCastException is thrown.
            return new ItemChatCallHeaderBinding((FrameLayout) rootView, answer, hangUp, panel);
        }
        // Example: if answer exists but hangUp does not, the message ends in id/hangUp and panel
        // is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
