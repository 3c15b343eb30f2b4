/*
 * Gives typed access to the views of the fragment_two_step_enable_step2 layout under a
 * ConstraintLayout root. The inflate overloads create the layout and pass its root to bind, which
 * can also be called directly on an existing root. bind looks up four child views by id and takes
 * the root itself as linearLayout, building an instance only when all four are found.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import io.ralravio.R;
import io.ralravio.widget.AppBar;

public final class FragmentTwoStepEnableStep2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final MaterialButton back;

  /**
   * The same object as the private rootView: bind casts the root into it without a lookup.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final MaterialButton next;

  @NonNull
  public final TextInputEditText smsCodeInput;

  /**
   * Private, so instances come only from bind after all lookups have succeeded.
   */
  private FragmentTwoStepEnableStep2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppBar appBar, @NonNull MaterialButton back,
      @NonNull ConstraintLayout linearLayout, @NonNull MaterialButton next,
      @NonNull TextInputEditText smsCodeInput) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.back = back;
    this.linearLayout = linearLayout;
    this.next = next;
    this.smsCodeInput = smsCodeInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTwoStepEnableStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTwoStepEnableStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params, and any attaching is done
    // below.
    View root = inflater.inflate(R.layout.fragment_two_step_enable_step2, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTwoStepEnableStep2Binding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view. For example, a missing back view
    // is reported even if next and smsCodeInput are also absent.
    missingId: {
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.back;
      MaterialButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // This line leaves id unchanged. A root that is not a ConstraintLayout fails here with
      // ClassCastException before next and smsCodeInput are looked up.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.next;
      MaterialButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.smsCodeInput;
      TextInputEditText smsCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeInput == null) {
        break missingId;
      }

      return new FragmentTwoStepEnableStep2Binding((ConstraintLayout) rootView, appBar, back,
          linearLayout, next, smsCodeInput);
    }
    // getResourceName converts the id of the missing view into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
