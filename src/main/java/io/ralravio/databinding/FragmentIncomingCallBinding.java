/*
 * Binds the fragment_incoming_call layout to typed fields of one object that does not change. The
 * layout holds two ShapeableImageViews, a background ImageView, a FrameLayout, four TextViews and
 * a Guideline. Both inflate overloads lead into bind, which resolves the nine children in a fixed
 * order. It builds the binding only if all of them are present. Otherwise it throws a
 * NullPointerException that carries the resource name of the first absent view. The root is used
 * as a ConstraintLayout and is reached only through getRoot.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import io.ralravio.R;

public final class FragmentIncomingCallBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView answer;

    @NonNull
    public final TextView answerText;

    @NonNull
    public final ImageView background;

    @NonNull
    public final TextView declineText;

    /**
     * The Guideline is bound like any other child. Removing it from the layout makes bind fail,
     * even though it only positions other views.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ShapeableImageView hangUp;

    @NonNull
    public final TextView name;

    @NonNull
    public final FrameLayout shadow;

    @NonNull
    public final TextView status;

    private FragmentIncomingCallBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView answer,
            @NonNull TextView answerText,
            @NonNull ImageView background,
            @NonNull TextView declineText,
            @NonNull Guideline guideline,
            @NonNull ShapeableImageView hangUp,
            @NonNull TextView name,
            @NonNull FrameLayout shadow,
            @NonNull TextView status) {
        this.rootView = rootView;
        this.answer = answer;
        this.answerText = answerText;
        this.background = background;
        this.declineText = declineText;
        this.guideline = guideline;
        this.hangUp = hangUp;
        this.name = name;
        this.shadow = shadow;
        this.status = status;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentIncomingCallBinding inflate(@NonNull LayoutInflater inflater) {
        // The same as calling the three-argument overload with a null parent and attachToParent
        // false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentIncomingCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached. The parent, if any, only supplies layout parameters, and the
        // explicit addView handles attaching, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_incoming_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentIncomingCallBinding bind(@NonNull View rootView) {
        // On the first missing view, leaves the block with its id for the error below.
        int id;
        missingId: {
            // Each step records the id before its lookup, so a break always leaves id pointing at
            // the view that was not found. For example, a missing decline_text leaves id equal to
            // R.id.decline_text.
            id = R.id.answer;
            ShapeableImageView answer = ViewBindings.findChildViewById(rootView, R.id.answer);
            if (answer == null) {
                break missingId;
            }

            id = R.id.answer_text;
            TextView answerText = ViewBindings.findChildViewById(rootView, R.id.answer_text);
            if (answerText == null) {
                break missingId;
            }

            id = R.id.background;
            ImageView background = ViewBindings.findChildViewById(rootView, R.id.background);
            if (background == null) {
                break missingId;
            }

            id = R.id.decline_text;
            TextView declineText = ViewBindings.findChildViewById(rootView, R.id.decline_text);
            if (declineText == null) {
                break missingId;
            }

            id = R.id.guideline;
            // The found view is taken as the declared type. A view with this id of another class
            // makes the assignment throw ClassCastException and never reaches the missing-view
            // path.
            Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.hangUp;
            ShapeableImageView hangUp = ViewBindings.findChildViewById(rootView, R.id.hangUp);
            if (hangUp == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
            if (name == null) {
                break missingId;
            }

            id = R.id.shadow;
            FrameLayout shadow = ViewBindings.findChildViewById(rootView, R.id.shadow);
            if (shadow == null) {
                break missingId;
            }

            id = R.id.status;
            TextView status = ViewBindings.findChildViewById(rootView, R.id.status);
            if (status == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned non-null. The root must be a
            // ConstraintLayout for this cast to succeed.
            return new FragmentIncomingCallBinding((ConstraintLayout) rootView, answer, answerText,
                    background, declineText, guideline, hangUp, name, shadow, status);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by the resource name, so the failing id appears
        // by name rather than as a number.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
