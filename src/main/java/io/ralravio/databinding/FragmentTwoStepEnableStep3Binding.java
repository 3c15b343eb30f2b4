/*
 * Binds the views of the fragment_two_step_enable_step3 layout to typed fields so callers need no
 * lookups by id. The fields are an app bar, back and next buttons, a password field with its
 * layout, and an eye image. Both inflate overloads build the view tree and pass its root to bind.
 * bind finds each required child in a fixed order and calls the private constructor only when
 * every lookup succeeds, so a returned instance never holds a null field.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.ralravio.R;
import io.ralravio.widget.AppBar;

public final class FragmentTwoStepEnableStep3Binding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; the linearLayout field refers to the same
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final MaterialButton back;

  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final MaterialButton next;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final ImageView showHidePasswordEye;

  private FragmentTwoStepEnableStep3Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppBar appBar, @NonNull MaterialButton back, @NonNull ConstraintLayout linearLayout,
      @NonNull MaterialButton next, @NonNull TextInputEditText passwordInput,
      @NonNull TextInputLayout passwordLayout, @NonNull ImageView showHidePasswordEye) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.back = back;
    this.linearLayout = linearLayout;
    this.next = next;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.showHidePasswordEye = showHidePasswordEye;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTwoStepEnableStep3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so the root gets layout parameters that suit it;
   * attaching is done separately below. Passing true with a null parent fails at parent.addView.
   */
  @NonNull
  public static FragmentTwoStepEnableStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_two_step_enable_step3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTwoStepEnableStep3Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id that failed,
    // so the message names the first absent view in lookup order. For example, with appBar present
    // but back absent, id is R.id.back.
    missingId: {
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.back;
      MaterialButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // Taken by casting the root, not by searching its children; a root of any other class throws
      // ClassCastException here.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.next;
      MaterialButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.showHidePasswordEye;
      ImageView showHidePasswordEye = ViewBindings.findChildViewById(rootView, id);
      if (showHidePasswordEye == null) {
        break missingId;
      }

      return new FragmentTwoStepEnableStep3Binding((ConstraintLayout) rootView, appBar, back,
          linearLayout, next, passwordInput, passwordLayout, showHidePasswordEye);
    }
    // getResourceName turns the integer id into its package:type/entry name so the exception text
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
