/*
 * Binds the fragment_captcha layout: an app bar, an image view, a title, a code input and a submit
 * button. Inflating through either overload ends in bind, which finds six views by id in
 * declaration order. A missing view stops bind with a NullPointerException naming it. Otherwise
 * all references are stored, final, in a new instance.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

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

public final class FragmentCaptchaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final EditText codeEditText;

  /**
   * Looked up by its own id, independently of codeEditText. bind does not check that codeEditText
   * sits inside this layout.
   */
  @NonNull
  public final TextInputLayout codeEditTextLayout;

  @NonNull
  public final MaterialTextView codeTitle;

  @NonNull
  public final ImageView imageCode;

  @NonNull
  public final MaterialButton submit;

  private FragmentCaptchaBinding(@NonNull ConstraintLayout rootView, @NonNull AppBar appBar,
      @NonNull EditText codeEditText, @NonNull TextInputLayout codeEditTextLayout,
      @NonNull MaterialTextView codeTitle, @NonNull ImageView imageCode,
      @NonNull MaterialButton submit) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.codeEditText = codeEditText;
    this.codeEditTextLayout = codeEditTextLayout;
    this.codeTitle = codeTitle;
    this.imageCode = imageCode;
    this.submit = submit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root's layout_ attributes unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root; attaching, if requested, follows
    // as a separate addView call.
    View root = inflater.inflate(R.layout.fragment_captcha, parent, false);
    if (attachToParent) {
      // Precondition: parent is non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCaptchaBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run appBar, codeEditText, codeEditTextLayout, codeTitle, imageCode, submit. The
    // first one found missing ends the block, so later absent views go unreported.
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

      id = R.id.codeTitle;
      MaterialTextView codeTitle = ViewBindings.findChildViewById(rootView, id);
      if (codeTitle == null) {
        break missingId;
      }

      id = R.id.imageCode;
      ImageView imageCode = ViewBindings.findChildViewById(rootView, id);
      if (imageCode == null) {
        break missingId;
      }

      id = R.id.submit;
      MaterialButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException for any root type other than ConstraintLayout.
      return new FragmentCaptchaBinding((ConstraintLayout) rootView, appBar, codeEditText,
          codeEditTextLayout, codeTitle, imageCode, submit);
    }
    // Names the failing view through its resource name rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
