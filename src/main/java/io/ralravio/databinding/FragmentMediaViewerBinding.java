/*
 * Holds the views of the media viewer layout: a ConstraintLayout root with an AppBar, a ViewPager,
 * two LinearLayouts, two ImageViews, a ProgressBar and a TextView. Callers use these through final
 * fields instead of repeated id lookups. Both inflate overloads end in bind, which finds every
 * required view under the root and only then calls the private constructor, so no binding object
 * ever holds a null field. If the layout lacks any of those ids, bind throws instead of returning,
 * and getRoot hands out the root that was bound.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import io.ralravio.R;
import io.ralravio.widget.AppBar;

public final class FragmentMediaViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ImageView downLoad;

  @NonNull
  public final LinearLayout downloadLayout;

  @NonNull
  public final ProgressBar progressBarDownload;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView shareFile;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final ViewPager viewpager;

  private FragmentMediaViewerBinding(@NonNull ConstraintLayout rootView, @NonNull AppBar appBar,
      @NonNull LinearLayout bottomBar, @NonNull ImageView downLoad,
      @NonNull LinearLayout downloadLayout, @NonNull ProgressBar progressBarDownload,
      @NonNull ConstraintLayout root, @NonNull ImageView shareFile, @NonNull TextView textView10,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomBar = bottomBar;
    this.downLoad = downLoad;
    this.downloadLayout = downloadLayout;
    this.progressBarDownload = progressBarDownload;
    this.root = root;
    this.shareFile = shareFile;
    this.textView10 = textView10;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, and
    // the returned view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. attachToRoot
    // stays false because the inflater would otherwise return the parent, and bind would then
    // search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_media_viewer, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaViewerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.downLoad;
      ImageView downLoad = ViewBindings.findChildViewById(rootView, id);
      if (downLoad == null) {
        break missingId;
      }

      id = R.id.downloadLayout;
      LinearLayout downloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadLayout == null) {
        break missingId;
      }

      id = R.id.progressBarDownload;
      ProgressBar progressBarDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDownload == null) {
        break missingId;
      }

      // No lookup happens here, because the root itself fills the root field, so id still names
      // progressBarDownload. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.shareFile;
      ImageView shareFile = ViewBindings.findChildViewById(rootView, id);
      if (shareFile == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null, so every @NonNull field gets a real
      // view.
      return new FragmentMediaViewerBinding((ConstraintLayout) rootView, appBar, bottomBar,
          downLoad, downloadLayout, progressBarDownload, root, shareFile, textView10, viewpager);
    }
    // id still holds the lookup that failed. getResourceName gives the full name, for example
    // "io.ralravio:id/viewpager".
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get either a complete binding or this exception, never null. Lookups after the first
    // failure never run, so only one missing id is reported per call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
