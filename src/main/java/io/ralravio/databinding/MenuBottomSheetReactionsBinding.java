/*
 * Wraps the inflated menu_bottom_sheet_reactions layout, whose root is a RecyclerView with no
 * children bound by id. getRoot returns it typed as RecyclerView, so callers can configure it
 * without a cast.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.ralravio.R;

public final class MenuBottomSheetReactionsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private MenuBottomSheetReactionsBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuBottomSheetReactionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuBottomSheetReactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the RecyclerView itself, which addView then attaches when
    // requested.
    View root = inflater.inflate(R.layout.menu_bottom_sheet_reactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuBottomSheetReactionsBinding bind(@NonNull View rootView) {
    // A run-time null check, since the @NonNull annotation does not stop a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RecyclerView.
    return new MenuBottomSheetReactionsBinding((RecyclerView) rootView);
  }
}
