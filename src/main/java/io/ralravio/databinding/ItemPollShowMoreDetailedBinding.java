/*
 * Binds the single row from R.layout.item_poll_show_more_detailed, exposing its root and the
 * showMoreUsers text. inflate creates the tree and passes it to bind. bind looks up that one child
 * and throws a NullPointerException naming its id if it is absent.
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

public final class ItemPollShowMoreDetailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView showMoreUsers;

  private ItemPollShowMoreDetailedBinding(@NonNull LinearLayout rootView,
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
  public static ItemPollShowMoreDetailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPollShowMoreDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is attached by hand below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_poll_show_more_detailed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPollShowMoreDetailedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.showMoreUsers;
      TextView showMoreUsers = ViewBindings.findChildViewById(rootView, id);
      if (showMoreUsers == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another type throws ClassCastException rather
      // than the missing-view error.
      return new ItemPollShowMoreDetailedBinding((LinearLayout) rootView, showMoreUsers);
    }
    // Only R.id.showMoreUsers can reach this point, so its resource name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
