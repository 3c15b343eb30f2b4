/*
 * Binds the fragment_expanded_call layout: two call participant views and a recycler view, under a
 * ConstraintLayout root. The inflate overloads inflate the layout and call bind, which looks up
 * the three children in order. bind builds the binding only if all three are present; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.ralravio.R;
import io.ralravio.ui.call.CallParticipantView;

public final class FragmentExpandedCallBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CallParticipantView localParticipantView;

    @NonNull
    public final CallParticipantView mainParticipantView;

    @NonNull
    public final RecyclerView usersList;

    private FragmentExpandedCallBinding(@NonNull ConstraintLayout rootView,
            @NonNull CallParticipantView localParticipantView,
            @NonNull CallParticipantView mainParticipantView, @NonNull RecyclerView usersList) {
        this.rootView = rootView;
        this.localParticipantView = localParticipantView;
        this.mainParticipantView = mainParticipantView;
        this.usersList = usersList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentExpandedCallBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller must attach getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentExpandedCallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done here, not by the inflater; a true attachToParent needs a non-null
        // parent, or addView throws.
        View root = inflater.inflate(R.layout.fragment_expanded_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentExpandedCallBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.localParticipantView;
            CallParticipantView localParticipantView = ViewBindings.findChildViewById(rootView, id);
            if (localParticipantView == null) {
                break missingId;
            }

            id = R.id.mainParticipantView;
            CallParticipantView mainParticipantView = ViewBindings.findChildViewById(rootView, id);
            if (mainParticipantView == null) {
                break missingId;
            }

            id = R.id.usersList;
            RecyclerView usersList = ViewBindings.findChildViewById(rootView, id);
            if (usersList == null) {
                break missingId;
            }

            // localParticipantView and mainParticipantView share a type, so only their ids and
            // their argument order keep them apart. Swapping either pair would compile.
            return new FragmentExpandedCallBinding((ConstraintLayout) rootView,
                    localParticipantView, mainParticipantView, usersList);
        }
        // For example, if the local view is found but mainParticipantView is not, id is
        // R.id.mainParticipantView and usersList is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
