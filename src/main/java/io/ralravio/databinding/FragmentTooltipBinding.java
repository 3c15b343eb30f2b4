/*
 * Holds typed references to the views of the fragment_tooltip layout, filled in one pass by bind.
 * bind runs either on a root the inflate overloads have just created or on one passed in directly.
 * It looks up three child views by id and reuses the root itself as rootLayout, and it throws with
 * the name of the first id it cannot find.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.ralravio.R;

public final class FragmentTooltipBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final CardView photoContainer;

  /**
   * The same object as the private rootView, because bind casts the root into it instead of
   * looking it up.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final TextView tooltip;

  private FragmentTooltipBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView close,
      @NonNull CardView photoContainer, @NonNull CoordinatorLayout rootLayout,
      @NonNull TextView tooltip) {
    this.rootView = rootView;
    this.close = close;
    this.photoContainer = photoContainer;
    this.rootLayout = rootLayout;
    this.tooltip = tooltip;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so parent only lends layout params. Attaching needs a
    // non-null parent and happens below only when asked for.
    View root = inflater.inflate(R.layout.fragment_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTooltipBinding bind(@NonNull View rootView) {
    int id;
    // The checks run close, photoContainer, then tooltip, and the first miss breaks out with id
    // set to that view's id.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.photoContainer;
      CardView photoContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoContainer == null) {
        break missingId;
      }

      // There is no lookup and id is not changed, since the root is the view itself. If the root
      // is not a CoordinatorLayout, this throws ClassCastException and the tooltip lookup never
      // runs.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.tooltip;
      TextView tooltip = ViewBindings.findChildViewById(rootView, id);
      if (tooltip == null) {
        break missingId;
      }

      return new FragmentTooltipBinding((CoordinatorLayout) rootView, close, photoContainer,
          rootLayout, tooltip);
    }
    // Each break follows its matching id assignment, so id here always names the view that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
