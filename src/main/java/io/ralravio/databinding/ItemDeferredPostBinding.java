/*
 * Binds the item_deferred_post layout: inflate builds the view tree, and bind finds nine
 * descendant views by id and takes the root itself as mainWrapper. Lookups run in a fixed order,
 * and the first missing view ends binding with a NullPointerException naming its resource. The
 * root is cast to LinearLayout twice, once for mainWrapper and once for rootView, so both fields
 * refer to the same view. All fields are final and set only through the private constructor.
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

public final class ItemDeferredPostBinding implements ViewBinding {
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
   * Private, so instances come only from bind. The positional arguments include several TextViews,
   * so their order must match the call in bind.
   */
  private ItemDeferredPostBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout avatarAndPostLayout, @NonNull FrameLayout avatarLayout,
      @NonNull TextView chatTitle, @NonNull TextView dateText, @NonNull LinearLayout mainWrapper,
      @NonNull TextView postReply, @NonNull TextView postText,
      @NonNull FrameLayout postTextLayoutOuter, @NonNull CircleImageView userAvatar,
      @NonNull TextView userName) {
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
  public static ItemDeferredPostBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeferredPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because with true the inflater would return the parent rather than
    // this layout's root.
    View root = inflater.inflate(R.layout.item_deferred_post, parent, false);
    // Needs a non-null parent when attachToParent is true, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeferredPostBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id holding the missing view's id. Reaching the return
    // means every lookup succeeded.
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

      // mainWrapper is the root itself, so it needs no lookup and cannot be missing. Because the
      // cast sits mid-sequence, a root that is not a LinearLayout throws ClassCastException here,
      // after the first four lookups and before the rest.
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

      // Only the outer FrameLayout around the post text is bound; views inside it are reachable
      // only through postText or through this frame.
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

      // rootView and mainWrapper receive the same object. Changing one's type in the layout means
      // both casts must still hold.
      return new ItemDeferredPostBinding((LinearLayout) rootView, avatarAndPostLayout, avatarLayout,
          chatTitle, dateText, mainWrapper, postReply, postText, postTextLayoutOuter, userAvatar,
          userName);
    }
    // Example: if postReply is absent, the message ends with the full resource name of
    // R.id.postReply.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
