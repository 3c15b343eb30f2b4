/*
 * Gives typed access to the change-username layout: an app bar, an edit field, a text-input
 * layout, a progress bar, a frame layout and one material text view. The inflate overloads only
 * produce a root and pass it to bind. bind looks up the six ids in order, returns a binding when
 * all exist, and otherwise throws naming the first one absent.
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

public final class FragmentChangeUsernameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final EditText changeUsernameEditText;

  @NonNull
  public final TextInputLayout changeUsernameEditTextLayout;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final FrameLayout loaderLayout;

  @NonNull
  public final MaterialTextView textView8;

  /**
   * Private; bind is the only caller, and it runs only after every lookup has succeeded.
   */
  private FragmentChangeUsernameBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBar appBar, @NonNull EditText changeUsernameEditText,
      @NonNull TextInputLayout changeUsernameEditTextLayout, @NonNull ProgressBar loader,
      @NonNull FrameLayout loaderLayout, @NonNull MaterialTextView textView8) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.changeUsernameEditText = changeUsernameEditText;
    this.changeUsernameEditTextLayout = changeUsernameEditTextLayout;
    this.loader = loader;
    this.loaderLayout = loaderLayout;
    this.textView8 = textView8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater. The root is added by hand below, which needs a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_change_username, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeUsernameBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every path out of this block is either the return below or a break. The code after it
    // therefore runs only when a lookup failed, with id naming that view.
    missingId: {
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Looked up by the snake-case id, unlike the camel-case ids around it; the constant must
      // match the layout's spelling.
      id = R.id.change_username_edit_text;
      EditText changeUsernameEditText = ViewBindings.findChildViewById(rootView, id);
      if (changeUsernameEditText == null) {
        break missingId;
      }

      id = R.id.changeUsernameEditTextLayout;
      TextInputLayout changeUsernameEditTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeUsernameEditTextLayout == null) {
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

      id = R.id.textView8;
      MaterialTextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The cast requires the root to be a
      // ConstraintLayout.
      return new FragmentChangeUsernameBinding((ConstraintLayout) rootView, appBar,
          changeUsernameEditText, changeUsernameEditTextLayout, loader, loaderLayout, textView8);
    }
    // Example: with the loader missing, appBar and both text-input views are found and id is
    // R.id.loader here. loaderLayout and textView8 are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
