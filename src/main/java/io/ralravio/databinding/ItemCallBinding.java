/*
 * Gives typed, non-null fields for a ConstraintLayout tree holding three FrameLayouts, a
 * MaterialTextView and a ShapeableImageView, plus callRoot, which is the root itself. Both inflate
 * overloads build the tree and hand its root to bind. bind resolves the five children by id,
 * reuses the root for callRoot, and constructs the object only when nothing is missing.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import io.ralravio.R;

public final class ItemCallBinding implements ViewBinding {
  /**
   * The same object as callRoot. getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout answer;

  @NonNull
  public final ConstraintLayout callRoot;

  @NonNull
  public final MaterialTextView callTitle;

  @NonNull
  public final FrameLayout hangUp;

  @NonNull
  public final FrameLayout microphone;

  @NonNull
  public final ShapeableImageView microphoneIcon;

  private ItemCallBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout answer,
      @NonNull ConstraintLayout callRoot, @NonNull MaterialTextView callTitle,
      @NonNull FrameLayout hangUp, @NonNull FrameLayout microphone,
      @NonNull ShapeableImageView microphoneIcon) {
    this.rootView = rootView;
    this.answer = answer;
    this.callRoot = callRoot;
    this.callTitle = callTitle;
    this.hangUp = hangUp;
    this.microphone = microphone;
    this.microphoneIcon = microphoneIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. Any attaching is done by the addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being looked up, so a break leaves it on the first view not found. If answer
    // is absent, no other lookup runs and the message names answer.
    missingId: {
      id = R.id.answer;
      FrameLayout answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      // callRoot is the root, which ViewBindings.findChildViewById cannot return because it
      // searches only descendants. A root that is not a ConstraintLayout throws ClassCastException
      // here, after only answer has been found.
      ConstraintLayout callRoot = (ConstraintLayout) rootView;

      id = R.id.callTitle;
      MaterialTextView callTitle = ViewBindings.findChildViewById(rootView, id);
      if (callTitle == null) {
        break missingId;
      }

      id = R.id.hangUp;
      FrameLayout hangUp = ViewBindings.findChildViewById(rootView, id);
      if (hangUp == null) {
        break missingId;
      }

      id = R.id.microphone;
      FrameLayout microphone = ViewBindings.findChildViewById(rootView, id);
      if (microphone == null) {
        break missingId;
      }

      id = R.id.microphoneIcon;
      ShapeableImageView microphoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (microphoneIcon == null) {
        break missingId;
      }

      return new ItemCallBinding((ConstraintLayout) rootView, answer, callRoot, callTitle, hangUp,
          microphone, microphoneIcon);
    }
    // getResourceName gives the package:type/entry form, so the message ends in id/ followed by
    // the missing name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
