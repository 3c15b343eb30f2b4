/*
 * Binds the app_bar_chats layout, a ConstraintLayout whose children include mentions, reminders
 * and search images, an org image and selector text, an avatar with a userStatus image, two count
 * labels and a waiting-network row. inflate builds the layout detached, attaches it only on
 * request, and delegates to bind, which resolves thirteen children by id. Any missing child aborts
 * the whole binding with an exception naming that id, so callers never receive a partially filled
 * object.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import io.ralravio.R;

public final class AppBarChatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView appBarMentions;

  @NonNull
  public final ShapeableImageView appBarOrgImage;

  @NonNull
  public final ShapeableImageView appBarReminders;

  @NonNull
  public final ShapeableImageView appBarSearch;

  @NonNull
  public final TextView appBarSelectOrg;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final TextView mentionsCount;

  @NonNull
  public final ShapeableImageView orgIncomingCall;

  @NonNull
  public final TextView remindersCount;

  @NonNull
  public final ShapeableImageView userStatus;

  @NonNull
  public final ImageView waitingNetworkIcon;

  /**
   * A ConstraintLayout found among the root's children like any other view; it is not the root
   * view.
   */
  @NonNull
  public final ConstraintLayout waitingNetworkLayout;

  @NonNull
  public final TextView waitingNetworkText;

  private AppBarChatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView appBarMentions, @NonNull ShapeableImageView appBarOrgImage,
      @NonNull ShapeableImageView appBarReminders, @NonNull ShapeableImageView appBarSearch,
      @NonNull TextView appBarSelectOrg, @NonNull ShapeableImageView avatarImage,
      @NonNull TextView mentionsCount, @NonNull ShapeableImageView orgIncomingCall,
      @NonNull TextView remindersCount, @NonNull ShapeableImageView userStatus,
      @NonNull ImageView waitingNetworkIcon, @NonNull ConstraintLayout waitingNetworkLayout,
      @NonNull TextView waitingNetworkText) {
    this.rootView = rootView;
    this.appBarMentions = appBarMentions;
    this.appBarOrgImage = appBarOrgImage;
    this.appBarReminders = appBarReminders;
    this.appBarSearch = appBarSearch;
    this.appBarSelectOrg = appBarSelectOrg;
    this.avatarImage = avatarImage;
    this.mentionsCount = mentionsCount;
    this.orgIncomingCall = orgIncomingCall;
    this.remindersCount = remindersCount;
    this.userStatus = userStatus;
    this.waitingNetworkIcon = waitingNetworkIcon;
    this.waitingNetworkLayout = waitingNetworkLayout;
    this.waitingNetworkText = waitingNetworkText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarChatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is never attached; the caller must add getRoot
    // to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarChatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so the returned view is the layout's own root; addView then
    // performs the attach, and a null parent with attachToParent true would throw a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.app_bar_chats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarChatsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block jumps past the return to the error path, with id still
    // holding the lookup that failed.
    missingId: {
      id = R.id.app_bar_mentions;
      // findChildViewById returns null when no child carries the id, which the following check
      // turns into a break.
      ShapeableImageView appBarMentions = ViewBindings.findChildViewById(rootView, id);
      if (appBarMentions == null) {
        break missingId;
      }

      id = R.id.appBarOrgImage;
      ShapeableImageView appBarOrgImage = ViewBindings.findChildViewById(rootView, id);
      if (appBarOrgImage == null) {
        break missingId;
      }

      id = R.id.app_bar_reminders;
      ShapeableImageView appBarReminders = ViewBindings.findChildViewById(rootView, id);
      if (appBarReminders == null) {
        break missingId;
      }

      id = R.id.app_bar_search;
      ShapeableImageView appBarSearch = ViewBindings.findChildViewById(rootView, id);
      if (appBarSearch == null) {
        break missingId;
      }

      id = R.id.app_bar_select_org;
      TextView appBarSelectOrg = ViewBindings.findChildViewById(rootView, id);
      if (appBarSelectOrg == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.mentionsCount;
      TextView mentionsCount = ViewBindings.findChildViewById(rootView, id);
      if (mentionsCount == null) {
        break missingId;
      }

      id = R.id.orgIncomingCall;
      ShapeableImageView orgIncomingCall = ViewBindings.findChildViewById(rootView, id);
      if (orgIncomingCall == null) {
        break missingId;
      }

      id = R.id.remindersCount;
      TextView remindersCount = ViewBindings.findChildViewById(rootView, id);
      if (remindersCount == null) {
        break missingId;
      }

      id = R.id.userStatus;
      ShapeableImageView userStatus = ViewBindings.findChildViewById(rootView, id);
      if (userStatus == null) {
        break missingId;
      }

      id = R.id.waitingNetworkIcon;
      ImageView waitingNetworkIcon = ViewBindings.findChildViewById(rootView, id);
      if (waitingNetworkIcon == null) {
        break missingId;
      }

      id = R.id.waitingNetworkLayout;
      // The cast target is inferred from the variable type; if the view with this id is of another
      // class, a ClassCastException is raised instead of the missing-view error.
      ConstraintLayout waitingNetworkLayout = ViewBindings.findChildViewById(rootView, id);
      if (waitingNetworkLayout == null) {
        break missingId;
      }

      id = R.id.waitingNetworkText;
      TextView waitingNetworkText = ViewBindings.findChildViewById(rootView, id);
      if (waitingNetworkText == null) {
        break missingId;
      }

      // Only reached when all thirteen lookups succeeded; the root itself is cast to
      // ConstraintLayout, which fails if the layout root is another type.
      return new AppBarChatsBinding((ConstraintLayout) rootView, appBarMentions, appBarOrgImage,
          appBarReminders, appBarSearch, appBarSelectOrg, avatarImage, mentionsCount,
          orgIncomingCall, remindersCount, userStatus, waitingNetworkIcon, waitingNetworkLayout,
          waitingNetworkText);
    }
    // Example: if waitingNetworkText is missing after the twelve earlier lookups succeed, id
    // equals R.id.waitingNetworkText and getResourceName turns it into the name reported in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
