/*
 * Gives typed access to the thirteen views of the change-password layout: the app bar, three
 * text-input layouts, three edit fields, a switch, a scroll view, a button and three text views.
 * Inflating a new root and binding an existing one both go through bind, which checks each
 * required id in a fixed order and throws on the first one absent. An instance only holds these
 * references, and every field is set once.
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

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.ralravio.R;
import io.ralravio.widget.AppBar;

public final class FragmentChangePasswordBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a ConstraintLayout so callers
   * need no cast.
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
  public final TextInputEditText currentPasswordInput;

  @NonNull
  public final TextInputLayout currentPasswordLayout;

  @NonNull
  public final TextView forgotPasswordBtn;

  @NonNull
  public final MaterialSwitch logOutAllDevices;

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

  @NonNull
  public final TextView titleHint;

  /**
   * Private, so instances come only from bind after every view has been found; that is what makes
   * the NonNull fields hold.
   */
  private FragmentChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBar appBar, @NonNull TextInputLayout confirmNewLayout,
      @NonNull TextInputEditText confirmationPasswordInput,
      @NonNull TextInputEditText currentPasswordInput,
      @NonNull TextInputLayout currentPasswordLayout, @NonNull TextView forgotPasswordBtn,
      @NonNull MaterialSwitch logOutAllDevices, @NonNull TextInputEditText newPasswordInput,
      @NonNull TextInputLayout newPasswordLayout, @NonNull ScrollView scroll,
      @NonNull Button submitButton, @NonNull TextView textView1, @NonNull TextView titleHint) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.confirmNewLayout = confirmNewLayout;
    this.confirmationPasswordInput = confirmationPasswordInput;
    this.currentPasswordInput = currentPasswordInput;
    this.currentPasswordLayout = currentPasswordLayout;
    this.forgotPasswordBtn = forgotPasswordBtn;
    this.logOutAllDevices = logOutAllDevices;
    this.newPasswordInput = newPasswordInput;
    this.newPasswordLayout = newPasswordLayout;
    this.scroll = scroll;
    this.submitButton = submitButton;
    this.textView1 = textView1;
    this.titleHint = titleHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root. No parent supplies layout params and nothing is added, so the
    // caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The view is added by hand below, so a true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and if several views are missing only the first is reported. For
    // example, with scroll and submitButton both absent, the first nine lookups succeed, id
    // becomes R.id.scroll, the block is left, and submitButton is never checked.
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

      id = R.id.currentPasswordInput;
      TextInputEditText currentPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordInput == null) {
        break missingId;
      }

      id = R.id.currentPasswordLayout;
      TextInputLayout currentPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordLayout == null) {
        break missingId;
      }

      id = R.id.forgotPasswordBtn;
      // Bound as a plain TextView, so this field offers callers no Button-specific API.
      TextView forgotPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordBtn == null) {
        break missingId;
      }

      id = R.id.logOutAllDevices;
      MaterialSwitch logOutAllDevices = ViewBindings.findChildViewById(rootView, id);
      if (logOutAllDevices == null) {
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

      id = R.id.titleHint;
      TextView titleHint = ViewBindings.findChildViewById(rootView, id);
      if (titleHint == null) {
        break missingId;
      }

      // Only reached when all thirteen lookups returned non-null. The cast throws
      // ClassCastException if the root is some other view type.
      return new FragmentChangePasswordBinding((ConstraintLayout) rootView, appBar,
          confirmNewLayout, confirmationPasswordInput, currentPasswordInput, currentPasswordLayout,
          forgotPasswordBtn, logOutAllDevices, newPasswordInput, newPasswordLayout, scroll,
          submitButton, textView1, titleHint);
    }
    // id still holds the failed lookup's value. getResourceName turns it into a name in
    // package:type/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
