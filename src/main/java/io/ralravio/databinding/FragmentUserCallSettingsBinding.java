/*
 * Binds the fragment_user_call_settings layout, whose root is a LinearLayout, to five TextView
 * fields: three reconnect entries and turn-off and turn-on entries. inflate produces the root and
 * delegates to bind. bind resolves all five children in order and throws a NullPointerException
 * naming the first one it cannot find.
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

import io.ralravio.R;

public final class FragmentUserCallSettingsBinding implements ViewBinding {
  /**
   * Stored as LinearLayout; bind casts the incoming view to that class, so a root of another class
   * fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView reconnect1;

  @NonNull
  public final TextView reconnect2;

  @NonNull
  public final TextView reconnect3;

  @NonNull
  public final TextView turnOff;

  @NonNull
  public final TextView turnOn;

  private FragmentUserCallSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView reconnect1, @NonNull TextView reconnect2, @NonNull TextView reconnect3,
      @NonNull TextView turnOff, @NonNull TextView turnOn) {
    this.rootView = rootView;
    this.reconnect1 = reconnect1;
    this.reconnect2 = reconnect2;
    this.reconnect3 = reconnect3;
    this.turnOff = turnOff;
    this.turnOn = turnOn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserCallSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserCallSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout parameters for the root; it is never
    // attached during inflation.
    View root = inflater.inflate(R.layout.fragment_user_call_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserCallSettingsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path. id records which
    // lookup failed; if reconnect3 is absent, for example, the message names reconnect3.
    missingId: {
      id = R.id.reconnect1;
      TextView reconnect1 = ViewBindings.findChildViewById(rootView, id);
      if (reconnect1 == null) {
        break missingId;
      }

      id = R.id.reconnect2;
      TextView reconnect2 = ViewBindings.findChildViewById(rootView, id);
      if (reconnect2 == null) {
        break missingId;
      }

      id = R.id.reconnect3;
      TextView reconnect3 = ViewBindings.findChildViewById(rootView, id);
      if (reconnect3 == null) {
        break missingId;
      }

      id = R.id.turnOff;
      TextView turnOff = ViewBindings.findChildViewById(rootView, id);
      if (turnOff == null) {
        break missingId;
      }

      id = R.id.turnOn;
      TextView turnOn = ViewBindings.findChildViewById(rootView, id);
      if (turnOn == null) {
        break missingId;
      }

      // The root is cast here, after all five lookups succeed, so a missing child is reported
      // before a wrong root class would be.
      return new FragmentUserCallSettingsBinding((LinearLayout) rootView, reconnect1, reconnect2,
          reconnect3, turnOff, turnOn);
    }
    // Only the first absent view is reported, even when several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
