/*
 * Binds the main-flow layout, whose root is a DrawerLayout. bind finds the list and the two
 * fragment containers by id and reuses the root as drawerLayout, so getRoot() and drawerLayout
 * give the same view. The first absent child stops the lookups and is reported in the exception.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.ralravio.R;

public final class FragmentMainFlowBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final RecyclerView callRecyclerView;

  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FragmentContainerView navDrawerContainer;

  private FragmentMainFlowBinding(@NonNull DrawerLayout rootView,
      @NonNull RecyclerView callRecyclerView, @NonNull FragmentContainerView container,
      @NonNull DrawerLayout drawerLayout, @NonNull FragmentContainerView navDrawerContainer) {
    this.rootView = rootView;
    this.callRecyclerView = callRecyclerView;
    this.container = container;
    this.drawerLayout = drawerLayout;
    this.navDrawerContainer = navDrawerContainer;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent. Inflation uses parent only for layout params, and
   * the add happens explicitly afterwards.
   */
  @NonNull
  public static FragmentMainFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainFlowBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // The resource id is call_recycler_view while the field is callRecyclerView, so a
      // missing-view message for it shows the underscored name.
      id = R.id.call_recycler_view;
      RecyclerView callRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (callRecyclerView == null) {
        break missingId;
      }

      id = R.id.container;
      FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Cast without a lookup and without updating id. If the root is not a DrawerLayout this
      // throws ClassCastException, and the navDrawerContainer check is never reached.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.navDrawerContainer;
      FragmentContainerView navDrawerContainer = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerContainer == null) {
        break missingId;
      }

      return new FragmentMainFlowBinding((DrawerLayout) rootView, callRecyclerView, container,
          drawerLayout, navDrawerContainer);
    }
    // For example, a layout lacking the container view yields a message ending in id/container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
