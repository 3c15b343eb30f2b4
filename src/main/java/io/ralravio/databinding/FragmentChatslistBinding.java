/*
 * Binds the fragment_chatslist layout, which holds the chat and organisation lists, a refresh
 * wrapper, a create button and two included layouts. The inflate overloads inflate the layout and
 * call bind. bind finds each view by id in order, wraps the two included layouts in their own
 * binding classes, and builds this binding only if nothing is missing. A missing id ends binding
 * with a NullPointerException naming it.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.ralravio.R;

public final class FragmentChatslistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the included layout's binding rather than a View, so its inner views are reached through
   * that binding.
   */
  @NonNull
  public final AppBarChatsBinding appBarChats;

  @NonNull
  public final RecyclerView chatsListRV;

  @NonNull
  public final FloatingActionButton createNewChat;

  /**
   * Like appBarChats, a nested binding built by bind from the included view with id filter.
   */
  @NonNull
  public final ItemTagFilterBinding filter;

  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final LinearLayout orgsListLayout;

  @NonNull
  public final RecyclerView orgsListRV;

  @NonNull
  public final ImageView showOrgsList;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  private FragmentChatslistBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarChatsBinding appBarChats, @NonNull RecyclerView chatsListRV,
      @NonNull FloatingActionButton createNewChat, @NonNull ItemTagFilterBinding filter,
      @NonNull ConstraintLayout linearLayout, @NonNull LinearLayout orgsListLayout,
      @NonNull RecyclerView orgsListRV, @NonNull ImageView showOrgsList,
      @NonNull SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.appBarChats = appBarChats;
    this.chatsListRV = chatsListRV;
    this.createNewChat = createNewChat;
    this.filter = filter;
    this.linearLayout = linearLayout;
    this.orgsListLayout = orgsListLayout;
    this.orgsListRV = orgsListRV;
    this.showOrgsList = showOrgsList;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatslistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatslistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached; when attachToParent is true the root is added to parent
    // by hand, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.fragment_chatslist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatslistBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.appBarChats;
      // Fetched as a plain View because only the included layout's root is needed here; its inner
      // views are resolved by AppBarChatsBinding.bind on the next step.
      View appBarChats = ViewBindings.findChildViewById(rootView, id);
      if (appBarChats == null) {
        break missingId;
      }
      // Only reached once the included root is known to be non-null, so AppBarChatsBinding.bind
      // never receives null from here.
      AppBarChatsBinding binding_appBarChats = AppBarChatsBinding.bind(appBarChats);

      id = R.id.chatsListRV;
      RecyclerView chatsListRV = ViewBindings.findChildViewById(rootView, id);
      if (chatsListRV == null) {
        break missingId;
      }

      id = R.id.createNewChat;
      FloatingActionButton createNewChat = ViewBindings.findChildViewById(rootView, id);
      if (createNewChat == null) {
        break missingId;
      }

      id = R.id.filter;
      View filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }
      // The filter include is wrapped the same way; the raw View is dropped and only
      // binding_filter is kept.
      ItemTagFilterBinding binding_filter = ItemTagFilterBinding.bind(filter);

      // The root is cast and reused as linearLayout, so this step has no null check and cannot
      // trigger the missing-view error.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.orgsListLayout;
      LinearLayout orgsListLayout = ViewBindings.findChildViewById(rootView, id);
      if (orgsListLayout == null) {
        break missingId;
      }

      id = R.id.orgsListRV;
      RecyclerView orgsListRV = ViewBindings.findChildViewById(rootView, id);
      if (orgsListRV == null) {
        break missingId;
      }

      id = R.id.showOrgsList;
      ImageView showOrgsList = ViewBindings.findChildViewById(rootView, id);
      if (showOrgsList == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // Receives the two nested bindings, not their root views, in the constructor's field order.
      return new FragmentChatslistBinding((ConstraintLayout) rootView, binding_appBarChats,
          chatsListRV, createNewChat, binding_filter, linearLayout, orgsListLayout, orgsListRV,
          showOrgsList, swipeLayout);
    }
    // Names the id of the first lookup that returned null, whether a plain view or an included
    // root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
