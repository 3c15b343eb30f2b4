/*
 * Holds the views of one detailed option row from R.layout.item_poll_option_detailed: two text
 * views, hideUsers and optionText, an avatar LinearLayout, a RecyclerView and a votedCount text.
 * inflate creates the tree and passes it to bind. bind finds the five child views by id in a fixed
 * order and wraps them together with the root. The first id that cannot be found stops bind with a
 * NullPointerException naming that id, so a binding is either complete or not created at all.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.ralravio.R;

public final class ItemPollOptionDetailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hideUsers;

  @NonNull
  public final TextView optionText;

  @NonNull
  public final LinearLayout pollUsersAvatarsLayout;

  /**
   * No adapter or layout manager is set here; the binding only hands out the RecyclerView found in
   * the layout.
   */
  @NonNull
  public final RecyclerView usersVotedRecycleView;

  @NonNull
  public final TextView votedCount;

  private ItemPollOptionDetailedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView hideUsers, @NonNull TextView optionText,
      @NonNull LinearLayout pollUsersAvatarsLayout,
      @NonNull RecyclerView usersVotedRecycleView, @NonNull TextView votedCount) {
    this.rootView = rootView;
    this.hideUsers = hideUsers;
    this.optionText = optionText;
    this.pollUsersAvatarsLayout = pollUsersAvatarsLayout;
    this.usersVotedRecycleView = usersVotedRecycleView;
    this.votedCount = votedCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPollOptionDetailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPollOptionDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. The root is added to the
    // parent by hand when attachToParent is true.
    View root = inflater.inflate(R.layout.item_poll_option_detailed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPollOptionDetailedBinding bind(@NonNull View rootView) {
    // id tracks the current lookup. For example, if hideUsers and optionText are found but
    // pollUsersAvatarsLayout is not, id equals R.id.pollUsersAvatarsLayout when the block is left.
    int id;
    missingId: {
      id = R.id.hideUsers;
      TextView hideUsers = ViewBindings.findChildViewById(rootView, id);
      if (hideUsers == null) {
        break missingId;
      }

      id = R.id.optionText;
      TextView optionText = ViewBindings.findChildViewById(rootView, id);
      if (optionText == null) {
        break missingId;
      }

      id = R.id.pollUsersAvatarsLayout;
      LinearLayout pollUsersAvatarsLayout = ViewBindings.findChildViewById(rootView, id);
      if (pollUsersAvatarsLayout == null) {
        break missingId;
      }

      id = R.id.usersVotedRecycleView;
      RecyclerView usersVotedRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (usersVotedRecycleView == null) {
        break missingId;
      }

      id = R.id.votedCount;
      TextView votedCount = ViewBindings.findChildViewById(rootView, id);
      if (votedCount == null) {
        break missingId;
      }

      // No public field here aliases the root; the root is held only as rootView, and the cast
      // throws ClassCastException if it is not a LinearLayout.
      return new ItemPollOptionDetailedBinding((LinearLayout) rootView, hideUsers, optionText,
          pollUsersAvatarsLayout, usersVotedRecycleView, votedCount);
    }
    // Reached only after a break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
