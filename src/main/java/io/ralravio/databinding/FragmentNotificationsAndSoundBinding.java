/*
 * Holds the views of the notifications and sound layout under a ConstraintLayout root: an AppBar,
 * four MaterialSwitches, several LinearLayouts, TextViews, a ProgressBar and a FrameLayout.
 * inflate creates the tree, and bind resolves all sixteen child views before the private
 * constructor runs, so a partly filled binding is never returned. Any missing id ends in an
 * exception naming that id. A layout and binding that have drifted apart therefore fail as soon as
 * bind runs, not later at some field access.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;

import io.ralravio.R;
import io.ralravio.widget.AppBar;

public final class FragmentNotificationsAndSoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final MaterialSwitch doNotDisturbSwitch;

  @NonNull
  public final LinearLayout doNotDisturbSwitchLayout;

  @NonNull
  public final TextView doNotDisturbTimer;

  @NonNull
  public final LinearLayout doNotDisturbTimerLayout;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final FrameLayout loaderLayout;

  @NonNull
  public final LinearLayout pushDelayLayout;

  @NonNull
  public final TextView pushDelaySelector;

  @NonNull
  public final LinearLayout pushNotificationsLayout;

  @NonNull
  public final MaterialSwitch pushNotificationsSwitch;

  @NonNull
  public final MaterialSwitch reactionsSwitch;

  @NonNull
  public final LinearLayout reactionsSwitchLayout;

  @NonNull
  public final MaterialSwitch sendAgainSwitch;

  @NonNull
  public final LinearLayout sendAgainSwitchLayout;

  @NonNull
  public final TextView textView1;

  private FragmentNotificationsAndSoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBar appBar, @NonNull MaterialSwitch doNotDisturbSwitch,
      @NonNull LinearLayout doNotDisturbSwitchLayout, @NonNull TextView doNotDisturbTimer,
      @NonNull LinearLayout doNotDisturbTimerLayout, @NonNull ProgressBar loader,
      @NonNull FrameLayout loaderLayout, @NonNull LinearLayout pushDelayLayout,
      @NonNull TextView pushDelaySelector, @NonNull LinearLayout pushNotificationsLayout,
      @NonNull MaterialSwitch pushNotificationsSwitch, @NonNull MaterialSwitch reactionsSwitch,
      @NonNull LinearLayout reactionsSwitchLayout, @NonNull MaterialSwitch sendAgainSwitch,
      @NonNull LinearLayout sendAgainSwitchLayout, @NonNull TextView textView1) {
    // The fields are assigned straight from the locals that bind has already checked. The
    // constructor does no checks of its own and is reachable only through bind.
    this.rootView = rootView;
    this.appBar = appBar;
    this.doNotDisturbSwitch = doNotDisturbSwitch;
    this.doNotDisturbSwitchLayout = doNotDisturbSwitchLayout;
    this.doNotDisturbTimer = doNotDisturbTimer;
    this.doNotDisturbTimerLayout = doNotDisturbTimerLayout;
    this.loader = loader;
    this.loaderLayout = loaderLayout;
    this.pushDelayLayout = pushDelayLayout;
    this.pushDelaySelector = pushDelaySelector;
    this.pushNotificationsLayout = pushNotificationsLayout;
    this.pushNotificationsSwitch = pushNotificationsSwitch;
    this.reactionsSwitch = reactionsSwitch;
    this.reactionsSwitchLayout = reactionsSwitchLayout;
    this.sendAgainSwitch = sendAgainSwitch;
    this.sendAgainSwitchLayout = sendAgainSwitchLayout;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsAndSoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; with no parent, the inflater builds no layout params for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsAndSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, because the inflater would otherwise
    // return the parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_notifications_and_sound, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsAndSoundBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Sixteen lookups run in field-name order. The first null breaks out to the error code, and
    // the lookups after it are skipped.
    missingId: {
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Each switch and its LinearLayout have separate ids, so removing either one from the layout
      // makes bind throw.
      id = R.id.doNotDisturbSwitch;
      MaterialSwitch doNotDisturbSwitch = ViewBindings.findChildViewById(rootView, id);
      if (doNotDisturbSwitch == null) {
        break missingId;
      }

      id = R.id.doNotDisturbSwitchLayout;
      LinearLayout doNotDisturbSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (doNotDisturbSwitchLayout == null) {
        break missingId;
      }

      id = R.id.doNotDisturbTimer;
      TextView doNotDisturbTimer = ViewBindings.findChildViewById(rootView, id);
      if (doNotDisturbTimer == null) {
        break missingId;
      }

      id = R.id.doNotDisturbTimerLayout;
      LinearLayout doNotDisturbTimerLayout = ViewBindings.findChildViewById(rootView, id);
      if (doNotDisturbTimerLayout == null) {
        break missingId;
      }

      // The ProgressBar and the FrameLayout are looked up separately, and both must exist for the
      // binding to be built.
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.loaderLayout;
      FrameLayout loaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (loaderLayout == null) {
        break missingId;
      }

      id = R.id.pushDelayLayout;
      LinearLayout pushDelayLayout = ViewBindings.findChildViewById(rootView, id);
      if (pushDelayLayout == null) {
        break missingId;
      }

      // The result is cast to TextView at the assignment, so any TextView or subclass fits. A
      // different view type under this id throws ClassCastException here rather than reaching the
      // break.
      id = R.id.pushDelaySelector;
      TextView pushDelaySelector = ViewBindings.findChildViewById(rootView, id);
      if (pushDelaySelector == null) {
        break missingId;
      }

      id = R.id.pushNotificationsLayout;
      LinearLayout pushNotificationsLayout = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationsLayout == null) {
        break missingId;
      }

      id = R.id.pushNotificationsSwitch;
      MaterialSwitch pushNotificationsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationsSwitch == null) {
        break missingId;
      }

      id = R.id.reactionsSwitch;
      MaterialSwitch reactionsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (reactionsSwitch == null) {
        break missingId;
      }

      id = R.id.reactionsSwitchLayout;
      LinearLayout reactionsSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (reactionsSwitchLayout == null) {
        break missingId;
      }

      id = R.id.sendAgainSwitch;
      MaterialSwitch sendAgainSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sendAgainSwitch == null) {
        break missingId;
      }

      id = R.id.sendAgainSwitchLayout;
      LinearLayout sendAgainSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendAgainSwitchLayout == null) {
        break missingId;
      }

      // Last lookup; if only this view is missing, the message names it as
      // "io.ralravio:id/textView1".
      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // Every argument is non-null by now. The root is cast again because bind accepts any View.
      return new FragmentNotificationsAndSoundBinding((ConstraintLayout) rootView, appBar,
          doNotDisturbSwitch, doNotDisturbSwitchLayout, doNotDisturbTimer, doNotDisturbTimerLayout,
          loader, loaderLayout, pushDelayLayout, pushDelaySelector, pushNotificationsLayout,
          pushNotificationsSwitch, reactionsSwitch, reactionsSwitchLayout, sendAgainSwitch,
          sendAgainSwitchLayout, textView1);
    }
    // id names the failed lookup. The message reads, for example, "Missing required view with ID:
    // io.ralravio:id/loader".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any field is stored, so nothing partly bound leaves bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
