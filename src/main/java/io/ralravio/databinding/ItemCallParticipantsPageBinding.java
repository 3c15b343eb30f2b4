/*
 * Gives typed, non-null fields for a LinearLayout, a ContentLoadingProgressBar and a FrameLayout
 * inside a FrameLayout root. Both inflate overloads build the tree and pass its root to bind. bind
 * finds the three children by id and passes them, with the root, to the private constructor.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.ralravio.R;

public final class ItemCallParticipantsPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout participantsContainer;

  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final FrameLayout progressContainer;

  private ItemCallParticipantsPageBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout participantsContainer,
      @NonNull ContentLoadingProgressBar progress,
      @NonNull FrameLayout progressContainer) {
    this.rootView = rootView;
    this.participantsContainer = participantsContainer;
    this.progress = progress;
    this.progressContainer = progressContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallParticipantsPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallParticipantsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done by the addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_call_participants_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallParticipantsPageBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves it on the first missing view. If
    // progress is absent, id is R.id.progress and progressContainer is not checked.
    missingId: {
      id = R.id.participantsContainer;
      LinearLayout participantsContainer = ViewBindings.findChildViewById(rootView, id);
      if (participantsContainer == null) {
        break missingId;
      }

      id = R.id.progress;
      ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. A root that is not a FrameLayout throws
      // ClassCastException here.
      return new ItemCallParticipantsPageBinding((FrameLayout) rootView, participantsContainer,
          progress, progressContainer);
    }
    // The message carries the id's package:type/entry name, for example one ending in id/progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
