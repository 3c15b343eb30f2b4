/*
 * Gives typed access to the four views of the second password recovery screen: the app bar, the
 * cancel and next buttons and the recoveryCode field. Both inflate overloads feed the new root to
 * bind, which finds each view by id. It builds the binding only when all four exist, and otherwise
 * names the first missing one in a NullPointerException.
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
 * Holds the views of R.layout.fragment_password_recovery_step2. Every field is set once in the constructor and is never null.
 */
public final class FragmentPasswordRecoveryStep2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final MaterialButton next;

  @NonNull
  public final EditText recoveryCode;

  private FragmentPasswordRecoveryStep2Binding(@NonNull ConstraintLayout rootView, @NonNull AppBar appBar, @NonNull MaterialButton cancel, @NonNull MaterialButton next, @NonNull EditText recoveryCode) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cancel = cancel;
    this.next = next;
    this.recoveryCode = recoveryCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordRecoveryStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching, so the root is returned detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordRecoveryStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation. Attaching, when requested, happens
    // through addView before bind and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_password_recovery_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first missing id is reported by name; the root must be a ConstraintLayout.
   */
  @NonNull
  public static FragmentPasswordRecoveryStep2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      // next is checked before recoveryCode, so when both are missing the exception names next.
      id = R.id.next;
      MaterialButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.recoveryCode;
      EditText recoveryCode = ViewBindings.findChildViewById(rootView, id);
      if (recoveryCode == null) {
        break missingId;
      }

      return new FragmentPasswordRecoveryStep2Binding((ConstraintLayout) rootView, appBar, cancel, next, recoveryCode);
    }
    // Reached only via break. The resource name has package:id/entry form, so a missing
    // recoveryCode field yields a message ending in ":id/recoveryCode".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
