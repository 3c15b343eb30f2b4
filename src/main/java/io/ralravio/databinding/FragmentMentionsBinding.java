/*
 * Holds the views of the mentions layout: an AppBar, a set of MaterialCheckBox filters with a Flow
 * helper, a Button, a RecyclerView and a SwipeRefreshLayout, all under a ConstraintLayout root.
 * inflate builds the view tree and passes its root to bind. bind looks up each required view in
 * field-name order and stops at the first one missing. Only when every lookup succeeds does the
 * private constructor store the views as final fields, so callers can use them without null
 * checks.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;

import io.ralravio.R;
import io.ralravio.widget.AppBar;

public final class FragmentMentionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final ConstraintLayout filtersLayout;

  @NonNull
  public final Flow flow;

  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final MaterialCheckBox mentionsAll;

  @NonNull
  public final MaterialCheckBox mentionsDirect;

  @NonNull
  public final MaterialCheckBox mentionsGroup;

  @NonNull
  public final MaterialCheckBox mentionsKeywords;

  @NonNull
  public final MaterialCheckBox mentionsPrivate;

  @NonNull
  public final RecyclerView mentionsRecyclerView;

  @NonNull
  public final MaterialCheckBox mentionsReplies;

  @NonNull
  public final MaterialCheckBox mentionsUnread;

  @NonNull
  public final Button readAll;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  private FragmentMentionsBinding(@NonNull ConstraintLayout rootView, @NonNull AppBar appBar,
      @NonNull ConstraintLayout filtersLayout, @NonNull Flow flow,
      @NonNull ConstraintLayout linearLayout, @NonNull MaterialCheckBox mentionsAll,
      @NonNull MaterialCheckBox mentionsDirect, @NonNull MaterialCheckBox mentionsGroup,
      @NonNull MaterialCheckBox mentionsKeywords, @NonNull MaterialCheckBox mentionsPrivate,
      @NonNull RecyclerView mentionsRecyclerView, @NonNull MaterialCheckBox mentionsReplies,
      @NonNull MaterialCheckBox mentionsUnread, @NonNull Button readAll,
      @NonNull SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.filtersLayout = filtersLayout;
    this.flow = flow;
    this.linearLayout = linearLayout;
    this.mentionsAll = mentionsAll;
    this.mentionsDirect = mentionsDirect;
    this.mentionsGroup = mentionsGroup;
    this.mentionsKeywords = mentionsKeywords;
    this.mentionsPrivate = mentionsPrivate;
    this.mentionsRecyclerView = mentionsRecyclerView;
    this.mentionsReplies = mentionsReplies;
    this.mentionsUnread = mentionsUnread;
    this.readAll = readAll;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMentionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the returned root is unattached, and the caller places it
    // in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMentionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, not the parent, and bind
    // searches from that root. Attaching, when asked for, happens in the next step.
    View root = inflater.inflate(R.layout.fragment_mentions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMentionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // The label lets any failed lookup jump past the return to the error code with a single break.
    // The block never ends any other way than through that return or a break.
    missingId: {
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.filtersLayout;
      ConstraintLayout filtersLayout = ViewBindings.findChildViewById(rootView, id);
      if (filtersLayout == null) {
        break missingId;
      }

      id = R.id.flow;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup, so id is not changed here. A root of the wrong
      // type throws ClassCastException before the check box lookups run.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      // Layout ids such as mentions_all map to camelCase fields. The error message uses the layout
      // spelling, for example "io.ralravio:id/mentions_all".
      id = R.id.mentions_all;
      MaterialCheckBox mentionsAll = ViewBindings.findChildViewById(rootView, id);
      if (mentionsAll == null) {
        break missingId;
      }

      id = R.id.mentions_direct;
      MaterialCheckBox mentionsDirect = ViewBindings.findChildViewById(rootView, id);
      if (mentionsDirect == null) {
        break missingId;
      }

      id = R.id.mentions_group;
      MaterialCheckBox mentionsGroup = ViewBindings.findChildViewById(rootView, id);
      if (mentionsGroup == null) {
        break missingId;
      }

      id = R.id.mentions_keywords;
      MaterialCheckBox mentionsKeywords = ViewBindings.findChildViewById(rootView, id);
      if (mentionsKeywords == null) {
        break missingId;
      }

      id = R.id.mentions_private;
      MaterialCheckBox mentionsPrivate = ViewBindings.findChildViewById(rootView, id);
      if (mentionsPrivate == null) {
        break missingId;
      }

      // Lookups follow field-name order, not on-screen order, so this list is checked between the
      // private and replies check boxes.
      id = R.id.mentionsRecyclerView;
      RecyclerView mentionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mentionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.mentions_replies;
      MaterialCheckBox mentionsReplies = ViewBindings.findChildViewById(rootView, id);
      if (mentionsReplies == null) {
        break missingId;
      }

      id = R.id.mentions_unread;
      MaterialCheckBox mentionsUnread = ViewBindings.findChildViewById(rootView, id);
      if (mentionsUnread == null) {
        break missingId;
      }

      id = R.id.readAll;
      Button readAll = ViewBindings.findChildViewById(rootView, id);
      if (readAll == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // All thirteen lookups succeeded. The root is passed twice, once as rootView and once as
      // linearLayout.
      return new FragmentMentionsBinding((ConstraintLayout) rootView, appBar, filtersLayout, flow,
          linearLayout, mentionsAll, mentionsDirect, mentionsGroup, mentionsKeywords,
          mentionsPrivate, mentionsRecyclerView, mentionsReplies, mentionsUnread, readAll,
          swipeLayout);
    }
    // Reached only by a break, so id names the first missing view; for example, a layout without
    // the readAll button gives "io.ralravio:id/readAll".
    String missingId = rootView.getResources().getResourceName(id);
    // The label and this local variable share the name missingId. Java keeps labels in a separate
    // namespace, so there is no clash.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
