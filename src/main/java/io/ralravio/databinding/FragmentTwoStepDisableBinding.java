/*
 * Exposes ten child views of the fragment_two_step_disable layout, including a ProgressBar and its
 * FrameLayout container, as typed fields. Callers get an instance from an inflate overload, which
 * inflates the layout and hands its root to bind, or by calling bind on a root they already hold.
 * bind finds each view by id in field order. It returns an instance only if every lookup succeeds,
 * and otherwise throws with the name of the first id it could not find.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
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

public final class FragmentTwoStepDisableBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root into this type, so the layout's root must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final EditText codeEditText;

  @NonNull
  public final TextInputLayout codeEditTextLayout;

  @NonNull
  public final MaterialButton dropSMS;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final FrameLayout loaderLayout;

  @NonNull
  public final MaterialButton submit;

  @NonNull
  public final MaterialTextView textView8;

  @NonNull
  public final MaterialTextView textView9;

  @NonNull
  public final TextView writeToSupport;

  /**
   * Private, so every instance is built by bind from views that are already known to exist.
   */
  private FragmentTwoStepDisableBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBar appBar, @NonNull EditText codeEditText,
      @NonNull TextInputLayout codeEditTextLayout, @NonNull MaterialButton dropSMS,
      @NonNull ProgressBar loader, @NonNull FrameLayout loaderLayout,
      @NonNull MaterialButton submit, @NonNull MaterialTextView textView8,
      @NonNull MaterialTextView textView9, @NonNull TextView writeToSupport) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.codeEditText = codeEditText;
    this.codeEditTextLayout = codeEditTextLayout;
    this.dropSMS = dropSMS;
    this.loader = loader;
    this.loaderLayout = loaderLayout;
    this.submit = submit;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.writeToSupport = writeToSupport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTwoStepDisableBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTwoStepDisableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Attaching is left to the check below, so bind sees
    // the same root either way.
    View root = inflater.inflate(R.layout.fragment_two_step_disable, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTwoStepDisableBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id holding the missing view. For example, if
    // loader is absent but the views before it exist, the message names loader and the later
    // lookups never run.
    missingId: {
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.codeEditText;
      EditText codeEditText = ViewBindings.findChildViewById(rootView, id);
      if (codeEditText == null) {
        break missingId;
      }

      id = R.id.codeEditTextLayout;
      TextInputLayout codeEditTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeEditTextLayout == null) {
        break missingId;
      }

      id = R.id.dropSMS;
      MaterialButton dropSMS = ViewBindings.findChildViewById(rootView, id);
      if (dropSMS == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // loaderLayout is looked up separately from loader, so each view must have its own id in the
      // layout.
      id = R.id.loaderLayout;
      FrameLayout loaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (loaderLayout == null) {
        break missingId;
      }

      id = R.id.submit;
      MaterialButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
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

      // The id here is write_to_support, while the field is named writeToSupport, so the two names
      // must be kept in step by hand.
      id = R.id.write_to_support;
      TextView writeToSupport = ViewBindings.findChildViewById(rootView, id);
      if (writeToSupport == null) {
        break missingId;
      }

      // The root is cast after all ten lookups, so a root of the wrong type fails with
      // ClassCastException rather than the missing-view message.
      return new FragmentTwoStepDisableBinding((ConstraintLayout) rootView, appBar, codeEditText,
          codeEditTextLayout, dropSMS, loader, loaderLayout, submit, textView8, textView9,
          writeToSupport);
    }
    // getResourceName maps the id of the failed lookup to its full resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
