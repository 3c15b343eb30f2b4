/*
 * Binds the views of the fragment_two_step_enable_step4 layout to eleven typed public fields: an
 * app bar, a code entry field with its layout and title, copy and enable buttons, an image, a
 * linear layout, two secret text views and one more text input. Inflating goes through bind, which
 * looks up every child in declaration order. The constructor runs only after all of them are
 * found. Unlike the step 3 binding, no field here aliases the root; every one comes from a child
 * lookup.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import io.ralravio.R;
import io.ralravio.widget.AppBar;

public final class FragmentTwoStepEnableStep4Binding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the inflated root to that class; getRoot hands it
   * back unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBar appBar;

  /**
   * Declared as a plain EditText, so any EditText subclass carrying this id satisfies the lookup.
   */
  @NonNull
  public final EditText codeEditText;

  @NonNull
  public final TextInputLayout codeEditTextLayout;

  @NonNull
  public final MaterialTextView codeTitle;

  @NonNull
  public final MaterialButton copyToClipboard;

  @NonNull
  public final MaterialButton enable;

  @NonNull
  public final ImageView getOnGooglePlay;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final MaterialTextView secret;

  @NonNull
  public final MaterialTextView secretTitle;

  @NonNull
  public final TextInputEditText textView11;

  private FragmentTwoStepEnableStep4Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppBar appBar, @NonNull EditText codeEditText,
      @NonNull TextInputLayout codeEditTextLayout, @NonNull MaterialTextView codeTitle,
      @NonNull MaterialButton copyToClipboard, @NonNull MaterialButton enable,
      @NonNull ImageView getOnGooglePlay, @NonNull LinearLayout linearLayout3,
      @NonNull MaterialTextView secret, @NonNull MaterialTextView secretTitle,
      @NonNull TextInputEditText textView11) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.codeEditText = codeEditText;
    this.codeEditTextLayout = codeEditTextLayout;
    this.codeTitle = codeTitle;
    this.copyToClipboard = copyToClipboard;
    this.enable = enable;
    this.getOnGooglePlay = getOnGooglePlay;
    this.linearLayout3 = linearLayout3;
    this.secret = secret;
    this.secretTitle = secretTitle;
    this.textView11 = textView11;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTwoStepEnableStep4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false the caller must add getRoot to a parent itself. With true, parent
   * must be non-null or addView throws.
   */
  @NonNull
  public static FragmentTwoStepEnableStep4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false so the inflater returns the layout root itself rather
    // than the parent; attaching, when asked for, happens in the next step.
    View root = inflater.inflate(R.layout.fragment_two_step_enable_step4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTwoStepEnableStep4Binding bind(@NonNull View rootView) {
    int id;
    // Every lookup below either stores a found view or breaks out. Falling out of the block
    // therefore means id holds the one view that could not be found.
    missingId: {
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.codeEditText;
      // findChildViewById returns a generic type inferred from this declaration. A view with this
      // id but of an incompatible class throws ClassCastException rather than taking the
      // missing-view path.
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

      id = R.id.copyToClipboard;
      MaterialButton copyToClipboard = ViewBindings.findChildViewById(rootView, id);
      if (copyToClipboard == null) {
        break missingId;
      }

      id = R.id.enable;
      MaterialButton enable = ViewBindings.findChildViewById(rootView, id);
      if (enable == null) {
        break missingId;
      }

      id = R.id.getOnGooglePlay;
      ImageView getOnGooglePlay = ViewBindings.findChildViewById(rootView, id);
      if (getOnGooglePlay == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.secret;
      MaterialTextView secret = ViewBindings.findChildViewById(rootView, id);
      if (secret == null) {
        break missingId;
      }

      id = R.id.secretTitle;
      MaterialTextView secretTitle = ViewBindings.findChildViewById(rootView, id);
      if (secretTitle == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextInputEditText textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views. The root is cast again here
      // because bind accepts any View.
      return new FragmentTwoStepEnableStep4Binding((ConstraintLayout) rootView, appBar, codeEditText,
          codeEditTextLayout, codeTitle, copyToClipboard, enable, getOnGooglePlay, linearLayout3,
          secret, secretTitle, textView11);
    }
    // If the id itself cannot be resolved to a name, getResourceName throws its own exception
    // before this message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
