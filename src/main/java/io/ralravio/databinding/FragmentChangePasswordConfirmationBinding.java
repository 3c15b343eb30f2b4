/*
 * Gives typed access to the check mark image, continue button and text view of the change-password
 * confirmation layout. Both inflate overloads defer to bind, which looks up the three ids in order
 * and either builds the instance or throws naming the first one missing.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.ralravio.R;

public final class FragmentChangePasswordConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkMark;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextView textView;

  private FragmentChangePasswordConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkMark, @NonNull Button continueButton, @NonNull TextView textView) {
    this.rootView = rootView;
    this.checkMark = checkMark;
    this.continueButton = continueButton;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordConfirmationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Produces a detached root; the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater use its layout params, while attaching is left to the
    // next line. A true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_change_password_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordConfirmationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.checkMark;
      ImageView checkMark = ViewBindings.findChildViewById(rootView, id);
      if (checkMark == null) {
        break missingId;
      }

      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only if all three lookups succeeded. The root must be a ConstraintLayout for this
      // cast to work.
      return new FragmentChangePasswordConfirmationBinding((ConstraintLayout) rootView, checkMark,
          continueButton, textView);
    }
    // With checkMark present but continueButton absent, id is R.id.continueButton here and
    // textView is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
