/*
 * Binds the fragment_user_info_statuses_tab layout to a RecyclerView named statuses, a TextView,
 * and a linearLayout field that is the root itself. inflate creates the tree and calls bind. bind
 * casts the root first, then finds the two children in order, throwing a NullPointerException that
 * names the first one absent.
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

public final class FragmentUserInfoStatusesTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled by casting the root, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final RecyclerView statuses;

  @NonNull
  public final TextView textView1;

  private FragmentUserInfoStatusesTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout linearLayout, @NonNull RecyclerView statuses,
      @NonNull TextView textView1) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.statuses = statuses;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserInfoStatusesTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent shapes the root's layout parameters even when attachToParent is false; true
   * with a null parent fails at addView.
   */
  @NonNull
  public static FragmentUserInfoStatusesTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_info_statuses_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserInfoStatusesTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong class throws ClassCastException
      // before any missing child is checked. id is first assigned just below, before the first
      // possible break.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.statuses;
      RecyclerView statuses = ViewBindings.findChildViewById(rootView, id);
      if (statuses == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // Both children were found; the root is cast a second time for the private rootView field.
      return new FragmentUserInfoStatusesTabBinding((ConstraintLayout) rootView, linearLayout,
          statuses, textView1);
    }
    // Resolves the failing id's name; with statuses present and textView1 absent, it is
    // textView1's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
