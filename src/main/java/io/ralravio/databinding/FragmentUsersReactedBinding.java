/*
 * Binds the fragment_users_reacted layout to an app bar, two TextViews for a count and an emoji,
 * and a RecyclerView. A linearLayout field is the root itself. inflate builds the tree and hands
 * the root to bind. bind looks up the children in order and constructs the binding only when all
 * are found; otherwise it throws a NullPointerException naming the first absent view.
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

public final class FragmentUsersReactedBinding implements ViewBinding {
  /**
   * Stored twice, here and as linearLayout, since bind sets both from the same root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final TextView reactedCount;

  @NonNull
  public final TextView reactionEmoji;

  @NonNull
  public final RecyclerView usersReactedRecycleView;

  private FragmentUsersReactedBinding(@NonNull ConstraintLayout rootView, @NonNull AppBar appBar,
      @NonNull ConstraintLayout linearLayout, @NonNull TextView reactedCount,
      @NonNull TextView reactionEmoji, @NonNull RecyclerView usersReactedRecycleView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.linearLayout = linearLayout;
    this.reactedCount = reactedCount;
    this.reactionEmoji = reactionEmoji;
    this.usersReactedRecycleView = usersReactedRecycleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUsersReactedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The third argument to the inflater stays false, so the returned root is the layout's own root.
   * Adding it to parent happens only when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static FragmentUsersReactedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_users_reacted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUsersReactedBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup leaves this block with id set to the view that failed, and execution
    // continues at the shared throw.
    missingId: {
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Taken from the root by cast after appBar is checked, so an absent appBar is reported
      // before a wrong root class throws ClassCastException.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.reactedCount;
      TextView reactedCount = ViewBindings.findChildViewById(rootView, id);
      if (reactedCount == null) {
        break missingId;
      }

      id = R.id.reactionEmoji;
      TextView reactionEmoji = ViewBindings.findChildViewById(rootView, id);
      if (reactionEmoji == null) {
        break missingId;
      }

      id = R.id.usersReactedRecycleView;
      // The declared type fixes the expected class; a view with this id that is not a RecyclerView
      // throws ClassCastException instead of reaching the missing-view path.
      RecyclerView usersReactedRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (usersReactedRecycleView == null) {
        break missingId;
      }

      // Reached only after appBar, reactedCount, reactionEmoji and usersReactedRecycleView are all
      // found.
      return new FragmentUsersReactedBinding((ConstraintLayout) rootView, appBar, linearLayout,
          reactedCount, reactionEmoji, usersReactedRecycleView);
    }
    // Only the first absent view in lookup order is named, even when several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
