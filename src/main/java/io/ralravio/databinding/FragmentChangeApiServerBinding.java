/*
 * Binds the fragment_change_api_server layout: an AutoCompleteTextView inside a TextInputLayout,
 * three buttons, two text views and an app bar. The inflate overloads build the tree and hand it
 * to bind. bind looks up eight children by id and takes linearLayout straight from the root. Any
 * missing child ends bind with a NullPointerException naming its id. Otherwise every reference is
 * stored once in a new instance.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import io.ralravio.R;
import io.ralravio.widget.AppBar;

public final class FragmentChangeApiServerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressesLink;

  /**
   * Held as an AutoCompleteTextView in its own field, separate from the dropDownLayout wrapper, so
   * callers can set an adapter on it directly.
   */
  @NonNull
  public final AutoCompleteTextView apiServerUrl;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final TextInputLayout dropDownLayout;

  @NonNull
  public final MaterialButton edit;

  /**
   * Same object as rootView: bind assigns the cast root here instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final MaterialTextView materialTextView;

  @NonNull
  public final MaterialButton restoreDefault;

  @NonNull
  public final MaterialButton save;

  private FragmentChangeApiServerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressesLink, @NonNull AutoCompleteTextView apiServerUrl,
      @NonNull AppBar appBar, @NonNull TextInputLayout dropDownLayout, @NonNull MaterialButton edit,
      @NonNull ConstraintLayout linearLayout, @NonNull MaterialTextView materialTextView,
      @NonNull MaterialButton restoreDefault, @NonNull MaterialButton save) {
    this.rootView = rootView;
    this.addressesLink = addressesLink;
    this.apiServerUrl = apiServerUrl;
    this.appBar = appBar;
    this.dropDownLayout = dropDownLayout;
    this.edit = edit;
    this.linearLayout = linearLayout;
    this.materialTextView = materialTextView;
    this.restoreDefault = restoreDefault;
    this.save = save;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeApiServerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so layout_ attributes on the root element are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeApiServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_change_api_server, parent, false);
    // parent is dereferenced here, so it must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeApiServerBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order follows the fields: addressesLink, apiServerUrl, appBar, dropDownLayout, edit,
    // materialTextView, restoreDefault, save. With edit and save both missing, the error names
    // edit.
    missingId: {
      id = R.id.addressesLink;
      TextView addressesLink = ViewBindings.findChildViewById(rootView, id);
      if (addressesLink == null) {
        break missingId;
      }

      id = R.id.apiServerUrl;
      AutoCompleteTextView apiServerUrl = ViewBindings.findChildViewById(rootView, id);
      if (apiServerUrl == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.dropDownLayout;
      TextInputLayout dropDownLayout = ViewBindings.findChildViewById(rootView, id);
      if (dropDownLayout == null) {
        break missingId;
      }

      id = R.id.edit;
      MaterialButton edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      // A cast rather than a lookup, so it never breaks to the throw. It fails with
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.materialTextView;
      MaterialTextView materialTextView = ViewBindings.findChildViewById(rootView, id);
      if (materialTextView == null) {
        break missingId;
      }

      id = R.id.restoreDefault;
      MaterialButton restoreDefault = ViewBindings.findChildViewById(rootView, id);
      if (restoreDefault == null) {
        break missingId;
      }

      id = R.id.save;
      MaterialButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      return new FragmentChangeApiServerBinding((ConstraintLayout) rootView, addressesLink,
          apiServerUrl, appBar, dropDownLayout, edit, linearLayout, materialTextView,
          restoreDefault, save);
    }
    // id still holds the lookup that failed, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
