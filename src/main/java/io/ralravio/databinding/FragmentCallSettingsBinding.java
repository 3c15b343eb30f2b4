/*
 * Binds the fragment_call_settings layout, which holds an app bar and one platform Switch. Both
 * inflate overloads pass the new root to bind. bind resolves the two views by id and returns a
 * complete instance, or throws naming the missing id.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.ralravio.R;
import io.ralravio.widget.AppBar;

public final class FragmentCallSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final Switch mixer;

  private FragmentCallSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull AppBar appBar,
      @NonNull Switch mixer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.mixer = mixer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_call_settings, parent, false);
    // With attachToParent true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallSettingsBinding bind(@NonNull View rootView) {
    int id;
    // appBar is checked before mixer. If both are absent, only appBar's id appears in the error.
    missingId: {
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.mixer;
      Switch mixer = ViewBindings.findChildViewById(rootView, id);
      if (mixer == null) {
        break missingId;
      }

      // Also throws ClassCastException when the root is not a ConstraintLayout.
      return new FragmentCallSettingsBinding((ConstraintLayout) rootView, appBar, mixer);
    }
    // id still holds the failed lookup, so its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
