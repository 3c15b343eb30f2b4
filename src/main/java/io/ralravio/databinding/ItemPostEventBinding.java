/*
 * Binds the item_post_event layout: a LinearLayout root, exposed both by getRoot and as
 * mainWrapper, plus one event text view. Both inflate overloads end in bind. bind checks the
 * single id lookup and throws naming it if the view is absent.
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

import io.ralravio.R;

public final class ItemPostEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView eventText;

  /**
   * Not found by id: bind assigns the root itself here, so mainWrapper is always the same object
   * as getRoot().
   */
  @NonNull
  public final LinearLayout mainWrapper;

  private ItemPostEventBinding(@NonNull LinearLayout rootView, @NonNull TextView eventText,
      @NonNull LinearLayout mainWrapper) {
    this.rootView = rootView;
    this.eventText = eventText;
    this.mainWrapper = mainWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the layout root rather than the parent; a true
    // flag with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.item_post_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostEventBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.eventText;
      TextView eventText = ViewBindings.findChildViewById(rootView, id);
      if (eventText == null) {
        break missingId;
      }

      // No lookup and no null check are needed here. A root that is not a LinearLayout throws a
      // ClassCastException, but only once eventText has been found.
      LinearLayout mainWrapper = (LinearLayout) rootView;

      return new ItemPostEventBinding((LinearLayout) rootView, eventText, mainWrapper);
    }
    // Reached only when eventText was not found, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
