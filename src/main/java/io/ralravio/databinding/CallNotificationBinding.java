/*
 * Exposes the views of the call_notification layout, whose LinearLayout root contains title and
 * name labels, answer and decline frames and images, and the buttons and textWrap containers.
 * inflate creates the layout detached and attaches it only when asked, then bind looks up all
 * eight children by id in alphabetical order. If any lookup fails the method throws with that id's
 * resource name instead of returning a binding.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.ralravio.R;

public final class CallNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout answerBtn;

  @NonNull
  public final ImageView answerCall;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final FrameLayout declineBtn;

  @NonNull
  public final ImageView declineCall;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout textWrap;

  @NonNull
  public final TextView title;

  private CallNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout answerBtn, @NonNull ImageView answerCall,
      @NonNull LinearLayout buttons, @NonNull FrameLayout declineBtn,
      @NonNull ImageView declineCall, @NonNull TextView name, @NonNull LinearLayout textWrap,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.answerBtn = answerBtn;
    this.answerCall = answerCall;
    this.buttons = buttons;
    this.declineBtn = declineBtn;
    this.declineCall = declineCall;
    this.name = name;
    this.textWrap = textWrap;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value as the notification layout's root instead of the parent; the
    // optional addView afterwards needs parent to be non-null.
    View root = inflater.inflate(R.layout.call_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each check below either advances to the next id or breaks out of this block, so construction
    // happens only after all eight views are found.
    missingId: {
      // Lookups run in the order the constructor arguments are listed, and the first null one
      // decides which id is reported.
      id = R.id.answer_btn;
      FrameLayout answerBtn = ViewBindings.findChildViewById(rootView, id);
      if (answerBtn == null) {
        break missingId;
      }

      id = R.id.answer_call;
      ImageView answerCall = ViewBindings.findChildViewById(rootView, id);
      if (answerCall == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.decline_btn;
      FrameLayout declineBtn = ViewBindings.findChildViewById(rootView, id);
      if (declineBtn == null) {
        break missingId;
      }

      id = R.id.decline_call;
      ImageView declineCall = ViewBindings.findChildViewById(rootView, id);
      if (declineCall == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.text_wrap;
      LinearLayout textWrap = ViewBindings.findChildViewById(rootView, id);
      if (textWrap == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CallNotificationBinding((LinearLayout) rootView, answerBtn, answerCall, buttons,
          declineBtn, declineCall, name, textWrap, title);
    }
    // Example: if name and title are both missing, id was last set to R.id.name, so only that id
    // appears in the message; title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
