/*
 * Wraps the inflated item_reaction_menu_bottomsheet layout, whose whole content is a single
 * TextView root with no children to bind; getRoot returns it typed as TextView.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.ralravio.R;

public final class ItemReactionMenuBottomsheetBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemReactionMenuBottomsheetBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root carries no container layout params until it is added somewhere.
   */
  @NonNull
  public static ItemReactionMenuBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReactionMenuBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the return value the TextView itself; attaching to parent is done
    // afterwards by addView.
    View root = inflater.inflate(R.layout.item_reaction_menu_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReactionMenuBottomsheetBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Null is rejected above; a root that is not a TextView throws ClassCastException here.
    return new ItemReactionMenuBottomsheetBinding((TextView) rootView);
  }
}
