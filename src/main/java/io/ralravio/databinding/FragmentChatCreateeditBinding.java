/*
 * Binds the views of the fragment_chat_createedit layout under a ConstraintLayout root: an AppBar,
 * title and description edit fields, an organisation Spinner, three SwitchCompat toggles, a
 * button, a ContentLoadingProgressBar, a ScrollView and a small TextView. inflate creates the
 * layout and hands its root to bind. bind looks up each child by id in a fixed order and
 * constructs the binding only when every lookup succeeds; otherwise it throws, naming the missing
 * id. The constraintLayout field is not looked up but is the root itself, so it and getRoot return
 * the same view.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import io.ralravio.R;
import io.ralravio.widget.AppBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentChatCreateeditBinding implements ViewBinding {
  /**
   * Same object as constraintLayout; both are set from the single View passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final AppCompatEditText chatDescriptionEditable;

  @NonNull
  public final SwitchCompat chatOrgVisibleSwitch;

  @NonNull
  public final Spinner chatOrgsSelector;

  @NonNull
  public final SwitchCompat chatReadOnlySwitch;

  @NonNull
  public final AppCompatEditText chatTitleEditable;

  /**
   * Filled from the view with id chatTwoStepRequiredSwtich, spelled as in the layout, not from an
   * id matching this field name.
   */
  @NonNull
  public final SwitchCompat chatTwoStepRequiredSwitch;

  @NonNull
  public final Button createEditChatBtn;

  @NonNull
  public final ContentLoadingProgressBar createNewChatLoader;

  /**
   * Not a child view: bind assigns the root ConstraintLayout here, so this holds the same
   * reference as rootView.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ScrollView scrollView2;

  /**
   * Filled from the view with id tVStaticSmallLabel.
   */
  @NonNull
  public final TextView staticSmallLabel;

  private FragmentChatCreateeditBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBar appBar, @NonNull AppCompatEditText chatDescriptionEditable,
      @NonNull SwitchCompat chatOrgVisibleSwitch, @NonNull Spinner chatOrgsSelector,
      @NonNull SwitchCompat chatReadOnlySwitch, @NonNull AppCompatEditText chatTitleEditable,
      @NonNull SwitchCompat chatTwoStepRequiredSwitch, @NonNull Button createEditChatBtn,
      @NonNull ContentLoadingProgressBar createNewChatLoader,
      @NonNull ConstraintLayout constraintLayout, @NonNull ScrollView scrollView2,
      @NonNull TextView staticSmallLabel) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.chatDescriptionEditable = chatDescriptionEditable;
    this.chatOrgVisibleSwitch = chatOrgVisibleSwitch;
    this.chatOrgsSelector = chatOrgsSelector;
    this.chatReadOnlySwitch = chatReadOnlySwitch;
    this.chatTitleEditable = chatTitleEditable;
    this.chatTwoStepRequiredSwitch = chatTwoStepRequiredSwitch;
    this.createEditChatBtn = createEditChatBtn;
    this.createNewChatLoader = createNewChatLoader;
    this.constraintLayout = constraintLayout;
    this.scrollView2 = scrollView2;
    this.staticSmallLabel = staticSmallLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatCreateeditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatCreateeditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the returned View, so bind searches the layout's
    // own root; the parent only supplies layout params, and attaching happens next when requested.
    View root = inflater.inflate(R.layout.fragment_chat_createedit, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatCreateeditBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block to the throw, leaving id set to the resource it
    // was looking for. Lookups run in field order, so with two views missing the earlier one is
    // reported, e.g. appBar before scrollView2.
    missingId: {
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.chatDescriptionEditable;
      AppCompatEditText chatDescriptionEditable = ViewBindings.findChildViewById(rootView, id);
      if (chatDescriptionEditable == null) {
        break missingId;
      }

      id = R.id.chatOrgVisibleSwitch;
      SwitchCompat chatOrgVisibleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (chatOrgVisibleSwitch == null) {
        break missingId;
      }

      id = R.id.chatOrgsSelector;
      Spinner chatOrgsSelector = ViewBindings.findChildViewById(rootView, id);
      if (chatOrgsSelector == null) {
        break missingId;
      }

      id = R.id.chatReadOnlySwitch;
      SwitchCompat chatReadOnlySwitch = ViewBindings.findChildViewById(rootView, id);
      if (chatReadOnlySwitch == null) {
        break missingId;
      }

      id = R.id.chatTitleEditable;
      AppCompatEditText chatTitleEditable = ViewBindings.findChildViewById(rootView, id);
      if (chatTitleEditable == null) {
        break missingId;
      }

      id = R.id.chatTwoStepRequiredSwtich;
      SwitchCompat chatTwoStepRequiredSwitch = ViewBindings.findChildViewById(rootView, id);
      if (chatTwoStepRequiredSwitch == null) {
        break missingId;
      }

      id = R.id.createEditChatBtn;
      Button createEditChatBtn = ViewBindings.findChildViewById(rootView, id);
      if (createEditChatBtn == null) {
        break missingId;
      }

      id = R.id.createNewChatLoader;
      ContentLoadingProgressBar createNewChatLoader = ViewBindings.findChildViewById(rootView, id);
      if (createNewChatLoader == null) {
        break missingId;
      }

      // The root needs no lookup. This cast and the one in the return below assume the layout root
      // is a ConstraintLayout, and they throw ClassCastException if it is not.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.tVStaticSmallLabel;
      TextView staticSmallLabel = ViewBindings.findChildViewById(rootView, id);
      if (staticSmallLabel == null) {
        break missingId;
      }

      return new FragmentChatCreateeditBinding((ConstraintLayout) rootView, appBar,
          chatDescriptionEditable, chatOrgVisibleSwitch, chatOrgsSelector, chatReadOnlySwitch,
          chatTitleEditable, chatTwoStepRequiredSwitch, createEditChatBtn, createNewChatLoader,
          constraintLayout, scrollView2, staticSmallLabel);
    }
    // Converts the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
