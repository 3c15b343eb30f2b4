/*
 * Holds typed references to the views of the app_bar_calls layout, a ConstraintLayout with a
 * title, subtitle, loader, left and refresh icons and an audio row. inflate creates the layout
 * detached, optionally adds it to a parent, and passes the root to bind. bind looks each child up
 * by id in a fixed order and either returns a fully populated binding or throws naming the first
 * id it could not find, so a binding never holds a null view.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import io.ralravio.R;

public final class AppBarCallsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appBarLeftIcon;

  @NonNull
  public final ContentLoadingProgressBar appBarLoader;

  @NonNull
  public final MaterialTextView appBarSubTitle;

  @NonNull
  public final MaterialTextView appBarTitle;

  @NonNull
  public final ImageView audioIcon;

  @NonNull
  public final LinearLayout audioLayout;

  @NonNull
  public final TextView audioTitle;

  @NonNull
  public final ImageView refreshIcon;

  /**
   * Same object as rootView: bind casts the root once for each field and makes no child lookup for
   * it.
   */
  @NonNull
  public final ConstraintLayout root;

  private AppBarCallsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView appBarLeftIcon, @NonNull ContentLoadingProgressBar appBarLoader,
      @NonNull MaterialTextView appBarSubTitle, @NonNull MaterialTextView appBarTitle,
      @NonNull ImageView audioIcon, @NonNull LinearLayout audioLayout,
      @NonNull TextView audioTitle, @NonNull ImageView refreshIcon,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.appBarLeftIcon = appBarLeftIcon;
    this.appBarLoader = appBarLoader;
    this.appBarSubTitle = appBarSubTitle;
    this.appBarTitle = appBarTitle;
    this.audioIcon = audioIcon;
    this.audioLayout = audioLayout;
    this.audioTitle = audioTitle;
    this.refreshIcon = refreshIcon;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarCallsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params for the root, so its layout_
    // attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarCallsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root that bind expects;
    // attachToParent then adds it by addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.app_bar_calls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarCallsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block ends in a return; any break out of it skips construction and lands on the
    // error path below with id still set to the view that failed.
    missingId: {
      id = R.id.appBarLeftIcon;
      ImageView appBarLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (appBarLeftIcon == null) {
        break missingId;
      }

      id = R.id.appBarLoader;
      ContentLoadingProgressBar appBarLoader = ViewBindings.findChildViewById(rootView, id);
      if (appBarLoader == null) {
        break missingId;
      }

      id = R.id.appBarSubTitle;
      MaterialTextView appBarSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (appBarSubTitle == null) {
        break missingId;
      }

      id = R.id.appBarTitle;
      MaterialTextView appBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (appBarTitle == null) {
        break missingId;
      }

      id = R.id.audioIcon;
      ImageView audioIcon = ViewBindings.findChildViewById(rootView, id);
      if (audioIcon == null) {
        break missingId;
      }

      id = R.id.audioLayout;
      LinearLayout audioLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioLayout == null) {
        break missingId;
      }

      id = R.id.audioTitle;
      TextView audioTitle = ViewBindings.findChildViewById(rootView, id);
      if (audioTitle == null) {
        break missingId;
      }

      id = R.id.refreshIcon;
      ImageView refreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (refreshIcon == null) {
        break missingId;
      }

      // Cast rather than looked up, because the root of the layout is the ConstraintLayout itself.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new AppBarCallsBinding((ConstraintLayout) rootView, appBarLeftIcon, appBarLoader,
          appBarSubTitle, appBarTitle, audioIcon, audioLayout, audioTitle, refreshIcon, root);
    }
    // Example: if audioLayout is absent, id holds R.id.audioLayout and the exception message ends
    // with that id's full resource name as returned by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
