/*
 * Binds the views of the fragment_chat_edit layout to typed public fields, so a fragment can read
 * and set the edit form without doing its own findViewById calls. Either inflate overload builds
 * the layout and hands its root to bind. bind looks up each required view by id in a fixed order
 * and calls the private constructor only once all of them are found. A missing view ends binding
 * with a NullPointerException naming that id, so a caller never receives a binding with a null
 * field. Every field points into the one inflated tree, and the class keeps no other state.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.radiobutton.MaterialRadioButton;

import io.ralravio.R;
import io.ralravio.widget.AppBar;

public final class FragmentChatEditBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; bind stores the same object here and in
   * linearLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialSwitch allowBotsManageMembersSwitch;

  @NonNull
  public final MaterialSwitch allowBotsReadSwitch;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final EditText chatDescriptionEditable;

  @NonNull
  public final RadioGroup chatHistoryRadioGroup;

  @NonNull
  public final MaterialSwitch chatOrgVisibleSwitch;

  @NonNull
  public final Spinner chatOrgsSelector;

  @NonNull
  public final MaterialSwitch chatReadOnlySwitch;

  @NonNull
  public final EditText chatTitleEditable;

  @NonNull
  public final MaterialSwitch chatTwoStepRequiredSwitch;

  @NonNull
  public final Button createEditChatBtn;

  @NonNull
  public final MaterialSwitch disableAddingGroupsSwitch;

  @NonNull
  public final MaterialSwitch disableAllMentionSwitch;

  /**
   * Declared as MaterialRadioButton while sinceRadio is a plain RadioButton; bind's lookups are
   * assigned to these exact types.
   */
  @NonNull
  public final MaterialRadioButton entireRadio;

  /**
   * Not looked up by id: bind casts the root itself into this field, so linearLayout and getRoot()
   * are always the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final ContentLoadingProgressBar loader;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final RadioButton sinceRadio;

  @NonNull
  public final TextView tVStaticSmallLabel;

  private FragmentChatEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialSwitch allowBotsManageMembersSwitch,
      @NonNull MaterialSwitch allowBotsReadSwitch, @NonNull AppBar appBar,
      @NonNull EditText chatDescriptionEditable, @NonNull RadioGroup chatHistoryRadioGroup,
      @NonNull MaterialSwitch chatOrgVisibleSwitch, @NonNull Spinner chatOrgsSelector,
      @NonNull MaterialSwitch chatReadOnlySwitch, @NonNull EditText chatTitleEditable,
      @NonNull MaterialSwitch chatTwoStepRequiredSwitch, @NonNull Button createEditChatBtn,
      @NonNull MaterialSwitch disableAddingGroupsSwitch,
      @NonNull MaterialSwitch disableAllMentionSwitch,
      @NonNull MaterialRadioButton entireRadio, @NonNull ConstraintLayout linearLayout,
      @NonNull ContentLoadingProgressBar loader, @NonNull ScrollView scrollView2,
      @NonNull RadioButton sinceRadio, @NonNull TextView tVStaticSmallLabel) {
    this.rootView = rootView;
    this.allowBotsManageMembersSwitch = allowBotsManageMembersSwitch;
    this.allowBotsReadSwitch = allowBotsReadSwitch;
    this.appBar = appBar;
    this.chatDescriptionEditable = chatDescriptionEditable;
    this.chatHistoryRadioGroup = chatHistoryRadioGroup;
    this.chatOrgVisibleSwitch = chatOrgVisibleSwitch;
    this.chatOrgsSelector = chatOrgsSelector;
    this.chatReadOnlySwitch = chatReadOnlySwitch;
    this.chatTitleEditable = chatTitleEditable;
    this.chatTwoStepRequiredSwitch = chatTwoStepRequiredSwitch;
    this.createEditChatBtn = createEditChatBtn;
    this.disableAddingGroupsSwitch = disableAddingGroupsSwitch;
    this.disableAllMentionSwitch = disableAllMentionSwitch;
    this.entireRadio = entireRadio;
    this.linearLayout = linearLayout;
    this.loader = loader;
    this.scrollView2 = scrollView2;
    this.sinceRadio = sinceRadio;
    this.tVStaticSmallLabel = tVStaticSmallLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams from a container and is left detached
    // for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to parent
    // without adding the view yet; the add is done just below, so bind sees the same tree in both
    // cases.
    View root = inflater.inflate(R.layout.fragment_chat_edit, parent, false);
    // A true attachToParent with a null parent fails with NullPointerException at addView, so
    // parent is required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run top to bottom and the first null stops the rest; if appBar were absent, id would
    // still hold R.id.appBar and none of the later views would be searched.
    missingId: {
      id = R.id.allowBotsManageMembersSwitch;
      // findChildViewById is generic, so a view with this id that is not a MaterialSwitch fails
      // here with ClassCastException rather than the missing-view error.
      MaterialSwitch allowBotsManageMembersSwitch = ViewBindings.findChildViewById(rootView, id);
      if (allowBotsManageMembersSwitch == null) {
        break missingId;
      }

      id = R.id.allowBotsReadSwitch;
      MaterialSwitch allowBotsReadSwitch = ViewBindings.findChildViewById(rootView, id);
      if (allowBotsReadSwitch == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.chatDescriptionEditable;
      EditText chatDescriptionEditable = ViewBindings.findChildViewById(rootView, id);
      if (chatDescriptionEditable == null) {
        break missingId;
      }

      id = R.id.chatHistoryRadioGroup;
      RadioGroup chatHistoryRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (chatHistoryRadioGroup == null) {
        break missingId;
      }

      id = R.id.chatOrgVisibleSwitch;
      MaterialSwitch chatOrgVisibleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (chatOrgVisibleSwitch == null) {
        break missingId;
      }

      id = R.id.chatOrgsSelector;
      Spinner chatOrgsSelector = ViewBindings.findChildViewById(rootView, id);
      if (chatOrgsSelector == null) {
        break missingId;
      }

      id = R.id.chatReadOnlySwitch;
      MaterialSwitch chatReadOnlySwitch = ViewBindings.findChildViewById(rootView, id);
      if (chatReadOnlySwitch == null) {
        break missingId;
      }

      id = R.id.chatTitleEditable;
      EditText chatTitleEditable = ViewBindings.findChildViewById(rootView, id);
      if (chatTitleEditable == null) {
        break missingId;
      }

      id = R.id.chatTwoStepRequiredSwitch;
      MaterialSwitch chatTwoStepRequiredSwitch = ViewBindings.findChildViewById(rootView, id);
      if (chatTwoStepRequiredSwitch == null) {
        break missingId;
      }

      id = R.id.createEditChatBtn;
      Button createEditChatBtn = ViewBindings.findChildViewById(rootView, id);
      if (createEditChatBtn == null) {
        break missingId;
      }

      id = R.id.disableAddingGroupsSwitch;
      MaterialSwitch disableAddingGroupsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (disableAddingGroupsSwitch == null) {
        break missingId;
      }

      id = R.id.disableAllMentionSwitch;
      MaterialSwitch disableAllMentionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (disableAllMentionSwitch == null) {
        break missingId;
      }

      id = R.id.entireRadio;
      MaterialRadioButton entireRadio = ViewBindings.findChildViewById(rootView, id);
      if (entireRadio == null) {
        break missingId;
      }

      // The root itself fills this field, so no id check happens and nothing can break out at this
      // step; a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.loader;
      ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.sinceRadio;
      RadioButton sinceRadio = ViewBindings.findChildViewById(rootView, id);
      if (sinceRadio == null) {
        break missingId;
      }

      id = R.id.tVStaticSmallLabel;
      TextView tVStaticSmallLabel = ViewBindings.findChildViewById(rootView, id);
      if (tVStaticSmallLabel == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so every argument is non-null.
      return new FragmentChatEditBinding((ConstraintLayout) rootView, allowBotsManageMembersSwitch,
          allowBotsReadSwitch, appBar, chatDescriptionEditable, chatHistoryRadioGroup,
          chatOrgVisibleSwitch, chatOrgsSelector, chatReadOnlySwitch, chatTitleEditable,
          chatTwoStepRequiredSwitch, createEditChatBtn, disableAddingGroupsSwitch,
          disableAllMentionSwitch, entireRadio, linearLayout, loader, scrollView2, sinceRadio,
          tVStaticSmallLabel);
    }
    // Reached only through a break; the int id is turned back into its resource name so the
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
