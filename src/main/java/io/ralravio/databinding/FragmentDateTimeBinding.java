/*
 * Holds typed references to the fourteen child views of the fragment_date_time layout, so callers
 * can use them without doing their own lookups. Both inflate overloads build the view tree from
 * that layout and hand its root to bind. bind finds every required child by id, stops and throws
 * at the first one that is absent, and otherwise passes them all to the private constructor. Each
 * instance is therefore complete: every public field is non-null and fixed for the object's life,
 * and getRoot returns the LinearLayout the views were found under.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;

import io.ralravio.R;
import io.ralravio.widget.AppBar;

/**
 * Instances come only from bind, because the constructor is private; the inflate methods also
 * reach it through bind.
 */
public final class FragmentDateTimeBinding implements ViewBinding {
  /**
   * Private so callers reach the root through getRoot; bind casts the view it receives to
   * LinearLayout before it is stored here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addDateLabel;

  @NonNull
  public final AppBar appBar;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View dateDivider;

  @NonNull
  public final LinearLayout dateEnableLayout;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final TextView dateLabelDesc;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final MaterialSwitch dateSwitch;

  @NonNull
  public final TextView timeLabel;

  @NonNull
  public final TextView timeLabelDesc;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final LinearLayout timeZoneLayout;

  @NonNull
  public final TextView timezoneLabel;

  @NonNull
  public final TextView timezoneValue;

  /**
   * Stores each lookup result unchanged; bind has already checked every child argument against
   * null, so no checks repeat here.
   */
  private FragmentDateTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView addDateLabel,
      @NonNull AppBar appBar, @NonNull View dateDivider, @NonNull LinearLayout dateEnableLayout,
      @NonNull TextView dateLabel, @NonNull TextView dateLabelDesc,
      @NonNull LinearLayout dateLayout, @NonNull MaterialSwitch dateSwitch,
      @NonNull TextView timeLabel, @NonNull TextView timeLabelDesc,
      @NonNull LinearLayout timeLayout, @NonNull LinearLayout timeZoneLayout,
      @NonNull TextView timezoneLabel, @NonNull TextView timezoneValue) {
    this.rootView = rootView;
    this.addDateLabel = addDateLabel;
    this.appBar = appBar;
    this.dateDivider = dateDivider;
    this.dateEnableLayout = dateEnableLayout;
    this.dateLabel = dateLabel;
    this.dateLabelDesc = dateLabelDesc;
    this.dateLayout = dateLayout;
    this.dateSwitch = dateSwitch;
    this.timeLabel = timeLabel;
    this.timeLabelDesc = timeLabelDesc;
    this.timeLayout = timeLayout;
    this.timeZoneLayout = timeZoneLayout;
    this.timezoneLabel = timezoneLabel;
    this.timezoneValue = timezoneValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDateTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDateTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand below, so bind receives the layout's own root;
    // letting inflate attach would make it return the parent instead.
    View root = inflater.inflate(R.layout.fragment_date_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDateTimeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Every failed lookup breaks out of this block to the error code after it; only the final
    // return leaves the method with all views present.
    missingId: {
      id = R.id.addDateLabel;
      // findChildViewById searches below rootView, so the root's own id never matches; a rootView
      // that is not a ViewGroup makes this first lookup fail, and the error then names
      // addDateLabel.
      TextView addDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (addDateLabel == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.dateDivider;
      View dateDivider = ViewBindings.findChildViewById(rootView, id);
      if (dateDivider == null) {
        break missingId;
      }

      id = R.id.dateEnableLayout;
      LinearLayout dateEnableLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateEnableLayout == null) {
        break missingId;
      }

      id = R.id.dateLabel;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.dateLabelDesc;
      TextView dateLabelDesc = ViewBindings.findChildViewById(rootView, id);
      if (dateLabelDesc == null) {
        break missingId;
      }

      id = R.id.dateLayout;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.dateSwitch;
      MaterialSwitch dateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (dateSwitch == null) {
        break missingId;
      }

      id = R.id.timeLabel;
      TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      id = R.id.timeLabelDesc;
      TextView timeLabelDesc = ViewBindings.findChildViewById(rootView, id);
      if (timeLabelDesc == null) {
        break missingId;
      }

      id = R.id.timeLayout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.timeZoneLayout;
      LinearLayout timeZoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeZoneLayout == null) {
        break missingId;
      }

      id = R.id.timezoneLabel;
      TextView timezoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (timezoneLabel == null) {
        break missingId;
      }

      id = R.id.timezoneValue;
      TextView timezoneValue = ViewBindings.findChildViewById(rootView, id);
      if (timezoneValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, and that can only
      // happen after every child was found.
      return new FragmentDateTimeBinding((LinearLayout) rootView, addDateLabel, appBar, dateDivider,
          dateEnableLayout, dateLabel, dateLabelDesc, dateLayout, dateSwitch, timeLabel,
          timeLabelDesc, timeLayout, timeZoneLayout, timezoneLabel, timezoneValue);
    }
    // getResourceName gives "package:type/name", so a missing last view reads as
    // "io.ralravio:id/timezoneValue" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so no partially bound instance ever exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
