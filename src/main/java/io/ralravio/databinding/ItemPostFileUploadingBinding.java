/*
 * Gives typed, non-null access to the three text views of the item_post_file_uploading layout,
 * whose root must be a FrameLayout. Both inflate methods end in bind, which looks up fileName,
 * retry and uploadingProgress in that order and constructs the binding only when all three are
 * present. No field aliases the root; it is reached only through getRoot.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.ralravio.R;

public final class ItemPostFileUploadingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView fileName;

    @NonNull
    public final TextView retry;

    @NonNull
    public final TextView uploadingProgress;

    private ItemPostFileUploadingBinding(@NonNull FrameLayout rootView, @NonNull TextView fileName,
            @NonNull TextView retry, @NonNull TextView uploadingProgress) {
        this.rootView = rootView;
        this.fileName = fileName;
        this.retry = retry;
        this.uploadingProgress = uploadingProgress;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPostFileUploadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false here; when attachToParent is true the view is added by hand, so
     * parent must then be non-null.
     */
    @NonNull
    public static ItemPostFileUploadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_post_file_uploading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPostFileUploadingBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // Any null lookup breaks out with id holding that lookup's id, skipping the return and
        // reaching the throw.
        missingId: {
            id = R.id.fileName;
            TextView fileName = ViewBindings.findChildViewById(rootView, id);
            if (fileName == null) {
                break missingId;
            }

            id = R.id.retry;
            TextView retry = ViewBindings.findChildViewById(rootView, id);
            if (retry == null) {
                break missingId;
            }

            id = R.id.uploadingProgress;
            TextView uploadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (uploadingProgress == null) {
                break missingId;
            }

            // The cast to FrameLayout throws ClassCastException if the layout's root is some other
            // view, even after all three lookups passed.
            return new ItemPostFileUploadingBinding((FrameLayout) rootView, fileName, retry,
                    uploadingProgress);
        }
        // Example: without a retry view, id is R.id.retry and the message carries its
        // package:type/entry resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
