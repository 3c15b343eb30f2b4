/*
 * Binds the posts search screen to typed fields: an app bar, the search field with its
 * TextInputLayout, a search button, an area selector spinner, a progress bar, a results-count
 * text, a divider, two container layouts and the RecyclerView of found posts. Callers get an
 * instance from inflate, which always calls bind, or from bind on an existing root. bind searches
 * for eleven children in order, takes linearLayout as the ConstraintLayout root itself, and builds
 * the instance only when every lookup succeeds. The first failed lookup ends binding with a
 * NullPointerException naming that id.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import io.ralravio.R;
import io.ralravio.widget.AppBar;

public final class FragmentPostsSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Typed as plain View, so any widget with this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView findedPostsRV;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final TextView resultsFound;

  @NonNull
  public final Spinner searchAreaSelector;

  @NonNull
  public final Button searchPostsBtn;

  @NonNull
  public final EditText searchPostsField;

  @NonNull
  public final TextInputLayout searchPostsFieldLayout;

  @NonNull
  public final ProgressBar searchPostsLoader;

  /**
   * Private, so only bind builds instances, after all eleven lookups have succeeded.
   */
  private FragmentPostsSearchBinding(@NonNull ConstraintLayout rootView, @NonNull AppBar appBar,
      @NonNull ConstraintLayout constraintLayout, @NonNull View divider,
      @NonNull RecyclerView findedPostsRV, @NonNull FrameLayout frameLayout2,
      @NonNull ConstraintLayout linearLayout, @NonNull TextView resultsFound,
      @NonNull Spinner searchAreaSelector, @NonNull Button searchPostsBtn,
      @NonNull EditText searchPostsField, @NonNull TextInputLayout searchPostsFieldLayout,
      @NonNull ProgressBar searchPostsLoader) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.constraintLayout = constraintLayout;
    this.divider = divider;
    this.findedPostsRV = findedPostsRV;
    this.frameLayout2 = frameLayout2;
    this.linearLayout = linearLayout;
    this.resultsFound = resultsFound;
    this.searchAreaSelector = searchAreaSelector;
    this.searchPostsBtn = searchPostsBtn;
    this.searchPostsField = searchPostsField;
    this.searchPostsFieldLayout = searchPostsFieldLayout;
    this.searchPostsLoader = searchPostsLoader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller attaches the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent, when given, only shapes layout params,
    // and addView below does the attaching, which needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_posts_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostsSearchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      // constraintLayout is a descendant found by id, distinct from linearLayout, which is the
      // root.
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      // A divider typed as View still has to exist; leaving it out of the layout makes bind throw
      // just as for the typed widgets.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.findedPostsRV;
      RecyclerView findedPostsRV = ViewBindings.findChildViewById(rootView, id);
      if (findedPostsRV == null) {
        break missingId;
      }

      id = R.id.frameLayout2;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      // linearLayout is the root cast to ConstraintLayout rather than a lookup, so it cannot be
      // missing but fails with ClassCastException if the root type changes.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.resultsFound;
      TextView resultsFound = ViewBindings.findChildViewById(rootView, id);
      if (resultsFound == null) {
        break missingId;
      }

      id = R.id.searchAreaSelector;
      // Spinner and Button are fixed by the variable types. A view with the right id but an
      // incompatible class fails at the assignment with ClassCastException, not through the
      // missing-view path.
      Spinner searchAreaSelector = ViewBindings.findChildViewById(rootView, id);
      if (searchAreaSelector == null) {
        break missingId;
      }

      id = R.id.searchPostsBtn;
      Button searchPostsBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchPostsBtn == null) {
        break missingId;
      }

      id = R.id.searchPostsField;
      EditText searchPostsField = ViewBindings.findChildViewById(rootView, id);
      if (searchPostsField == null) {
        break missingId;
      }

      id = R.id.searchPostsFieldLayout;
      TextInputLayout searchPostsFieldLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchPostsFieldLayout == null) {
        break missingId;
      }

      // Lookups run in a set order. If searchPostsBtn and searchPostsLoader are both missing, the
      // break happens at searchPostsBtn and only that name is reported.
      id = R.id.searchPostsLoader;
      ProgressBar searchPostsLoader = ViewBindings.findChildViewById(rootView, id);
      if (searchPostsLoader == null) {
        break missingId;
      }

      return new FragmentPostsSearchBinding((ConstraintLayout) rootView, appBar, constraintLayout,
          divider, findedPostsRV, frameLayout2, linearLayout, resultsFound, searchAreaSelector,
          searchPostsBtn, searchPostsField, searchPostsFieldLayout, searchPostsLoader);
    }
    // The id left by the failed lookup is turned into a resource name such as
    // package:id/searchPostsLoader and appended to the exception message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
