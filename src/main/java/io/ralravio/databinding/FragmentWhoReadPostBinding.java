/*
 * Gives callers typed, non-null fields for an AppBar, a MaterialTextView, a ProgressBar and a
 * RecyclerView inside a ConstraintLayout tree. Each inflate overload builds the tree and hands its
 * root to bind. bind finds the four children by id in a fixed order and passes them, with the
 * root, to the private constructor. A caller that already has an inflated root can pass it to bind
 * directly.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import io.ralravio.R;
import io.ralravio.widget.AppBar;

public final class FragmentWhoReadPostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final MaterialTextView empty;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView whoReadList;

  private FragmentWhoReadPostBinding(@NonNull ConstraintLayout rootView, @NonNull AppBar appBar,
      @NonNull MaterialTextView empty, @NonNull ProgressBar loading,
      @NonNull RecyclerView whoReadList) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.empty = empty;
    this.loading = loading;
    this.whoReadList = whoReadList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWhoReadPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhoReadPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only so the inflater can give the root the parent's layout params.
    // Attaching happens only in the next step, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_who_read_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhoReadPostBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup. A null result that breaks out of this block therefore
    // leaves id naming the first absent view in this order, and later views are not checked.
    missingId: {
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.empty;
      MaterialTextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.whoReadList;
      RecyclerView whoReadList = ViewBindings.findChildViewById(rootView, id);
      if (whoReadList == null) {
        break missingId;
      }

      // Reached only once all four lookups succeed. A root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new FragmentWhoReadPostBinding((ConstraintLayout) rootView, appBar, empty, loading,
          whoReadList);
    }
    // getResourceName yields the package:type/entry form. If appBar is found but empty is not, the
    // message ends in id/empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
