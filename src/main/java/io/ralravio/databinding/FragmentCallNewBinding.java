/*
 * Holds typed references to the views of the fragment_call_new layout: a ConstraintLayout root
 * with two SurfaceViewRenderer video frames, a control FrameLayout, a settings image, title and
 * status texts, a user ViewPager and an inner video ConstraintLayout. Both inflate overloads
 * create the layout and pass its root to bind. bind looks up every child by id and only then calls
 * the private constructor, so an instance exists only when all eight views were found. Callers use
 * getRoot for the fragment's view and the public fields to reach each child.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import io.ralravio.R;

import org.webrtc.SurfaceViewRenderer;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCallNewBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; bind fills it with the same View it searched, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout controlContainer;

  @NonNull
  public final SurfaceViewRenderer localVideoFrame;

  @NonNull
  public final SurfaceViewRenderer mainVideoFrame;

  @NonNull
  public final ImageView settings;

  @NonNull
  public final AppCompatTextView status;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ViewPager usersViewPager;

  @NonNull
  public final ConstraintLayout videoContainer;

  private FragmentCallNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout controlContainer, @NonNull SurfaceViewRenderer localVideoFrame,
      @NonNull SurfaceViewRenderer mainVideoFrame, @NonNull ImageView settings,
      @NonNull AppCompatTextView status, @NonNull AppCompatTextView title,
      @NonNull ViewPager usersViewPager, @NonNull ConstraintLayout videoContainer) {
    this.rootView = rootView;
    this.controlContainer = controlContainer;
    this.localVideoFrame = localVideoFrame;
    this.mainVideoFrame = mainVideoFrame;
    this.settings = settings;
    this.status = status;
    this.title = title;
    this.usersViewPager = usersViewPager;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View as the layout's own root rather than the parent, which
    // is what bind needs; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_call_new, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallNewBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // Any failed lookup breaks straight to the throw below, with id still holding the resource id
    // that was tried last.
    missingId: {
      id = R.id.controlContainer;
      FrameLayout controlContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlContainer == null) {
        break missingId;
      }

      id = R.id.localVideoFrame;
      SurfaceViewRenderer localVideoFrame = ViewBindings.findChildViewById(rootView, id);
      if (localVideoFrame == null) {
        break missingId;
      }

      id = R.id.mainVideoFrame;
      SurfaceViewRenderer mainVideoFrame = ViewBindings.findChildViewById(rootView, id);
      if (mainVideoFrame == null) {
        break missingId;
      }

      id = R.id.settings;
      ImageView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.status;
      AppCompatTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.usersViewPager;
      ViewPager usersViewPager = ViewBindings.findChildViewById(rootView, id);
      if (usersViewPager == null) {
        break missingId;
      }

      id = R.id.videoContainer;
      ConstraintLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast assumes the layout's root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentCallNewBinding((ConstraintLayout) rootView, controlContainer,
          localVideoFrame, mainVideoFrame, settings, status, title, usersViewPager, videoContainer);
    }
    // Turns the id left by the break into its full resource name, so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
