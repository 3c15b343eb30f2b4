/*
 * Gives typed access to the views of the item_post_poll_option_voted layout: the inflate overloads
 * build the view tree and hand it to bind, while bind on its own wraps a tree that already exists.
 * bind resolves six child views by ID. It either returns an instance holding all of them or throws
 * a NullPointerException naming the first ID it could not find.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import io.ralravio.R;

/**
 * Every field is final and set only by the private constructor, which bind calls only after each
 * lookup has returned a view, so no field is ever null.
 */
public final class ItemPostPollOptionVotedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout borderLayout;

  @NonNull
  public final TextView optionPercentage;

  @NonNull
  public final LinearProgressIndicator optionProgress;

  @NonNull
  public final TextView optionText;

  @NonNull
  public final ImageView votedSign;

  @NonNull
  public final ShapeableImageView zeroProgressPlaceholder;

  private ItemPostPollOptionVotedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout borderLayout, @NonNull TextView optionPercentage,
      @NonNull LinearProgressIndicator optionProgress, @NonNull TextView optionText,
      @NonNull ImageView votedSign, @NonNull ShapeableImageView zeroProgressPlaceholder) {
    this.rootView = rootView;
    this.borderLayout = borderLayout;
    this.optionPercentage = optionPercentage;
    this.optionProgress = optionProgress;
    this.optionText = optionText;
    this.votedSign = votedSign;
    this.zeroProgressPlaceholder = zeroProgressPlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostPollOptionVotedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostPollOptionVotedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so parent only supplies layout
    // params. Attaching happens in the addView below, which throws a NullPointerException if
    // attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.item_post_poll_option_voted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostPollOptionVotedBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before testing the result, so a break out of this labeled
    // block leaves id naming exactly the view that was missing.
    missingId: {
      id = R.id.borderLayout;
      LinearLayout borderLayout = ViewBindings.findChildViewById(rootView, id);
      if (borderLayout == null) {
        break missingId;
      }

      id = R.id.optionPercentage;
      TextView optionPercentage = ViewBindings.findChildViewById(rootView, id);
      if (optionPercentage == null) {
        break missingId;
      }

      id = R.id.optionProgress;
      LinearProgressIndicator optionProgress = ViewBindings.findChildViewById(rootView, id);
      if (optionProgress == null) {
        break missingId;
      }

      id = R.id.optionText;
      TextView optionText = ViewBindings.findChildViewById(rootView, id);
      if (optionText == null) {
        break missingId;
      }

      id = R.id.votedSign;
      ImageView votedSign = ViewBindings.findChildViewById(rootView, id);
      if (votedSign == null) {
        break missingId;
      }

      id = R.id.zeroProgressPlaceholder;
      ShapeableImageView zeroProgressPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (zeroProgressPlaceholder == null) {
        break missingId;
      }

      return new ItemPostPollOptionVotedBinding((LinearLayout) rootView, borderLayout,
          optionPercentage, optionProgress, optionText, votedSign, zeroProgressPlaceholder);
    }
    // getResourceName yields the package:type/entry form, so a missing votedSign gives a message
    // ending in id/votedSign.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
