/*
 * Wraps one inflated item_chat_old layout and keeps typed references to nineteen of its descendant
 * views, several of them CircleImageView widgets from the circleimageview library. The inflate
 * overloads build the view tree and pass its root to bind. bind resolves each view below the root
 * in a fixed order and constructs the binding only if none is missing. A missing view is reported
 * by resource name through a NullPointerException, and a root that is not a LinearLayout fails the
 * final cast. All fields are final and set once, so a binding always refers to the same views it
 * was built with.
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

import de.hdodenhof.circleimageview.CircleImageView;

import io.ralravio.R;

public final class ItemChatOldBinding implements ViewBinding {
  /**
   * The inflated root, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activeCallFrame;

  @NonNull
  public final ImageView answer;

  @NonNull
  public final CircleImageView chatImage;

  @NonNull
  public final FrameLayout chatItemFrame;

  @NonNull
  public final TextView chatLastMessage;

  @NonNull
  public final TextView chatTitle;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView dangerIcon;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView draft;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final ImageView hangUp;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final TextView mentionsCount;

  @NonNull
  public final CircleImageView orgImage;

  @NonNull
  public final ImageView separator;

  @NonNull
  public final TextView userCustomStatus;

  @NonNull
  public final CircleImageView userStatus;

  /**
   * Private, so instances come only from bind. Many parameters share the types ImageView or
   * TextView, so their order here must match the call in bind exactly.
   */
  private ItemChatOldBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activeCallFrame, @NonNull ImageView answer,
      @NonNull CircleImageView chatImage, @NonNull FrameLayout chatItemFrame,
      @NonNull TextView chatLastMessage, @NonNull TextView chatTitle,
      @NonNull ChipGroup chipGroup, @NonNull TextView count, @NonNull ImageView dangerIcon,
      @NonNull TextView date, @NonNull TextView draft, @NonNull ImageView editIcon,
      @NonNull ImageView hangUp, @NonNull ImageView lockIcon, @NonNull TextView mentionsCount,
      @NonNull CircleImageView orgImage, @NonNull ImageView separator,
      @NonNull TextView userCustomStatus, @NonNull CircleImageView userStatus) {
    this.rootView = rootView;
    this.activeCallFrame = activeCallFrame;
    this.answer = answer;
    this.chatImage = chatImage;
    this.chatItemFrame = chatItemFrame;
    this.chatLastMessage = chatLastMessage;
    this.chatTitle = chatTitle;
    this.chipGroup = chipGroup;
    this.count = count;
    this.dangerIcon = dangerIcon;
    this.date = date;
    this.draft = draft;
    this.editIcon = editIcon;
    this.hangUp = hangUp;
    this.lockIcon = lockIcon;
    this.mentionsCount = mentionsCount;
    this.orgImage = orgImage;
    this.separator = separator;
    this.userCustomStatus = userCustomStatus;
    this.userStatus = userStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout's own root, which bind
    // needs. Attaching, if requested, happens in the next step.
    View root = inflater.inflate(R.layout.item_chat_old, parent, false);
    // Requires a non-null parent whenever attachToParent is true; otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatOldBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The block exits early with id set to whichever view was not found.
    missingId: {
      // Lookups run in this order, so when several views are missing, only the first one in this
      // sequence is named in the exception.
      id = R.id.activeCallFrame;
      LinearLayout activeCallFrame = ViewBindings.findChildViewById(rootView, id);
      if (activeCallFrame == null) {
        break missingId;
      }

      id = R.id.answer;
      ImageView answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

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

      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      // The field name and the id spelling differ here. What must exist in item_chat_old is the id
      // danger_icon, not the field name.
      id = R.id.danger_icon;
      ImageView dangerIcon = ViewBindings.findChildViewById(rootView, id);
      if (dangerIcon == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.draft;
      TextView draft = ViewBindings.findChildViewById(rootView, id);
      if (draft == null) {
        break missingId;
      }

      // Same split as dangerIcon: the layout needs the id edit_icon, and the field is editIcon.
      id = R.id.edit_icon;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.hangUp;
      ImageView hangUp = ViewBindings.findChildViewById(rootView, id);
      if (hangUp == null) {
        break missingId;
      }

      // The layout needs the id lock_icon; the field is lockIcon.
      id = R.id.lock_icon;
      ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.mentionsCount;
      TextView mentionsCount = ViewBindings.findChildViewById(rootView, id);
      if (mentionsCount == null) {
        break missingId;
      }

      id = R.id.orgImage;
      CircleImageView orgImage = ViewBindings.findChildViewById(rootView, id);
      if (orgImage == null) {
        break missingId;
      }

      id = R.id.separator;
      ImageView separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.userCustomStatus;
      TextView userCustomStatus = ViewBindings.findChildViewById(rootView, id);
      if (userCustomStatus == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means every one of the nineteen views was found.
      id = R.id.userStatus;
      CircleImageView userStatus = ViewBindings.findChildViewById(rootView, id);
      if (userStatus == null) {
        break missingId;
      }

      // Arguments are positional, and several share the same type. Swapping two TextViews or two
      // ImageViews would still compile but would bind the wrong views.
      return new ItemChatOldBinding((LinearLayout) rootView, activeCallFrame, answer, chatImage,
          chatItemFrame, chatLastMessage, chatTitle, chipGroup, count, dangerIcon, date, draft,
          editIcon, hangUp, lockIcon, mentionsCount, orgImage, separator, userCustomStatus,
          userStatus);
    }
    // Turns the failing id into its full resource name for the exception message, for example the
    // name of R.id.hangUp if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
