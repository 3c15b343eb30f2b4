/*
 * Binds the views of the invites layout to typed, final fields, so callers reach each widget
 * without doing their own lookups. Either inflate overload inflates R.layout.fragment_invites and
 * hands the root to bind. bind finds twenty-six child views by id, casts the root for the other
 * two, and passes all twenty-eight to the private constructor. A binding exists only once every
 * lookup has succeeded, so no field is ever null. If one view is absent, bind throws instead of
 * returning a partial object.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import io.ralravio.R;
import io.ralravio.widget.AppBar;

public final class FragmentInvitesBinding implements ViewBinding {
  /**
   * The inflated layout's top view. It is the same object as constraintLayout, since bind derives
   * both from the one root by a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final FrameLayout avatarLayout;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and getRoot() return the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final MaterialButton createBtn;

  @NonNull
  public final EditText datePicker;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final TextView inviteHeader;

  @NonNull
  public final TextInputEditText inviteText;

  @NonNull
  public final TextInputLayout inviteTextTILayout;

  @NonNull
  public final RecyclerView invitesRV;

  @NonNull
  public final LinearLayout mainWrapper;

  @NonNull
  public final TextInputLayout nameTILayout;

  @NonNull
  public final EditText nameTextInput;

  @NonNull
  public final MaterialButton scanQRCode;

  @NonNull
  public final LinearLayout selectedUserWrapper;

  @NonNull
  public final LinearLayout settingsLayout;

  @NonNull
  public final TextView statusHeader;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView uniqName;

  @NonNull
  public final TextView usagesLimitTV;

  @NonNull
  public final Slider usagesPicker;

  @NonNull
  public final TextView usedByHeader;

  @NonNull
  public final CircleImageView userAvatar;

  @NonNull
  public final TextView userName;

  @NonNull
  public final RecyclerView usersComplete;

  @NonNull
  public final FrameLayout usersCompleteWrapper;

  /**
   * Only stores the views. bind is its caller in this class, so every argument has already passed
   * its null check before it arrives.
   */
  private FragmentInvitesBinding(@NonNull ConstraintLayout rootView, @NonNull AppBar appBar,
      @NonNull FrameLayout avatarLayout, @NonNull ConstraintLayout constraintLayout,
      @NonNull MaterialButton createBtn, @NonNull EditText datePicker, @NonNull ImageView imageView5,
      @NonNull TextView inviteHeader, @NonNull TextInputEditText inviteText,
      @NonNull TextInputLayout inviteTextTILayout, @NonNull RecyclerView invitesRV,
      @NonNull LinearLayout mainWrapper, @NonNull TextInputLayout nameTILayout,
      @NonNull EditText nameTextInput, @NonNull MaterialButton scanQRCode,
      @NonNull LinearLayout selectedUserWrapper, @NonNull LinearLayout settingsLayout,
      @NonNull TextView statusHeader, @NonNull TextView textView14, @NonNull TextView textView15,
      @NonNull TextView uniqName, @NonNull TextView usagesLimitTV, @NonNull Slider usagesPicker,
      @NonNull TextView usedByHeader, @NonNull CircleImageView userAvatar,
      @NonNull TextView userName, @NonNull RecyclerView usersComplete,
      @NonNull FrameLayout usersCompleteWrapper) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.avatarLayout = avatarLayout;
    this.constraintLayout = constraintLayout;
    this.createBtn = createBtn;
    this.datePicker = datePicker;
    this.imageView5 = imageView5;
    this.inviteHeader = inviteHeader;
    this.inviteText = inviteText;
    this.inviteTextTILayout = inviteTextTILayout;
    this.invitesRV = invitesRV;
    this.mainWrapper = mainWrapper;
    this.nameTILayout = nameTILayout;
    this.nameTextInput = nameTextInput;
    this.scanQRCode = scanQRCode;
    this.selectedUserWrapper = selectedUserWrapper;
    this.settingsLayout = settingsLayout;
    this.statusHeader = statusHeader;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.uniqName = uniqName;
    this.usagesLimitTV = usagesLimitTV;
    this.usagesPicker = usagesPicker;
    this.usedByHeader = usedByHeader;
    this.userAvatar = userAvatar;
    this.userName = userName;
    this.usersComplete = usersComplete;
    this.usersCompleteWrapper = usersCompleteWrapper;
  }

  /**
   * Returns the top view of the layout, which is the view that was inflated or passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is left detached.
   */
  @NonNull
  public static FragmentInvitesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because it is dereferenced
   * to add the root.
   */
  @NonNull
  public static FragmentInvitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that suit parent without
    // attaching the root. Attaching is then done by hand below, so the root is added at most once.
    View root = inflater.inflate(R.layout.fragment_invites, parent, false);
    // Adds the root as the last child of parent, using the layout params built during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root is already in
    // parent.
    return bind(root);
  }

  /**
   * Accepts any view whose children carry the ids below. The root itself must be a
   * ConstraintLayout, or the casts throw ClassCastException.
   */
  @NonNull
  public static FragmentInvitesBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported in the exception.
    int id;
    // Lookups run in this fixed order, so when several views are missing only the earliest one is
    // reported. For example, if both createBtn and userName are absent, the message names
    // createBtn.
    missingId: {
      // Each id is stored before its lookup, so id always names the view being searched when the
      // break happens.
      id = R.id.appBar;
      // Returns null rather than throwing when nothing below rootView has this id. A view with
      // this id but of another class fails with ClassCastException instead of yielding null.
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.avatarLayout;
      FrameLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      // The root is reused rather than looked up, and id is not updated here. A wrong root type
      // therefore shows up as a ClassCastException, never as the missing-id message.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.createBtn;
      MaterialButton createBtn = ViewBindings.findChildViewById(rootView, id);
      if (createBtn == null) {
        break missingId;
      }

      id = R.id.datePicker;
      EditText datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.inviteHeader;
      TextView inviteHeader = ViewBindings.findChildViewById(rootView, id);
      if (inviteHeader == null) {
        break missingId;
      }

      id = R.id.inviteText;
      TextInputEditText inviteText = ViewBindings.findChildViewById(rootView, id);
      if (inviteText == null) {
        break missingId;
      }

      id = R.id.inviteTextTILayout;
      TextInputLayout inviteTextTILayout = ViewBindings.findChildViewById(rootView, id);
      if (inviteTextTILayout == null) {
        break missingId;
      }

      id = R.id.invitesRV;
      RecyclerView invitesRV = ViewBindings.findChildViewById(rootView, id);
      if (invitesRV == null) {
        break missingId;
      }

      id = R.id.mainWrapper;
      LinearLayout mainWrapper = ViewBindings.findChildViewById(rootView, id);
      if (mainWrapper == null) {
        break missingId;
      }

      id = R.id.nameTILayout;
      TextInputLayout nameTILayout = ViewBindings.findChildViewById(rootView, id);
      if (nameTILayout == null) {
        break missingId;
      }

      id = R.id.nameTextInput;
      EditText nameTextInput = ViewBindings.findChildViewById(rootView, id);
      if (nameTextInput == null) {
        break missingId;
      }

      id = R.id.scanQRCode;
      MaterialButton scanQRCode = ViewBindings.findChildViewById(rootView, id);
      if (scanQRCode == null) {
        break missingId;
      }

      id = R.id.selectedUserWrapper;
      LinearLayout selectedUserWrapper = ViewBindings.findChildViewById(rootView, id);
      if (selectedUserWrapper == null) {
        break missingId;
      }

      id = R.id.settingsLayout;
      LinearLayout settingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayout == null) {
        break missingId;
      }

      id = R.id.statusHeader;
      TextView statusHeader = ViewBindings.findChildViewById(rootView, id);
      if (statusHeader == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.uniqName;
      TextView uniqName = ViewBindings.findChildViewById(rootView, id);
      if (uniqName == null) {
        break missingId;
      }

      id = R.id.usagesLimitTV;
      TextView usagesLimitTV = ViewBindings.findChildViewById(rootView, id);
      if (usagesLimitTV == null) {
        break missingId;
      }

      id = R.id.usagesPicker;
      Slider usagesPicker = ViewBindings.findChildViewById(rootView, id);
      if (usagesPicker == null) {
        break missingId;
      }

      id = R.id.usedByHeader;
      TextView usedByHeader = ViewBindings.findChildViewById(rootView, id);
      if (usedByHeader == null) {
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

      id = R.id.usersComplete;
      RecyclerView usersComplete = ViewBindings.findChildViewById(rootView, id);
      if (usersComplete == null) {
        break missingId;
      }

      id = R.id.usersCompleteWrapper;
      FrameLayout usersCompleteWrapper = ViewBindings.findChildViewById(rootView, id);
      if (usersCompleteWrapper == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The root is cast again for the
      // rootView field, so rootView and constraintLayout hold the same view.
      return new FragmentInvitesBinding((ConstraintLayout) rootView, appBar, avatarLayout,
          constraintLayout, createBtn, datePicker, imageView5, inviteHeader, inviteText,
          inviteTextTILayout, invitesRV, mainWrapper, nameTILayout, nameTextInput, scanQRCode,
          selectedUserWrapper, settingsLayout, statusHeader, textView14, textView15, uniqName,
          usagesLimitTV, usagesPicker, usedByHeader, userAvatar, userName, usersComplete,
          usersCompleteWrapper);
    }
    // getResourceName turns the numeric id into its package:type/entry form, for example
    // io.ralravio:id/createBtn, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps bind's @NonNull return true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
