/*
 * Binds the editable option row from R.layout.item_poll_create_option, so callers can use its
 * dragAnchor, option field and removeOption views directly. inflate builds the view tree and hands
 * it to bind. bind looks up three child views by id and takes the root itself as layout. A missing
 * child makes bind throw instead of returning a partial binding.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.ralravio.R;

public final class ItemPollCreateOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dragAnchor;

  /**
   * layout and rootView refer to the same LinearLayout; layout is public, while rootView is
   * reached through getRoot().
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final EditText option;

  @NonNull
  public final ImageView removeOption;

  private ItemPollCreateOptionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dragAnchor, @NonNull LinearLayout layout, @NonNull EditText option,
      @NonNull ImageView removeOption) {
    this.rootView = rootView;
    this.dragAnchor = dragAnchor;
    this.layout = layout;
    this.option = option;
    this.removeOption = removeOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPollCreateOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPollCreateOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching happens below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_poll_create_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPollCreateOptionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still set
    // to that lookup's id.
    missingId: {
      id = R.id.dragAnchor;
      ImageView dragAnchor = ViewBindings.findChildViewById(rootView, id);
      if (dragAnchor == null) {
        break missingId;
      }

      // Cast rather than looked up, since layout is the root; a root that is not a LinearLayout
      // throws ClassCastException here.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.option;
      EditText option = ViewBindings.findChildViewById(rootView, id);
      if (option == null) {
        break missingId;
      }

      id = R.id.removeOption;
      ImageView removeOption = ViewBindings.findChildViewById(rootView, id);
      if (removeOption == null) {
        break missingId;
      }

      return new ItemPollCreateOptionBinding((LinearLayout) rootView, dragAnchor, layout, option,
          removeOption);
    }
    // Turns the id of the first missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
