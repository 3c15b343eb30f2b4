/*
 * Binds the view_participant layout: a FrameLayout root holding an avatar, expand, mic-state and
 * video-state images, a username text, a LinearLayout of video controls and a
 * VideoTextureViewRenderer for video. inflate builds the tree and hands it to bind. bind looks up
 * all seven children in a fixed order and either returns a binding with every field set or throws,
 * naming the first id it could not find.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import io.getstream.webrtc.android.ui.VideoTextureViewRenderer;
import io.ralravio.R;

public final class ViewParticipantBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final ImageView expand;

  @NonNull
  public final ImageView micState;

  @NonNull
  public final MaterialTextView username;

  @NonNull
  public final LinearLayout videoControls;

  /**
   * The video surface is a VideoTextureViewRenderer from the imported WebRTC UI library. The
   * layout must declare this exact type under videoFrame, because bind assigns the found view to
   * this type and any other view class there makes it throw ClassCastException.
   */
  @NonNull
  public final VideoTextureViewRenderer videoFrame;

  @NonNull
  public final ImageView videoState;

  private ViewParticipantBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView avatar, @NonNull ImageView expand, @NonNull ImageView micState,
      @NonNull MaterialTextView username, @NonNull LinearLayout videoControls,
      @NonNull VideoTextureViewRenderer videoFrame, @NonNull ImageView videoState) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.expand = expand;
    this.micState = micState;
    this.username = username;
    this.videoControls = videoControls;
    this.videoFrame = videoFrame;
    this.videoState = videoState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent, so the inflater has no container to build layout
    // params from, and the root's XML width and height are not kept.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_participant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewParticipantBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in declared order from avatar through videoState, and each one must succeed
    // before the next is tried. The first null jumps past the return to the throw below.
    missingId: {
      id = R.id.avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.expand;
      ImageView expand = ViewBindings.findChildViewById(rootView, id);
      if (expand == null) {
        break missingId;
      }

      id = R.id.micState;
      ImageView micState = ViewBindings.findChildViewById(rootView, id);
      if (micState == null) {
        break missingId;
      }

      id = R.id.username;
      MaterialTextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.videoControls;
      LinearLayout videoControls = ViewBindings.findChildViewById(rootView, id);
      if (videoControls == null) {
        break missingId;
      }

      id = R.id.videoFrame;
      VideoTextureViewRenderer videoFrame = ViewBindings.findChildViewById(rootView, id);
      if (videoFrame == null) {
        break missingId;
      }

      id = R.id.videoState;
      ImageView videoState = ViewBindings.findChildViewById(rootView, id);
      if (videoState == null) {
        break missingId;
      }

      // The FrameLayout cast is a precondition on the layout. If the layout's root is another view
      // type, this throws ClassCastException instead of the missing-view error.
      return new ViewParticipantBinding((FrameLayout) rootView, avatar, expand, micState, username,
          videoControls, videoFrame, videoState);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:id/entry, so the message is readable. This line is reached only through a break,
    // with id left at the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
