/*
 * Binds the pins screen layout to typed fields: an app bar, a text view for the empty state and a
 * RecyclerView for the list. inflate builds the layout and passes its root to bind. bind looks up
 * each child, reuses the root as linearLayout, and throws NullPointerException naming the first
 * missing id.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.ralravio.R;
import io.ralravio.widget.AppBar;

public final class FragmentPinsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final TextView nothingHere;

  @NonNull
  public final RecyclerView pinsRV;

  /**
   * Reached only through bind, after all three lookups have succeeded.
   */
  private FragmentPinsBinding(@NonNull ConstraintLayout rootView, @NonNull AppBar appBar,
      @NonNull ConstraintLayout linearLayout, @NonNull TextView nothingHere,
      @NonNull RecyclerView pinsRV) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.linearLayout = linearLayout;
    this.nothingHere = nothingHere;
    this.pinsRV = pinsRV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPinsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without container layout params and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and calling addView afterwards keeps bind working on the
    // layout's own root rather than on parent. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_pins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPinsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // linearLayout is not looked up: it is the root cast to ConstraintLayout, and the same cast
      // is repeated when the instance is built.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.nothingHere;
      TextView nothingHere = ViewBindings.findChildViewById(rootView, id);
      if (nothingHere == null) {
        break missingId;
      }

      id = R.id.pinsRV;
      RecyclerView pinsRV = ViewBindings.findChildViewById(rootView, id);
      if (pinsRV == null) {
        break missingId;
      }

      return new FragmentPinsBinding((ConstraintLayout) rootView, appBar, linearLayout,
          nothingHere, pinsRV);
    }
    // If pinsRV is missing but the first two views exist, id equals R.id.pinsRV here and its
    // resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
