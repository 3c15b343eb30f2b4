/*
 * Binds the fragment_bookmarks layout: the inflate overloads build the tree and bind resolves the
 * app bar, the RecyclerView and the nothingHere text view by id. If any of them is missing, bind
 * throws a NullPointerException naming that id. The instance keeps these references along with the
 * root.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.ralravio.R;
import io.ralravio.widget.AppBar;

public final class FragmentBookmarksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final RecyclerView bookmarksRV;

  /**
   * Not a separate child: bind fills it with the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final TextView nothingHere;

  private FragmentBookmarksBinding(@NonNull ConstraintLayout rootView, @NonNull AppBar appBar,
      @NonNull RecyclerView bookmarksRV, @NonNull ConstraintLayout linearLayout,
      @NonNull TextView nothingHere) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bookmarksRV = bookmarksRV;
    this.linearLayout = linearLayout;
    this.nothingHere = nothingHere;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookmarksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookmarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bookmarks, parent, false);
    // Needs a non-null parent when attachToParent is true, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookmarksBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order appBar, bookmarksRV, nothingHere, and the first missing id is the
    // one reported.
    missingId: {
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bookmarksRV;
      RecyclerView bookmarksRV = ViewBindings.findChildViewById(rootView, id);
      if (bookmarksRV == null) {
        break missingId;
      }

      // Only a cast, with no lookup, so this step cannot break out. It throws ClassCastException
      // if the root is not a ConstraintLayout.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.nothingHere;
      TextView nothingHere = ViewBindings.findChildViewById(rootView, id);
      if (nothingHere == null) {
        break missingId;
      }

      return new FragmentBookmarksBinding((ConstraintLayout) rootView, appBar, bookmarksRV,
          linearLayout, nothingHere);
    }
    // id still holds the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
