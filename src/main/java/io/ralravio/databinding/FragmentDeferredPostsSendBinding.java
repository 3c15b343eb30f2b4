/*
 * Collects the sixteen child views of the fragment_deferred_posts_send layout into final typed
 * fields under a LinearLayout root; seven of them are MaterialRadioButtons. Inflating builds the
 * tree detached, attaches it by hand when asked, and hands the root to bind. bind searches for the
 * children in a fixed order, alphabetical by field name, and throws on the first id it cannot
 * find. Otherwise it passes all of them to the private constructor, so every instance is fully
 * populated.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;

import io.ralravio.R;

public final class FragmentDeferredPostsSendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * One of seven MaterialRadioButton fields; the binding keeps them as separate references and
   * applies no grouping or exclusivity of its own.
   */
  @NonNull
  public final MaterialRadioButton hourDelay;

  @NonNull
  public final LinearLayout inputLine;

  /**
   * Typed as EditText, so text-editing methods are available without a cast.
   */
  @NonNull
  public final EditText message;

  @NonNull
  public final TextView readOnlyInfo;

  @NonNull
  public final TextView selectedDate;

  @NonNull
  public final TextView selectedTime;

  /**
   * An ImageView, not a Button; bind checks only that the id exists and that the view is an
   * ImageView.
   */
  @NonNull
  public final ImageView send;

  @NonNull
  public final LinearLayout sendContainer;

  /**
   * Typed as LinearLayout, like setTime; the binding attaches no listener to either.
   */
  @NonNull
  public final LinearLayout setDate;

  @NonNull
  public final LinearLayout setTime;

  @NonNull
  public final MaterialRadioButton sixHourDelay;

  @NonNull
  public final MaterialRadioButton threeDaysDelay;

  @NonNull
  public final MaterialRadioButton threeHourDelay;

  @NonNull
  public final MaterialRadioButton twelveHoursDelay;

  @NonNull
  public final MaterialRadioButton twentyFourHoursDelay;

  @NonNull
  public final MaterialRadioButton weekDelay;

  /**
   * Parameter order matches the lookup order in bind. Several types repeat, so the compiler cannot
   * catch a swap between, for example, sixHourDelay and threeHourDelay; each argument must be the
   * view found for the field of the same name.
   */
  private FragmentDeferredPostsSendBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialRadioButton hourDelay, @NonNull LinearLayout inputLine,
      @NonNull EditText message, @NonNull TextView readOnlyInfo, @NonNull TextView selectedDate,
      @NonNull TextView selectedTime, @NonNull ImageView send, @NonNull LinearLayout sendContainer,
      @NonNull LinearLayout setDate, @NonNull LinearLayout setTime,
      @NonNull MaterialRadioButton sixHourDelay, @NonNull MaterialRadioButton threeDaysDelay,
      @NonNull MaterialRadioButton threeHourDelay, @NonNull MaterialRadioButton twelveHoursDelay,
      @NonNull MaterialRadioButton twentyFourHoursDelay, @NonNull MaterialRadioButton weekDelay) {
    this.rootView = rootView;
    this.hourDelay = hourDelay;
    this.inputLine = inputLine;
    this.message = message;
    this.readOnlyInfo = readOnlyInfo;
    this.selectedDate = selectedDate;
    this.selectedTime = selectedTime;
    this.send = send;
    this.sendContainer = sendContainer;
    this.setDate = setDate;
    this.setTime = setTime;
    this.sixHourDelay = sixHourDelay;
    this.threeDaysDelay = threeDaysDelay;
    this.threeHourDelay = threeHourDelay;
    this.twelveHoursDelay = twelveHoursDelay;
    this.twentyFourHoursDelay = twentyFourHoursDelay;
    this.weekDelay = weekDelay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeferredPostsSendBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeferredPostsSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches inside inflate, so the returned view is this layout's root and not the parent
    // bind would otherwise receive.
    View root = inflater.inflate(R.layout.fragment_deferred_posts_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeferredPostsSendBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // If message and weekDelay are both missing, the search stops at message, the third lookup,
    // and weekDelay is never tried.
    missingId: {
      id = R.id.hourDelay;
      MaterialRadioButton hourDelay = ViewBindings.findChildViewById(rootView, id);
      if (hourDelay == null) {
        break missingId;
      }

      id = R.id.inputLine;
      LinearLayout inputLine = ViewBindings.findChildViewById(rootView, id);
      if (inputLine == null) {
        break missingId;
      }

      id = R.id.message;
      // The generic lookup casts at this assignment, so a non-EditText under this id throws
      // ClassCastException, not the missing-view error.
      EditText message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.readOnlyInfo;
      TextView readOnlyInfo = ViewBindings.findChildViewById(rootView, id);
      if (readOnlyInfo == null) {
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

      id = R.id.send;
      ImageView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.sendContainer;
      LinearLayout sendContainer = ViewBindings.findChildViewById(rootView, id);
      if (sendContainer == null) {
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

      id = R.id.sixHourDelay;
      MaterialRadioButton sixHourDelay = ViewBindings.findChildViewById(rootView, id);
      if (sixHourDelay == null) {
        break missingId;
      }

      id = R.id.threeDaysDelay;
      MaterialRadioButton threeDaysDelay = ViewBindings.findChildViewById(rootView, id);
      if (threeDaysDelay == null) {
        break missingId;
      }

      id = R.id.threeHourDelay;
      MaterialRadioButton threeHourDelay = ViewBindings.findChildViewById(rootView, id);
      if (threeHourDelay == null) {
        break missingId;
      }

      id = R.id.twelveHoursDelay;
      MaterialRadioButton twelveHoursDelay = ViewBindings.findChildViewById(rootView, id);
      if (twelveHoursDelay == null) {
        break missingId;
      }

      id = R.id.twentyFourHoursDelay;
      MaterialRadioButton twentyFourHoursDelay = ViewBindings.findChildViewById(rootView, id);
      if (twentyFourHoursDelay == null) {
        break missingId;
      }

      id = R.id.weekDelay;
      MaterialRadioButton weekDelay = ViewBindings.findChildViewById(rootView, id);
      if (weekDelay == null) {
        break missingId;
      }

      // Arguments follow the constructor order exactly; swapping two radio buttons here would
      // still compile and bind the wrong view.
      return new FragmentDeferredPostsSendBinding((LinearLayout) rootView, hourDelay, inputLine,
          message, readOnlyInfo, selectedDate, selectedTime, send, sendContainer, setDate, setTime,
          sixHourDelay, threeDaysDelay, threeHourDelay, twelveHoursDelay, twentyFourHoursDelay,
          weekDelay);
    }
    // The resource name keeps its package and type, for example "io.ralravio:id/sendContainer", so
    // the message points straight at the layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers never hold a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
