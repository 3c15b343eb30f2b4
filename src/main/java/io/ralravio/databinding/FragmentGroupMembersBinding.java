/*
 * Wraps the fragment_group_members layout so callers reach its loader and list views through typed
 * fields instead of id lookups. Both inflate overloads build the view tree and pass its root to
 * bind, which also works on a view that is already inflated. bind finds each required child, casts
 * the root to LinearLayout and returns one binding whose fields never change.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.ralravio.R;

public final class FragmentGroupMembersBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar searchPostsLoader;

    @NonNull
    public final RecyclerView usersList;

    private FragmentGroupMembersBinding(
            @NonNull LinearLayout rootView,
            @NonNull ProgressBar searchPostsLoader,
            @NonNull RecyclerView usersList) {
        this.rootView = rootView;
        this.searchPostsLoader = searchPostsLoader;
        this.usersList = usersList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGroupMembersBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGroupMembersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here. A non-null parent only supplies layout parameters, and
        // the addView below does the attaching, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_group_members, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGroupMembersBinding bind(@NonNull View rootView) {
        // On the first missing view, leaves the block with its id for the error below.
        int id;
        missingId: {
            // Lookups run in field order, so when both views are missing, the error names
            // searchPostsLoader, the first one checked.
            id = R.id.searchPostsLoader;
            ProgressBar searchPostsLoader = ViewBindings.findChildViewById(rootView, R.id.searchPostsLoader);
            if (searchPostsLoader == null) {
                break missingId;
            }

            id = R.id.usersList;
            RecyclerView usersList = ViewBindings.findChildViewById(rootView, R.id.usersList);
            if (usersList == null) {
                break missingId;
            }

            // The root itself must be a LinearLayout. Otherwise this cast throws
            // ClassCastException instead of the missing-view error.
            return new FragmentGroupMembersBinding((LinearLayout) rootView, searchPostsLoader,
                    usersList);
        }
        // Turns the id of the failed lookup into its full resource name in package:type/entry form
        // for the message below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
