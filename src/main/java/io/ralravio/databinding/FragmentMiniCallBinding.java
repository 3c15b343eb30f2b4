/*
 * Holds the views of the mini call layout: a LinearLayout root with two CallParticipantViews, a
 * RecyclerView and an optional LinearLayout video container. bind requires the first three
 * children and throws at the first one missing. It stores the container as found, which may be
 * null, so callers must null-check videoContainer while every other field is always set.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.ralravio.R;
import io.ralravio.ui.call.CallParticipantView;

public final class FragmentMiniCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CallParticipantView localParticipantView;

  @NonNull
  public final CallParticipantView mainParticipantView;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView usersList;

  @Nullable
  public final LinearLayout videoContainer;

  private FragmentMiniCallBinding(@NonNull LinearLayout rootView,
      @NonNull CallParticipantView localParticipantView,
      @NonNull CallParticipantView mainParticipantView, @NonNull LinearLayout root,
      @NonNull RecyclerView usersList, @Nullable LinearLayout videoContainer) {
    this.rootView = rootView;
    this.localParticipantView = localParticipantView;
    this.mainParticipantView = mainParticipantView;
    this.root = root;
    this.usersList = usersList;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMiniCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMiniCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mini_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMiniCallBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.localParticipantView;
      CallParticipantView localParticipantView = ViewBindings.findChildViewById(rootView, id);
      if (localParticipantView == null) {
        break missingId;
      }

      id = R.id.mainParticipantView;
      CallParticipantView mainParticipantView = ViewBindings.findChildViewById(rootView, id);
      if (mainParticipantView == null) {
        break missingId;
      }

      // The cast comes after two lookups, so a root that is not a LinearLayout throws
      // ClassCastException only once both participant views were found.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.usersList;
      RecyclerView usersList = ViewBindings.findChildViewById(rootView, id);
      if (usersList == null) {
        break missingId;
      }

      // Optional view, not present in every layout variant.
      LinearLayout videoContainer = ViewBindings.findChildViewById(rootView, R.id.videoContainer);

      // A missing video container does not stop construction; the binding is built with null in
      // that slot.
      return new FragmentMiniCallBinding((LinearLayout) rootView, localParticipantView,
          mainParticipantView, root, usersList, videoContainer);
    }
    // id is never set to the video container's id, so a failure here always names one of the three
    // required views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
