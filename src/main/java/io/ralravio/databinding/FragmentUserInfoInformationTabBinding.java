/*
 * Binds the fragment_user_info_information_tab layout to three typed children: a LinearLayout
 * named infoLayout and two TextViews. inflate delegates to bind. bind throws a
 * NullPointerException naming the first of the three that cannot be found, so a returned binding
 * always has all three.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.ralravio.R;

public final class FragmentUserInfoInformationTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView userNoteText;

  private FragmentUserInfoInformationTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout infoLayout, @NonNull TextView textView1,
      @NonNull TextView userNoteText) {
    this.rootView = rootView;
    this.infoLayout = infoLayout;
    this.textView1 = textView1;
    this.userNoteText = userNoteText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserInfoInformationTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters to the inflater; the root is added to it
   * afterwards, and only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static FragmentUserInfoInformationTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_info_information_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserInfoInformationTabBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order infoLayout, textView1, userNoteText. With infoLayout present and
    // textView1 absent, id ends as R.id.textView1 and the message names it.
    missingId: {
      id = R.id.infoLayout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.userNoteText;
      TextView userNoteText = ViewBindings.findChildViewById(rootView, id);
      if (userNoteText == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found; a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new FragmentUserInfoInformationTabBinding((ConstraintLayout) rootView, infoLayout,
          textView1, userNoteText);
    }
    // Only the first absent view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
