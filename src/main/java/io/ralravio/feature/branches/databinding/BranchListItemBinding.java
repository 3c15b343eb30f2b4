/*
 * Binding for one branch row (branch_list_item): a ConstraintLayout root with six TextViews for
 * title, last message, date and three counters, plus a lock ImageView. Either inflate overload, or
 * bind on an existing row view, resolves all seven children once so they can be reused as fields
 * instead of searched for by id each time. bind returns only a complete binding or throws.
 */
package io.ralravio.feature.branches.databinding;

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

import io.ralravio.feature.branches.R;

public final class BranchListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allCount;

  @NonNull
  public final TextView chatLastMessage;

  @NonNull
  public final TextView chatTitle;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView date;

  /**
   * This field is bound from the id lock_icon, not lockIcon. The snake_case id in the layout and
   * this camelCase field stay paired only through the lookup in bind.
   */
  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final TextView mentionsCount;

  private BranchListItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView allCount,
      @NonNull TextView chatLastMessage, @NonNull TextView chatTitle, @NonNull TextView count,
      @NonNull TextView date, @NonNull ImageView lockIcon, @NonNull TextView mentionsCount) {
    this.rootView = rootView;
    this.allCount = allCount;
    this.chatLastMessage = chatLastMessage;
    this.chatTitle = chatTitle;
    this.count = count;
    this.date = date;
    this.lockIcon = lockIcon;
    this.mentionsCount = mentionsCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BranchListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the row's root, so
    // its XML layout width and height are not kept.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BranchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.branch_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BranchListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Seven lookups run alphabetically by field. For example, if count is missing, id is left at
    // R.id.count, the searches for date, lock_icon and mentionsCount are skipped, and the message
    // names the count id.
    missingId: {
      id = R.id.allCount;
      TextView allCount = ViewBindings.findChildViewById(rootView, id);
      if (allCount == null) {
        break missingId;
      }

      id = R.id.chatLastMessage;
      TextView chatLastMessage = ViewBindings.findChildViewById(rootView, id);
      if (chatLastMessage == null) {
        break missingId;
      }

      id = R.id.chatTitle;
      TextView chatTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatTitle == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.lock_icon;
      ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.mentionsCount;
      TextView mentionsCount = ViewBindings.findChildViewById(rootView, id);
      if (mentionsCount == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top-level element must be one. A
      // view that passes all seven lookups but has another root type fails with
      // ClassCastException.
      return new BranchListItemBinding((ConstraintLayout) rootView, allCount, chatLastMessage,
          chatTitle, count, date, lockIcon, mentionsCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
