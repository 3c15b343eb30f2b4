/*
 * Gives callers typed references to each view of the item_post layout, so they can use them
 * without repeated id lookups. A caller either inflates the layout through one of the two inflate
 * overloads, which both end in bind, or passes an already inflated root straight to bind. bind
 * resolves every view id in a fixed order. It builds the binding only when all of them are found,
 * and otherwise throws naming the first id that was not found. All fields are final and set once
 * in the private constructor, so one binding always refers to a single view tree.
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

import de.hdodenhof.circleimageview.CircleImageView;

import io.ralravio.R;

/**
 * Implements ViewBinding, whose getRoot returns the top view of the layout. Here that root must be
 * a LinearLayout, because bind casts it, and any other root type fails with a ClassCastException.
 */
public final class ItemPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout avatarAndPostLayout;

  @NonNull
  public final FrameLayout avatarLayout;

  @NonNull
  public final TextView branchRepliesCount;

  @NonNull
  public final LinearLayout branchRepliesLayout;

  @NonNull
  public final TextView dateBr;

  @NonNull
  public final LinearLayout dateBrLayour;

  /**
   * Typed as plain View, so any view class with this id in the layout satisfies the lookup.
   */
  @NonNull
  public final View dateBrLine1;

  @NonNull
  public final View dateBrLine2;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView editedTime;

  @NonNull
  public final TextView editedTitle;

  /**
   * The three editor avatars are separate fields rather than a collection, and each one must exist
   * in the layout or bind throws.
   */
  @NonNull
  public final ShapeableImageView editorAva1;

  @NonNull
  public final ShapeableImageView editorAva2;

  @NonNull
  public final ShapeableImageView editorAva3;

  @NonNull
  public final LinearLayout editorsAvatarsLayout;

  /**
   * Not found by id: bind stores the root view itself here, so mainWrapper == getRoot() for every
   * instance.
   */
  @NonNull
  public final LinearLayout mainWrapper;

  @NonNull
  public final CircleImageView postAvatar;

  @NonNull
  public final LinearLayout postDataHolder;

  @NonNull
  public final ImageView postImage;

  @NonNull
  public final ImageView postReadCheck;

  @NonNull
  public final TextView postReply;

  @NonNull
  public final TextView postText;

  @NonNull
  public final FrameLayout postTextLayoutOuter;

  @NonNull
  public final ChipGroup reactions;

  /**
   * Like the editor avatars, each of the three replier images is required by bind.
   */
  @NonNull
  public final ShapeableImageView replierImage1;

  @NonNull
  public final ShapeableImageView replierImage2;

  @NonNull
  public final ShapeableImageView replierImage3;

  @NonNull
  public final TextView showLess;

  @NonNull
  public final TextView showMore;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final CircleImageView userStatus;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null; the constructor only stores references and does no checks of its own.
   */
  private ItemPostBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout avatarAndPostLayout, @NonNull FrameLayout avatarLayout,
      @NonNull TextView branchRepliesCount, @NonNull LinearLayout branchRepliesLayout,
      @NonNull TextView dateBr, @NonNull LinearLayout dateBrLayour, @NonNull View dateBrLine1,
      @NonNull View dateBrLine2, @NonNull TextView dateText, @NonNull TextView editedTime,
      @NonNull TextView editedTitle, @NonNull ShapeableImageView editorAva1,
      @NonNull ShapeableImageView editorAva2, @NonNull ShapeableImageView editorAva3,
      @NonNull LinearLayout editorsAvatarsLayout, @NonNull LinearLayout mainWrapper,
      @NonNull CircleImageView postAvatar, @NonNull LinearLayout postDataHolder,
      @NonNull ImageView postImage, @NonNull ImageView postReadCheck, @NonNull TextView postReply,
      @NonNull TextView postText, @NonNull FrameLayout postTextLayoutOuter,
      @NonNull ChipGroup reactions, @NonNull ShapeableImageView replierImage1,
      @NonNull ShapeableImageView replierImage2, @NonNull ShapeableImageView replierImage3,
      @NonNull TextView showLess, @NonNull TextView showMore, @NonNull TextView userNameText,
      @NonNull CircleImageView userStatus) {
    this.rootView = rootView;
    this.avatarAndPostLayout = avatarAndPostLayout;
    this.avatarLayout = avatarLayout;
    this.branchRepliesCount = branchRepliesCount;
    this.branchRepliesLayout = branchRepliesLayout;
    this.dateBr = dateBr;
    this.dateBrLayour = dateBrLayour;
    this.dateBrLine1 = dateBrLine1;
    this.dateBrLine2 = dateBrLine2;
    this.dateText = dateText;
    this.editedTime = editedTime;
    this.editedTitle = editedTitle;
    this.editorAva1 = editorAva1;
    this.editorAva2 = editorAva2;
    this.editorAva3 = editorAva3;
    this.editorsAvatarsLayout = editorsAvatarsLayout;
    this.mainWrapper = mainWrapper;
    this.postAvatar = postAvatar;
    this.postDataHolder = postDataHolder;
    this.postImage = postImage;
    this.postReadCheck = postReadCheck;
    this.postReply = postReply;
    this.postText = postText;
    this.postTextLayoutOuter = postTextLayoutOuter;
    this.reactions = reactions;
    this.replierImage1 = replierImage1;
    this.replierImage2 = replierImage2;
    this.replierImage3 = replierImage3;
    this.showLess = showLess;
    this.showMore = showMore;
    this.userNameText = userNameText;
    this.userStatus = userStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same instance on every call; this is the view to hand to an adapter or add to a
    // container.
    return rootView;
  }

  @NonNull
  public static ItemPostBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, so the width and height it
    // declares for itself are not resolved against one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because inflate with true returns the
    // parent instead of the layout's own root, and bind needs the layout root. The parent is still
    // used to create layout params, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.item_post, parent, false);
    // A true flag with a null parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does no inflation, so it also works on a root obtained elsewhere, for example a recycled item
   * view that was inflated earlier.
   */
  @NonNull
  public static ItemPostBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    // Breaking out of the labeled block skips the return. Control reaches the throw below only
    // after a failed lookup, with id still holding the id that failed.
    missingId: {
      // Lookups run in this order. If both postText and showMore are absent, the message names
      // postText, because the first null stops the search before later ids are tried.
      id = R.id.avatarAndPostLayout;
      // findChildViewById searches below rootView and returns null when no view has the id. Its
      // generic result is cast to the declared type on assignment, so a view of the wrong class
      // fails with a ClassCastException rather than the null check.
      LinearLayout avatarAndPostLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarAndPostLayout == null) {
        break missingId;
      }

      id = R.id.avatarLayout;
      FrameLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.branchRepliesCount;
      TextView branchRepliesCount = ViewBindings.findChildViewById(rootView, id);
      if (branchRepliesCount == null) {
        break missingId;
      }

      id = R.id.branchRepliesLayout;
      LinearLayout branchRepliesLayout = ViewBindings.findChildViewById(rootView, id);
      if (branchRepliesLayout == null) {
        break missingId;
      }

      id = R.id.dateBr;
      TextView dateBr = ViewBindings.findChildViewById(rootView, id);
      if (dateBr == null) {
        break missingId;
      }

      id = R.id.dateBrLayour;
      LinearLayout dateBrLayour = ViewBindings.findChildViewById(rootView, id);
      if (dateBrLayour == null) {
        break missingId;
      }

      id = R.id.dateBrLine1;
      View dateBrLine1 = ViewBindings.findChildViewById(rootView, id);
      if (dateBrLine1 == null) {
        break missingId;
      }

      id = R.id.dateBrLine2;
      View dateBrLine2 = ViewBindings.findChildViewById(rootView, id);
      if (dateBrLine2 == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.editedTime;
      TextView editedTime = ViewBindings.findChildViewById(rootView, id);
      if (editedTime == null) {
        break missingId;
      }

      id = R.id.editedTitle;
      TextView editedTitle = ViewBindings.findChildViewById(rootView, id);
      if (editedTitle == null) {
        break missingId;
      }

      id = R.id.editorAva1;
      ShapeableImageView editorAva1 = ViewBindings.findChildViewById(rootView, id);
      if (editorAva1 == null) {
        break missingId;
      }

      id = R.id.editorAva2;
      ShapeableImageView editorAva2 = ViewBindings.findChildViewById(rootView, id);
      if (editorAva2 == null) {
        break missingId;
      }

      id = R.id.editorAva3;
      ShapeableImageView editorAva3 = ViewBindings.findChildViewById(rootView, id);
      if (editorAva3 == null) {
        break missingId;
      }

      id = R.id.editorsAvatarsLayout;
      LinearLayout editorsAvatarsLayout = ViewBindings.findChildViewById(rootView, id);
      if (editorsAvatarsLayout == null) {
        break missingId;
      }

      // No id is involved, so there is no null check. A root that is not a LinearLayout throws a
      // ClassCastException here, and only after the fifteen earlier lookups have passed.
      LinearLayout mainWrapper = (LinearLayout) rootView;

      id = R.id.postAvatar;
      CircleImageView postAvatar = ViewBindings.findChildViewById(rootView, id);
      if (postAvatar == null) {
        break missingId;
      }

      id = R.id.postDataHolder;
      LinearLayout postDataHolder = ViewBindings.findChildViewById(rootView, id);
      if (postDataHolder == null) {
        break missingId;
      }

      id = R.id.postImage;
      ImageView postImage = ViewBindings.findChildViewById(rootView, id);
      if (postImage == null) {
        break missingId;
      }

      id = R.id.postReadCheck;
      ImageView postReadCheck = ViewBindings.findChildViewById(rootView, id);
      if (postReadCheck == null) {
        break missingId;
      }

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

      id = R.id.reactions;
      ChipGroup reactions = ViewBindings.findChildViewById(rootView, id);
      if (reactions == null) {
        break missingId;
      }

      id = R.id.replierImage1;
      ShapeableImageView replierImage1 = ViewBindings.findChildViewById(rootView, id);
      if (replierImage1 == null) {
        break missingId;
      }

      id = R.id.replierImage2;
      ShapeableImageView replierImage2 = ViewBindings.findChildViewById(rootView, id);
      if (replierImage2 == null) {
        break missingId;
      }

      id = R.id.replierImage3;
      ShapeableImageView replierImage3 = ViewBindings.findChildViewById(rootView, id);
      if (replierImage3 == null) {
        break missingId;
      }

      id = R.id.showLess;
      TextView showLess = ViewBindings.findChildViewById(rootView, id);
      if (showLess == null) {
        break missingId;
      }

      id = R.id.showMore;
      TextView showMore = ViewBindings.findChildViewById(rootView, id);
      if (showMore == null) {
        break missingId;
      }

      id = R.id.userNameText;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.userStatus;
      CircleImageView userStatus = ViewBindings.findChildViewById(rootView, id);
      if (userStatus == null) {
        break missingId;
      }

      // Reached only when every id lookup returned a view, so none of the constructor arguments is
      // null.
      return new ItemPostBinding((LinearLayout) rootView, avatarAndPostLayout, avatarLayout,
          branchRepliesCount, branchRepliesLayout, dateBr, dateBrLayour, dateBrLine1, dateBrLine2,
          dateText, editedTime, editedTitle, editorAva1, editorAva2, editorAva3,
          editorsAvatarsLayout, mainWrapper, postAvatar, postDataHolder, postImage, postReadCheck,
          postReply, postText, postTextLayoutOuter, reactions, replierImage1, replierImage2,
          replierImage3, showLess, showMore, userNameText, userStatus);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // so a missing postText is reported by a name ending in id/postText.
    String missingId = rootView.getResources().getResourceName(id);
    // No partially bound object escapes: a missing view always ends the call with this exception
    // instead of a binding holding nulls.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
