/*
 * Binds the views of the fragment_chat_create layout to typed public fields. inflate inflates the
 * layout and passes it to bind, or callers call bind on a view they already have. bind looks up
 * each child id in turn, casts each match to its field type and throws a NullPointerException
 * naming the first id it cannot find. The root must be a ConstraintLayout and is stored as both
 * the root and linearLayout.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;

import io.ralravio.R;
import io.ralravio.widget.AppBar;

public final class FragmentChatCreateBinding implements ViewBinding {

    /**
     * Same object as linearLayout, since bind passes the root view for both.
     */
    private final ConstraintLayout rootView;

    public final AppBar appBar;

    public final EditText chatDescriptionEditable;

    public final MaterialSwitch chatOrgVisibleSwitch;

    public final Spinner chatOrgsSelector;

    public final MaterialSwitch chatReadOnlySwitch;

    public final EditText chatTitleEditable;

    public final MaterialSwitch chatTwoStepRequiredSwtich;

    public final Button createEditChatBtn;

    public final ConstraintLayout linearLayout;

    public final ContentLoadingProgressBar loader;

    public final ScrollView scrollView2;

    public final TextView tVStaticSmallLabel;

    /**
     * Private, so bind is the only way to build an instance, and it passes only non-null views.
     */
    private FragmentChatCreateBinding(
        ConstraintLayout rootView,
        AppBar appBar,
        EditText chatDescriptionEditable,
        MaterialSwitch chatOrgVisibleSwitch,
        Spinner chatOrgsSelector,
        MaterialSwitch chatReadOnlySwitch,
        EditText chatTitleEditable,
        MaterialSwitch chatTwoStepRequiredSwtich,
        Button createEditChatBtn,
        ConstraintLayout linearLayout,
        ContentLoadingProgressBar loader,
        ScrollView scrollView2,
        TextView tVStaticSmallLabel)
    {
        this.rootView               = rootView;
        this.appBar                 = appBar;
        this.chatDescriptionEditable = chatDescriptionEditable;
        this.chatOrgVisibleSwitch   = chatOrgVisibleSwitch;
        this.chatOrgsSelector       = chatOrgsSelector;
        this.chatReadOnlySwitch     = chatReadOnlySwitch;
        this.chatTitleEditable      = chatTitleEditable;
        this.chatTwoStepRequiredSwtich = chatTwoStepRequiredSwtich;
        this.createEditChatBtn      = createEditChatBtn;
        this.linearLayout           = linearLayout;
        this.loader                 = loader;
        this.scrollView2            = scrollView2;
        this.tVStaticSmallLabel     = tVStaticSmallLabel;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent container, so the inflated root gets no layout params from one and stays detached.
     */
    public static FragmentChatCreateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentChatCreateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates with attach set to false so the layout's own root comes back for bind; a
        // non-null root still supplies layout params, and attaching is done by hand below, which
        // needs a non-null root.
        View view = inflater.inflate(R.layout.fragment_chat_create, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns a binding only when every lookup succeeds; a wrong view type under a known id throws
     * ClassCastException at its cast instead.
     */
    public static FragmentChatCreateBinding bind(View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the view that was
        // missing.
        int i;

        // Leaving this block means the view with id i is missing
        missing: {
            i = R.id.appBar;
            AppBar appBar = (AppBar) ViewBindings.findChildViewById(rootView, i);
            if (appBar == null) break missing;

            i = R.id.chatDescriptionEditable;
            EditText chatDescriptionEditable = (EditText) ViewBindings.findChildViewById(rootView, i);
            if (chatDescriptionEditable == null) break missing;

            i = R.id.chatOrgVisibleSwitch;
            MaterialSwitch chatOrgVisibleSwitch = (MaterialSwitch) ViewBindings.findChildViewById(rootView, i);
            if (chatOrgVisibleSwitch == null) break missing;

            i = R.id.chatOrgsSelector;
            Spinner chatOrgsSelector = (Spinner) ViewBindings.findChildViewById(rootView, i);
            if (chatOrgsSelector == null) break missing;

            i = R.id.chatReadOnlySwitch;
            MaterialSwitch chatReadOnlySwitch = (MaterialSwitch) ViewBindings.findChildViewById(rootView, i);
            if (chatReadOnlySwitch == null) break missing;

            i = R.id.chatTitleEditable;
            EditText chatTitleEditable = (EditText) ViewBindings.findChildViewById(rootView, i);
            if (chatTitleEditable == null) break missing;

            i = R.id.chatTwoStepRequiredSwtich;
            MaterialSwitch chatTwoStepRequiredSwtich = (MaterialSwitch) ViewBindings.findChildViewById(rootView, i);
            if (chatTwoStepRequiredSwtich == null) break missing;

            i = R.id.createEditChatBtn;
            Button createEditChatBtn = (Button) ViewBindings.findChildViewById(rootView, i);
            if (createEditChatBtn == null) break missing;

            // The root is cast directly rather than looked up, so no null check applies and i is
            // left unchanged; a root of another type throws ClassCastException.
            ConstraintLayout linearLayout = (ConstraintLayout) rootView;

            i = R.id.loader;
            ContentLoadingProgressBar loader = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, i);
            if (loader == null) break missing;

            i = R.id.scrollView2;
            ScrollView scrollView2 = (ScrollView) ViewBindings.findChildViewById(rootView, i);
            if (scrollView2 == null) break missing;

            i = R.id.tVStaticSmallLabel;
            TextView tVStaticSmallLabel = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (tVStaticSmallLabel == null) break missing;

            // linearLayout appears twice because it fills both the private root and the public
            // linearLayout field.
            return new FragmentChatCreateBinding(
                linearLayout,
                appBar,
                chatDescriptionEditable,
                chatOrgVisibleSwitch,
                chatOrgsSelector,
                chatReadOnlySwitch,
                chatTitleEditable,
                chatTwoStepRequiredSwtich,
                createEditChatBtn,
                linearLayout,
                loader,
                scrollView2,
                tVStaticSmallLabel
            );
        }

        // Reached only by a break out of the block, with i set to the failed id; its resource name
        // makes the message readable.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
