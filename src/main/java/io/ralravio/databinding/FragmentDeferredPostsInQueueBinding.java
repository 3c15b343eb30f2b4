/*
 * Gives typed access to the four views of the fragment_deferred_posts_in_queue layout: a
 * RecyclerView, a MaterialSwitch, a ProgressBar and a TextView under a LinearLayout root.
 * Construction goes through bind, which finds each view in order and throws a NullPointerException
 * naming the first id it cannot find. The inflate methods only create the view tree and forward
 * its root.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;

import io.ralravio.R;

public final class FragmentDeferredPostsInQueueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView deferredPosts;

  @NonNull
  public final MaterialSwitch onlyCurrentChatSwitch;

  @NonNull
  public final ProgressBar searchPostsLoader;

  /**
   * Named after its layout id as it stands; like the other fields, it is set once and never null.
   */
  @NonNull
  public final TextView textView16;

  private FragmentDeferredPostsInQueueBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView deferredPosts, @NonNull MaterialSwitch onlyCurrentChatSwitch,
      @NonNull ProgressBar searchPostsLoader, @NonNull TextView textView16) {
    this.rootView = rootView;
    this.deferredPosts = deferredPosts;
    this.onlyCurrentChatSwitch = onlyCurrentChatSwitch;
    this.searchPostsLoader = searchPostsLoader;
    this.textView16 = textView16;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeferredPostsInQueueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeferredPostsInQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is this layout's root, which bind
    // then casts to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_deferred_posts_in_queue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeferredPostsInQueueBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // A missing deferredPosts ends the search at once, so the error names deferredPosts even when
    // later views are also absent.
    missingId: {
      id = R.id.deferredPosts;
      RecyclerView deferredPosts = ViewBindings.findChildViewById(rootView, id);
      if (deferredPosts == null) {
        break missingId;
      }

      id = R.id.onlyCurrentChatSwitch;
      MaterialSwitch onlyCurrentChatSwitch = ViewBindings.findChildViewById(rootView, id);
      if (onlyCurrentChatSwitch == null) {
        break missingId;
      }

      id = R.id.searchPostsLoader;
      ProgressBar searchPostsLoader = ViewBindings.findChildViewById(rootView, id);
      if (searchPostsLoader == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout, after
      // all four children were found.
      return new FragmentDeferredPostsInQueueBinding((LinearLayout) rootView, deferredPosts,
          onlyCurrentChatSwitch, searchPostsLoader, textView16);
    }
    // Example: a missing loader produces "Missing required view with ID:
    // io.ralravio:id/searchPostsLoader".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
