/*
 * Binds the start-conversation layout: an app bar, a contacts header and list, and two buttons.
 * inflate builds the tree and passes the root to bind. bind resolves the five children in order
 * and throws with the resource name of the first one missing. The root has no public alias field
 * and is reached through getRoot.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.ralravio.R;
import io.ralravio.widget.AppBar;

public final class FragmentStartConversationBinding implements ViewBinding {
  /**
   * Private root; bind casts it to ConstraintLayout only once every child has been found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final TextView contactsHeader;

  @NonNull
  public final RecyclerView contactsList;

  @NonNull
  public final Button createChatButton;

  @NonNull
  public final Button inviteFriendButton;

  private FragmentStartConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBar appBar, @NonNull TextView contactsHeader,
      @NonNull RecyclerView contactsList, @NonNull Button createChatButton,
      @NonNull Button inviteFriendButton) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contactsHeader = contactsHeader;
    this.contactsList = contactsList;
    this.createChatButton = createChatButton;
    this.inviteFriendButton = inviteFriendButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params but does not attach it. The flag below decides
    // attaching.
    View root = inflater.inflate(R.layout.fragment_start_conversation, parent, false);
    // Attaching requires parent to be non-null; a true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartConversationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is written before its lookup, so a break reports the view that failed. With appBar,
    // contactsHeader and contactsList found but createChatButton absent, id is
    // R.id.createChatButton.
    missingId: {
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.contactsHeader;
      TextView contactsHeader = ViewBindings.findChildViewById(rootView, id);
      if (contactsHeader == null) {
        break missingId;
      }

      id = R.id.contactsList;
      RecyclerView contactsList = ViewBindings.findChildViewById(rootView, id);
      if (contactsList == null) {
        break missingId;
      }

      id = R.id.createChatButton;
      Button createChatButton = ViewBindings.findChildViewById(rootView, id);
      if (createChatButton == null) {
        break missingId;
      }

      id = R.id.inviteFriendButton;
      Button inviteFriendButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendButton == null) {
        break missingId;
      }

      // The cast runs after all five lookups. A root of another type throws ClassCastException
      // here instead of the missing-view exception.
      return new FragmentStartConversationBinding((ConstraintLayout) rootView, appBar,
          contactsHeader, contactsList, createChatButton, inviteFriendButton);
    }
    // Reached only by a break. getResourceName gives a "package:id/name" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
