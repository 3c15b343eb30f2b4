/*
 * Binds the fragment_drop_via_sms layout: an app bar, a title, an SMS code edit text, the input
 * layout around it and a submit button. inflate hands the freshly inflated root to bind. bind
 * finds the five children in a fixed order and either returns a binding whose fields are all
 * non-null or throws, naming the first missing id. The root is cast to ConstraintLayout, so the
 * layout's top element must be one.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import io.ralravio.R;
import io.ralravio.widget.AppBar;

public final class FragmentDropViaSmsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBar appBar;

    @NonNull
    public final MaterialTextView codeTitle;

    @NonNull
    public final EditText smsCodeEditText;

    @NonNull
    public final TextInputLayout smsCodeEditTextLayout;

    @NonNull
    public final MaterialButton submit;

    private FragmentDropViaSmsBinding(@NonNull ConstraintLayout rootView, @NonNull AppBar appBar,
            @NonNull MaterialTextView codeTitle, @NonNull EditText smsCodeEditText,
            @NonNull TextInputLayout smsCodeEditTextLayout, @NonNull MaterialButton submit) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.codeTitle = codeTitle;
        this.smsCodeEditText = smsCodeEditText;
        this.smsCodeEditTextLayout = smsCodeEditTextLayout;
        this.submit = submit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDropViaSmsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no container layout params and no attaching; the caller adds getRoot()
        // to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDropViaSmsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; adding the view happens below, and it needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_drop_via_sms, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDropViaSmsBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.appBar;
            AppBar appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.codeTitle;
            MaterialTextView codeTitle = ViewBindings.findChildViewById(rootView, id);
            if (codeTitle == null) {
                break missingId;
            }

            id = R.id.smsCodeEditText;
            EditText smsCodeEditText = ViewBindings.findChildViewById(rootView, id);
            if (smsCodeEditText == null) {
                break missingId;
            }

            id = R.id.smsCodeEditTextLayout;
            TextInputLayout smsCodeEditTextLayout = ViewBindings.findChildViewById(rootView, id);
            if (smsCodeEditTextLayout == null) {
                break missingId;
            }

            id = R.id.submit;
            MaterialButton submit = ViewBindings.findChildViewById(rootView, id);
            if (submit == null) {
                break missingId;
            }

            // The constructor arguments follow the lookup order above. The cast throws
            // ClassCastException if the root is not a ConstraintLayout, even though every child
            // was found.
            return new FragmentDropViaSmsBinding((ConstraintLayout) rootView, appBar, codeTitle,
                    smsCodeEditText, smsCodeEditTextLayout, submit);
        }
        // id still holds the value from the failed lookup. For example, a layout without submit
        // yields a message ending in the submit resource name, after the other four were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
