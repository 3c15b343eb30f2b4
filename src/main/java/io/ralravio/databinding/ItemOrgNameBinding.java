/*
 * Wraps the item_org_name layout, whose root is a lone TextView serving as both getRoot and
 * chatsListOrgName. bind only checks for null and casts, so there are no child lookups that could
 * fail.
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

public final class ItemOrgNameBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView chatsListOrgName;

    private ItemOrgNameBinding(@NonNull TextView rootView, @NonNull TextView chatsListOrgName) {
        this.rootView = rootView;
        this.chatsListOrgName = chatsListOrgName;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOrgNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrgNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_org_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOrgNameBinding bind(@NonNull View rootView) {
        // This is an explicit null check despite @NonNull, so a null argument fails here with the
        // message rootView instead of later.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView throws ClassCastException.
        TextView chatsListOrgName = (TextView) rootView;


        return new ItemOrgNameBinding((TextView) rootView, chatsListOrgName);
    }
}
