/*
 * Wraps the item_no_mentions layout, whose root is a single TextView, so the root and noItemsText
 * are the same view object. bind needs no child lookups: it only checks for null and casts.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.ralravio.R;

public final class ItemNoMentionsBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView noItemsText;

    private ItemNoMentionsBinding(@NonNull TextView rootView, @NonNull TextView noItemsText) {
        this.rootView = rootView;
        this.noItemsText = noItemsText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNoMentionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNoMentionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_no_mentions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNoMentionsBinding bind(@NonNull View rootView) {
        // Guards against a null argument despite the annotation, failing with a
        // NullPointerException whose message is just rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root itself is the text view, so a root of any other type throws ClassCastException
        // here.
        TextView noItemsText = (TextView) rootView;


        return new ItemNoMentionsBinding((TextView) rootView, noItemsText);
    }
}
