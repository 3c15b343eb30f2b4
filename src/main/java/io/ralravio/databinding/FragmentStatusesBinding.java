/*
 * Binds the views of the fragment_statuses layout to typed fields so callers need no lookups of
 * their own. Either inflate overload creates the layout and hands its root to bind, or a caller
 * passes an inflated root straight to bind. bind finds seven child views by id and builds an
 * instance only when all of them exist; otherwise it throws before any instance is made.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.ralravio.R;
import io.ralravio.widget.AppBar;

public final class FragmentStatusesBinding implements ViewBinding {
  /**
   * Returned by getRoot, and bind casts it to ConstraintLayout, so a layout with a different root
   * type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set once from bind's lookups, and bind throws on any miss, so none is
   * null in a built instance.
   */
  @NonNull
  public final AppBar appBar;

  @NonNull
  public final RecyclerView organizations;

  @NonNull
  public final TextView statusDesc;

  @NonNull
  public final ImageView statusInfo;

  @NonNull
  public final TextView statusTitle;

  @NonNull
  public final ImageView teamInfo;

  @NonNull
  public final TextView teamTitle;

  /**
   * Private, so every instance comes from bind, which passes only views it has already found.
   */
  private FragmentStatusesBinding(@NonNull ConstraintLayout rootView, @NonNull AppBar appBar,
      @NonNull RecyclerView organizations, @NonNull TextView statusDesc,
      @NonNull ImageView statusInfo, @NonNull TextView statusTitle, @NonNull ImageView teamInfo,
      @NonNull TextView teamTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.organizations = organizations;
    this.statusDesc = statusDesc;
    this.statusInfo = statusInfo;
    this.statusTitle = statusTitle;
    this.teamInfo = teamInfo;
    this.teamTitle = teamTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatusesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatusesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params for the root, and any attaching
    // is done below.
    View root = inflater.inflate(R.layout.fragment_statuses, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatusesBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block while id still holds that view's id.
    // Lookups run in field order, so if both appBar and organizations are missing, only appBar is
    // named.
    missingId: {
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.organizations;
      RecyclerView organizations = ViewBindings.findChildViewById(rootView, id);
      if (organizations == null) {
        break missingId;
      }

      id = R.id.statusDesc;
      TextView statusDesc = ViewBindings.findChildViewById(rootView, id);
      if (statusDesc == null) {
        break missingId;
      }

      id = R.id.statusInfo;
      ImageView statusInfo = ViewBindings.findChildViewById(rootView, id);
      if (statusInfo == null) {
        break missingId;
      }

      id = R.id.statusTitle;
      TextView statusTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusTitle == null) {
        break missingId;
      }

      id = R.id.teamInfo;
      ImageView teamInfo = ViewBindings.findChildViewById(rootView, id);
      if (teamInfo == null) {
        break missingId;
      }

      id = R.id.teamTitle;
      TextView teamTitle = ViewBindings.findChildViewById(rootView, id);
      if (teamTitle == null) {
        break missingId;
      }

      return new FragmentStatusesBinding((ConstraintLayout) rootView, appBar, organizations,
          statusDesc, statusInfo, statusTitle, teamInfo, teamTitle);
    }
    // Turns the last id tried into its full resource name. For example, a missing statusInfo gives
    // a message ending in its id/statusInfo name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
