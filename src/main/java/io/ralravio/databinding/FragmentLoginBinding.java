/*
 * Binds the login layout's views to final fields. The inflate overloads inflate
 * R.layout.fragment_login and pass its root to bind. bind looks up seven child views by id, takes
 * the root itself for linearLayout4, and builds the binding only when every lookup has succeeded.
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

import io.ralravio.R;
import io.ralravio.widget.AppBar;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final TextInputLayout emailEditTextLayout;

  @NonNull
  public final MaterialButton forgotPasswordBtn;

  /**
   * Holds the root view, not a child. It is the same object that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout linearLayout4;

  @NonNull
  public final MaterialButton login;

  @NonNull
  public final EditText passEditText;

  @NonNull
  public final TextInputLayout passEditTextLayout;

  private FragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull AppBar appBar,
      @NonNull EditText emailEditText, @NonNull TextInputLayout emailEditTextLayout,
      @NonNull MaterialButton forgotPasswordBtn, @NonNull ConstraintLayout linearLayout4,
      @NonNull MaterialButton login, @NonNull EditText passEditText,
      @NonNull TextInputLayout passEditTextLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.emailEditText = emailEditText;
    this.emailEditTextLayout = emailEditTextLayout;
    this.forgotPasswordBtn = forgotPasswordBtn;
    this.linearLayout4 = linearLayout4;
    this.login = login;
    this.passEditText = passEditText;
    this.passEditTextLayout = passEditTextLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null. The root is inflated with parent's layout
   * params but is attached only in the step after.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported in the exception.
    int id;
    // Views are checked in declaration order, so if emailEditText and passEditText are both
    // absent, the exception names only emailEditText.
    missingId: {
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      EditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.emailEditTextLayout;
      TextInputLayout emailEditTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailEditTextLayout == null) {
        break missingId;
      }

      id = R.id.forgotPasswordBtn;
      MaterialButton forgotPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordBtn == null) {
        break missingId;
      }

      // No id lookup is done for the root, and id keeps its previous value. A root that is not a
      // ConstraintLayout fails here with ClassCastException instead of the missing-view message.
      ConstraintLayout linearLayout4 = (ConstraintLayout) rootView;

      id = R.id.login;
      MaterialButton login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.passEditText;
      EditText passEditText = ViewBindings.findChildViewById(rootView, id);
      if (passEditText == null) {
        break missingId;
      }

      id = R.id.passEditTextLayout;
      TextInputLayout passEditTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (passEditTextLayout == null) {
        break missingId;
      }

      return new FragmentLoginBinding((ConstraintLayout) rootView, appBar, emailEditText,
          emailEditTextLayout, forgotPasswordBtn, linearLayout4, login, passEditText,
          passEditTextLayout);
    }
    // Resolves the failed id to a name such as io.ralravio:id/login for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
