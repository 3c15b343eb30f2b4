/*
 * Binds the poll creation form to typed fields: the question input, the anonymous and
 * multiple-choice switches with their row layouts, the add-option row, a counter text, three plain
 * text views and the RecyclerView of vote options. Callers inflate it through inflate, which
 * always ends in bind, or pass an existing root to bind. The root is a NestedScrollView, and the
 * ConstraintLayout held in linearLayout is one of its descendants. bind searches for fourteen
 * children in a fixed order and returns an instance only when all are present. Otherwise it throws
 * NullPointerException carrying the resource name of the first absent one.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;

import io.ralravio.R;
import io.ralravio.widget.AppBar;

public final class FragmentPollCreationBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView because that is the layout root; getRoot returns it with that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout addOptionLayout;

  @NonNull
  public final TextView addOptionText;

  @NonNull
  public final MaterialSwitch anonymousSwitch;

  @NonNull
  public final LinearLayout anonymousSwitchLayout;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final MaterialSwitch multipleSwitch;

  @NonNull
  public final LinearLayout multipleSwitchLayout;

  @NonNull
  public final TextView optionsAmountLeft;

  @NonNull
  public final EditText pollQuestion;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final RecyclerView voteOptions;

  /**
   * Private, so only bind creates instances, and then only with all fourteen children found.
   */
  private FragmentPollCreationBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout addOptionLayout, @NonNull TextView addOptionText,
      @NonNull MaterialSwitch anonymousSwitch, @NonNull LinearLayout anonymousSwitchLayout,
      @NonNull AppBar appBar, @NonNull ConstraintLayout linearLayout,
      @NonNull MaterialSwitch multipleSwitch, @NonNull LinearLayout multipleSwitchLayout,
      @NonNull TextView optionsAmountLeft, @NonNull EditText pollQuestion,
      @NonNull TextView textView27, @NonNull TextView textView28, @NonNull TextView textView30,
      @NonNull RecyclerView voteOptions) {
    this.rootView = rootView;
    this.addOptionLayout = addOptionLayout;
    this.addOptionText = addOptionText;
    this.anonymousSwitch = anonymousSwitch;
    this.anonymousSwitchLayout = anonymousSwitchLayout;
    this.appBar = appBar;
    this.linearLayout = linearLayout;
    this.multipleSwitch = multipleSwitch;
    this.multipleSwitchLayout = multipleSwitchLayout;
    this.optionsAmountLeft = optionsAmountLeft;
    this.pollQuestion = pollQuestion;
    this.textView27 = textView27;
    this.textView28 = textView28;
    this.textView30 = textView30;
    this.voteOptions = voteOptions;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPollCreationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPollCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. A non-null parent only shapes the root's
    // layout params, and the explicit addView below does the attaching; with attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.fragment_poll_creation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPollCreationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.addOptionLayout;
      // findChildViewById is generic, so the cast to LinearLayout happens at this assignment; a
      // view with this id of another type fails with ClassCastException instead of returning null.
      LinearLayout addOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (addOptionLayout == null) {
        break missingId;
      }

      id = R.id.addOptionText;
      TextView addOptionText = ViewBindings.findChildViewById(rootView, id);
      if (addOptionText == null) {
        break missingId;
      }

      id = R.id.anonymousSwitch;
      MaterialSwitch anonymousSwitch = ViewBindings.findChildViewById(rootView, id);
      if (anonymousSwitch == null) {
        break missingId;
      }

      id = R.id.anonymousSwitchLayout;
      LinearLayout anonymousSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (anonymousSwitchLayout == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Unlike in layouts whose root is a ConstraintLayout, linearLayout is a real descendant
      // here, looked up by id like every other child.
      id = R.id.linearLayout;
      ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.multipleSwitch;
      MaterialSwitch multipleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (multipleSwitch == null) {
        break missingId;
      }

      id = R.id.multipleSwitchLayout;
      LinearLayout multipleSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (multipleSwitchLayout == null) {
        break missingId;
      }

      id = R.id.optionsAmountLeft;
      TextView optionsAmountLeft = ViewBindings.findChildViewById(rootView, id);
      if (optionsAmountLeft == null) {
        break missingId;
      }

      id = R.id.pollQuestion;
      EditText pollQuestion = ViewBindings.findChildViewById(rootView, id);
      if (pollQuestion == null) {
        break missingId;
      }

      // textView27, textView28 and textView30 are required like the named views; removing any of
      // them from the layout makes bind throw.
      id = R.id.textView27;
      TextView textView27 = ViewBindings.findChildViewById(rootView, id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = ViewBindings.findChildViewById(rootView, id);
      if (textView30 == null) {
        break missingId;
      }

      // The order of the lookups decides what is reported. If both addOptionLayout and voteOptions
      // are missing, the break happens at addOptionLayout and only that name appears in the
      // message.
      id = R.id.voteOptions;
      RecyclerView voteOptions = ViewBindings.findChildViewById(rootView, id);
      if (voteOptions == null) {
        break missingId;
      }

      // Casting the root to NestedScrollView throws ClassCastException if the layout root is
      // changed to another type, even when every child was found.
      return new FragmentPollCreationBinding((NestedScrollView) rootView, addOptionLayout,
          addOptionText, anonymousSwitch, anonymousSwitchLayout, appBar, linearLayout,
          multipleSwitch, multipleSwitchLayout, optionsAmountLeft, pollQuestion, textView27,
          textView28, textView30, voteOptions);
    }
    // getResourceName turns the id left by the failed lookup into a readable name such as
    // package:id/voteOptions for the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
