/*
 * Holds typed references to ten views of the item_finded_post layout, whose root must be a
 * LinearLayout. Either inflate overload ends in bind, which checks nine ids in turn and throws
 * naming the first one absent, or builds the instance. Unlike the other fields, mainWrapper is the
 * root view itself, so the root appears twice, once as rootView and once as mainWrapper.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import io.ralravio.R;

public final class ItemFindedPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout avatarAndPostLayout;

  @NonNull
  public final FrameLayout avatarLayout;

  @NonNull
  public final TextView chatTitle;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final LinearLayout mainWrapper;

  @NonNull
  public final TextView postReply;

  @NonNull
  public final TextView postText;

  @NonNull
  public final FrameLayout postTextLayoutOuter;

  @NonNull
  public final CircleImageView userAvatar;

  @NonNull
  public final TextView userName;

  /**
   * Private; bind is the one caller, and it passes the same LinearLayout as both rootView and
   * mainWrapper.
   */
  private ItemFindedPostBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout avatarAndPostLayout, @NonNull FrameLayout avatarLayout,
      @NonNull TextView chatTitle, @NonNull TextView dateText,
      @NonNull LinearLayout mainWrapper, @NonNull TextView postReply,
      @NonNull TextView postText, @NonNull FrameLayout postTextLayoutOuter,
      @NonNull CircleImageView userAvatar, @NonNull TextView userName) {
    this.rootView = rootView;
    this.avatarAndPostLayout = avatarAndPostLayout;
    this.avatarLayout = avatarLayout;
    this.chatTitle = chatTitle;
    this.dateText = dateText;
    this.mainWrapper = mainWrapper;
    this.postReply = postReply;
    this.postText = postText;
    this.postTextLayoutOuter = postTextLayoutOuter;
    this.userAvatar = userAvatar;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFindedPostBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root is left unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFindedPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the layout root rather than parent; bind
    // must receive the root.
    View root = inflater.inflate(R.layout.item_finded_post, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFindedPostBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Every break lands on the throw below with id holding the lookup that just failed; lookups
    // run in the listed order, so with several absent only the earliest is named.
    missingId: {
      id = R.id.avatarAndPostLayout;
      LinearLayout avatarAndPostLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarAndPostLayout == null) {
        break missingId;
      }

      id = R.id.avatarLayout;
      FrameLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.chatTitle;
      TextView chatTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatTitle == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // mainWrapper is the root itself, which findChildViewById would skip since it searches only
      // descendants, so it is cast directly with no null check; a root that is not a LinearLayout
      // throws ClassCastException here, after the first four lookups succeeded.
      LinearLayout mainWrapper = (LinearLayout) rootView;

      id = R.id.postReply;
      TextView postReply = ViewBindings.findChildViewById(rootView, id);
      if (postReply == null) {
        break missingId;
      }

      id = R.id.postText;
      TextView postText = ViewBindings.findChildViewById(rootView, id);
      if (postText == null) {
        break missingId;
      }

      id = R.id.postTextLayoutOuter;
      FrameLayout postTextLayoutOuter = ViewBindings.findChildViewById(rootView, id);
      if (postTextLayoutOuter == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      CircleImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new ItemFindedPostBinding((LinearLayout) rootView, avatarAndPostLayout, avatarLayout,
          chatTitle, dateText, mainWrapper, postReply, postText, postTextLayoutOuter, userAvatar,
          userName);
    }
    // Resolves the numeric id to its resource name so the message names the view, such as
    // postText, instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
