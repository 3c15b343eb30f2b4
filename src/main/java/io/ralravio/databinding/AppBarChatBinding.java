/*
 * Wraps the inflated app_bar_chat layout and holds direct references to its eighteen child views,
 * so callers reach them without repeated lookups. Either inflate overload builds the view tree
 * from the layout resource and hands its root to bind. bind looks up each child by id in a fixed
 * order and stops at the first one it cannot find. Once bind succeeds, every public field is set
 * and final, so the binding only ever points at the views of that one tree.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.ralravio.R;

public final class AppBarChatBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind casts it to ConstraintLayout, so a root
   * of any other type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper rather than a drawn view, yet bind still looks it up and requires it
   * like the other children.
   */
  @NonNull
  public final Barrier actionsBarrier;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final ImageView appBarClose;

  @NonNull
  public final ImageView appBarCopy;

  @NonNull
  public final ImageView appBarCreateReminder;

  @NonNull
  public final ImageView appBarEdit;

  @NonNull
  public final ImageView appBarLeftIcon;

  @NonNull
  public final ImageView appBarMore;

  @NonNull
  public final ImageView appBarRemove;

  @NonNull
  public final MaterialTextView appBarTitle;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ShapeableImageView call;

  @NonNull
  public final ConstraintLayout chatInfoLayout;

  @NonNull
  public final TextView editingText;

  /**
   * Also a ConstraintLayout helper, which applies visibility to the views it references; bind
   * treats it as a required child.
   */
  @NonNull
  public final Group typingGroup;

  @NonNull
  public final ImageView typingIcon;

  @NonNull
  public final TextView typingText;

  @NonNull
  public final CircleImageView userStatus;

  /**
   * Only reached from bind after every lookup has succeeded, so each argument is non-null when
   * stored.
   */
  private AppBarChatBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier actionsBarrier,
      @NonNull LinearLayout actionsLayout, @NonNull ImageView appBarClose,
      @NonNull ImageView appBarCopy, @NonNull ImageView appBarCreateReminder,
      @NonNull ImageView appBarEdit, @NonNull ImageView appBarLeftIcon, @NonNull ImageView appBarMore,
      @NonNull ImageView appBarRemove, @NonNull MaterialTextView appBarTitle,
      @NonNull CircleImageView avatarImage, @NonNull ShapeableImageView call,
      @NonNull ConstraintLayout chatInfoLayout, @NonNull TextView editingText,
      @NonNull Group typingGroup, @NonNull ImageView typingIcon, @NonNull TextView typingText,
      @NonNull CircleImageView userStatus) {
    this.rootView = rootView;
    this.actionsBarrier = actionsBarrier;
    this.actionsLayout = actionsLayout;
    this.appBarClose = appBarClose;
    this.appBarCopy = appBarCopy;
    this.appBarCreateReminder = appBarCreateReminder;
    this.appBarEdit = appBarEdit;
    this.appBarLeftIcon = appBarLeftIcon;
    this.appBarMore = appBarMore;
    this.appBarRemove = appBarRemove;
    this.appBarTitle = appBarTitle;
    this.avatarImage = avatarImage;
    this.call = call;
    this.chatInfoLayout = chatInfoLayout;
    this.editingText = editingText;
    this.typingGroup = typingGroup;
    this.typingIcon = typingIcon;
    this.typingText = typingText;
    this.userStatus = userStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static AppBarChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent to true requires a non-null parent, since parent.addView is called on
   * it directly; with false, parent may be null.
   */
  @NonNull
  public static AppBarChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for that parent while
    // leaving attachment to the step below. bind therefore always receives the layout's own root,
    // never the parent.
    View root = inflater.inflate(R.layout.app_bar_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the expected ids. A missing id throws NullPointerException,
   * and a root that is not a ConstraintLayout throws ClassCastException at the constructor call.
   */
  @NonNull
  public static AppBarChatBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // If actionsBarrier and actionsLayout are found but appBarClose is not, control leaves with id
    // equal to R.id.appBarClose. The remaining fifteen lookups never run, and the message names
    // appBarClose only.
    missingId: {
      id = R.id.actionsBarrier;
      // findChildViewById returns null when no child of rootView carries the id. Its result takes
      // the local's declared type, so a view with this id but another class fails with
      // ClassCastException on assignment.
      Barrier actionsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (actionsBarrier == null) {
        break missingId;
      }

      id = R.id.actionsLayout;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.appBarClose;
      ImageView appBarClose = ViewBindings.findChildViewById(rootView, id);
      if (appBarClose == null) {
        break missingId;
      }

      id = R.id.appBarCopy;
      ImageView appBarCopy = ViewBindings.findChildViewById(rootView, id);
      if (appBarCopy == null) {
        break missingId;
      }

      id = R.id.appBarCreateReminder;
      ImageView appBarCreateReminder = ViewBindings.findChildViewById(rootView, id);
      if (appBarCreateReminder == null) {
        break missingId;
      }

      id = R.id.appBarEdit;
      ImageView appBarEdit = ViewBindings.findChildViewById(rootView, id);
      if (appBarEdit == null) {
        break missingId;
      }

      id = R.id.appBarLeftIcon;
      ImageView appBarLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (appBarLeftIcon == null) {
        break missingId;
      }

      id = R.id.appBarMore;
      ImageView appBarMore = ViewBindings.findChildViewById(rootView, id);
      if (appBarMore == null) {
        break missingId;
      }

      id = R.id.appBarRemove;
      ImageView appBarRemove = ViewBindings.findChildViewById(rootView, id);
      if (appBarRemove == null) {
        break missingId;
      }

      id = R.id.appBarTitle;
      MaterialTextView appBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (appBarTitle == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.call;
      ShapeableImageView call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }

      id = R.id.chatInfoLayout;
      ConstraintLayout chatInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatInfoLayout == null) {
        break missingId;
      }

      id = R.id.editingText;
      TextView editingText = ViewBindings.findChildViewById(rootView, id);
      if (editingText == null) {
        break missingId;
      }

      id = R.id.typingGroup;
      Group typingGroup = ViewBindings.findChildViewById(rootView, id);
      if (typingGroup == null) {
        break missingId;
      }

      id = R.id.typingIcon;
      ImageView typingIcon = ViewBindings.findChildViewById(rootView, id);
      if (typingIcon == null) {
        break missingId;
      }

      id = R.id.typingText;
      TextView typingText = ViewBindings.findChildViewById(rootView, id);
      if (typingText == null) {
        break missingId;
      }

      id = R.id.userStatus;
      CircleImageView userStatus = ViewBindings.findChildViewById(rootView, id);
      if (userStatus == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the root is cast here, after its
      // children were checked.
      return new AppBarChatBinding((ConstraintLayout) rootView, actionsBarrier, actionsLayout,
          appBarClose, appBarCopy, appBarCreateReminder, appBarEdit, appBarLeftIcon, appBarMore,
          appBarRemove, appBarTitle, avatarImage, call, chatInfoLayout, editingText, typingGroup,
          typingIcon, typingText, userStatus);
    }
    // Turns the numeric id into its full resource name for the message; getResourceName itself
    // throws if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A caller that catches this learns about the first missing view only, never a full list.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
