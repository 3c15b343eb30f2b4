/*
 * Binds the fragment_user_info layout to thirteen typed fields: an app bar, a pager, tab layout,
 * image views, status and name text views, and a nested top-half ConstraintLayout. Callers inflate
 * through either overload, which passes the new root to bind. bind takes linearLayout straight
 * from the root and finds the other children one at a time. The first missing child ends binding
 * with a NullPointerException; otherwise the private constructor stores every view, so each public
 * field is non-null on a returned object.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

import io.ralravio.R;
import io.ralravio.widget.AppBar;

public final class FragmentUserInfoBinding implements ViewBinding {
  /**
   * Same instance as linearLayout; both are set from the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBar appBar;

  /**
   * Not a separate child: bind fills it by casting the root, so it equals getRoot.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ShapeableImageView profileImage;

  @NonNull
  public final ShapeableImageView sendMessage;

  @NonNull
  public final TextView sinceTimeDate;

  @NonNull
  public final TextView status;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Unlike linearLayout, this ConstraintLayout is a distinct descendant found by id lookup.
   */
  @NonNull
  public final ConstraintLayout topHalf;

  @NonNull
  public final TextView uniqUserName;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ShapeableImageView userStatusCircle;

  @NonNull
  public final TextView userStatusText;

  private FragmentUserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull AppBar appBar,
      @NonNull ConstraintLayout linearLayout, @NonNull ViewPager2 pager,
      @NonNull ShapeableImageView profileImage, @NonNull ShapeableImageView sendMessage,
      @NonNull TextView sinceTimeDate, @NonNull TextView status, @NonNull TabLayout tabLayout,
      @NonNull ConstraintLayout topHalf, @NonNull TextView uniqUserName, @NonNull TextView userName,
      @NonNull ShapeableImageView userStatusCircle, @NonNull TextView userStatusText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.linearLayout = linearLayout;
    this.pager = pager;
    this.profileImage = profileImage;
    this.sendMessage = sendMessage;
    this.sinceTimeDate = sinceTimeDate;
    this.status = status;
    this.tabLayout = tabLayout;
    this.topHalf = topHalf;
    this.uniqUserName = uniqUserName;
    this.userName = userName;
    this.userStatusCircle = userStatusCircle;
    this.userStatusText = userStatusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true adds the root to parent after binding's inflation step; a null parent in
   * that case throws from addView.
   */
  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the field order below, and id is updated before each one. This lets the
    // shared throw below name the exact view that was absent; if only userName is missing, the
    // message names userName.
    missingId: {
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The cast happens after the appBar lookup. An absent appBar is therefore reported before a
      // root of the wrong class would throw ClassCastException.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.profileImage;
      ShapeableImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.sendMessage;
      ShapeableImageView sendMessage = ViewBindings.findChildViewById(rootView, id);
      if (sendMessage == null) {
        break missingId;
      }

      id = R.id.sinceTimeDate;
      TextView sinceTimeDate = ViewBindings.findChildViewById(rootView, id);
      if (sinceTimeDate == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.topHalf;
      // The lookup covers descendants of the root, so topHalf may sit at any depth beneath it.
      ConstraintLayout topHalf = ViewBindings.findChildViewById(rootView, id);
      if (topHalf == null) {
        break missingId;
      }

      id = R.id.uniqUserName;
      TextView uniqUserName = ViewBindings.findChildViewById(rootView, id);
      if (uniqUserName == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userStatusCircle;
      ShapeableImageView userStatusCircle = ViewBindings.findChildViewById(rootView, id);
      if (userStatusCircle == null) {
        break missingId;
      }

      id = R.id.userStatusText;
      TextView userStatusText = ViewBindings.findChildViewById(rootView, id);
      if (userStatusText == null) {
        break missingId;
      }

      // All thirteen children were found if control reaches here; the root is cast again to fill
      // the private rootView field.
      return new FragmentUserInfoBinding((ConstraintLayout) rootView, appBar, linearLayout, pager,
          profileImage, sendMessage, sinceTimeDate, status, tabLayout, topHalf, uniqUserName,
          userName, userStatusCircle, userStatusText);
    }
    // Turns the failing integer id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
