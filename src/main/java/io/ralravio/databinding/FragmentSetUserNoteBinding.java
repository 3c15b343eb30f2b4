/*
 * Binds the user-note layout's views to typed final fields. It resolves two text inputs, two
 * buttons, a text-input container and the app bar. inflate builds the tree and hands its root to
 * bind. bind looks up each child in a fixed order and throws with the first missing id's resource
 * name. The root is also exposed as linearLayout, so that field and getRoot return the same view.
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
import com.google.android.material.textfield.TextInputLayout;

import io.ralravio.R;
import io.ralravio.widget.AppBar;

public final class FragmentSetUserNoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final MaterialButton back;

  @NonNull
  public final TextInputEditText customNameInput;

  /**
   * This is the root view, not a separate child; bind fills it by casting rootView.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final TextInputEditText noteInput;

  @NonNull
  public final MaterialButton subminButton;

  @NonNull
  public final TextInputLayout textInputLayout;

  private FragmentSetUserNoteBinding(@NonNull ConstraintLayout rootView, @NonNull AppBar appBar,
      @NonNull MaterialButton back, @NonNull TextInputEditText customNameInput,
      @NonNull ConstraintLayout linearLayout, @NonNull TextInputEditText noteInput,
      @NonNull MaterialButton subminButton, @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.back = back;
    this.customNameInput = customNameInput;
    this.linearLayout = linearLayout;
    this.noteInput = noteInput;
    this.subminButton = subminButton;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetUserNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a tree with no parent, so the root has no container-derived layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetUserNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to build layout params for the root. Attaching is decided by
    // the flag below.
    View root = inflater.inflate(R.layout.fragment_set_user_note, parent, false);
    // A true flag requires a non-null parent; otherwise addView is called on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetUserNoteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is stored before its lookup, so a break leaves the missed view's id in place. With
    // appBar and back present and customNameInput absent, id is R.id.customNameInput, and that
    // name appears in the message.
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

      id = R.id.customNameInput;
      TextInputEditText customNameInput = ViewBindings.findChildViewById(rootView, id);
      if (customNameInput == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because the lookup helper searches beneath the
      // root. If the root is not a ConstraintLayout, this throws ClassCastException after three
      // checks have passed.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.noteInput;
      TextInputEditText noteInput = ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }

      id = R.id.subminButton;
      MaterialButton subminButton = ViewBindings.findChildViewById(rootView, id);
      if (subminButton == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // The same root is passed twice, once as rootView and once as linearLayout.
      return new FragmentSetUserNoteBinding((ConstraintLayout) rootView, appBar, back,
          customNameInput, linearLayout, noteInput, subminButton, textInputLayout);
    }
    // Reached only by a break; getResourceName converts the id into a readable "package:id/name"
    // string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
