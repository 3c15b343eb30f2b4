/*
 * Binds the reminder creation layout, whose root is a LinearLayout, to typed, non-null view
 * references. inflate builds the tree from R.layout.fragment_reminder_create and passes it to
 * bind, while bind can also be called on any tree that is already inflated. bind fetches each
 * required id in a fixed sequence, stops at the first one that is missing, and throws a
 * NullPointerException naming it. The resulting object is immutable and exposes the root through
 * getRoot and each child through a public final field.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.ralravio.R;
import io.ralravio.widget.AppBar;

public final class FragmentReminderCreateBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so bind's cast throws ClassCastException for any other kind of root,
   * even when all children are present.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is non-null once construction completes, because bind constructs only after
   * all lookups succeed.
   */
  @NonNull
  public final AppBar appBar;

  @NonNull
  public final Button createReminderBtn;

  @NonNull
  public final TextView hourReminder;

  @NonNull
  public final TextView selectedDate;

  @NonNull
  public final TextView selectedTime;

  @NonNull
  public final LinearLayout setDate;

  @NonNull
  public final LinearLayout setTime;

  @NonNull
  public final TextView sixHourReminder;

  @NonNull
  public final TextView threeDaysReminder;

  @NonNull
  public final TextView threeHourReminder;

  @NonNull
  public final TextView twelveHoursReminder;

  @NonNull
  public final TextView twentyFourHoursReminder;

  @NonNull
  public final TextView weekReminder;

  /**
   * Private, so instances come only from bind; the parameters map one to one onto the fields.
   */
  private FragmentReminderCreateBinding(@NonNull LinearLayout rootView, @NonNull AppBar appBar,
      @NonNull Button createReminderBtn, @NonNull TextView hourReminder,
      @NonNull TextView selectedDate, @NonNull TextView selectedTime, @NonNull LinearLayout setDate,
      @NonNull LinearLayout setTime, @NonNull TextView sixHourReminder,
      @NonNull TextView threeDaysReminder, @NonNull TextView threeHourReminder,
      @NonNull TextView twelveHoursReminder, @NonNull TextView twentyFourHoursReminder,
      @NonNull TextView weekReminder) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.createReminderBtn = createReminderBtn;
    this.hourReminder = hourReminder;
    this.selectedDate = selectedDate;
    this.selectedTime = selectedTime;
    this.setDate = setDate;
    this.setTime = setTime;
    this.sixHourReminder = sixHourReminder;
    this.threeDaysReminder = threeDaysReminder;
    this.threeHourReminder = threeHourReminder;
    this.twelveHoursReminder = twelveHoursReminder;
    this.twentyFourHoursReminder = twentyFourHoursReminder;
    this.weekReminder = weekReminder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReminderCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent, so the root gets no container LayoutParams and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReminderCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for LayoutParams only; attaching is forced off so that the inflater
    // returns the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_reminder_create, parent, false);
    // With attachToParent true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReminderCreateBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is reassigned before each lookup, so at a break it names the view that was absent;
      // moving the assignment after the lookup would report the previous view.
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The result is cast to Button on assignment, so a view under this id of another type throws
      // ClassCastException instead of the missing-view error.
      id = R.id.createReminderBtn;
      Button createReminderBtn = ViewBindings.findChildViewById(rootView, id);
      if (createReminderBtn == null) {
        break missingId;
      }

      id = R.id.hourReminder;
      TextView hourReminder = ViewBindings.findChildViewById(rootView, id);
      if (hourReminder == null) {
        break missingId;
      }

      id = R.id.selectedDate;
      TextView selectedDate = ViewBindings.findChildViewById(rootView, id);
      if (selectedDate == null) {
        break missingId;
      }

      id = R.id.selectedTime;
      TextView selectedTime = ViewBindings.findChildViewById(rootView, id);
      if (selectedTime == null) {
        break missingId;
      }

      id = R.id.setDate;
      LinearLayout setDate = ViewBindings.findChildViewById(rootView, id);
      if (setDate == null) {
        break missingId;
      }

      id = R.id.setTime;
      LinearLayout setTime = ViewBindings.findChildViewById(rootView, id);
      if (setTime == null) {
        break missingId;
      }

      // The reminder text views are fetched in this fixed sequence, so if several are missing,
      // only the first one in this order is reported. Example: with both sixHourReminder and
      // weekReminder absent, the message names sixHourReminder.
      id = R.id.sixHourReminder;
      TextView sixHourReminder = ViewBindings.findChildViewById(rootView, id);
      if (sixHourReminder == null) {
        break missingId;
      }

      id = R.id.threeDaysReminder;
      TextView threeDaysReminder = ViewBindings.findChildViewById(rootView, id);
      if (threeDaysReminder == null) {
        break missingId;
      }

      id = R.id.threeHourReminder;
      TextView threeHourReminder = ViewBindings.findChildViewById(rootView, id);
      if (threeHourReminder == null) {
        break missingId;
      }

      id = R.id.twelveHoursReminder;
      TextView twelveHoursReminder = ViewBindings.findChildViewById(rootView, id);
      if (twelveHoursReminder == null) {
        break missingId;
      }

      id = R.id.twentyFourHoursReminder;
      TextView twentyFourHoursReminder = ViewBindings.findChildViewById(rootView, id);
      if (twentyFourHoursReminder == null) {
        break missingId;
      }

      id = R.id.weekReminder;
      TextView weekReminder = ViewBindings.findChildViewById(rootView, id);
      if (weekReminder == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null; the root is cast to LinearLayout here.
      return new FragmentReminderCreateBinding((LinearLayout) rootView, appBar, createReminderBtn,
          hourReminder, selectedDate, selectedTime, setDate, setTime, sixHourReminder,
          threeDaysReminder, threeHourReminder, twelveHoursReminder, twentyFourHoursReminder,
          weekReminder);
    }
    // getResourceName expands the int id into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
