/*
 * Binds the views of the fragment_chats_search layout to typed fields: a search box, separate chat
 * and user result lists with their counts and show-more labels, plus loading and empty-state
 * views. The inflate overloads inflate the layout and pass its root to bind. bind checks each
 * required id in turn and builds the binding only when every one is present, so all public fields
 * are non-null. The first absent view stops binding with a NullPointerException that carries its
 * resource name.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.ralravio.R;
import io.ralravio.widget.AppBar;

public final class FragmentChatsSearchBinding implements ViewBinding {
  /**
   * Same object as linearLayout; getRoot hands it out so the caller can place the whole layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final TextView chatsCount;

  @NonNull
  public final RecyclerView findedChatsRecyclerView;

  @NonNull
  public final RecyclerView findedUsersRecyclerView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ProgressBar itemsLoading;

  /**
   * Filled by casting the root rather than by an id lookup, unlike linearLayout5, which is a
   * separate LinearLayout found by its own id.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final TextView noItemsText;

  @NonNull
  public final EditText searchChatOrUser;

  @NonNull
  public final TextView showMoreChats;

  @NonNull
  public final TextView showMoreUsers;

  @NonNull
  public final TextView startTypingHint;

  @NonNull
  public final TextView usersCount;

  @NonNull
  public final LinearLayout wrapperForResults;

  /**
   * Callers cannot construct this directly; bind is the only path, and it passes only views it has
   * already checked for null.
   */
  private FragmentChatsSearchBinding(@NonNull ConstraintLayout rootView, @NonNull AppBar appBar,
      @NonNull TextView chatsCount, @NonNull RecyclerView findedChatsRecyclerView,
      @NonNull RecyclerView findedUsersRecyclerView, @NonNull FrameLayout frameLayout,
      @NonNull ProgressBar itemsLoading, @NonNull ConstraintLayout linearLayout,
      @NonNull LinearLayout linearLayout5, @NonNull TextView noItemsText,
      @NonNull EditText searchChatOrUser, @NonNull TextView showMoreChats,
      @NonNull TextView showMoreUsers, @NonNull TextView startTypingHint,
      @NonNull TextView usersCount, @NonNull LinearLayout wrapperForResults) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.chatsCount = chatsCount;
    this.findedChatsRecyclerView = findedChatsRecyclerView;
    this.findedUsersRecyclerView = findedUsersRecyclerView;
    this.frameLayout = frameLayout;
    this.itemsLoading = itemsLoading;
    this.linearLayout = linearLayout;
    this.linearLayout5 = linearLayout5;
    this.noItemsText = noItemsText;
    this.searchChatOrUser = searchChatOrUser;
    this.showMoreChats = showMoreChats;
    this.showMoreUsers = showMoreUsers;
    this.startTypingHint = startTypingHint;
    this.usersCount = usersCount;
    this.wrapperForResults = wrapperForResults;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is not attached and has no parent-derived LayoutParams; the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here even when attachToParent is true; the parent only supplies
    // LayoutParams, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_chats_search, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatsSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Order matters only for which id is reported: if both chatsCount and usersCount were missing,
    // id would stop at R.id.chatsCount because that check runs first.
    missingId: {
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.chatsCount;
      TextView chatsCount = ViewBindings.findChildViewById(rootView, id);
      if (chatsCount == null) {
        break missingId;
      }

      id = R.id.findedChatsRecyclerView;
      // Both result lists are RecyclerViews found under separate ids, so a layout that reused one
      // id would make the two fields point at the same view.
      RecyclerView findedChatsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (findedChatsRecyclerView == null) {
        break missingId;
      }

      id = R.id.findedUsersRecyclerView;
      RecyclerView findedUsersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (findedUsersRecyclerView == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.itemsLoading;
      ProgressBar itemsLoading = ViewBindings.findChildViewById(rootView, id);
      if (itemsLoading == null) {
        break missingId;
      }

      // No id check: the cast root fills this field, and a root of any other type fails here with
      // ClassCastException.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.noItemsText;
      TextView noItemsText = ViewBindings.findChildViewById(rootView, id);
      if (noItemsText == null) {
        break missingId;
      }

      id = R.id.searchChatOrUser;
      EditText searchChatOrUser = ViewBindings.findChildViewById(rootView, id);
      if (searchChatOrUser == null) {
        break missingId;
      }

      id = R.id.showMoreChats;
      TextView showMoreChats = ViewBindings.findChildViewById(rootView, id);
      if (showMoreChats == null) {
        break missingId;
      }

      id = R.id.showMoreUsers;
      TextView showMoreUsers = ViewBindings.findChildViewById(rootView, id);
      if (showMoreUsers == null) {
        break missingId;
      }

      id = R.id.startTypingHint;
      TextView startTypingHint = ViewBindings.findChildViewById(rootView, id);
      if (startTypingHint == null) {
        break missingId;
      }

      id = R.id.usersCount;
      TextView usersCount = ViewBindings.findChildViewById(rootView, id);
      if (usersCount == null) {
        break missingId;
      }

      id = R.id.wrapperForResults;
      LinearLayout wrapperForResults = ViewBindings.findChildViewById(rootView, id);
      if (wrapperForResults == null) {
        break missingId;
      }

      // Runs only after every lookup has succeeded, so no partly filled binding can escape.
      return new FragmentChatsSearchBinding((ConstraintLayout) rootView, appBar, chatsCount,
          findedChatsRecyclerView, findedUsersRecyclerView, frameLayout, itemsLoading,
          linearLayout, linearLayout5, noItemsText, searchChatOrUser, showMoreChats,
          showMoreUsers, startTypingHint, usersCount, wrapperForResults);
    }
    // id holds whichever lookup failed last; getResourceName turns it into a readable name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
