/*
 * Gives typed references to the views of the item_post_editor layout, whose root is a
 * ConstraintLayout holding date, time, separator, avatar and two name texts. The inflate overloads
 * create the root and hand it to bind. bind resolves each id in order and either builds the
 * binding or throws naming the first id it could not find. The layout field and getRoot refer to
 * the same root object.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import io.ralravio.R;

public final class ItemPostEditorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView uniqueName;

  @NonNull
  public final ShapeableImageView userAva;

  @NonNull
  public final TextView userName;

  /**
   * Private so that construction goes only through bind, which has already checked each view; the
   * constructor only stores references.
   */
  private ItemPostEditorBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date,
      @NonNull ConstraintLayout layout, @NonNull View separator, @NonNull TextView time,
      @NonNull TextView uniqueName, @NonNull ShapeableImageView userAva,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.date = date;
    this.layout = layout;
    this.separator = separator;
    this.time = time;
    this.uniqueName = uniqueName;
    this.userAva = userAva;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's own root, which bind needs, rather
    // than the parent; attaching, when asked for, is done by hand just below.
    View root = inflater.inflate(R.layout.item_post_editor, parent, false);
    // A true flag combined with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostEditorBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // The root itself, not a lookup, so id is not updated. A root of any other class throws a
      // ClassCastException here, after date has been found.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.separator;
      // Declared as plain View, so any view class carrying this id passes.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.uniqueName;
      TextView uniqueName = ViewBindings.findChildViewById(rootView, id);
      if (uniqueName == null) {
        break missingId;
      }

      id = R.id.userAva;
      ShapeableImageView userAva = ViewBindings.findChildViewById(rootView, id);
      if (userAva == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Built only when all five id lookups succeeded.
      return new ItemPostEditorBinding((ConstraintLayout) rootView, date, layout, separator, time,
          uniqueName, userAva, userName);
    }
    // id holds the failed lookup, and getResourceName renders it as a readable name such as one
    // ending in id/userAva.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
