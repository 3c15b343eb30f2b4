/*
 * Wraps the profile screen's layout in a typed object: avatar and status circle, photo-change and
 * QR images, name, nickname, status, privacy and terms texts, a RecyclerView, and a nested logout
 * row. inflate builds the view tree and passes its root to bind. bind resolves eleven ids in a
 * fixed order and builds the binding only when all of them resolve. The logout entry is a whole
 * included layout, so bind stores a child binding for it instead of a plain view, and callers
 * reach the row's inner views through that child.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.ralravio.R;

/**
 * Holds the views of R.layout.fragment_profile. Every field is set once in the constructor and is never null.
 */
public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView changePhoto;

  /**
   * A child binding made by ItemMenuProfileBinding.bind from the view found under R.id.logout, not
   * the view itself.
   */
  @NonNull
  public final ItemMenuProfileBinding logout;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView terms;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final ImageView userStatusCircle;

  private FragmentProfileBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView changePhoto, @NonNull ItemMenuProfileBinding logout, @NonNull TextView name, @NonNull TextView nickname, @NonNull TextView privacy, @NonNull ImageView qrCode, @NonNull RecyclerView recyclerView2, @NonNull TextView status, @NonNull TextView terms, @NonNull ImageView userAvatar, @NonNull ImageView userStatusCircle) {
    this.rootView = rootView;
    this.changePhoto = changePhoto;
    this.logout = logout;
    this.name = name;
    this.nickname = nickname;
    this.privacy = privacy;
    this.qrCode = qrCode;
    this.recyclerView2 = recyclerView2;
    this.status = status;
    this.terms = terms;
    this.userAvatar = userAvatar;
    this.userStatusCircle = userStatusCircle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params apply and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that bind gets the layout root. The optional attach happens
    // in the next step.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first missing id is reported by name; the root must be a ConstraintLayout.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup, so the failure message below names the exact view that was
    // missing.
    int id;
    // Any missing id breaks out of this block to the throw that follows. Only a full run returns
    // from inside it.
    missingId: {
      id = R.id.changePhoto;
      ImageView changePhoto = ViewBindings.findChildViewById(rootView, id);
      if (changePhoto == null) {
        break missingId;
      }

      id = R.id.logout;
      // Looked up as a plain View because this id marks the root of the included row, which is
      // bound as a unit next.
      View logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }
      // Any exception from this nested bind propagates straight out, so the remaining outer ids
      // are never checked.
      ItemMenuProfileBinding binding_logout = ItemMenuProfileBinding.bind(logout);

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.qrCode;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.recyclerView2;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userStatusCircle;
      ImageView userStatusCircle = ViewBindings.findChildViewById(rootView, id);
      if (userStatusCircle == null) {
        break missingId;
      }

      // The ConstraintLayout cast fails with ClassCastException if the root is of another type,
      // even when all eleven lookups succeeded.
      return new FragmentProfileBinding((ConstraintLayout) rootView, changePhoto, binding_logout, name, nickname, privacy, qrCode, recyclerView2, status, terms, userAvatar, userStatusCircle);
    }
    // Turns the int id into its full resource name, for example one ending in id/qrCode, so the
    // failure is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
