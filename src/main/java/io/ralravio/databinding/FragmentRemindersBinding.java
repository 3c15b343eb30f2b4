/*
 * Gives typed access to the views of the reminders layout, so callers avoid repeated id lookups.
 * Both inflate overloads build the view tree and pass its root to bind. bind resolves each
 * required child by id in a fixed order and stops at the first one that is absent, throwing with
 * that view's resource name. The resulting object never changes: it keeps the root for getRoot and
 * exposes each bound view as a final field.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.google.android.material.tabs.TabLayout;

import io.ralravio.R;
import io.ralravio.widget.AppBar;

public final class FragmentRemindersBinding implements ViewBinding {
  /**
   * Root of the inflated tree; callers reach it through getRoot, since the field itself is
   * private.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ProgressBar itemsLoading;

  /**
   * This is the root view itself, not a separate child: bind casts the root into this field
   * instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final TextView noItemsText;

  @NonNull
  public final RecyclerView remindersRecycleView;

  @NonNull
  public final TabLayout tabLayout;

  private FragmentRemindersBinding(@NonNull ConstraintLayout rootView, @NonNull AppBar appBar,
      @NonNull FrameLayout frameLayout, @NonNull ProgressBar itemsLoading,
      @NonNull ConstraintLayout linearLayout, @NonNull LinearLayout linearLayout5,
      @NonNull TextView noItemsText, @NonNull RecyclerView remindersRecycleView,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.frameLayout = frameLayout;
    this.itemsLoading = itemsLoading;
    this.linearLayout = linearLayout;
    this.linearLayout5 = linearLayout5;
    this.noItemsText = noItemsText;
    this.remindersRecycleView = remindersRecycleView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemindersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemindersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so it only supplies layout params for the
    // root. Attaching is left to the caller's flag below.
    View root = inflater.inflate(R.layout.fragment_reminders, parent, false);
    // Attaching needs a non-null parent; a true flag with a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemindersBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores its id before the lookup. When a check breaks out, id still names the view
    // that was just missed. For example, if appBar is found and frameLayout is absent, id is
    // R.id.frameLayout.
    missingId: {
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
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

      // The root is cast rather than searched for, because findChildViewById looks below the root,
      // not at the root itself. If the root is not a ConstraintLayout, this throws
      // ClassCastException once the first three checks have passed.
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

      id = R.id.remindersRecycleView;
      RecyclerView remindersRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (remindersRecycleView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new FragmentRemindersBinding((ConstraintLayout) rootView, appBar, frameLayout,
          itemsLoading, linearLayout, linearLayout5, noItemsText, remindersRecycleView, tabLayout);
    }
    // Reached only through a break. getResourceName turns the int id into a "package:id/name"
    // string, so the message names the layout entry instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
