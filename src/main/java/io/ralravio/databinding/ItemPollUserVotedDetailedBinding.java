/*
 * Binds one row from R.layout.item_poll_user_voted_detailed: the row root, a ShapeableImageView
 * and a TextView. inflate builds the view tree and hands it to bind. bind takes the root as
 * layout, then looks up the two children by id. It throws a NullPointerException with the resource
 * name of the first child it cannot find.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import io.ralravio.R;

public final class ItemPollUserVotedDetailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, made public so the root can be reached directly without getRoot().
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ShapeableImageView userVotedAva;

  @NonNull
  public final TextView userVotedName;

  private ItemPollUserVotedDetailedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layout, @NonNull ShapeableImageView userVotedAva,
      @NonNull TextView userVotedName) {
    this.rootView = rootView;
    this.layout = layout;
    this.userVotedAva = userVotedAva;
    this.userVotedName = userVotedName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPollUserVotedDetailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPollUserVotedDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the next step when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_poll_user_voted_detailed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPollUserVotedDetailedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first and needs no id, so a root that is not a LinearLayout fails with
      // ClassCastException before any lookup. id is assigned before each break, so the error path
      // always has a value to report.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.userVotedAva;
      ShapeableImageView userVotedAva = ViewBindings.findChildViewById(rootView, id);
      if (userVotedAva == null) {
        break missingId;
      }

      id = R.id.userVotedName;
      TextView userVotedName = ViewBindings.findChildViewById(rootView, id);
      if (userVotedName == null) {
        break missingId;
      }

      return new ItemPollUserVotedDetailedBinding((LinearLayout) rootView, layout, userVotedAva,
          userVotedName);
    }
    // If userVotedAva is found but userVotedName is not, id here is R.id.userVotedName, and that
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
