/*
 * Exposes the views of the item_reminder layout as typed fields: a ConstraintLayout root and
 * eleven descendants found by ID, one a plain View and the rest text and shaped image views. The
 * inflate overloads build the tree and pass it to bind. bind resolves the descendants in
 * declaration order, reuses the root itself as mainWrapper, and throws a NullPointerException
 * naming the first descendant it cannot find.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import io.ralravio.R;

/**
 * rootView and mainWrapper hold the same ConstraintLayout object, so changes made through either
 * field affect one view.
 */
public final class ItemReminderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final TextView chatTitle;

  @NonNull
  public final ShapeableImageView checkReminder;

  /**
   * Typed as a plain View, so only View methods are available on colorMargin without a cast.
   */
  @NonNull
  public final View colorMargin;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final ShapeableImageView fileImage;

  @NonNull
  public final TextView fileTitle;

  @NonNull
  public final ConstraintLayout mainWrapper;

  @NonNull
  public final TextView postText;

  @NonNull
  public final ShapeableImageView removeReminder;

  @NonNull
  public final TextView showPost;

  @NonNull
  public final TextView userName;

  private ItemReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatar, @NonNull TextView chatTitle,
      @NonNull ShapeableImageView checkReminder, @NonNull View colorMargin,
      @NonNull TextView dateTime, @NonNull ShapeableImageView fileImage,
      @NonNull TextView fileTitle, @NonNull ConstraintLayout mainWrapper,
      @NonNull TextView postText, @NonNull ShapeableImageView removeReminder,
      @NonNull TextView showPost, @NonNull TextView userName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.chatTitle = chatTitle;
    this.checkReminder = checkReminder;
    this.colorMargin = colorMargin;
    this.dateTime = dateTime;
    this.fileImage = fileImage;
    this.fileTitle = fileTitle;
    this.mainWrapper = mainWrapper;
    this.postText = postText;
    this.removeReminder = removeReminder;
    this.showPost = showPost;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps parent from receiving the view during inflation, while parent still
    // shapes the root's layout params. Attaching is left to the addView call that follows when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReminderBinding bind(@NonNull View rootView) {
    int id;
    // Eleven lookups share one failure path: each assigns id first and then breaks out if the view
    // is missing, so the thrown message names the view that broke the chain.
    missingId: {
      id = R.id.avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.chatTitle;
      TextView chatTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatTitle == null) {
        break missingId;
      }

      id = R.id.checkReminder;
      ShapeableImageView checkReminder = ViewBindings.findChildViewById(rootView, id);
      if (checkReminder == null) {
        break missingId;
      }

      id = R.id.colorMargin;
      View colorMargin = ViewBindings.findChildViewById(rootView, id);
      if (colorMargin == null) {
        break missingId;
      }

      id = R.id.dateTime;
      TextView dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.fileImage;
      ShapeableImageView fileImage = ViewBindings.findChildViewById(rootView, id);
      if (fileImage == null) {
        break missingId;
      }

      id = R.id.fileTitle;
      TextView fileTitle = ViewBindings.findChildViewById(rootView, id);
      if (fileTitle == null) {
        break missingId;
      }

      // mainWrapper needs no lookup because it is the root view, and this cast throws
      // ClassCastException if the root is not a ConstraintLayout. id still holds fileTitle here
      // but is overwritten before the next check, so no message can name the wrong view.
      ConstraintLayout mainWrapper = (ConstraintLayout) rootView;

      id = R.id.postText;
      TextView postText = ViewBindings.findChildViewById(rootView, id);
      if (postText == null) {
        break missingId;
      }

      id = R.id.removeReminder;
      ShapeableImageView removeReminder = ViewBindings.findChildViewById(rootView, id);
      if (removeReminder == null) {
        break missingId;
      }

      id = R.id.showPost;
      TextView showPost = ViewBindings.findChildViewById(rootView, id);
      if (showPost == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several share the type
      // ShapeableImageView or TextView, so a swap between same-typed views would still compile.
      return new ItemReminderBinding((ConstraintLayout) rootView, avatar, chatTitle, checkReminder,
          colorMargin, dateTime, fileImage, fileTitle, mainWrapper, postText, removeReminder,
          showPost, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
