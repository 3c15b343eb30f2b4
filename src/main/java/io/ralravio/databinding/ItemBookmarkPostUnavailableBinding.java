/*
 * Gives callers typed, non-null fields for eleven views of a LinearLayout tree, where mainWrapper
 * is the root itself rather than a child. Both inflate overloads create the tree and pass its root
 * to bind. bind finds each required child by id, takes mainWrapper from the root and calls the
 * private constructor. A child that cannot be found ends binding with a NullPointerException
 * naming its id, so no instance is built with a null field.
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

public final class ItemBookmarkPostUnavailableBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as mainWrapper, since bind passes the root for
   * both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout avatarAndPostLayout;

  @NonNull
  public final FrameLayout avatarLayout;

  @NonNull
  public final ImageView banned;

  @NonNull
  public final TextView bannedTitle;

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
  public final FrameLayout postTextLayoutOuter;

  private ItemBookmarkPostUnavailableBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout avatarAndPostLayout, @NonNull FrameLayout avatarLayout,
      @NonNull ImageView banned, @NonNull TextView bannedTitle,
      @NonNull FrameLayout bookmarkButton, @NonNull TextView chatTitle,
      @NonNull LinearLayout clickArea, @NonNull TextView dateText, @NonNull ImageView imageView18,
      @NonNull LinearLayout mainWrapper, @NonNull FrameLayout postTextLayoutOuter) {
    this.rootView = rootView;
    this.avatarAndPostLayout = avatarAndPostLayout;
    this.avatarLayout = avatarLayout;
    this.banned = banned;
    this.bannedTitle = bannedTitle;
    this.bookmarkButton = bookmarkButton;
    this.chatTitle = chatTitle;
    this.clickArea = clickArea;
    this.dateText = dateText;
    this.imageView18 = imageView18;
    this.mainWrapper = mainWrapper;
    this.postTextLayoutOuter = postTextLayoutOuter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookmarkPostUnavailableBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has no layout params to take from one, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookmarkPostUnavailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The parent serves only for layout params,
    // and the explicit addView below does the attaching, so passing true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_bookmark_post_unavailable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookmarkPostUnavailableBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id, so the break leaves id pointing at the failing view. For
    // example, if the first four resolve and bookmarkButton does not, id is R.id.bookmarkButton
    // and no later view is checked.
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

      id = R.id.banned;
      ImageView banned = ViewBindings.findChildViewById(rootView, id);
      if (banned == null) {
        break missingId;
      }

      id = R.id.bannedTitle;
      TextView bannedTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannedTitle == null) {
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

      // mainWrapper is the root view, and ViewBindings.findChildViewById looks only below the
      // root, so the root is cast instead. A root that is not a LinearLayout throws
      // ClassCastException here, after nine successful lookups and before postTextLayoutOuter is
      // checked.
      LinearLayout mainWrapper = (LinearLayout) rootView;

      id = R.id.postTextLayoutOuter;
      FrameLayout postTextLayoutOuter = ViewBindings.findChildViewById(rootView, id);
      if (postTextLayoutOuter == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views. The root is passed twice, as rootView
      // and as mainWrapper.
      return new ItemBookmarkPostUnavailableBinding((LinearLayout) rootView, avatarAndPostLayout,
          avatarLayout, banned, bannedTitle, bookmarkButton, chatTitle, clickArea, dateText,
          imageView18, mainWrapper, postTextLayoutOuter);
    }
    // getResourceName returns the package:type/entry form, so the message ends in id/ followed by
    // the missing entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
