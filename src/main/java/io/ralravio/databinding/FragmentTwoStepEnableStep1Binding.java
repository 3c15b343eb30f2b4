/*
 * Binds the fragment_two_step_enable_step1 layout, whose views include a CountryCodePicker and a
 * phone input, to typed fields under a ConstraintLayout root. The inflate overloads inflate the
 * layout and pass its root to bind, or a caller can call bind directly. bind looks up eight child
 * views by id and takes the root itself as linearLayout. It builds an instance only when every
 * lookup succeeds, and otherwise throws naming the first id not found.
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
import com.hbb20.CountryCodePicker;

import io.ralravio.R;
import io.ralravio.widget.AppBar;

public final class FragmentTwoStepEnableStep1Binding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as linearLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText addPhone;

  @NonNull
  public final TextInputLayout addPhoneTILayout;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final MaterialButton cancel;

  /**
   * CountryCodePicker comes from a third-party library. bind only requires that a view with id ccp
   * exists and is of this type.
   */
  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final TextView isValid;

  /**
   * Not looked up: bind casts the root into this field, so it and getRoot refer to one view.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final MaterialButton next;

  /**
   * Private, so instances exist only after bind has found every required view.
   */
  private FragmentTwoStepEnableStep1Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText addPhone, @NonNull TextInputLayout addPhoneTILayout,
      @NonNull AppBar appBar, @NonNull MaterialButton cancel, @NonNull CountryCodePicker ccp,
      @NonNull ConstraintLayout constraintLayout2, @NonNull TextView isValid,
      @NonNull ConstraintLayout linearLayout, @NonNull MaterialButton next) {
    this.rootView = rootView;
    this.addPhone = addPhone;
    this.addPhoneTILayout = addPhoneTILayout;
    this.appBar = appBar;
    this.cancel = cancel;
    this.ccp = ccp;
    this.constraintLayout2 = constraintLayout2;
    this.isValid = isValid;
    this.linearLayout = linearLayout;
    this.next = next;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTwoStepEnableStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTwoStepEnableStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only contributes layout params. Adding it to parent happens
    // below, and only when asked for.
    View root = inflater.inflate(R.layout.fragment_two_step_enable_step1, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTwoStepEnableStep1Binding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and a miss breaks here with id still set to that view's id.
    // For example, if ccp is missing, the message names ccp even when next is also missing.
    missingId: {
      id = R.id.addPhone;
      TextInputEditText addPhone = ViewBindings.findChildViewById(rootView, id);
      if (addPhone == null) {
        break missingId;
      }

      id = R.id.addPhoneTILayout;
      TextInputLayout addPhoneTILayout = ViewBindings.findChildViewById(rootView, id);
      if (addPhoneTILayout == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.isValid;
      TextView isValid = ViewBindings.findChildViewById(rootView, id);
      if (isValid == null) {
        break missingId;
      }

      // This step does not set id. If the root is not a ConstraintLayout, the cast throws
      // ClassCastException instead of the missing-view error, and the lookup of next never runs.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.next;
      MaterialButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      return new FragmentTwoStepEnableStep1Binding((ConstraintLayout) rootView, addPhone,
          addPhoneTILayout, appBar, cancel, ccp, constraintLayout2, isValid, linearLayout, next);
    }
    // getResourceName turns the id left by the failed lookup into the full name shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
