/*
 * Binds the item_picker_image layout, a SquareFrameLayout root holding a count text view and a
 * ShapeableImageView image. inflate creates the tree and delegates to bind, which resolves both
 * children by ID and throws a NullPointerException naming the first absent one.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import io.ralravio.R;
import io.ralravio.widget.SquareFrameLayout;

public final class ItemPickerImageBinding implements ViewBinding {
    @NonNull
    private final SquareFrameLayout rootView;

    @NonNull
    public final TextView count;

    @NonNull
    public final ShapeableImageView image;

    private ItemPickerImageBinding(@NonNull SquareFrameLayout rootView, @NonNull TextView count,
            @NonNull ShapeableImageView image) {
        this.rootView = rootView;
        this.count = count;
        this.image = image;
    }

    @Override
    @NonNull
    public SquareFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPickerImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPickerImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params during inflation. addView below attaches the view on
        // request and then requires parent to be non-null.
        View root = inflater.inflate(R.layout.item_picker_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPickerImageBinding bind(@NonNull View rootView) {
        int id;
        // count is looked up before image, with id updated first. If neither child exists, the
        // error names R.id.count because the search stops at the first miss.
        missingId: {
            id = R.id.count;
            TextView count = ViewBindings.findChildViewById(rootView, id);
            if (count == null) {
                break missingId;
            }

            id = R.id.image;
            ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // The root must be a SquareFrameLayout, or this cast throws ClassCastException.
            return new ItemPickerImageBinding((SquareFrameLayout) rootView, count, image);
        }
        // getResourceName turns the failed ID into a package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
