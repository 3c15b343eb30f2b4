/*
 * Holds the views of an item_user_reacted row: a name, a reaction date, two time texts, a
 * container for time with date, and a shaped avatar image. inflate builds the layout and passes
 * its root to bind, which looks up the six children by id in order and stops at the first one that
 * is absent. The resulting binding keeps the root, a LinearLayout, for getRoot.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import io.ralravio.R;

public final class ItemUserReactedBinding implements ViewBinding {
  /**
   * Exposed through getRoot; the cast in bind guarantees it is the LinearLayout the layout was
   * inflated with.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView reactionDate;

  @NonNull
  public final TextView reactionTimeInLayout;

  @NonNull
  public final TextView reactionTimeOutOfLayout;

  @NonNull
  public final LinearLayout timeWithDateLayout;

  @NonNull
  public final ShapeableImageView userAvatar;

  private ItemUserReactedBinding(@NonNull LinearLayout rootView, @NonNull TextView name,
      @NonNull TextView reactionDate, @NonNull TextView reactionTimeInLayout,
      @NonNull TextView reactionTimeOutOfLayout, @NonNull LinearLayout timeWithDateLayout,
      @NonNull ShapeableImageView userAvatar) {
    this.rootView = rootView;
    this.name = name;
    this.reactionDate = reactionDate;
    this.reactionTimeInLayout = reactionTimeInLayout;
    this.reactionTimeOutOfLayout = reactionTimeOutOfLayout;
    this.timeWithDateLayout = timeWithDateLayout;
    this.userAvatar = userAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserReactedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserReactedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row's own root, which bind needs; parent, if
    // given, only shapes its layout params. Attaching happens afterwards, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_user_reacted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserReactedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.name;
      // The first lookup: if no child has id name, the block breaks with id still R.id.name and
      // the remaining five lookups never run.
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.reactionDate;
      TextView reactionDate = ViewBindings.findChildViewById(rootView, id);
      if (reactionDate == null) {
        break missingId;
      }

      id = R.id.reactionTimeInLayout;
      TextView reactionTimeInLayout = ViewBindings.findChildViewById(rootView, id);
      if (reactionTimeInLayout == null) {
        break missingId;
      }

      id = R.id.reactionTimeOutOfLayout;
      TextView reactionTimeOutOfLayout = ViewBindings.findChildViewById(rootView, id);
      if (reactionTimeOutOfLayout == null) {
        break missingId;
      }

      id = R.id.timeWithDateLayout;
      LinearLayout timeWithDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeWithDateLayout == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      // The generic lookup is cast to ShapeableImageView on assignment, so a view of another class
      // under this id throws ClassCastException rather than breaking.
      ShapeableImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      // Runs only after all six views were found; the LinearLayout cast requires that root type.
      return new ItemUserReactedBinding((LinearLayout) rootView, name, reactionDate,
          reactionTimeInLayout, reactionTimeOutOfLayout, timeWithDateLayout, userAvatar);
    }
    // id names the lookup that returned null, so the exception message identifies exactly one
    // missing view even if more are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
