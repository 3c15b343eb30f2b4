/*
 * Binds the fragment_display_settings layout to typed fields: two radio groups and four radio
 * buttons, two titles, an app bar and a switch. Both inflate overloads inflate the layout and pass
 * the root to bind. bind resolves the ten required children in alphabetical id order, and a
 * missing child ends the process with a NullPointerException that names it. The binding holds only
 * these final references and the ConstraintLayout root that getRoot returns.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.ralravio.R;
import io.ralravio.widget.AppBar;

public final class FragmentDisplaySettingsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RadioButton alphabet;

    @NonNull
    public final AppBar appBar;

    @NonNull
    public final TextView chatTitle;

    @NonNull
    public final RadioGroup chatsSortingGroup;

    @NonNull
    public final RadioButton favoriteAlphabet;

    @NonNull
    public final RadioGroup favoriteGroup;

    @NonNull
    public final RadioButton favoriteLastPost;

    @NonNull
    public final TextView favoritesTitle;

    @NonNull
    public final RadioButton lastPost;

    /**
     * If the layout's view under this id is not a Switch, the cast inside the generic lookup fails
     * with ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final Switch tags;

    private FragmentDisplaySettingsBinding(@NonNull ConstraintLayout rootView,
            @NonNull RadioButton alphabet, @NonNull AppBar appBar, @NonNull TextView chatTitle,
            @NonNull RadioGroup chatsSortingGroup, @NonNull RadioButton favoriteAlphabet,
            @NonNull RadioGroup favoriteGroup, @NonNull RadioButton favoriteLastPost,
            @NonNull TextView favoritesTitle, @NonNull RadioButton lastPost,
            @NonNull Switch tags) {
        this.rootView = rootView;
        this.alphabet = alphabet;
        this.appBar = appBar;
        this.chatTitle = chatTitle;
        this.chatsSortingGroup = chatsSortingGroup;
        this.favoriteAlphabet = favoriteAlphabet;
        this.favoriteGroup = favoriteGroup;
        this.favoriteLastPost = favoriteLastPost;
        this.favoritesTitle = favoritesTitle;
        this.lastPost = lastPost;
        this.tags = tags;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDisplaySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload with a null parent and no attaching, so the caller
        // must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDisplaySettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the check below. A true attachToParent with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_display_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDisplaySettingsBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // A break here skips the return, so only the throw after the block runs. id is set before
        // each lookup, so at a break it names exactly the view that was not found.
        missingId: {
            id = R.id.alphabet;
            RadioButton alphabet = ViewBindings.findChildViewById(rootView, id);
            if (alphabet == null) {
                break missingId;
            }

            id = R.id.appBar;
            AppBar appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.chatTitle;
            TextView chatTitle = ViewBindings.findChildViewById(rootView, id);
            if (chatTitle == null) {
                break missingId;
            }

            id = R.id.chatsSortingGroup;
            RadioGroup chatsSortingGroup = ViewBindings.findChildViewById(rootView, id);
            if (chatsSortingGroup == null) {
                break missingId;
            }

            id = R.id.favoriteAlphabet;
            RadioButton favoriteAlphabet = ViewBindings.findChildViewById(rootView, id);
            if (favoriteAlphabet == null) {
                break missingId;
            }

            id = R.id.favoriteGroup;
            RadioGroup favoriteGroup = ViewBindings.findChildViewById(rootView, id);
            if (favoriteGroup == null) {
                break missingId;
            }

            id = R.id.favoriteLastPost;
            RadioButton favoriteLastPost = ViewBindings.findChildViewById(rootView, id);
            if (favoriteLastPost == null) {
                break missingId;
            }

            id = R.id.favoritesTitle;
            TextView favoritesTitle = ViewBindings.findChildViewById(rootView, id);
            if (favoritesTitle == null) {
                break missingId;
            }

            id = R.id.lastPost;
            RadioButton lastPost = ViewBindings.findChildViewById(rootView, id);
            if (lastPost == null) {
                break missingId;
            }

            id = R.id.tags;
            Switch tags = ViewBindings.findChildViewById(rootView, id);
            if (tags == null) {
                break missingId;
            }

            // The order of the arguments must match the constructor. Four RadioButtons, two
            // RadioGroups and two TextViews share types, so a swapped pair would compile and bind
            // the wrong view.
            return new FragmentDisplaySettingsBinding((ConstraintLayout) rootView, alphabet, appBar,
                    chatTitle, chatsSortingGroup, favoriteAlphabet, favoriteGroup, favoriteLastPost,
                    favoritesTitle, lastPost, tags);
        }
        // Only the first gap is reported. For example, if alphabet and appBar are found but
        // chatTitle is missing, id is R.id.chatTitle. The views after it are never checked, even
        // if they are missing too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
