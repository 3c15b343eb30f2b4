/*
 * Exposes typed, non-null fields for twelve views of a LinearLayout tree, with mainWrapper being
 * the root itself. The inflate overloads build the tree and forward its root to bind. bind
 * resolves eleven children by id in declaration order, reuses the root for mainWrapper, and only
 * then constructs the object. Every field of a returned instance therefore refers to a view found
 * in that tree.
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

import io.ralravio.R;

public final class ItemBookmarkedPostBinding implements ViewBinding {
  /**
   * Same view as mainWrapper. getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout avatarAndPostLayout;

  @NonNull
  public final FrameLayout avatarLayout;

  @NonNull
  public final FrameLayout bookmarkButton;

  @NonNull
  public final TextView chatTitle;

  @NonNull
  public final LinearLayout clickArea;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final LinearLayout mainWrapper;

  @NonNull
  public final TextView postReply;

  @NonNull
  public final TextView postText;

  @NonNull
  public final FrameLayout postTextLayoutOuter;

  @NonNull
  public final TextView userName;

  private ItemBookmarkedPostBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout avatarAndPostLayout, @NonNull FrameLayout avatarLayout,
      @NonNull FrameLayout bookmarkButton, @NonNull TextView chatTitle,
      @NonNull LinearLayout clickArea, @NonNull TextView dateText, @NonNull ImageView imageView18,
      @NonNull LinearLayout mainWrapper, @NonNull TextView postReply, @NonNull TextView postText,
      @NonNull FrameLayout postTextLayoutOuter, @NonNull TextView userName) {
    this.rootView = rootView;
    this.avatarAndPostLayout = avatarAndPostLayout;
    this.avatarLayout = avatarLayout;
    this.bookmarkButton = bookmarkButton;
    this.chatTitle = chatTitle;
    this.clickArea = clickArea;
    this.dateText = dateText;
    this.imageView18 = imageView18;
    this.mainWrapper = mainWrapper;
    this.postReply = postReply;
    this.postText = postText;
    this.postTextLayoutOuter = postTextLayoutOuter;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookmarkedPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookmarkedPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The parent still supplies layout params,
    // and the addView below attaches only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bookmarked_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookmarkedPostBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id it is about to look up, so breaking out on a null result leaves id
    // holding the first view not found. For example, if postReply is absent, id is R.id.postReply,
    // and postText, postTextLayoutOuter and userName are never looked up.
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

      id = R.id.bookmarkButton;
      FrameLayout bookmarkButton = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkButton == null) {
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

      id = R.id.imageView18;
      ImageView imageView18 = ViewBindings.findChildViewById(rootView, id);
      if (imageView18 == null) {
        break missingId;
      }

      // The root is mainWrapper, and ViewBindings.findChildViewById searches only beneath the
      // root, so the root is cast rather than looked up. A root of another type throws
      // ClassCastException before postReply is checked.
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

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The root fills both rootView and
      // mainWrapper.
      return new ItemBookmarkedPostBinding((LinearLayout) rootView, avatarAndPostLayout,
          avatarLayout, bookmarkButton, chatTitle, clickArea, dateText, imageView18, mainWrapper,
          postReply, postText, postTextLayoutOuter, userName);
    }
    // The resource name has the package:type/entry form, so in the example above the message ends
    // in id/postReply.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
