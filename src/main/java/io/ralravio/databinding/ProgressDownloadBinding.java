/*
 * Wraps the progress_download layout so callers get its root FrameLayout, its two ImageViews and
 * its ProgressBar as typed fields instead of looking each one up by id. Both inflate overloads
 * build the view tree and pass it to bind. bind resolves every child once and either returns a
 * binding with all fields set or throws, so a binding never holds a null view.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.ralravio.R;

public final class ProgressDownloadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView cancelImg;

  @NonNull
  public final ImageView downloadImg;

  @NonNull
  public final ProgressBar progressDownload;

  private ProgressDownloadBinding(@NonNull FrameLayout rootView, @NonNull ImageView cancelImg,
      @NonNull ImageView downloadImg, @NonNull ProgressBar progressDownload) {
    this.rootView = rootView;
    this.cancelImg = cancelImg;
    this.downloadImg = downloadImg;
    this.progressDownload = progressDownload;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // the parent without adding the root to it. Attaching happens separately below, so the
    // returned view is always the inflated root and never the parent.
    View root = inflater.inflate(R.layout.progress_download, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDownloadBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup that finds nothing breaks out of this block with id still set to the failed
    // lookup, so only the first missing view is reported and later ones are not searched. A
    // complete run reaches the return and never gets to the throw.
    missingId: {
      id = R.id.cancelImg;
      ImageView cancelImg = ViewBindings.findChildViewById(rootView, id);
      if (cancelImg == null) {
        break missingId;
      }

      id = R.id.downloadImg;
      ImageView downloadImg = ViewBindings.findChildViewById(rootView, id);
      if (downloadImg == null) {
        break missingId;
      }

      id = R.id.progressDownload;
      ProgressBar progressDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressDownload == null) {
        break missingId;
      }

      return new ProgressDownloadBinding((FrameLayout) rootView, cancelImg, downloadImg,
          progressDownload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
