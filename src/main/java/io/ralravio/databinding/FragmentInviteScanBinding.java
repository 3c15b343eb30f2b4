/*
 * Binds the fragment_invite_scan layout to an AppBar, a CameraX PreviewView and its
 * ConstraintLayout root. bind is reached from both inflate overloads or called on an existing
 * view. It requires the AppBar and the PreviewView and throws a NullPointerException with the name
 * of the first absent one. The root also serves as the linearLayout field.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.ralravio.R;
import io.ralravio.widget.AppBar;

public final class FragmentInviteScanBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBar appBar;

    /**
     * The same object as rootView, filled from the cast root rather than found by id.
     */
    @NonNull
    public final ConstraintLayout linearLayout;

    @NonNull
    public final PreviewView viewFinder;

    private FragmentInviteScanBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppBar appBar,
            @NonNull ConstraintLayout linearLayout,
            @NonNull PreviewView viewFinder) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.linearLayout = linearLayout;
        this.viewFinder = viewFinder;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInviteScanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInviteScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach. The addView below does that only when attachToParent
        // is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_invite_scan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInviteScanBinding bind(@NonNull View rootView) {
        // On the first missing view, leaves the block with its id for the error below.
        int id;
        missingId: {
            id = R.id.appBar;
            AppBar appBar = ViewBindings.findChildViewById(rootView, R.id.appBar);
            if (appBar == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails here with ClassCastException, before
            // viewFinder is looked up. The cast does not change id.
            ConstraintLayout linearLayout = (ConstraintLayout) rootView;

            id = R.id.viewFinder;
            // A view with this id that is not a PreviewView makes the assignment throw
            // ClassCastException instead of taking the break.
            PreviewView viewFinder = ViewBindings.findChildViewById(rootView, R.id.viewFinder);
            if (viewFinder == null) {
                break missingId;
            }

            return new FragmentInviteScanBinding((ConstraintLayout) rootView, appBar, linearLayout,
                    viewFinder);
        }
        // id is R.id.appBar or R.id.viewFinder, whichever lookup came back null first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
