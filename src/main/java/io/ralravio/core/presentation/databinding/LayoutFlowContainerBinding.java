/*
 * Binds the layout_flow_container layout, whose root is a FragmentContainerView that hosts
 * fragments. inflate expands it, optionally attaches it to a parent, and hands it to bind. bind
 * checks for null, casts once, and stores that one view both as rootView and as the public
 * container field.
 */
package io.ralravio.core.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import io.ralravio.core.presentation.R;

public final class LayoutFlowContainerBinding implements ViewBinding {
    @NonNull
    private final FragmentContainerView rootView;

    /**
     * Alias of the root view: code that places fragments can use container or getRoot
     * interchangeably.
     */
    @NonNull
    public final FragmentContainerView container;

    private LayoutFlowContainerBinding(@NonNull FragmentContainerView rootView,
            @NonNull FragmentContainerView container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public FragmentContainerView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFlowContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFlowContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_flow_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFlowContainerBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A view that is not a FragmentContainerView fails this cast with ClassCastException
        // before any binding is built.
        FragmentContainerView container = (FragmentContainerView) rootView;

        return new LayoutFlowContainerBinding((FragmentContainerView) rootView, container);
    }
}
