/*
 * Binds the item_participant_view layout, a FrameLayout root holding one CallParticipantView found
 * by ID. inflate creates the tree and passes it to bind. bind returns the binding, or throws
 * NullPointerException naming participantView if it is absent.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.ralravio.R;
import io.ralravio.ui.call.CallParticipantView;

public final class ItemParticipantViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CallParticipantView participantView;

    private ItemParticipantViewBinding(@NonNull FrameLayout rootView,
            @NonNull CallParticipantView participantView) {
        this.rootView = rootView;
        this.participantView = participantView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemParticipantViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemParticipantViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used for layout params only. The view is added below when attachToParent is
        // true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.item_participant_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemParticipantViewBinding bind(@NonNull View rootView) {
        int id;
        // There is a single lookup, so reaching the throw always means participantView was not
        // found under the root.
        missingId: {
            id = R.id.participantView;
            CallParticipantView participantView = ViewBindings.findChildViewById(rootView, id);
            if (participantView == null) {
                break missingId;
            }

            // This throws ClassCastException when the root is not a FrameLayout.
            return new ItemParticipantViewBinding((FrameLayout) rootView, participantView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
