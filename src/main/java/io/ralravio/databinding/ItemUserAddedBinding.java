/*
 * Gives typed access to the item_user_added layout: a LinearLayout root, also exposed as
 * mainWrapper, plus two TextViews and a CircleImageView found by ID. The inflate overloads build
 * the tree and delegate to bind, which either returns the binding or throws a NullPointerException
 * naming the first missing view.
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

import de.hdodenhof.circleimageview.CircleImageView;

import io.ralravio.R;

public final class ItemUserAddedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView; bind fills both from one cast of the root.
   */
  @NonNull
  public final LinearLayout mainWrapper;

  @NonNull
  public final TextView uniqName;

  @NonNull
  public final CircleImageView userAvatar;

  @NonNull
  public final TextView userName;

  private ItemUserAddedBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mainWrapper,
      @NonNull TextView uniqName, @NonNull CircleImageView userAvatar, @NonNull TextView userName) {
    this.rootView = rootView;
    this.mainWrapper = mainWrapper;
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
  public static ItemUserAddedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserAddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_added, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserAddedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs first, before any lookup: a root that is not a LinearLayout throws
      // ClassCastException, while a missing child is detected only by the checks below.
      LinearLayout mainWrapper = (LinearLayout) rootView;

      // The order uniqName, userAvatar, userName decides which ID the error names; for a root with
      // none of them, the message ends in id/uniqName.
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

      return new ItemUserAddedBinding((LinearLayout) rootView, mainWrapper, uniqName, userAvatar,
          userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
