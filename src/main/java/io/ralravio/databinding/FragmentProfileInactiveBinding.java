/*
 * Wraps the inactive-profile screen's layout in a typed object exposing its app bar, logout and
 * resend buttons, profile image and email field. The inflate overloads build the view tree and
 * hand its root to bind. bind checks five ids in a fixed order and builds the binding only if all
 * are present. Both logout and resend are MaterialButtons, so callers tell them apart only by
 * field.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.ralravio.R;
import io.ralravio.widget.AppBar;

/**
 * Holds the views of R.layout.fragment_profile_inactive. Every field is set once in the constructor and is never null.
 */
public final class FragmentProfileInactiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final MaterialButton logout;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final MaterialButton resend;

  @NonNull
  public final EditText userEmail;

  private FragmentProfileInactiveBinding(@NonNull ConstraintLayout rootView, @NonNull AppBar appBar, @NonNull MaterialButton logout, @NonNull ImageView profileImage, @NonNull MaterialButton resend, @NonNull EditText userEmail) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.logout = logout;
    this.profileImage = profileImage;
    this.resend = resend;
    this.userEmail = userEmail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileInactiveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileInactiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false gives the root the parent's layout params while
    // keeping bind's input the layout root.
    View root = inflater.inflate(R.layout.fragment_profile_inactive, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, because addView is called on parent
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first missing id is reported by name; the root must be a ConstraintLayout.
   */
  @NonNull
  public static FragmentProfileInactiveBinding bind(@NonNull View rootView) {
    // Remembers the last id tried, so after a break it identifies the missing view for the
    // message.
    int id;
    // Each null lookup jumps past the return to the throw below.
    missingId: {
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.logout;
      MaterialButton logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.profileImage;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.resend;
      MaterialButton resend = ViewBindings.findChildViewById(rootView, id);
      if (resend == null) {
        break missingId;
      }

      id = R.id.userEmail;
      EditText userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if the root is another view type.
      return new FragmentProfileInactiveBinding((ConstraintLayout) rootView, appBar, logout, profileImage, resend, userEmail);
    }
    // getResourceName converts the numeric id to its full name, for example one ending in
    // id/userEmail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
