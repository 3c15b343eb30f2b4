/*
 * Holds typed references to eight children of the item_group_member layout plus its LinearLayout
 * root. Either inflate overload inflates the layout and calls bind, which finds each child by id
 * in a fixed order and throws naming the first one absent; only when all eight are present does it
 * build the instance. Fields are final, so a binding stays tied to the view tree it was made from.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import io.ralravio.R;

public final class ItemGroupMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView adminActionsBtn;

  @NonNull
  public final FrameLayout avatarLayout;

  @NonNull
  public final LinearLayout infoBlock;

  @NonNull
  public final TextView uniqName;

  @NonNull
  public final CircleImageView userAvatar;

  @NonNull
  public final LinearLayout userDataHolder;

  @NonNull
  public final TextView userIsAdminInfo;

  @NonNull
  public final TextView userName;

  /**
   * Private; bind is its only caller and passes views found under one root.
   */
  private ItemGroupMemberBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView adminActionsBtn, @NonNull FrameLayout avatarLayout,
      @NonNull LinearLayout infoBlock, @NonNull TextView uniqName,
      @NonNull CircleImageView userAvatar, @NonNull LinearLayout userDataHolder,
      @NonNull TextView userIsAdminInfo, @NonNull TextView userName) {
    this.rootView = rootView;
    this.adminActionsBtn = adminActionsBtn;
    this.avatarLayout = avatarLayout;
    this.infoBlock = infoBlock;
    this.uniqName = uniqName;
    this.userAvatar = userAvatar;
    this.userDataHolder = userDataHolder;
    this.userIsAdminInfo = userIsAdminInfo;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: with no parent the root gets no container layout params and is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while returning the layout root, which bind needs rather than parent.
    View root = inflater.inflate(R.layout.item_group_member, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupMemberBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Each break skips the return and reaches the throw with id set to the failed lookup, e.g. if
    // both infoBlock and userName are absent, infoBlock is reported because it is checked earlier.
    missingId: {
      id = R.id.adminActionsBtn;
      // findChildViewById searches below rootView only, so every id here must name a descendant,
      // not the root.
      ImageView adminActionsBtn = ViewBindings.findChildViewById(rootView, id);
      if (adminActionsBtn == null) {
        break missingId;
      }

      id = R.id.avatarLayout;
      FrameLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.infoBlock;
      LinearLayout infoBlock = ViewBindings.findChildViewById(rootView, id);
      if (infoBlock == null) {
        break missingId;
      }

      id = R.id.uniqName;
      TextView uniqName = ViewBindings.findChildViewById(rootView, id);
      if (uniqName == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      CircleImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userDataHolder;
      LinearLayout userDataHolder = ViewBindings.findChildViewById(rootView, id);
      if (userDataHolder == null) {
        break missingId;
      }

      id = R.id.userIsAdminInfo;
      TextView userIsAdminInfo = ViewBindings.findChildViewById(rootView, id);
      if (userIsAdminInfo == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout, and only
      // after all eight lookups succeeded.
      return new ItemGroupMemberBinding((LinearLayout) rootView, adminActionsBtn, avatarLayout,
          infoBlock, uniqName, userAvatar, userDataHolder, userIsAdminInfo, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
