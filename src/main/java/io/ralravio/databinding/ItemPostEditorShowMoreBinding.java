/*
 * Binds the item_post_editor_show_more layout: a LinearLayout root with a single required
 * TextView. inflate creates the root, optionally adds it to a parent, and hands it to bind. bind
 * either returns a binding or throws naming the missing id.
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

import io.ralravio.R;

public final class ItemPostEditorShowMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView showMoreUsers;

  private ItemPostEditorShowMoreBinding(@NonNull LinearLayout rootView,
      @NonNull TextView showMoreUsers) {
    this.rootView = rootView;
    this.showMoreUsers = showMoreUsers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostEditorShowMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostEditorShowMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent because attachToRoot is false; the parent, if
    // given, only supplies layout params, and a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_post_editor_show_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostEditorShowMoreBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.showMoreUsers;
      // The only lookup, so when it fails the error names showMoreUsers.
      TextView showMoreUsers = ViewBindings.findChildViewById(rootView, id);
      if (showMoreUsers == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException even though
      // showMoreUsers was found.
      return new ItemPostEditorShowMoreBinding((LinearLayout) rootView, showMoreUsers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
