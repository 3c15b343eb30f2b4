/*
 * Binds the fragment_group_chats layout: a recycler view and a progress bar under a LinearLayout
 * root. inflate calls bind after inflating, and bind finds the two children in order. bind returns
 * a binding only if both are found; otherwise it throws a NullPointerException naming the missing
 * id.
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

public final class FragmentGroupChatsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView chatsList;

    @NonNull
    public final ProgressBar searchPostsLoader;

    private FragmentGroupChatsBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView chatsList, @NonNull ProgressBar searchPostsLoader) {
        this.rootView = rootView;
        this.chatsList = chatsList;
        this.searchPostsLoader = searchPostsLoader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGroupChatsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so getRoot() must be added to a container by the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGroupChatsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A true attachToParent with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_group_chats, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGroupChatsBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.chatsList;
            RecyclerView chatsList = ViewBindings.findChildViewById(rootView, id);
            if (chatsList == null) {
                break missingId;
            }

            id = R.id.searchPostsLoader;
            ProgressBar searchPostsLoader = ViewBindings.findChildViewById(rootView, id);
            if (searchPostsLoader == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, unlike the other bindings here, so the top element
            // of this layout must be a LinearLayout.
            return new FragmentGroupChatsBinding((LinearLayout) rootView, chatsList,
                    searchPostsLoader);
        }
        // For example, if chatsList is missing, the lookups stop there, so the message names
        // chatsList whether or not searchPostsLoader exists.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
