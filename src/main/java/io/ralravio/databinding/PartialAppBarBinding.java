/*
 * Binds the partial_app_bar layout, a ConstraintLayout holding a title, left and right icons,
 * right-side texts, a loading indicator and a container for right actions. inflate creates the
 * layout and feeds its root into bind; bind may also be called directly on an already inflated
 * view. bind resolves eight children by id in order and throws on the first one it cannot find.
 * The root view is stored twice: privately for getRoot and publicly as root.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import io.ralravio.R;

public final class PartialAppBarBinding implements ViewBinding {
  /**
   * Same object as the public root field; kept private so getRoot can return it with the
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appBarLeftIcon;

  @NonNull
  public final ContentLoadingProgressBar appBarLoader;

  @NonNull
  public final ImageView appBarRightIcon;

  @NonNull
  public final TextView appBarRightText;

  @NonNull
  public final TextView appBarRightTextClickable;

  @NonNull
  public final ImageView appBarSecondaryRightIcon;

  @NonNull
  public final MaterialTextView appBarTitle;

  @NonNull
  public final LinearLayout rightActionsLayout;

  /**
   * Not found by id: bind sets it from rootView itself, so it always refers to the same view
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout root;

  private PartialAppBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView appBarLeftIcon, @NonNull ContentLoadingProgressBar appBarLoader,
      @NonNull ImageView appBarRightIcon, @NonNull TextView appBarRightText,
      @NonNull TextView appBarRightTextClickable, @NonNull ImageView appBarSecondaryRightIcon,
      @NonNull MaterialTextView appBarTitle, @NonNull LinearLayout rightActionsLayout,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.appBarLeftIcon = appBarLeftIcon;
    this.appBarLoader = appBarLoader;
    this.appBarRightIcon = appBarRightIcon;
    this.appBarRightText = appBarRightText;
    this.appBarRightTextClickable = appBarRightTextClickable;
    this.appBarSecondaryRightIcon = appBarSecondaryRightIcon;
    this.appBarTitle = appBarTitle;
    this.rightActionsLayout = rightActionsLayout;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the app bar's own root, which bind casts; parent only
    // provides layout params. When attachToParent is true, parent must be non-null since addView
    // is called on it.
    View root = inflater.inflate(R.layout.partial_app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialAppBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.appBarLeftIcon;
      // A null lookup stops the block at once, leaving id equal to R.id.appBarLeftIcon; later
      // lookups then do not run.
      ImageView appBarLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (appBarLeftIcon == null) {
        break missingId;
      }

      id = R.id.appBarLoader;
      // The generic result is cast to ContentLoadingProgressBar on assignment, so a view of
      // another class with this id throws ClassCastException instead of breaking.
      ContentLoadingProgressBar appBarLoader = ViewBindings.findChildViewById(rootView, id);
      if (appBarLoader == null) {
        break missingId;
      }

      id = R.id.appBarRightIcon;
      ImageView appBarRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (appBarRightIcon == null) {
        break missingId;
      }

      id = R.id.appBarRightText;
      TextView appBarRightText = ViewBindings.findChildViewById(rootView, id);
      if (appBarRightText == null) {
        break missingId;
      }

      id = R.id.appBarRightTextClickable;
      TextView appBarRightTextClickable = ViewBindings.findChildViewById(rootView, id);
      if (appBarRightTextClickable == null) {
        break missingId;
      }

      id = R.id.appBarSecondaryRightIcon;
      ImageView appBarSecondaryRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (appBarSecondaryRightIcon == null) {
        break missingId;
      }

      id = R.id.appBarTitle;
      MaterialTextView appBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (appBarTitle == null) {
        break missingId;
      }

      // The last id lookup; after it every child field is known to be non-null.
      id = R.id.rightActionsLayout;
      LinearLayout rightActionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightActionsLayout == null) {
        break missingId;
      }

      // Taken from rootView directly instead of a child lookup, so it cannot be missing; a root of
      // another class throws ClassCastException here.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new PartialAppBarBinding((ConstraintLayout) rootView, appBarLeftIcon, appBarLoader,
          appBarRightIcon, appBarRightText, appBarRightTextClickable, appBarSecondaryRightIcon,
          appBarTitle, rightActionsLayout, root);
    }
    // Only reached by a break: with title and icons found but rightActionsLayout absent, id equals
    // R.id.rightActionsLayout, and its full resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
