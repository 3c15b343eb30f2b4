/*
 * Binds the item_predefined_complete layout to typed fields for an avatar frame, two text views
 * and an inner wrapper layout. Callers either inflate it with an inflate overload or pass an
 * existing root to bind. bind looks the four children up by ID and wraps them with the root; a
 * missing child ends in a NullPointerException carrying that child's resource name.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.ralravio.R;

public final class ItemPredefinedCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout avatarLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout mainWrapper;

  @NonNull
  public final TextView name;

  private ItemPredefinedCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout avatarLayout, @NonNull TextView description,
      @NonNull LinearLayout mainWrapper, @NonNull TextView name) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.description = description;
    this.mainWrapper = mainWrapper;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPredefinedCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into layout
    // params, and the view stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPredefinedCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_predefined_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPredefinedCompleteBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run avatarLayout, description, mainWrapper, then name; when several are missing, the
    // exception reports only the first in this order.
    missingId: {
      id = R.id.avatarLayout;
      FrameLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.mainWrapper;
      LinearLayout mainWrapper = ViewBindings.findChildViewById(rootView, id);
      if (mainWrapper == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Reaching this return means all four lookups succeeded. The cast requires the inflated root
      // to be a LinearLayout, or a ClassCastException is thrown.
      return new ItemPredefinedCompleteBinding((LinearLayout) rootView, avatarLayout, description,
          mainWrapper, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
