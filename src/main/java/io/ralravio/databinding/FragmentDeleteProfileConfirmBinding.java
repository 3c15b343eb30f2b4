/*
 * Gives typed, non-null access to the views of the fragment_delete_profile_confirm layout: an app
 * bar, an edit text, an input layout and two text views. Both inflate overloads inflate the layout
 * and hand the root to bind, or a caller can pass an already inflated root to bind directly. bind
 * looks up the five required children in a fixed order and builds the binding only when every one
 * is found; otherwise it throws and names the first id it could not find. The root must be a
 * ConstraintLayout, because bind casts it to that type.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import io.ralravio.R;
import io.ralravio.widget.AppBar;

public final class FragmentDeleteProfileConfirmBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBar appBar;

    @NonNull
    public final AppCompatEditText codeFromEmail;

    @NonNull
    public final TextView submitCodeAndDeleteProfile;

    @NonNull
    public final TextInputLayout textInputLayout;

    @NonNull
    public final TextView textView;

    private FragmentDeleteProfileConfirmBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBar appBar, @NonNull AppCompatEditText codeFromEmail,
            @NonNull TextView submitCodeAndDeleteProfile,
            @NonNull TextInputLayout textInputLayout, @NonNull TextView textView) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.codeFromEmail = codeFromEmail;
        this.submitCodeAndDeleteProfile = submitCodeAndDeleteProfile;
        this.textInputLayout = textInputLayout;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDeleteProfileConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is
        // attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeleteProfileConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params for the root;
        // attaching is done by the check below. When attachToParent is true, parent must be
        // non-null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_delete_profile_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDeleteProfileConfirmBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.appBar;
            AppBar appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.codeFromEmail;
            AppCompatEditText codeFromEmail = ViewBindings.findChildViewById(rootView, id);
            if (codeFromEmail == null) {
                break missingId;
            }

            id = R.id.submitCodeAndDeleteProfile;
            TextView submitCodeAndDeleteProfile = ViewBindings.findChildViewById(rootView, id);
            if (submitCodeAndDeleteProfile == null) {
                break missingId;
            }

            id = R.id.textInputLayout;
            TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (textInputLayout == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // Arguments must stay in constructor parameter order: submitCodeAndDeleteProfile and
            // textView are both TextView, so swapping them would still compile.
            return new FragmentDeleteProfileConfirmBinding((ConstraintLayout) rootView, appBar,
                    codeFromEmail, submitCodeAndDeleteProfile, textInputLayout, textView);
        }
        // Reached only through a break, with id holding the lookup that returned null. For
        // example, if appBar is found but codeFromEmail is not, the lookups stop there, and the
        // message ends with the codeFromEmail resource name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
