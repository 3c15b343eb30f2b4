/*
 * Holds typed references to nine child views of the item_finded_chat layout, whose root must be a
 * LinearLayout. Both inflate overloads inflate the layout and pass its root to bind, which looks
 * each child up by id and either builds an instance or throws naming the id it could not find.
 * Callers then use the public final fields and getRoot; the references never change after
 * construction.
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

public final class ItemFindedChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView chatImage;

  @NonNull
  public final FrameLayout chatItemFrame;

  @NonNull
  public final TextView chatLastMessage;

  @NonNull
  public final TextView chatTitle;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final LinearLayout mainWrapper;

  @NonNull
  public final CircleImageView orgImage;

  @NonNull
  public final TextView timeUpdated;

  @NonNull
  public final CircleImageView userStatus;

  /**
   * Private, so every instance comes from bind, where each argument was found in the same view
   * tree.
   */
  private ItemFindedChatBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView chatImage,
      @NonNull FrameLayout chatItemFrame, @NonNull TextView chatLastMessage,
      @NonNull TextView chatTitle, @NonNull ImageView lockIcon, @NonNull LinearLayout mainWrapper,
      @NonNull CircleImageView orgImage, @NonNull TextView timeUpdated,
      @NonNull CircleImageView userStatus) {
    this.rootView = rootView;
    this.chatImage = chatImage;
    this.chatItemFrame = chatItemFrame;
    this.chatLastMessage = chatLastMessage;
    this.chatTitle = chatTitle;
    this.lockIcon = lockIcon;
    this.mainWrapper = mainWrapper;
    this.orgImage = orgImage;
    this.timeUpdated = timeUpdated;
    this.userStatus = userStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFindedChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFindedChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false lets parent supply layout params while still
    // returning the layout root, which bind needs; attaching happens separately below.
    View root = inflater.inflate(R.layout.item_finded_chat, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView on null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFindedChatBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // A break skips the return and falls through to the throw with id still set to the failed
    // lookup; if several views are absent, the earliest in this sequence, starting with chatImage,
    // is the one reported.
    missingId: {
      id = R.id.chatImage;
      // findChildViewById searches the descendants of rootView, not rootView itself.
      CircleImageView chatImage = ViewBindings.findChildViewById(rootView, id);
      if (chatImage == null) {
        break missingId;
      }

      id = R.id.chatItemFrame;
      FrameLayout chatItemFrame = ViewBindings.findChildViewById(rootView, id);
      if (chatItemFrame == null) {
        break missingId;
      }

      id = R.id.chatLastMessage;
      TextView chatLastMessage = ViewBindings.findChildViewById(rootView, id);
      if (chatLastMessage == null) {
        break missingId;
      }

      id = R.id.chatTitle;
      TextView chatTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatTitle == null) {
        break missingId;
      }

      // The field lockIcon is found through the id lock_icon; the id spelling is what must exist
      // in the layout.
      id = R.id.lock_icon;
      ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.mainWrapper;
      LinearLayout mainWrapper = ViewBindings.findChildViewById(rootView, id);
      if (mainWrapper == null) {
        break missingId;
      }

      id = R.id.orgImage;
      CircleImageView orgImage = ViewBindings.findChildViewById(rootView, id);
      if (orgImage == null) {
        break missingId;
      }

      id = R.id.timeUpdated;
      TextView timeUpdated = ViewBindings.findChildViewById(rootView, id);
      if (timeUpdated == null) {
        break missingId;
      }

      id = R.id.userStatus;
      CircleImageView userStatus = ViewBindings.findChildViewById(rootView, id);
      if (userStatus == null) {
        break missingId;
      }

      // If the layout root is not a LinearLayout, this cast throws ClassCastException even though
      // every child was found.
      return new ItemFindedChatBinding((LinearLayout) rootView, chatImage, chatItemFrame,
          chatLastMessage, chatTitle, lockIcon, mainWrapper, orgImage, timeUpdated, userStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
