/*
 * Binds the manage-users layout, which is rooted in a LinearLayout. inflate loads
 * R.layout.fragment_manage_users, and bind resolves four child views by id. bind throws on the
 * first absent view, so a returned binding has all its fields set.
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
import io.ralravio.widget.AppBar;

public final class FragmentManageUsersBinding implements ViewBinding {
  /**
   * Unlike the other fields, it has no id: bind takes it directly from the view it is given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addMembersToChatLink;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final RecyclerView chatMembersRV;

  @NonNull
  public final TextView inviteFriendsToChatLink;

  private FragmentManageUsersBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addMembersToChatLink, @NonNull AppBar appBar,
      @NonNull RecyclerView chatMembersRV, @NonNull TextView inviteFriendsToChatLink) {
    this.rootView = rootView;
    this.addMembersToChatLink = addMembersToChatLink;
    this.appBar = appBar;
    this.chatMembersRV = chatMembersRV;
    this.inviteFriendsToChatLink = inviteFriendsToChatLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent is non-null whenever attachToParent is true, since it is dereferenced to
   * add the root.
   */
  @NonNull
  public static FragmentManageUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_manage_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageUsersBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported in the exception.
    int id;
    // Lookups go addMembersToChatLink, appBar, chatMembersRV, inviteFriendsToChatLink. The first
    // null ends the search, so later views are not checked.
    missingId: {
      id = R.id.addMembersToChatLink;
      TextView addMembersToChatLink = ViewBindings.findChildViewById(rootView, id);
      if (addMembersToChatLink == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.chatMembersRV;
      RecyclerView chatMembersRV = ViewBindings.findChildViewById(rootView, id);
      if (chatMembersRV == null) {
        break missingId;
      }

      id = R.id.inviteFriendsToChatLink;
      TextView inviteFriendsToChatLink = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsToChatLink == null) {
        break missingId;
      }

      // The root is cast only after all four lookups, so a root that is not a LinearLayout throws
      // ClassCastException here rather than the missing-view error.
      return new FragmentManageUsersBinding((LinearLayout) rootView, addMembersToChatLink, appBar,
          chatMembersRV, inviteFriendsToChatLink);
    }
    // getResourceName gives the full name, for example io.ralravio:id/chatMembersRV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
