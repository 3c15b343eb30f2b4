/*
 * Holds direct references to the views of the pinned-post item layout, so callers can reach them
 * without repeated lookups. An instance comes from inflate, which builds the tree from
 * R.layout.item_pinned_post and passes it to bind, or from bind on a tree that is already
 * inflated. bind finds eleven child views by id and takes the root itself as mainWrapper. The
 * constructor is private, so every instance passes through bind with every field non-null. Once
 * built, the object only hands out these references and keeps no other state.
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

public final class ItemPinnedPostBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(); it is the same LinearLayout object that
   * mainWrapper holds.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout avatarAndPostLayout;

  @NonNull
  public final FrameLayout avatarLayout;

  @NonNull
  public final TextView chatTitle;

  @NonNull
  public final LinearLayout clickArea;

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
  public final ImageView removeBtn;

  @NonNull
  public final CircleImageView userAvatar;

  @NonNull
  public final TextView userName;

  private ItemPinnedPostBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout avatarAndPostLayout, @NonNull FrameLayout avatarLayout,
      @NonNull TextView chatTitle, @NonNull LinearLayout clickArea, @NonNull TextView dateText,
      @NonNull LinearLayout mainWrapper, @NonNull TextView postReply, @NonNull TextView postText,
      @NonNull FrameLayout postTextLayoutOuter, @NonNull ImageView removeBtn,
      @NonNull CircleImageView userAvatar, @NonNull TextView userName) {
    this.rootView = rootView;
    this.avatarAndPostLayout = avatarAndPostLayout;
    this.avatarLayout = avatarLayout;
    this.chatTitle = chatTitle;
    this.clickArea = clickArea;
    this.dateText = dateText;
    this.mainWrapper = mainWrapper;
    this.postReply = postReply;
    this.postText = postText;
    this.postTextLayoutOuter = postTextLayoutOuter;
    this.removeBtn = removeBtn;
    this.userAvatar = userAvatar;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemPinnedPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPinnedPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root. Attaching is left
    // false here and done by hand below, so the view returned is always the item root rather than
    // the parent.
    View root = inflater.inflate(R.layout.item_pinned_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPinnedPostBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so when a lookup fails and the block is
    // left, the error below names the first missing view. For example, if avatarAndPostLayout is
    // found but avatarLayout is not, the break happens with id equal to R.id.avatarLayout.
    int id;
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

      id = R.id.clickArea;
      LinearLayout clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // mainWrapper is not searched for: it is the root itself, cast to LinearLayout, which throws
      // ClassCastException if the layout's root is another type.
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

      id = R.id.removeBtn;
      ImageView removeBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeBtn == null) {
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

      // Reached only when every lookup returned a view; the root is cast again for the private
      // rootView field.
      return new ItemPinnedPostBinding((LinearLayout) rootView, avatarAndPostLayout, avatarLayout,
          chatTitle, clickArea, dateText, mainWrapper, postReply, postText, postTextLayoutOuter,
          removeBtn, userAvatar, userName);
    }
    // Reached only through a break. The numeric id is turned into its resource name so the
    // NullPointerException message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
