/*
 * Binds the detailed poll layout to typed fields: an app bar, a poll title text view and a
 * RecyclerView of vote options. Both inflate methods end in bind, which looks up the three
 * children, reuses the ConstraintLayout root as linearLayout and builds the instance. The first
 * child that cannot be found stops bind with a NullPointerException naming that id.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.ralravio.R;
import io.ralravio.widget.AppBar;

public final class FragmentPollDetailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final TextView pollTitle;

  @NonNull
  public final RecyclerView voteOptions;

  /**
   * Private; bind is the only caller and passes the root twice, once as rootView and once as
   * linearLayout.
   */
  private FragmentPollDetailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBar appBar, @NonNull ConstraintLayout linearLayout,
      @NonNull TextView pollTitle, @NonNull RecyclerView voteOptions) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.linearLayout = linearLayout;
    this.pollTitle = pollTitle;
    this.voteOptions = voteOptions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPollDetailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, leaving the root free for the caller to add
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPollDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the layout's own root rather than parent; a
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_poll_detailed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPollDetailedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Taken from the root by a cast instead of a lookup, so linearLayout and getRoot return the
      // same ConstraintLayout.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.pollTitle;
      TextView pollTitle = ViewBindings.findChildViewById(rootView, id);
      if (pollTitle == null) {
        break missingId;
      }

      // If pollTitle exists but voteOptions does not, this break leaves id at R.id.voteOptions for
      // the message.
      id = R.id.voteOptions;
      RecyclerView voteOptions = ViewBindings.findChildViewById(rootView, id);
      if (voteOptions == null) {
        break missingId;
      }

      return new FragmentPollDetailedBinding((ConstraintLayout) rootView, appBar, linearLayout,
          pollTitle, voteOptions);
    }
    // The resource name comes from the id of the failed lookup, so the message always names the
    // single view that stopped binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
