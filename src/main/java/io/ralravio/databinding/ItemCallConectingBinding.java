/*
 * Gives typed, non-null fields for four children of a ConstraintLayout tree: a ShapeableImageView,
 * a FrameLayout, a ProgressBar and a TextView. The inflate overloads build the tree and pass its
 * root to bind. bind finds the four children by id in a fixed order and passes them, with the
 * root, to the private constructor.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import io.ralravio.R;

public final class ItemCallConectingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final TextView textView29;

  private ItemCallConectingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatar, @NonNull FrameLayout frameLayout,
      @NonNull ProgressBar progressBar2, @NonNull TextView textView29) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.frameLayout = frameLayout;
    this.progressBar2 = progressBar2;
    this.textView29 = textView29;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallConectingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-based layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallConectingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes only the root's layout params. Attaching is left to the
    // addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_call_conecting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallConectingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the break leaves it on the first absent view. For example,
    // with avatar and frameLayout present but progressBar2 absent, id is R.id.progressBar2 and
    // textView29 is never checked.
    missingId: {
      id = R.id.avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ItemCallConectingBinding((ConstraintLayout) rootView, avatar, frameLayout,
          progressBar2, textView29);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
