/*
 * Binds the fragment_add_org layout, a ConstraintLayout holding an AppBar, title and description
 * inputs with their TextInputLayouts, a MaterialSwitch, a TextView and a create button. inflate
 * builds the tree and passes the root to bind. bind resolves all eight children by id before
 * calling the private constructor, so a returned binding never has a null field. If any child is
 * absent, no binding is produced and an exception names the first missing id.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputLayout;

import io.ralravio.R;
import io.ralravio.widget.AppBar;

public final class FragmentAddOrgBinding implements ViewBinding {
  /**
   * The layout's outermost view, returned by getRoot; the other views are found among its
   * descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final Button createOrgButton;

  @NonNull
  public final TextInputLayout descriptionLayout;

  @NonNull
  public final MaterialSwitch enable2Step;

  @NonNull
  public final EditText orgDescriptionEditable;

  @NonNull
  public final EditText orgTitleEditable;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextInputLayout titleLayout;

  private FragmentAddOrgBinding(@NonNull ConstraintLayout rootView, @NonNull AppBar appBar,
      @NonNull Button createOrgButton, @NonNull TextInputLayout descriptionLayout,
      @NonNull MaterialSwitch enable2Step, @NonNull EditText orgDescriptionEditable,
      @NonNull EditText orgTitleEditable, @NonNull TextView textView7,
      @NonNull TextInputLayout titleLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.createOrgButton = createOrgButton;
    this.descriptionLayout = descriptionLayout;
    this.enable2Step = enable2Step;
    this.orgDescriptionEditable = orgDescriptionEditable;
    this.orgTitleEditable = orgTitleEditable;
    this.textView7 = textView7;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddOrgBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params and is left detached, for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params; attachment is
    // done by hand below so that root, not parent, is what bind receives. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_add_org, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddOrgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, appBar first and titleLayout last, and id is updated before each
    // one. If both enable2Step and titleLayout were missing, only enable2Step would be reported.
    missingId: {
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.createOrgButton;
      Button createOrgButton = ViewBindings.findChildViewById(rootView, id);
      if (createOrgButton == null) {
        break missingId;
      }

      id = R.id.descriptionLayout;
      TextInputLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.enable2Step;
      MaterialSwitch enable2Step = ViewBindings.findChildViewById(rootView, id);
      if (enable2Step == null) {
        break missingId;
      }

      id = R.id.orgDescriptionEditable;
      EditText orgDescriptionEditable = ViewBindings.findChildViewById(rootView, id);
      if (orgDescriptionEditable == null) {
        break missingId;
      }

      id = R.id.orgTitleEditable;
      EditText orgTitleEditable = ViewBindings.findChildViewById(rootView, id);
      if (orgTitleEditable == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      TextInputLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentAddOrgBinding((ConstraintLayout) rootView, appBar, createOrgButton,
          descriptionLayout, enable2Step, orgDescriptionEditable, orgTitleEditable, textView7,
          titleLayout);
    }
    // The resource name, not the raw integer id, goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
