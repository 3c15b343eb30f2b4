/*
 * Binds the fragment_change_api_server_manual layout, which has an app bar, four TextInputLayout
 * fields and a save button. Either inflate overload builds the tree and calls bind. bind resolves
 * the six views by id in a fixed order. It returns an instance only when all are present, and
 * otherwise throws naming the missing id.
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
import com.google.android.material.textfield.TextInputLayout;

import io.ralravio.R;
import io.ralravio.widget.AppBar;

public final class FragmentChangeApiServerManualBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBar appBar;

  /**
   * A TextInputLayout, not the text field itself. Reading input goes through getEditText, which
   * returns null when the layout contains no EditText.
   */
  @NonNull
  public final TextInputLayout editApi;

  @NonNull
  public final TextInputLayout editFileService;

  @NonNull
  public final TextInputLayout editFrontend;

  @NonNull
  public final TextInputLayout editSocket;

  @NonNull
  public final MaterialButton save;

  private FragmentChangeApiServerManualBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBar appBar, @NonNull TextInputLayout editApi,
      @NonNull TextInputLayout editFileService, @NonNull TextInputLayout editFrontend,
      @NonNull TextInputLayout editSocket, @NonNull MaterialButton save) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.editApi = editApi;
    this.editFileService = editFileService;
    this.editFrontend = editFrontend;
    this.editSocket = editSocket;
    this.save = save;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeApiServerManualBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are discarded during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeApiServerManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only provides layout params. An attach, if requested, is
    // done separately so the layout root is still the view returned.
    View root = inflater.inflate(R.layout.fragment_change_api_server_manual, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeApiServerManualBinding bind(@NonNull View rootView) {
    int id;
    // Order is appBar, editApi, editFileService, editFrontend, editSocket, save. If editApi and
    // editSocket are both absent, the message names editApi.
    missingId: {
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.editApi;
      TextInputLayout editApi = ViewBindings.findChildViewById(rootView, id);
      if (editApi == null) {
        break missingId;
      }

      id = R.id.editFileService;
      TextInputLayout editFileService = ViewBindings.findChildViewById(rootView, id);
      if (editFileService == null) {
        break missingId;
      }

      id = R.id.editFrontend;
      TextInputLayout editFrontend = ViewBindings.findChildViewById(rootView, id);
      if (editFrontend == null) {
        break missingId;
      }

      id = R.id.editSocket;
      TextInputLayout editSocket = ViewBindings.findChildViewById(rootView, id);
      if (editSocket == null) {
        break missingId;
      }

      id = R.id.save;
      MaterialButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless it is a ConstraintLayout.
      return new FragmentChangeApiServerManualBinding((ConstraintLayout) rootView, appBar, editApi,
          editFileService, editFrontend, editSocket, save);
    }
    // Resolves the failing numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
