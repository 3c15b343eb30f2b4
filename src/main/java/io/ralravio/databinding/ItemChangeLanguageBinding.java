/*
 * Gives typed access to the item_change_language layout: a LinearLayout root with two TextViews
 * and one ImageView. Either inflate variant inflates the layout detached, attaches it by hand when
 * asked and passes the root to bind. bind resolves the three children in order and builds the
 * instance only when all are present; otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.ralravio.R;

public final class ItemChangeLanguageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView languageTitle;

    @NonNull
    public final TextView languageTranslation;

    @NonNull
    public final ImageView radioButtonImage;

    /**
     * Private, so bind is the only path to an instance and every field it receives is non-null.
     */
    private ItemChangeLanguageBinding(@NonNull LinearLayout rootView,
            @NonNull TextView languageTitle, @NonNull TextView languageTranslation,
            @NonNull ImageView radioButtonImage) {
        this.rootView = rootView;
        this.languageTitle = languageTitle;
        this.languageTranslation = languageTranslation;
        this.radioButtonImage = radioButtonImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChangeLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChangeLanguageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params; attachToRoot false keeps the returned view as the
        // layout's root for bind.
        View root = inflater.inflate(R.layout.item_change_language, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChangeLanguageBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; breaks out with the id of the first missing one.
        int id;
        missingId: {
            id = R.id.languageTitle;
            TextView languageTitle = ViewBindings.findChildViewById(rootView, id);
            if (languageTitle == null) {
                break missingId;
            }

            id = R.id.languageTranslation;
            TextView languageTranslation = ViewBindings.findChildViewById(rootView, id);
            if (languageTranslation == null) {
                break missingId;
            }

            id = R.id.radioButtonImage;
            ImageView radioButtonImage = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonImage == null) {
                break missingId;
            }

            // Unlike the ConstraintLayout bindings, this cast needs the root to be a LinearLayout,
            // or a ClassCastException follows.
            return new ItemChangeLanguageBinding((LinearLayout) rootView, languageTitle,
                    languageTranslation, radioButtonImage);
        }
        // Example: with languageTitle present and languageTranslation missing, the message ends in
        // id/languageTranslation and radioButtonImage is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
