/*
 * Gives typed access to the three views of fragment_orgs_list. Both inflate overloads end in bind,
 * which finds appBar, createOrgButton and orgsListRV by id under the root. It builds the binding
 * only when all three exist; otherwise it throws with the missing view's resource name.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.ralravio.R;
import io.ralravio.widget.AppBar;

/**
 * Binds fragment_orgs_list: a ConstraintLayout root with the app bar, the create button and the
 * organisations list.
 */
public final class FragmentOrgsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final Button createOrgButton;

  @NonNull
  public final RecyclerView orgsListRV;

  private FragmentOrgsListBinding(@NonNull ConstraintLayout rootView, @NonNull AppBar appBar,
      @NonNull Button createOrgButton, @NonNull RecyclerView orgsListRV) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.createOrgButton = createOrgButton;
    this.orgsListRV = orgsListRV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrgsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrgsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets bind run on the new root either way. addView then attaches
    // it only when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_orgs_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrgsListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks run appBar, createOrgButton, orgsListRV; if appBar and orgsListRV were both absent,
      // appBar would be the one named.
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.createOrgButton;
      Button createOrgButton = ViewBindings.findChildViewById(rootView, id);
      if (createOrgButton == null) {
        break missingId;
      }

      id = R.id.orgsListRV;
      RecyclerView orgsListRV = ViewBindings.findChildViewById(rootView, id);
      if (orgsListRV == null) {
        break missingId;
      }

      // The unchecked cast fails with ClassCastException unless the layout root is a
      // ConstraintLayout.
      return new FragmentOrgsListBinding((ConstraintLayout) rootView, appBar, createOrgButton,
          orgsListRV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
