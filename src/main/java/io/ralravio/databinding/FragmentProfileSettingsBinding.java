/*
 * Binds the profile settings layout to typed, non-null view references, so callers can reach each
 * widget without looking it up themselves. Callers get an instance from inflate, which builds the
 * view tree from R.layout.fragment_profile_settings and then hands it to bind, or from bind
 * directly on a tree they already hold. bind resolves every required id under the root in a fixed
 * sequence and throws a NullPointerException naming the first absent id, so an instance exists
 * only when the whole layout matched. Once built the object never changes: its fields and getRoot
 * all point into that one view tree.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.ralravio.R;
import io.ralravio.widget.AppBar;

public final class FragmentProfileSettingsBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout; each public field below is a view found
   * beneath it, and it is exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set once by the constructor, and bind constructs only after
   * every lookup returned non-null, so callers need no null checks.
   */
  @NonNull
  public final AppBar appBar;

  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final LinearLayout changePasswordLayout;

  @NonNull
  public final TextView changePhoneWarning;

  @NonNull
  public final LinearLayout changeUniquenameLayout;

  @NonNull
  public final LinearLayout changeUsernameLayout;

  @NonNull
  public final LinearLayout disable2StepLayout;

  @NonNull
  public final LinearLayout enable2StepLayout;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextInputEditText phoneNumber;

  @NonNull
  public final TextInputLayout phoneNumberTILayout;

  @NonNull
  public final LinearLayout setYourPasswordLayout;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final LinearLayout twoStepLayout;

  @NonNull
  public final TextView uniquenameText;

  @NonNull
  public final ShapeableImageView userAvatar;

  @NonNull
  public final EditText userEmail;

  @NonNull
  public final TextInputLayout userEmailTILayout;

  @NonNull
  public final ShapeableImageView userStatusCircle;

  @NonNull
  public final TextView usernameText;

  @NonNull
  public final TextView writeToSupport;

  /**
   * Private, so bind is the only way to build an instance and each argument is guaranteed to come
   * from a successful lookup; arguments map one to one onto the fields.
   */
  private FragmentProfileSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull AppBar appBar,
      @NonNull Barrier barrier1, @NonNull LinearLayout changePasswordLayout,
      @NonNull TextView changePhoneWarning, @NonNull LinearLayout changeUniquenameLayout,
      @NonNull LinearLayout changeUsernameLayout, @NonNull LinearLayout disable2StepLayout,
      @NonNull LinearLayout enable2StepLayout, @NonNull ImageView imageView10,
      @NonNull ImageView imageView11, @NonNull ImageView imageView12,
      @NonNull ImageView imageView13, @NonNull TextView name, @NonNull TextView nickname,
      @NonNull TextInputEditText phoneNumber, @NonNull TextInputLayout phoneNumberTILayout,
      @NonNull LinearLayout setYourPasswordLayout, @NonNull TextView textView20,
      @NonNull TextView textView21, @NonNull LinearLayout twoStepLayout,
      @NonNull TextView uniquenameText, @NonNull ShapeableImageView userAvatar,
      @NonNull EditText userEmail, @NonNull TextInputLayout userEmailTILayout,
      @NonNull ShapeableImageView userStatusCircle, @NonNull TextView usernameText,
      @NonNull TextView writeToSupport) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.barrier1 = barrier1;
    this.changePasswordLayout = changePasswordLayout;
    this.changePhoneWarning = changePhoneWarning;
    this.changeUniquenameLayout = changeUniquenameLayout;
    this.changeUsernameLayout = changeUsernameLayout;
    this.disable2StepLayout = disable2StepLayout;
    this.enable2StepLayout = enable2StepLayout;
    this.imageView10 = imageView10;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.imageView13 = imageView13;
    this.name = name;
    this.nickname = nickname;
    this.phoneNumber = phoneNumber;
    this.phoneNumberTILayout = phoneNumberTILayout;
    this.setYourPasswordLayout = setYourPasswordLayout;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.twoStepLayout = twoStepLayout;
    this.uniquenameText = uniquenameText;
    this.userAvatar = userAvatar;
    this.userEmail = userEmail;
    this.userEmailTILayout = userEmailTILayout;
    this.userStatusCircle = userStatusCircle;
    this.usernameText = usernameText;
    this.writeToSupport = writeToSupport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view handed to bind, not a new one, so changes made through it affect the
    // displayed tree.
    return rootView;
  }

  @NonNull
  public static FragmentProfileSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container LayoutParams and stays detached; the
    // caller must add it to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply LayoutParams, and attaching is forced off; inflating
    // with attach set to true would return the parent instead of the inflated root, which bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_profile_settings, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the cast before construction throws ClassCastException
   * even if every child is found.
   */
  @NonNull
  public static FragmentProfileSettingsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The block's last statement returns, so control reaches the code after it only through a
    // break, which means a lookup failed.
    missingId: {
      // id is set before each lookup so that, at a break, it holds the id of the view that was
      // missing. Example: if userAvatar is absent, every lookup from appBar to uniquenameText
      // succeeds, and id still equals R.id.userAvatar when the break runs.
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // A Barrier is a ConstraintLayout helper but is still a View, so it is found and checked
      // like any other child.
      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.changePasswordLayout;
      LinearLayout changePasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordLayout == null) {
        break missingId;
      }

      id = R.id.changePhoneWarning;
      TextView changePhoneWarning = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneWarning == null) {
        break missingId;
      }

      id = R.id.changeUniquenameLayout;
      LinearLayout changeUniquenameLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeUniquenameLayout == null) {
        break missingId;
      }

      id = R.id.changeUsernameLayout;
      LinearLayout changeUsernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeUsernameLayout == null) {
        break missingId;
      }

      id = R.id.disable2StepLayout;
      LinearLayout disable2StepLayout = ViewBindings.findChildViewById(rootView, id);
      if (disable2StepLayout == null) {
        break missingId;
      }

      id = R.id.enable2StepLayout;
      LinearLayout enable2StepLayout = ViewBindings.findChildViewById(rootView, id);
      if (enable2StepLayout == null) {
        break missingId;
      }

      // The assignment also casts the result: if a view with this id exists but is not an
      // ImageView, a ClassCastException is thrown instead of the missing-view exception.
      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      TextInputEditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.phoneNumberTILayout;
      TextInputLayout phoneNumberTILayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTILayout == null) {
        break missingId;
      }

      id = R.id.setYourPasswordLayout;
      LinearLayout setYourPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (setYourPasswordLayout == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.twoStepLayout;
      LinearLayout twoStepLayout = ViewBindings.findChildViewById(rootView, id);
      if (twoStepLayout == null) {
        break missingId;
      }

      id = R.id.uniquenameText;
      TextView uniquenameText = ViewBindings.findChildViewById(rootView, id);
      if (uniquenameText == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      ShapeableImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      // userEmail is requested as a plain EditText, so any EditText subclass under this id,
      // including a TextInputEditText, passes the cast.
      id = R.id.userEmail;
      EditText userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.userEmailTILayout;
      TextInputLayout userEmailTILayout = ViewBindings.findChildViewById(rootView, id);
      if (userEmailTILayout == null) {
        break missingId;
      }

      id = R.id.userStatusCircle;
      ShapeableImageView userStatusCircle = ViewBindings.findChildViewById(rootView, id);
      if (userStatusCircle == null) {
        break missingId;
      }

      id = R.id.usernameText;
      TextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      // The resource id is write_to_support while the field is writeToSupport, so a failure
      // message here shows write_to_support.
      id = R.id.write_to_support;
      TextView writeToSupport = ViewBindings.findChildViewById(rootView, id);
      if (writeToSupport == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the views are passed in the constructor's
      // parameter order.
      return new FragmentProfileSettingsBinding((ConstraintLayout) rootView, appBar, barrier1,
          changePasswordLayout, changePhoneWarning, changeUniquenameLayout, changeUsernameLayout,
          disable2StepLayout, enable2StepLayout, imageView10, imageView11, imageView12, imageView13,
          name, nickname, phoneNumber, phoneNumberTILayout, setYourPasswordLayout, textView20,
          textView21, twoStepLayout, uniquenameText, userAvatar, userEmail, userEmailTILayout,
          userStatusCircle, usernameText, writeToSupport);
    }
    // getResourceName turns the int id into its full name of the form package:type/entry, so a
    // missing userAvatar produces a message ending in id/userAvatar.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException thrown from bind or inflate, before any binding object
    // exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
