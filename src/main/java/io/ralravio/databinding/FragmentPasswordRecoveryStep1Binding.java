/*
 * Gives typed access to the four views of the first password recovery screen: the app bar, the
 * cancel and next buttons and the email field. Both inflate overloads delegate to bind, which
 * resolves each view by id under the given root. It either returns a complete binding or throws a
 * NullPointerException naming the first view it could not find.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.ralravio.R;
import io.ralravio.widget.AppBar;

/**
 * Holds the views of R.layout.fragment_password_recovery_step1. Every field is set once in the constructor and is never null.
 */
public final class FragmentPasswordRecoveryStep1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final EditText email;

  @NonNull
  public final MaterialButton next;

  private FragmentPasswordRecoveryStep1Binding(@NonNull ConstraintLayout rootView, @NonNull AppBar appBar, @NonNull MaterialButton cancel, @NonNull EditText email, @NonNull MaterialButton next) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cancel = cancel;
    this.email = email;
    this.next = next;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, not a copy or a new view.
    return rootView;
  }

  @NonNull
  public static FragmentPasswordRecoveryStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root carries no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordRecoveryStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets it supply layout params without adding the
    // view. The explicit addView below then attaches it, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_password_recovery_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first missing id is reported by name; the root must be a ConstraintLayout.
   */
  @NonNull
  public static FragmentPasswordRecoveryStep1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is appBar, cancel, email, next; id holds the id being looked up at each step,
      // so the report after a break names the right view.
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.next;
      MaterialButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      return new FragmentPasswordRecoveryStep1Binding((ConstraintLayout) rootView, appBar, cancel, email, next);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
