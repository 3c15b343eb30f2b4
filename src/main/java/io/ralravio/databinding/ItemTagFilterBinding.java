/*
 * Exposes the item_tag_filter layout: a LinearLayout root that doubles as tagFilter, plus a
 * TextView and a Chip found by ID. Either inflate overload builds the tree and calls bind, which
 * throws a NullPointerException naming chatTitle or tagName when that view is absent.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

import io.ralravio.R;

public final class ItemTagFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chatTitle;

  /**
   * Same object as rootView: bind assigns the root to both fields.
   */
  @NonNull
  public final LinearLayout tagFilter;

  @NonNull
  public final Chip tagName;

  private ItemTagFilterBinding(@NonNull LinearLayout rootView, @NonNull TextView chatTitle,
      @NonNull LinearLayout tagFilter, @NonNull Chip tagName) {
    this.rootView = rootView;
    this.chatTitle = chatTitle;
    this.tagFilter = tagFilter;
    this.tagName = tagName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tag_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagFilterBinding bind(@NonNull View rootView) {
    int id;
    // chatTitle is checked before tagName, so when both are missing the message names chatTitle.
    missingId: {
      id = R.id.chatTitle;
      TextView chatTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, and the cast throws ClassCastException if the
      // layout root is not a LinearLayout. This happens after the chatTitle lookup, so a missing
      // chatTitle is reported first.
      LinearLayout tagFilter = (LinearLayout) rootView;

      id = R.id.tagName;
      Chip tagName = ViewBindings.findChildViewById(rootView, id);
      if (tagName == null) {
        break missingId;
      }

      return new ItemTagFilterBinding((LinearLayout) rootView, chatTitle, tagFilter, tagName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
