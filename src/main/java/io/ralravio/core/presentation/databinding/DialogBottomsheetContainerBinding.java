/*
 * Wraps the dialog_bottomsheet_container layout, whose root is a FrameLayout with no bound
 * children, so the binding exposes only getRoot. inflate expands the layout against an optional
 * parent, attaches it only on request, and passes the view to bind. bind rejects null and casts
 * the view; a root of any other class fails the cast with ClassCastException.
 */
package io.ralravio.core.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.ralravio.core.presentation.R;

public final class DialogBottomsheetContainerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private DialogBottomsheetContainerBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBottomsheetContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomsheetContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_bottomsheet_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomsheetContainerBinding bind(@NonNull View rootView) {
        // Explicit check despite @NonNull, since the annotation is not enforced at run time; the
        // message names the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new DialogBottomsheetContainerBinding((FrameLayout) rootView);
    }
}
