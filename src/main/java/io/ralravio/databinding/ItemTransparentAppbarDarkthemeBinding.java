/*
 * Binds the item_transparent_appbar_darktheme layout, whose FrameLayout root is also exposed as
 * appBar, along with two ImageViews and a MaterialTextView found by ID. inflate builds the tree
 * and calls bind, which returns the binding or throws a NullPointerException with the resource
 * name of the first missing view.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import io.ralravio.R;

public final class ItemTransparentAppbarDarkthemeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not a separate view: bind stores the root here as well as in rootView.
   */
  @NonNull
  public final FrameLayout appBar;

  @NonNull
  public final ImageView appBarLeftIcon;

  @NonNull
  public final ImageView appBarRightIcon;

  @NonNull
  public final MaterialTextView appBarTitle;

  private ItemTransparentAppbarDarkthemeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout appBar, @NonNull ImageView appBarLeftIcon,
      @NonNull ImageView appBarRightIcon, @NonNull MaterialTextView appBarTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.appBarLeftIcon = appBarLeftIcon;
    this.appBarRightIcon = appBarRightIcon;
    this.appBarTitle = appBarTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransparentAppbarDarkthemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransparentAppbarDarkthemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_transparent_appbar_darktheme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransparentAppbarDarkthemeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes before any lookup, so a wrong root type fails with ClassCastException
      // before id is ever assigned. Java's definite-assignment rule is still met because every
      // break below follows an assignment to id.
      FrameLayout appBar = (FrameLayout) rootView;

      // Lookups run left icon, right icon, then title; the first missing one in that order is the
      // one reported.
      id = R.id.appBarLeftIcon;
      ImageView appBarLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (appBarLeftIcon == null) {
        break missingId;
      }

      id = R.id.appBarRightIcon;
      ImageView appBarRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (appBarRightIcon == null) {
        break missingId;
      }

      id = R.id.appBarTitle;
      MaterialTextView appBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (appBarTitle == null) {
        break missingId;
      }

      // rootView and appBar receive the same FrameLayout, so getRoot and appBar are
      // interchangeable.
      return new ItemTransparentAppbarDarkthemeBinding((FrameLayout) rootView, appBar,
          appBarLeftIcon, appBarRightIcon, appBarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
