/*
 * Binds the fragment_call layout to typed fields: the custom call app bar, four floating action
 * buttons and a FragmentContainerView. Both inflate overloads route through bind. bind looks up
 * each view by id and either returns a fully populated instance or throws naming the first missing
 * id. getRoot returns the ConstraintLayout that contains them all.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.ralravio.R;
import io.ralravio.widget.CallAppBar;

public final class FragmentCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CallAppBar appBar;

  @NonNull
  public final FloatingActionButton camera;

  /**
   * Only the container view is referenced here; any fragment shown inside it is managed elsewhere
   * through a FragmentManager, not by this binding.
   */
  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final FloatingActionButton hand;

  @NonNull
  public final FloatingActionButton hangUp;

  @NonNull
  public final FloatingActionButton mic;

  private FragmentCallBinding(@NonNull ConstraintLayout rootView, @NonNull CallAppBar appBar,
      @NonNull FloatingActionButton camera, @NonNull FragmentContainerView fragmentContainerView,
      @NonNull FloatingActionButton hand, @NonNull FloatingActionButton hangUp,
      @NonNull FloatingActionButton mic) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.camera = camera;
    this.fragmentContainerView = fragmentContainerView;
    this.hand = hand;
    this.hangUp = hangUp;
    this.mic = mic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root element's layout_ attributes have nothing to resolve against and
    // are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is a separate step so
    // the returned view stays the layout's root.
    View root = inflater.inflate(R.layout.fragment_call, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is appBar, camera, fragmentContainerView, hand, hangUp, mic. With both camera
    // and mic absent, the error names camera.
    missingId: {
      id = R.id.appBar;
      CallAppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.camera;
      FloatingActionButton camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.fragmentContainerView;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.hand;
      FloatingActionButton hand = ViewBindings.findChildViewById(rootView, id);
      if (hand == null) {
        break missingId;
      }

      id = R.id.hangUp;
      FloatingActionButton hangUp = ViewBindings.findChildViewById(rootView, id);
      if (hangUp == null) {
        break missingId;
      }

      id = R.id.mic;
      FloatingActionButton mic = ViewBindings.findChildViewById(rootView, id);
      if (mic == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root view is not a ConstraintLayout.
      return new FragmentCallBinding((ConstraintLayout) rootView, appBar, camera,
          fragmentContainerView, hand, hangUp, mic);
    }
    // Converts the failing id into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
