/*
 * Binds the fragment_attach layout, whose root CoordinatorLayout holds a RecyclerView, a CardView
 * photo container, a button panel, several LinearLayout entries and a FloatingActionButton. The
 * root is also reachable as rootLayout. inflate builds the tree and passes its root to bind. bind
 * resolves each child by id, or throws for the first one missing. Instances exist only after bind
 * succeeds, so the public view fields are never null.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.ralravio.R;

public final class FragmentAttachBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot and used as the starting point for every child lookup.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout buttonsPanel;

  @NonNull
  public final LinearLayout camera;

  @NonNull
  public final LinearLayout dateTime;

  @NonNull
  public final LinearLayout file;

  @NonNull
  public final CardView photoContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The same object as rootView: the id belongs to the root itself, which a child search cannot
   * reach, so bind fills this field with a cast.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final FloatingActionButton send;

  @NonNull
  public final LinearLayout vote;

  /**
   * Called only from bind once all eight child lookups have succeeded.
   */
  private FragmentAttachBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout buttonsPanel, @NonNull LinearLayout camera,
      @NonNull LinearLayout dateTime, @NonNull LinearLayout file,
      @NonNull CardView photoContainer, @NonNull RecyclerView recyclerView,
      @NonNull CoordinatorLayout rootLayout, @NonNull FloatingActionButton send,
      @NonNull LinearLayout vote) {
    this.rootView = rootView;
    this.buttonsPanel = buttonsPanel;
    this.camera = camera;
    this.dateTime = dateTime;
    this.file = file;
    this.photoContainer = photoContainer;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.send = send;
    this.vote = vote;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttachBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the new root, not the parent; attaching it by hand then
    // leaves bind searching the correct tree. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_attach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttachBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each lookup, so a break carries the first missing id in field order
    // out of the block, e.g. R.id.camera if buttonsPanel exists but camera does not.
    missingId: {
      id = R.id.buttonsPanel;
      LinearLayout buttonsPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonsPanel == null) {
        break missingId;
      }

      id = R.id.camera;
      LinearLayout camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.dateTime;
      LinearLayout dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.file;
      LinearLayout file = ViewBindings.findChildViewById(rootView, id);
      if (file == null) {
        break missingId;
      }

      id = R.id.photoContainer;
      CardView photoContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup happens here, so id keeps its previous value and this step can never cause a
      // break.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.send;
      FloatingActionButton send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.vote;
      LinearLayout vote = ViewBindings.findChildViewById(rootView, id);
      if (vote == null) {
        break missingId;
      }

      // rootView and rootLayout both receive the same CoordinatorLayout; the cast requires the
      // root to be of that type.
      return new FragmentAttachBinding((CoordinatorLayout) rootView, buttonsPanel, camera, dateTime,
          file, photoContainer, recyclerView, rootLayout, send, vote);
    }
    // Turns the failing id into its "package:id/name" resource name, so the exception says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
