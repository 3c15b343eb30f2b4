/*
 * Binds the views of the startpm layout: the app bar, a message input, a progress bar, a start
 * button and a name label. inflate builds the tree and passes the root to bind. bind looks each
 * child up in order and throws with the first missing id's resource name. The root is also exposed
 * as linearLayout, so that field and getRoot share the same view.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.ralravio.R;
import io.ralravio.widget.AppBar;

public final class FragmentStartpmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBar appBar;

  /**
   * This is the root itself: bind casts rootView into this field rather than searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final EditText newPmMessage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button startNewPmBtn;

  @NonNull
  public final TextView userName;

  private FragmentStartpmBinding(@NonNull ConstraintLayout rootView, @NonNull AppBar appBar,
      @NonNull ConstraintLayout linearLayout, @NonNull EditText newPmMessage,
      @NonNull ProgressBar progressBar, @NonNull Button startNewPmBtn,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.linearLayout = linearLayout;
    this.newPmMessage = newPmMessage;
    this.progressBar = progressBar;
    this.startNewPmBtn = startNewPmBtn;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartpmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root has no container-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartpmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is handled below, by the flag.
    View root = inflater.inflate(R.layout.fragment_startpm, parent, false);
    // A true flag needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartpmBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order is appBar, then the root cast, then newPmMessage, progressBar, startNewPmBtn and
    // userName. If appBar and newPmMessage are found and progressBar is absent, id is
    // R.id.progressBar at the break.
    missingId: {
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The cast comes right after the appBar check. A root that is not a ConstraintLayout throws
      // ClassCastException before any later lookup runs.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.newPmMessage;
      EditText newPmMessage = ViewBindings.findChildViewById(rootView, id);
      if (newPmMessage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.startNewPmBtn;
      Button startNewPmBtn = ViewBindings.findChildViewById(rootView, id);
      if (startNewPmBtn == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and linearLayout refer to one object.
      return new FragmentStartpmBinding((ConstraintLayout) rootView, appBar, linearLayout,
          newPmMessage, progressBar, startNewPmBtn, userName);
    }
    // Reached only by a break; id names the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
