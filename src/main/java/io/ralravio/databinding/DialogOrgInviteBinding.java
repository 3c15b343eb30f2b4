/*
 * Wraps the views of the dialog_org_invite layout in one object with typed fields. Both inflate
 * overloads inflate the layout and hand the root to bind, and bind can also be called on a tree
 * inflated elsewhere. bind looks up seven views by id and passes them to the private constructor,
 * so a binding only exists with all seven present. Callers then read the public final fields
 * directly and use getRoot for the top view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.ralravio.R;

/**
 * Binds dialog_org_invite: a ConstraintLayout root with the organization, its inviter and the
 * three answer buttons.
 */
public final class DialogOrgInviteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView orgAvatar;

  @NonNull
  public final TextView orgTitle;

  @NonNull
  public final TextView usersCount;

  @NonNull
  public final TextView inviter;

  @NonNull
  public final MaterialButton agreement;

  @NonNull
  public final MaterialButton refuse;

  @NonNull
  public final MaterialButton blockUser;

  private DialogOrgInviteBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView orgAvatar,
      @NonNull TextView orgTitle, @NonNull TextView usersCount, @NonNull TextView inviter,
      @NonNull MaterialButton agreement, @NonNull MaterialButton refuse,
      @NonNull MaterialButton blockUser) {
    this.rootView = rootView;
    this.orgAvatar = orgAvatar;
    this.orgTitle = orgTitle;
    this.usersCount = usersCount;
    this.inviter = inviter;
    this.agreement = agreement;
    this.refuse = refuse;
    this.blockUser = blockUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrgInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrgInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here, and attaching is done separately
    // below. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_org_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrgInviteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that, if several views are missing, the first one in this
      // order is the one reported.
      id = R.id.orgAvatar;
      ImageView orgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (orgAvatar == null) {
        break missingId;
      }

      id = R.id.orgTitle;
      TextView orgTitle = ViewBindings.findChildViewById(rootView, id);
      if (orgTitle == null) {
        break missingId;
      }

      id = R.id.usersCount;
      TextView usersCount = ViewBindings.findChildViewById(rootView, id);
      if (usersCount == null) {
        break missingId;
      }

      id = R.id.inviter;
      TextView inviter = ViewBindings.findChildViewById(rootView, id);
      if (inviter == null) {
        break missingId;
      }

      id = R.id.agreement;
      MaterialButton agreement = ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.refuse;
      MaterialButton refuse = ViewBindings.findChildViewById(rootView, id);
      if (refuse == null) {
        break missingId;
      }

      id = R.id.blockUser;
      MaterialButton blockUser = ViewBindings.findChildViewById(rootView, id);
      if (blockUser == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a ConstraintLayout.
      return new DialogOrgInviteBinding((ConstraintLayout) rootView, orgAvatar, orgTitle,
          usersCount, inviter, agreement, refuse, blockUser);
    }
    // Reached only through a break. getResourceName turns the int id into its package:id/name
    // form, so a missing refuse button gives a message ending in ":id/refuse".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
