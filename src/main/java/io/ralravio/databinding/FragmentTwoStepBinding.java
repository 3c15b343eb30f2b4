/*
 * Gives typed access to nine child views of the fragment_two_step layout under its
 * ConstraintLayout root. The inflate overloads create the layout and pass the root to bind, and a
 * view inflated some other way can go to bind directly. bind finds each view by id in a fixed
 * order and builds the instance only when all nine exist, so every public field is non-null
 * afterward. Otherwise it throws, naming the first missing id.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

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

public final class FragmentTwoStepBinding implements ViewBinding {
  /**
   * Returned by getRoot. Each public field below is a view that bind found by id under this root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final MaterialButton changeUser;

  @NonNull
  public final EditText codeEditText;

  @NonNull
  public final TextInputLayout codeEditTextLayout;

  @NonNull
  public final MaterialButton dropTwoStep;

  @NonNull
  public final MaterialButton submit;

  @NonNull
  public final MaterialTextView textView3;

  @NonNull
  public final MaterialTextView textView6;

  @NonNull
  public final TextView writeToSupport;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private FragmentTwoStepBinding(@NonNull ConstraintLayout rootView, @NonNull AppBar appBar,
      @NonNull MaterialButton changeUser, @NonNull EditText codeEditText,
      @NonNull TextInputLayout codeEditTextLayout, @NonNull MaterialButton dropTwoStep,
      @NonNull MaterialButton submit, @NonNull MaterialTextView textView3,
      @NonNull MaterialTextView textView6, @NonNull TextView writeToSupport) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.changeUser = changeUser;
    this.codeEditText = codeEditText;
    this.codeEditTextLayout = codeEditTextLayout;
    this.dropTwoStep = dropTwoStep;
    this.submit = submit;
    this.textView3 = textView3;
    this.textView6 = textView6;
    this.writeToSupport = writeToSupport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTwoStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTwoStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only supplies layout params. Attaching is done by hand
    // below so that bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_two_step, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTwoStepBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw with id still set to the view that was not found.
    // Because the order is fixed, if changeUser and submit are both missing, the message names
    // changeUser.
    missingId: {
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.changeUser;
      MaterialButton changeUser = ViewBindings.findChildViewById(rootView, id);
      if (changeUser == null) {
        break missingId;
      }

      id = R.id.codeEditText;
      EditText codeEditText = ViewBindings.findChildViewById(rootView, id);
      if (codeEditText == null) {
        break missingId;
      }

      id = R.id.codeEditTextLayout;
      TextInputLayout codeEditTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeEditTextLayout == null) {
        break missingId;
      }

      id = R.id.dropTwoStep;
      MaterialButton dropTwoStep = ViewBindings.findChildViewById(rootView, id);
      if (dropTwoStep == null) {
        break missingId;
      }

      id = R.id.submit;
      MaterialButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.textView3;
      MaterialTextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView6;
      MaterialTextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // The field is writeToSupport, but the id looked up is write_to_support. Renaming the id in
      // the layout means changing this line.
      id = R.id.write_to_support;
      TextView writeToSupport = ViewBindings.findChildViewById(rootView, id);
      if (writeToSupport == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a wrong root type shows up as
      // ClassCastException only when every child exists.
      return new FragmentTwoStepBinding((ConstraintLayout) rootView, appBar, changeUser,
          codeEditText, codeEditTextLayout, dropTwoStep, submit, textView3, textView6,
          writeToSupport);
    }
    // getResourceName turns the id left by the failed lookup into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
