/*
 * Binds the registration layout to typed, non-null view references. inflate builds the tree from
 * R.layout.fragment_registration and delegates to bind, while bind can also be called on an
 * existing tree. bind looks up each required id in turn, treats the root itself as one of the
 * bound views, and throws a NullPointerException naming the first absent id. The finished object
 * is immutable and all of its references point into one view tree.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public final class FragmentRegistrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final MaterialButton enterBtn;

  /**
   * This field holds the same object as rootView, because bind assigns it from the root rather
   * than from a lookup.
   */
  @NonNull
  public final ConstraintLayout linearLayout4;

  @NonNull
  public final TextInputEditText nameEditText;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final TextView terms;

  private FragmentRegistrationBinding(@NonNull ConstraintLayout rootView, @NonNull AppBar appBar,
      @NonNull TextInputEditText emailEditText, @NonNull TextInputLayout emailLayout,
      @NonNull MaterialButton enterBtn, @NonNull ConstraintLayout linearLayout4,
      @NonNull TextInputEditText nameEditText, @NonNull TextInputLayout nameLayout,
      @NonNull TextView privacy, @NonNull TextView terms) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.emailEditText = emailEditText;
    this.emailLayout = emailLayout;
    this.enterBtn = enterBtn;
    this.linearLayout4 = linearLayout4;
    this.nameEditText = nameEditText;
    this.nameLayout = nameLayout;
    this.privacy = privacy;
    this.terms = terms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; attaching is done manually below, so that the
    // inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_registration, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.enterBtn;
      MaterialButton enterBtn = ViewBindings.findChildViewById(rootView, id);
      if (enterBtn == null) {
        break missingId;
      }

      // No lookup and no missing-id check are made here: the root itself is cast and used, so id
      // still holds R.id.enterBtn, and a non-ConstraintLayout root throws ClassCastException at
      // this point rather than later.
      ConstraintLayout linearLayout4 = (ConstraintLayout) rootView;

      id = R.id.nameEditText;
      TextInputEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.nameLayout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; rootView and linearLayout4 receive the same
      // reference.
      return new FragmentRegistrationBinding((ConstraintLayout) rootView, appBar, emailEditText,
          emailLayout, enterBtn, linearLayout4, nameEditText, nameLayout, privacy, terms);
    }
    // The message names the first absent view by its full resource name, for example one ending in
    // id/privacy when only the privacy view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
