/*
 * Binds the fragment_file_viewer_video layout to typed fields: an ExoPlayer PlayerView, an app
 * bar, three buttons, two progress bars, a share icon and a linear layout. Both inflate overloads
 * inflate the layout and pass the root to bind. bind resolves the nine required children in a
 * fixed order. It returns a binding only when all nine are found and throws a NullPointerException
 * naming the first missing id otherwise. The root must be a ConstraintLayout, because bind casts
 * it.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;

import io.ralravio.R;
import io.ralravio.widget.AppBar;

public final class FragmentFileViewerVideoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PlayerView VideoLayout;

    @NonNull
    public final AppBar appBar;

    @NonNull
    public final Button cancelBtn;

    @NonNull
    public final LinearLayout linearLayout8;

    @NonNull
    public final Button openBtn;

    @NonNull
    public final ProgressBar progressBarDownload;

    @NonNull
    public final ProgressBar progressBarPreview;

    @NonNull
    public final Button saveToGalleryBtn;

    @NonNull
    public final ImageView shareFile;

    private FragmentFileViewerVideoBinding(@NonNull ConstraintLayout rootView,
            @NonNull PlayerView VideoLayout, @NonNull AppBar appBar, @NonNull Button cancelBtn,
            @NonNull LinearLayout linearLayout8, @NonNull Button openBtn,
            @NonNull ProgressBar progressBarDownload, @NonNull ProgressBar progressBarPreview,
            @NonNull Button saveToGalleryBtn, @NonNull ImageView shareFile) {
        this.rootView = rootView;
        this.VideoLayout = VideoLayout;
        this.appBar = appBar;
        this.cancelBtn = cancelBtn;
        this.linearLayout8 = linearLayout8;
        this.openBtn = openBtn;
        this.progressBarDownload = progressBarDownload;
        this.progressBarPreview = progressBarPreview;
        this.saveToGalleryBtn = saveToGalleryBtn;
        this.shareFile = shareFile;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFileViewerVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent with no attaching, so the root is left unattached and without
        // container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFileViewerVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params here; attaching happens below and needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.fragment_file_viewer_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFileViewerVideoBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.VideoLayout;
            // The PlayerView type comes from the ExoPlayer UI library; a view of another class
            // under this id fails the cast with ClassCastException.
            PlayerView VideoLayout = ViewBindings.findChildViewById(rootView, id);
            if (VideoLayout == null) {
                break missingId;
            }

            id = R.id.appBar;
            AppBar appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.cancelBtn;
            Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.linearLayout8;
            LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout8 == null) {
                break missingId;
            }

            id = R.id.openBtn;
            Button openBtn = ViewBindings.findChildViewById(rootView, id);
            if (openBtn == null) {
                break missingId;
            }

            id = R.id.progressBarDownload;
            ProgressBar progressBarDownload = ViewBindings.findChildViewById(rootView, id);
            if (progressBarDownload == null) {
                break missingId;
            }

            id = R.id.progressBarPreview;
            ProgressBar progressBarPreview = ViewBindings.findChildViewById(rootView, id);
            if (progressBarPreview == null) {
                break missingId;
            }

            id = R.id.saveToGalleryBtn;
            Button saveToGalleryBtn = ViewBindings.findChildViewById(rootView, id);
            if (saveToGalleryBtn == null) {
                break missingId;
            }

            id = R.id.shareFile;
            ImageView shareFile = ViewBindings.findChildViewById(rootView, id);
            if (shareFile == null) {
                break missingId;
            }

            // The arguments must follow the constructor's parameter order. cancelBtn, openBtn and
            // saveToGalleryBtn are all Button, and the two ProgressBars share a type, so a swap
            // would still compile.
            return new FragmentFileViewerVideoBinding((ConstraintLayout) rootView, VideoLayout,
                    appBar, cancelBtn, linearLayout8, openBtn, progressBarDownload,
                    progressBarPreview, saveToGalleryBtn, shareFile);
        }
        // For example, if the first five views are found but progressBarDownload is missing, id is
        // R.id.progressBarDownload, and the message names it while the last three views go
        // unchecked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
