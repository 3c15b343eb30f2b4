/*
 * Holds typed references to three children of the item_group_chats layout and its LinearLayout
 * root. Inflation through either inflate overload ends in bind, which either finds all three by id
 * or throws naming the missing one.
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

public final class ItemGroupChatsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView chatImage;

  @NonNull
  public final FrameLayout chatItemFrame;

  @NonNull
  public final TextView chatTitle;

  private ItemGroupChatsBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView chatImage,
      @NonNull FrameLayout chatItemFrame, @NonNull TextView chatTitle) {
    this.rootView = rootView;
    this.chatImage = chatImage;
    this.chatItemFrame = chatItemFrame;
    this.chatTitle = chatTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupChatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent is given, so the root is not attached and gets no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupChatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; attaching, when asked, is
    // done by the addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_group_chats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupChatsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // A break jumps past the return to the throw, carrying the id of the lookup that failed;
    // chatImage is tried first, then chatItemFrame, then chatTitle.
    missingId: {
      id = R.id.chatImage;
      CircleImageView chatImage = ViewBindings.findChildViewById(rootView, id);
      if (chatImage == null) {
        break missingId;
      }

      id = R.id.chatItemFrame;
      FrameLayout chatItemFrame = ViewBindings.findChildViewById(rootView, id);
      if (chatItemFrame == null) {
        break missingId;
      }

      id = R.id.chatTitle;
      TextView chatTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout, after all three
      // lookups passed.
      return new ItemGroupChatsBinding((LinearLayout) rootView, chatImage, chatItemFrame,
          chatTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
