/*
 * Binds the fragment_group_info layout: an app bar, group name, description and image views, a tab
 * layout, a ViewPager2 and its container. Both inflate overloads inflate the layout and pass the
 * root to bind. bind resolves ten children by id and reuses the root itself as the linearLayout
 * field. It builds the binding only when every lookup succeeds, and otherwise throws a
 * NullPointerException naming the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import io.ralravio.R;
import io.ralravio.widget.AppBar;

public final class FragmentGroupInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBar appBar;

    @NonNull
    public final TextView description;

    @NonNull
    public final ImageView groupImage;

    @NonNull
    public final TextView groupName;

    @NonNull
    public final ImageView imageCopyName;

    /**
     * Holds the same object as rootView, since bind fills it from the cast root rather than from a
     * lookup.
     */
    @NonNull
    public final ConstraintLayout linearLayout;

    @NonNull
    public final TextView notMember;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final LinearLayout pagerLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView uniqGroupName;

    private FragmentGroupInfoBinding(@NonNull ConstraintLayout rootView, @NonNull AppBar appBar,
            @NonNull TextView description, @NonNull ImageView groupImage,
            @NonNull TextView groupName, @NonNull ImageView imageCopyName,
            @NonNull ConstraintLayout linearLayout, @NonNull TextView notMember,
            @NonNull ViewPager2 pager, @NonNull LinearLayout pagerLayout,
            @NonNull TabLayout tabLayout, @NonNull TextView uniqGroupName) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.description = description;
        this.groupImage = groupImage;
        this.groupName = groupName;
        this.imageCopyName = imageCopyName;
        this.linearLayout = linearLayout;
        this.notMember = notMember;
        this.pager = pager;
        this.pagerLayout = pagerLayout;
        this.tabLayout = tabLayout;
        this.uniqGroupName = uniqGroupName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is left unattached and the caller must add getRoot() to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching happens only below; a true attachToParent needs a non-null parent, or addView
        // throws.
        View root = inflater.inflate(R.layout.fragment_group_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGroupInfoBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.appBar;
            AppBar appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.groupImage;
            ImageView groupImage = ViewBindings.findChildViewById(rootView, id);
            if (groupImage == null) {
                break missingId;
            }

            id = R.id.groupName;
            TextView groupName = ViewBindings.findChildViewById(rootView, id);
            if (groupName == null) {
                break missingId;
            }

            id = R.id.imageCopyName;
            ImageView imageCopyName = ViewBindings.findChildViewById(rootView, id);
            if (imageCopyName == null) {
                break missingId;
            }

            // The root view itself is the linearLayout view.
            ConstraintLayout linearLayout = (ConstraintLayout) rootView;

            // The root cast above performs no lookup, so it can never break out. A root that is
            // not a ConstraintLayout fails there with ClassCastException before notMember is
            // searched.
            id = R.id.notMember;
            TextView notMember = ViewBindings.findChildViewById(rootView, id);
            if (notMember == null) {
                break missingId;
            }

            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.pagerLayout;
            LinearLayout pagerLayout = ViewBindings.findChildViewById(rootView, id);
            if (pagerLayout == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.uniqGroupName;
            TextView uniqGroupName = ViewBindings.findChildViewById(rootView, id);
            if (uniqGroupName == null) {
                break missingId;
            }

            // linearLayout is passed twice, as the root and as its own field, so getRoot() and
            // linearLayout return one object. Four TextViews and two ImageViews share types, so a
            // swapped argument would still compile.
            return new FragmentGroupInfoBinding(linearLayout, appBar, description, groupImage,
                    groupName, imageCopyName, linearLayout, notMember, pager, pagerLayout,
                    tabLayout, uniqGroupName);
        }
        // For example, if the first five lookups succeed but notMember is missing, id is
        // R.id.notMember. The pager and the views after it are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
