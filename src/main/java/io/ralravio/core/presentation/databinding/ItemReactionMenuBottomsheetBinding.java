/*
 * Binds the item_reaction_menu_bottomsheet layout, whose whole content is a single TextView root,
 * so callers reach the text through getRoot. inflate expands the layout with an optional parent
 * and attaches it only on request; bind turns the view into the binding after a null check.
 */
package io.ralravio.core.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.ralravio.core.presentation.R;

public final class ItemReactionMenuBottomsheetBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ItemReactionMenuBottomsheetBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReactionMenuBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReactionMenuBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view the TextView itself; with
        // true, the inflater would return the parent and the cast in bind would fail.
        View root = inflater.inflate(R.layout.item_reaction_menu_bottomsheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReactionMenuBottomsheetBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemReactionMenuBottomsheetBinding((TextView) rootView);
    }
}
