/*
 * Binding for the branches list screen: a LinearLayout root holding a ChatAppBar and a
 * RecyclerView. inflate creates the fragment_branches_list tree, and bind resolves both children.
 * bind returns a binding only when both the app bar and the list are present, and otherwise throws
 * with the missing id's name.
 */
package io.ralravio.feature.branches.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.ralravio.core.presentation.widget.ChatAppBar;
import io.ralravio.feature.branches.R;

public final class FragmentBranchesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChatAppBar chatAppBar;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentBranchesListBinding(@NonNull LinearLayout rootView,
      @NonNull ChatAppBar chatAppBar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.chatAppBar = chatAppBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBranchesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBranchesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the inflater always returns the
    // layout's own root and bind never receives the parent in its place.
    View root = inflater.inflate(R.layout.fragment_branches_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBranchesListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // There are two lookups, chatAppBar first and then recyclerView. If both views are absent,
    // only chatAppBar is reported, because the first failure breaks out before the second search.
    missingId: {
      id = R.id.chatAppBar;
      ChatAppBar chatAppBar = ViewBindings.findChildViewById(rootView, id);
      if (chatAppBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This cast succeeds only if the layout's root is a LinearLayout.
      return new FragmentBranchesListBinding((LinearLayout) rootView, chatAppBar, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
