/*
 * Gives typed access to the views of the phone-number confirmation layout, so callers reach them
 * without their own lookups. Both inflate methods end in bind, and a caller can also hand bind a
 * root that is already inflated. bind checks each required child, casts the root to
 * ConstraintLayout and builds the instance. If a child is missing, construction stops with an
 * exception that names it. Once built, the references never change, and getRoot returns the view
 * to hand to a fragment or a parent.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class FragmentPhonenumberConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final TextInputLayout phoneNumberTILayout;

  @NonNull
  public final TextInputEditText smsCode;

  @NonNull
  public final MaterialButton submit;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private FragmentPhonenumberConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBar appBar, @NonNull ConstraintLayout linearLayout,
      @NonNull TextInputLayout phoneNumberTILayout, @NonNull TextInputEditText smsCode,
      @NonNull MaterialButton submit) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.linearLayout = linearLayout;
    this.phoneNumberTILayout = phoneNumberTILayout;
    this.smsCode = smsCode;
    this.submit = submit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhonenumberConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhonenumberConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params and the
    // attach happens by hand below. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_phonenumber_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhonenumberConfirmBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // linearLayout is the root itself, cast rather than searched for, so it and getRoot refer to
      // the same view; a root of another type fails here with ClassCastException.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.phoneNumberTILayout;
      TextInputLayout phoneNumberTILayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTILayout == null) {
        break missingId;
      }

      id = R.id.sms_code;
      TextInputEditText smsCode = ViewBindings.findChildViewById(rootView, id);
      if (smsCode == null) {
        break missingId;
      }

      id = R.id.submit;
      MaterialButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      return new FragmentPhonenumberConfirmBinding((ConstraintLayout) rootView, appBar,
          linearLayout, phoneNumberTILayout, smsCode, submit);
    }
    // id still holds the value assigned just before the failing lookup. For a layout without
    // sms_code this gives a name of the form package:id/sms_code, and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
