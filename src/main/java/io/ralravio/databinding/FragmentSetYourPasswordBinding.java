/*
 * Binds the views of the set-password layout: two password fields, each with its container, plus a
 * scroll view, a submit button, a text view and the app bar. inflate builds the tree and passes
 * the root to bind. bind resolves eight children in declaration order and throws with the resource
 * name of the first one missing. The root is kept privately and returned by getRoot; unlike some
 * layouts, it has no separate public alias field.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.ralravio.R;
import io.ralravio.widget.AppBar;

public final class FragmentSetYourPasswordBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts it to ConstraintLayout only after all eight children are
   * found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final TextInputLayout confirmNewLayout;

  @NonNull
  public final TextInputEditText confirmationPasswordInput;

  @NonNull
  public final TextInputEditText newPasswordInput;

  @NonNull
  public final TextInputLayout newPasswordLayout;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView textView1;

  private FragmentSetYourPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBar appBar, @NonNull TextInputLayout confirmNewLayout,
      @NonNull TextInputEditText confirmationPasswordInput,
      @NonNull TextInputEditText newPasswordInput, @NonNull TextInputLayout newPasswordLayout,
      @NonNull ScrollView scroll, @NonNull Button submitButton, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.confirmNewLayout = confirmNewLayout;
    this.confirmationPasswordInput = confirmationPasswordInput;
    this.newPasswordInput = newPasswordInput;
    this.newPasswordLayout = newPasswordLayout;
    this.scroll = scroll;
    this.submitButton = submitButton;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetYourPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent; the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetYourPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done separately below, depending on the
    // flag.
    View root = inflater.inflate(R.layout.fragment_set_your_password, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetYourPasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // There are eight lookups in fixed order, from appBar through textView1. Each assigns id
    // first, so a break reports the view that failed. For example, if the first seven are found
    // and textView1 is absent, id is R.id.textView1.
    missingId: {
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.confirmNewLayout;
      TextInputLayout confirmNewLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmNewLayout == null) {
        break missingId;
      }

      id = R.id.confirmationPasswordInput;
      TextInputEditText confirmationPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmationPasswordInput == null) {
        break missingId;
      }

      id = R.id.newPasswordInput;
      TextInputEditText newPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordInput == null) {
        break missingId;
      }

      id = R.id.newPasswordLayout;
      TextInputLayout newPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordLayout == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // The cast happens only after every lookup has succeeded. A root that is not a
      // ConstraintLayout therefore throws ClassCastException here, not the missing-view
      // NullPointerException.
      return new FragmentSetYourPasswordBinding((ConstraintLayout) rootView, appBar,
          confirmNewLayout, confirmationPasswordInput, newPasswordInput, newPasswordLayout, scroll,
          submitButton, textView1);
    }
    // Reached only by a break. The id holds the first missing view, converted to its
    // "package:id/name" resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
