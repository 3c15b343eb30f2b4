/*
 * Binds the fragment_delete_profile layout, whose root is a ConstraintLayout, and exposes the
 * AppBar, two TextViews and three SwitchCompat views found beneath it. The inflate overloads
 * create the view tree and forward its root to bind. bind finds the six children in a fixed order
 * and throws a NullPointerException naming the first missing id. A complete set goes to the
 * private constructor, so each instance has all fields non-null and unchanging.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.ralravio.R;
import io.ralravio.widget.AppBar;

/**
 * Unlike the other bindings shown, the root here is a ConstraintLayout, and getRoot and the bind
 * cast follow that type.
 */
public final class FragmentDeleteProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final TextView profileDeleteRequestCodeButton;

  /**
   * A SwitchCompat from AppCompat, as are removePosts and removeUploads, so their lookups accept
   * only that type.
   */
  @NonNull
  public final SwitchCompat removeActivity;

  @NonNull
  public final SwitchCompat removePosts;

  @NonNull
  public final SwitchCompat removeUploads;

  /**
   * Named by its layout id as it stands; set once and never null.
   */
  @NonNull
  public final TextView textView;

  private FragmentDeleteProfileBinding(@NonNull ConstraintLayout rootView, @NonNull AppBar appBar,
      @NonNull TextView profileDeleteRequestCodeButton, @NonNull SwitchCompat removeActivity,
      @NonNull SwitchCompat removePosts, @NonNull SwitchCompat removeUploads,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.profileDeleteRequestCodeButton = profileDeleteRequestCodeButton;
    this.removeActivity = removeActivity;
    this.removePosts = removePosts;
    this.removeUploads = removeUploads;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_delete_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Lookups run appBar first and textView last; a rootView that is not a ViewGroup fails on
    // appBar, because nothing beneath it can be searched.
    missingId: {
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.profileDeleteRequestCodeButton;
      TextView profileDeleteRequestCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (profileDeleteRequestCodeButton == null) {
        break missingId;
      }

      id = R.id.removeActivity;
      SwitchCompat removeActivity = ViewBindings.findChildViewById(rootView, id);
      if (removeActivity == null) {
        break missingId;
      }

      id = R.id.removePosts;
      SwitchCompat removePosts = ViewBindings.findChildViewById(rootView, id);
      if (removePosts == null) {
        break missingId;
      }

      id = R.id.removeUploads;
      SwitchCompat removeUploads = ViewBindings.findChildViewById(rootView, id);
      if (removeUploads == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, after all six
      // children were found.
      return new FragmentDeleteProfileBinding((ConstraintLayout) rootView, appBar,
          profileDeleteRequestCodeButton, removeActivity, removePosts, removeUploads, textView);
    }
    // Example: without the removePosts switch, the message ends with "io.ralravio:id/removePosts".
    String missingId = rootView.getResources().getResourceName(id);
    // A single missing id always ends binding with this exception; no default view stands in for
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
