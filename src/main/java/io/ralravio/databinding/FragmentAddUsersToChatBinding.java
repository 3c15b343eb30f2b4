/*
 * Binds the fragment_add_users_to_chat layout. The layout has an AppBar, a search EditText, a
 * MaterialSwitch with a hint text view, two RecyclerViews and a LinearLayout, all inside a root
 * ConstraintLayout. The root is also exposed as linearLayout. inflate creates the tree and passes
 * its root to bind. bind resolves each child by id, or stops at the first one absent and throws
 * with its resource name. Every instance comes from bind, so the public fields are non-null once a
 * binding exists.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;

import io.ralravio.R;
import io.ralravio.widget.AppBar;

public final class FragmentAddUsersToChatBinding implements ViewBinding {
  /**
   * The root view, returned by getRoot and used by bind as the base of every child search.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final MaterialSwitch globalSearchFlag;

  @NonNull
  public final TextView globalSearchHint;

  /**
   * The same object as rootView: this id sits on the root itself, so bind takes it by casting
   * rather than by searching.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final EditText searchUsers;

  @NonNull
  public final RecyclerView selectedUsersToAdd;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final RecyclerView usersComplete;

  /**
   * Only bind constructs instances, and only once all eight child lookups have found their views.
   */
  private FragmentAddUsersToChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBar appBar, @NonNull MaterialSwitch globalSearchFlag,
      @NonNull TextView globalSearchHint, @NonNull ConstraintLayout linearLayout,
      @NonNull LinearLayout linearLayout7, @NonNull EditText searchUsers,
      @NonNull RecyclerView selectedUsersToAdd, @NonNull TextView textView4,
      @NonNull RecyclerView usersComplete) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.globalSearchFlag = globalSearchFlag;
    this.globalSearchHint = globalSearchHint;
    this.linearLayout = linearLayout;
    this.linearLayout7 = linearLayout7;
    this.searchUsers = searchUsers;
    this.selectedUsersToAdd = selectedUsersToAdd;
    this.textView4 = textView4;
    this.usersComplete = usersComplete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddUsersToChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent layout params; the caller adds getRoot() to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddUsersToChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the new root rather than the parent, so bind searches the
    // right tree. The parent still supplies layout params, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_add_users_to_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddUsersToChatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so after a break it names the first view not found in this
    // order; for example, a missing globalSearchHint stops the search before linearLayout7 is
    // looked up.
    missingId: {
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.globalSearchFlag;
      MaterialSwitch globalSearchFlag = ViewBindings.findChildViewById(rootView, id);
      if (globalSearchFlag == null) {
        break missingId;
      }

      id = R.id.globalSearchHint;
      TextView globalSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (globalSearchHint == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root's own id could never be found
      // by it. The root is cast directly, and id is left untouched because this step cannot fail
      // by returning null.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.searchUsers;
      EditText searchUsers = ViewBindings.findChildViewById(rootView, id);
      if (searchUsers == null) {
        break missingId;
      }

      id = R.id.selectedUsersToAdd;
      RecyclerView selectedUsersToAdd = ViewBindings.findChildViewById(rootView, id);
      if (selectedUsersToAdd == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.usersComplete;
      RecyclerView usersComplete = ViewBindings.findChildViewById(rootView, id);
      if (usersComplete == null) {
        break missingId;
      }

      // rootView and linearLayout are passed as the same cast object, filling both fields with one
      // reference.
      return new FragmentAddUsersToChatBinding((ConstraintLayout) rootView, appBar, globalSearchFlag,
          globalSearchHint, linearLayout, linearLayout7, searchUsers, selectedUsersToAdd, textView4,
          usersComplete);
    }
    // Builds a readable "package:id/name" string from the last id tried, which is the first view
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
