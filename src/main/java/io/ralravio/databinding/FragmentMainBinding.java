/*
 * Binds the three buttons of the main layout. inflate produces R.layout.fragment_main, and bind
 * finds logout, profile and test by id beneath the root, failing on the first absent one.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.ralravio.R;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton logout;

  @NonNull
  public final Button profile;

  @NonNull
  public final Button test;

  private FragmentMainBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton logout,
      @NonNull Button profile, @NonNull Button test) {
    this.rootView = rootView;
    this.logout = logout;
    this.profile = profile;
    this.test = test;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null. The root is added to it before any
   * lookup runs.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported in the exception.
    int id;
    // Lookups run logout, then profile, then test, and only the first missing one is reported.
    missingId: {
      id = R.id.logout;
      MaterialButton logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.profile;
      Button profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.test;
      Button test = ViewBindings.findChildViewById(rootView, id);
      if (test == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all three lookups. A root of another
      // type throws ClassCastException even when every button exists.
      return new FragmentMainBinding((ConstraintLayout) rootView, logout, profile, test);
    }
    // The message names the id, for example io.ralravio:id/test when only test is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
