/*
 * Gives typed access to the change-uniquename layout: an app bar, an edit field, a text-input
 * layout, a progress bar, a frame layout and four material text views. bind checks the nine
 * required ids in declaration order and throws on the first one absent. The inflate overloads only
 * create the root and hand it to bind. Fields are final and set once, so a binding stays tied to
 * the root it was made from.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import io.ralravio.R;
import io.ralravio.widget.AppBar;

public final class FragmentChangeUniquenameBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that bind searched.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final EditText changeUniquenameEditText;

  @NonNull
  public final TextInputLayout changeUsernameEditTextLayout;

  @NonNull
  public final MaterialTextView errorOutput;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final FrameLayout loaderLayout;

  @NonNull
  public final MaterialTextView textView10;

  @NonNull
  public final MaterialTextView textView8;

  @NonNull
  public final MaterialTextView textView9;

  private FragmentChangeUniquenameBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBar appBar, @NonNull EditText changeUniquenameEditText,
      @NonNull TextInputLayout changeUsernameEditTextLayout,
      @NonNull MaterialTextView errorOutput, @NonNull ProgressBar loader,
      @NonNull FrameLayout loaderLayout, @NonNull MaterialTextView textView10,
      @NonNull MaterialTextView textView8, @NonNull MaterialTextView textView9) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.changeUniquenameEditText = changeUniquenameEditText;
    this.changeUsernameEditTextLayout = changeUsernameEditTextLayout;
    this.errorOutput = errorOutput;
    this.loader = loader;
    this.loaderLayout = loaderLayout;
    this.textView10 = textView10;
    this.textView8 = textView8;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeUniquenameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root comes back detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeUniquenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params and adding happens below, so attachToParent set to
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_change_uniquename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeUniquenameBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // This id is written in snake case while its neighbours are camel case. The R.id constant
      // must match the layout's spelling, not the field name.
      id = R.id.change_uniquename_edit_text;
      EditText changeUniquenameEditText = ViewBindings.findChildViewById(rootView, id);
      if (changeUniquenameEditText == null) {
        break missingId;
      }

      id = R.id.changeUsernameEditTextLayout;
      TextInputLayout changeUsernameEditTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeUsernameEditTextLayout == null) {
        break missingId;
      }

      // Example: if errorOutput is absent, the first three lookups succeed and id becomes
      // R.id.errorOutput. The break then skips loader through textView9, and the message names
      // errorOutput.
      id = R.id.errorOutput;
      MaterialTextView errorOutput = ViewBindings.findChildViewById(rootView, id);
      if (errorOutput == null) {
        break missingId;
      }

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

      id = R.id.textView10;
      MaterialTextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView8;
      MaterialTextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      MaterialTextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // Only reached with all nine views non-null. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentChangeUniquenameBinding((ConstraintLayout) rootView, appBar,
          changeUniquenameEditText, changeUsernameEditTextLayout, errorOutput, loader, loaderLayout,
          textView10, textView8, textView9);
    }
    // getResourceName gives the name in package:type/entry form, so the message ends with id/
    // followed by the missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
