/*
 * Holds typed references to three TextViews of the item_invite layout and its ConstraintLayout
 * root. Either inflate overload inflates the layout and passes the root to bind, which finds
 * inviteItem, invited and statusItem by id in that order and throws naming the first one absent.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.ralravio.R;

public final class ItemInviteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView inviteItem;

  @NonNull
  public final TextView invited;

  @NonNull
  public final TextView statusItem;

  private ItemInviteBinding(@NonNull ConstraintLayout rootView, @NonNull TextView inviteItem,
      @NonNull TextView invited, @NonNull TextView statusItem) {
    this.rootView = rootView;
    this.inviteItem = inviteItem;
    this.invited = invited;
    this.statusItem = statusItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated detached, without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root that bind needs; attaching is
    // left to addView below.
    View root = inflater.inflate(R.layout.item_invite, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.inviteItem;
      TextView inviteItem = ViewBindings.findChildViewById(rootView, id);
      if (inviteItem == null) {
        break missingId;
      }

      id = R.id.invited;
      TextView invited = ViewBindings.findChildViewById(rootView, id);
      if (invited == null) {
        break missingId;
      }

      id = R.id.statusItem;
      TextView statusItem = ViewBindings.findChildViewById(rootView, id);
      if (statusItem == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout, after all three
      // lookups passed.
      return new ItemInviteBinding((ConstraintLayout) rootView, inviteItem, invited, statusItem);
    }
    // getResourceName gives the view's resource name, so the message names the missing view
    // instead of printing its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
