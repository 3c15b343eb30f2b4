/*
 * Wraps one inflated item_chat_new_org layout and keeps direct references to its nine named child
 * views, so callers do not need repeated findViewById calls. Both inflate overloads lead into
 * bind. bind looks up each child below the root in a fixed order and builds an instance only after
 * every lookup has succeeded. The first absent view stops binding with a NullPointerException
 * naming its resource, so a layout edit that drops or renames an id fails here, at bind time,
 * rather than later at use. The root must be a LinearLayout, because bind casts it.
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

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;

import io.ralravio.R;

public final class ItemChatNewOrgBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and handed out only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activeCallFrame;

  @NonNull
  public final ShapeableImageView chatImage;

  @NonNull
  public final FrameLayout chatItemFrame;

  @NonNull
  public final TextView chatTitle;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView inviter;

  @NonNull
  public final ImageView separator;

  @NonNull
  public final ShapeableImageView userStatus;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * non-null.
   */
  private ItemChatNewOrgBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activeCallFrame, @NonNull ShapeableImageView chatImage,
      @NonNull FrameLayout chatItemFrame, @NonNull TextView chatTitle,
      @NonNull ChipGroup chipGroup, @NonNull TextView date, @NonNull TextView inviter,
      @NonNull ImageView separator, @NonNull ShapeableImageView userStatus) {
    this.rootView = rootView;
    this.activeCallFrame = activeCallFrame;
    this.chatImage = chatImage;
    this.chatItemFrame = chatItemFrame;
    this.chatTitle = chatTitle;
    this.chipGroup = chipGroup;
    this.date = date;
    this.inviter = inviter;
    this.separator = separator;
    this.userStatus = userStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatNewOrgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatNewOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always passed as false, because with true the inflater returns the parent
    // instead of the new root. Here the parent, when given, only supplies layout params, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.item_chat_new_org, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatNewOrgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id still holding that view's id. A
    // successful run never leaves the block, because it ends in a return.
    missingId: {
      id = R.id.activeCallFrame;
      LinearLayout activeCallFrame = ViewBindings.findChildViewById(rootView, id);
      if (activeCallFrame == null) {
        break missingId;
      }

      id = R.id.chatImage;
      ShapeableImageView chatImage = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.inviter;
      TextView inviter = ViewBindings.findChildViewById(rootView, id);
      if (inviter == null) {
        break missingId;
      }

      id = R.id.separator;
      ImageView separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.userStatus;
      ShapeableImageView userStatus = ViewBindings.findChildViewById(rootView, id);
      if (userStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when every
      // child was found.
      return new ItemChatNewOrgBinding((LinearLayout) rootView, activeCallFrame, chatImage,
          chatItemFrame, chatTitle, chipGroup, date, inviter, separator, userStatus);
    }
    // Resolves the id to its full name in package:type/entry form. For example, if chatTitle is
    // absent, id is R.id.chatTitle and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
