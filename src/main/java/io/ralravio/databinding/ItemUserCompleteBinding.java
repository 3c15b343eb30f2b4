/*
 * Wraps an inflated item_user_complete layout and keeps typed references to seven of its views, so
 * callers avoid repeated lookups. Both inflate overloads end in bind, which resolves each child by
 * id in a fixed order and builds the binding only when every one is found; otherwise it throws,
 * naming the first absent id. getRoot hands back the same view bind received, so the layout's root
 * must be a LinearLayout.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import io.ralravio.R;

public final class ItemUserCompleteBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, whose return type is narrowed from View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout avatarLayout;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final LinearLayout mainWrapper;

  @NonNull
  public final FrameLayout plusSignLayout;

  @NonNull
  public final TextView uniqName;

  @NonNull
  public final CircleImageView userAvatar;

  @NonNull
  public final TextView userName;

  private ItemUserCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout avatarLayout, @NonNull ImageView imageView6,
      @NonNull LinearLayout mainWrapper, @NonNull FrameLayout plusSignLayout,
      @NonNull TextView uniqName, @NonNull CircleImageView userAvatar,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.imageView6 = imageView6;
    this.mainWrapper = mainWrapper;
    this.plusSignLayout = plusSignLayout;
    this.uniqName = uniqName;
    this.userAvatar = userAvatar;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated layout itself rather than parent, while a
    // non-null parent still supplies the layout params; bind needs that layout root. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_user_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserCompleteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.avatarLayout;
      // findChildViewById yields null when no view below rootView carries this id; the generic
      // result is cast on assignment, so a view of another class raises ClassCastException here
      // instead.
      FrameLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.mainWrapper;
      LinearLayout mainWrapper = ViewBindings.findChildViewById(rootView, id);
      if (mainWrapper == null) {
        break missingId;
      }

      id = R.id.plusSignLayout;
      FrameLayout plusSignLayout = ViewBindings.findChildViewById(rootView, id);
      if (plusSignLayout == null) {
        break missingId;
      }

      id = R.id.uniqName;
      TextView uniqName = ViewBindings.findChildViewById(rootView, id);
      if (uniqName == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      CircleImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast requires the root view to be a
      // LinearLayout.
      return new ItemUserCompleteBinding((LinearLayout) rootView, avatarLayout, imageView6,
          mainWrapper, plusSignLayout, uniqName, userAvatar, userName);
    }
    // Only a break lands here, so id still holds the failed lookup: if avatarLayout is found but
    // imageView6 is not, id equals R.id.imageView6 and the message ends with that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
