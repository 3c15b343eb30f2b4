/*
 * Wraps the phone-number screen's layout in a typed object exposing its app bar, country-code
 * picker, phone input and submit button. Both inflate overloads end in bind. bind looks up each
 * view by id under the given root, in a fixed order, and calls the private constructor only after
 * all four are found, so a binding object never exists with a missing view. getRoot returns the
 * ConstraintLayout that callers show as the screen's view.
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
import com.hbb20.CountryCodePicker;

import io.ralravio.R;
import io.ralravio.widget.AppBar;

/**
 * Holds the views of R.layout.fragment_phonenumber. Every field is set once in the constructor and is never null.
 */
public final class FragmentPhonenumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final TextInputEditText phoneNumber;

  @NonNull
  public final MaterialButton submit;

  private FragmentPhonenumberBinding(@NonNull ConstraintLayout rootView, @NonNull AppBar appBar, @NonNull CountryCodePicker ccp, @NonNull TextInputEditText phoneNumber, @NonNull MaterialButton submit) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.ccp = ccp;
    this.phoneNumber = phoneNumber;
    this.submit = submit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhonenumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhonenumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach forced to false lets the inflater use the parent's layout
    // params without adding the view. Adding is done below, so bind always receives the layout's
    // own root.
    View root = inflater.inflate(R.layout.fragment_phonenumber, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first missing id is reported by name; the root must be a ConstraintLayout.
   */
  @NonNull
  public static FragmentPhonenumberBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labelled block. Only a run in which every view is
    // found returns from inside it.
    missingId: {
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      TextInputEditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.submit;
      MaterialButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is some other view type, even when every
      // child was found.
      return new FragmentPhonenumberBinding((ConstraintLayout) rootView, appBar, ccp, phoneNumber, submit);
    }
    // getResourceName turns the int id into its full resource name, for example one ending in
    // id/ccp when the picker is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
