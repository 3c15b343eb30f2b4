/*
 * Binds the views of the custom-status layout to typed final fields. inflate builds the tree, and
 * bind checks each required child in declaration order, failing with the resource name of the
 * first one that is missing. The root appears twice: as the private rootView returned by getRoot,
 * and as the public linearLayout field.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import io.ralravio.R;
import io.ralravio.widget.AppBar;

public final class FragmentSetCustomStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final MaterialTextView clear;

  /**
   * Holds the same view as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final TextView statusDesc;

  @NonNull
  public final TextInputEditText statusInput;

  @NonNull
  public final TextInputLayout statusInputLayout;

  private FragmentSetCustomStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBar appBar, @NonNull MaterialTextView clear,
      @NonNull ConstraintLayout linearLayout, @NonNull TextView statusDesc,
      @NonNull TextInputEditText statusInput, @NonNull TextInputLayout statusInputLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.clear = clear;
    this.linearLayout = linearLayout;
    this.statusDesc = statusDesc;
    this.statusInput = statusInput;
    this.statusInputLayout = statusInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetCustomStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent layout params; the caller attaches the root later if
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetCustomStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, and only when the flag
    // is true, which also requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_set_custom_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetCustomStatusBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookups run in order: appBar, clear, statusDesc, statusInput, statusInputLayout. If
    // appBar and clear are found but statusDesc is absent, the break leaves id at R.id.statusDesc,
    // and the thrown message names it.
    missingId: {
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.clear;
      MaterialTextView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      // The root is cast after the first two checks. A root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view exception.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.statusDesc;
      TextView statusDesc = ViewBindings.findChildViewById(rootView, id);
      if (statusDesc == null) {
        break missingId;
      }

      id = R.id.statusInput;
      TextInputEditText statusInput = ViewBindings.findChildViewById(rootView, id);
      if (statusInput == null) {
        break missingId;
      }

      id = R.id.statusInputLayout;
      TextInputLayout statusInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusInputLayout == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, so rootView and linearLayout refer
      // to the same object.
      return new FragmentSetCustomStatusBinding((ConstraintLayout) rootView, appBar, clear,
          linearLayout, statusDesc, statusInput, statusInputLayout);
    }
    // Reached only by breaking out of the block. The id names the first view found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
