/*
 * Holds typed references to the views of the fragment_auth layout so callers avoid repeated id
 * lookups. Both inflate overloads build the view tree and pass its root to bind. bind finds ten
 * child views by id in a fixed order and throws as soon as one is missing. Every reference is
 * final and set once in the private constructor, so an instance exists only when all required
 * views were found.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import io.ralravio.R;

public final class FragmentAuthBinding implements ViewBinding {
  /**
   * Root of the inflated tree. getRoot returns it typed as ConstraintLayout rather than plain
   * View, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageChangeApiServer;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ShapeableImageView imageView4;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final MaterialButton signIn;

  @NonNull
  public final MaterialButton signInGoogleButton;

  @NonNull
  public final FrameLayout signInGoogleLayout;

  @NonNull
  public final MaterialButton signUp;

  @NonNull
  public final MaterialTextView textView5;

  @NonNull
  public final TextView verbiSignUp;

  /**
   * Private, so bind is the only way to create an instance, and bind passes only non-null views.
   */
  private FragmentAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageChangeApiServer, @NonNull ImageView imageView3,
      @NonNull ShapeableImageView imageView4, @NonNull TextView privacy,
      @NonNull MaterialButton signIn, @NonNull MaterialButton signInGoogleButton,
      @NonNull FrameLayout signInGoogleLayout, @NonNull MaterialButton signUp,
      @NonNull MaterialTextView textView5, @NonNull TextView verbiSignUp) {
    this.rootView = rootView;
    this.imageChangeApiServer = imageChangeApiServer;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.privacy = privacy;
    this.signIn = signIn;
    this.signInGoogleButton = signInGoogleButton;
    this.signInGoogleLayout = signInGoogleLayout;
    this.signUp = signUp;
    this.textView5 = textView5;
    this.verbiSignUp = verbiSignUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to build layout params from, so layout_
    // attributes on the root element are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the parent only supplies layout params and the
    // returned view is the layout's own root; attaching happens in the separate step below.
    View root = inflater.inflate(R.layout.fragment_auth, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below. Because id always
    // holds the lookup in progress, the message names the view that was missing. If several views
    // are missing, the first in this order is reported: with privacy and signUp both absent, the
    // message names privacy.
    missingId: {
      id = R.id.imageChangeApiServer;
      ImageView imageChangeApiServer = ViewBindings.findChildViewById(rootView, id);
      if (imageChangeApiServer == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ShapeableImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.signIn;
      MaterialButton signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      id = R.id.signInGoogleButton;
      MaterialButton signInGoogleButton = ViewBindings.findChildViewById(rootView, id);
      if (signInGoogleButton == null) {
        break missingId;
      }

      id = R.id.signInGoogleLayout;
      FrameLayout signInGoogleLayout = ViewBindings.findChildViewById(rootView, id);
      if (signInGoogleLayout == null) {
        break missingId;
      }

      id = R.id.signUp;
      MaterialButton signUp = ViewBindings.findChildViewById(rootView, id);
      if (signUp == null) {
        break missingId;
      }

      id = R.id.textView5;
      MaterialTextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.verbiSignUp;
      TextView verbiSignUp = ViewBindings.findChildViewById(rootView, id);
      if (verbiSignUp == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new FragmentAuthBinding((ConstraintLayout) rootView, imageChangeApiServer, imageView3,
          imageView4, privacy, signIn, signInGoogleButton, signInGoogleLayout, signUp, textView5,
          verbiSignUp);
    }
    // Turns the numeric id into its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
