/*
 * Binds the fragment_hud layout to typed final fields: a RelativeLayout root with a debug
 * ImageButton, a TableLayout container and five stat TextViews. inflate builds the tree and passes
 * its root to bind. bind checks the seven children one by one and stops at the first absent one
 * with a NullPointerException naming it. After a successful bind, the fields stay fixed for the
 * binding's lifetime. A change to an id or view type in the layout must be matched in the lookups,
 * the constructor and the fields.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.ralravio.R;

public final class FragmentHudBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButton buttonToggleDebug;

    @NonNull
    public final TextView encoderStatCall;

    @NonNull
    public final TextView hudStatBwe;

    @NonNull
    public final TextView hudStatConnection;

    @NonNull
    public final TextView hudStatVideoRecv;

    @NonNull
    public final TextView hudStatVideoSend;

    @NonNull
    public final TableLayout hudviewContainer;

    /**
     * Private, so instances come only from bind, which passes a non-null view for every parameter.
     */
    private FragmentHudBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageButton buttonToggleDebug,
            @NonNull TextView encoderStatCall,
            @NonNull TextView hudStatBwe,
            @NonNull TextView hudStatConnection,
            @NonNull TextView hudStatVideoRecv,
            @NonNull TextView hudStatVideoSend,
            @NonNull TableLayout hudviewContainer) {
        this.rootView = rootView;
        this.buttonToggleDebug = buttonToggleDebug;
        this.encoderStatCall = encoderStatCall;
        this.hudStatBwe = hudStatBwe;
        this.hudStatConnection = hudStatConnection;
        this.hudStatVideoRecv = hudStatVideoRecv;
        this.hudStatVideoSend = hudStatVideoSend;
        this.hudviewContainer = hudviewContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHudBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, which gives a detached tree with no
        // container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHudBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching. A given parent still supplies layout
        // parameters, and the addView below attaches on request. A true attachToParent with a null
        // parent fails at that addView call.
        View root = inflater.inflate(R.layout.fragment_hud, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHudBinding bind(@NonNull View rootView) {
        // On the first missing view, leaves the block with its id for the error below.
        int id;
        missingId: {
            // This order decides which id is reported. For example, if both hud_stat_bwe and
            // hudview_container are missing, the message names hud_stat_bwe, because it is checked
            // third and the container last.
            id = R.id.button_toggle_debug;
            ImageButton buttonToggleDebug = ViewBindings.findChildViewById(rootView, R.id.button_toggle_debug);
            if (buttonToggleDebug == null) {
                break missingId;
            }

            id = R.id.encoder_stat_call;
            TextView encoderStatCall = ViewBindings.findChildViewById(rootView, R.id.encoder_stat_call);
            if (encoderStatCall == null) {
                break missingId;
            }

            id = R.id.hud_stat_bwe;
            TextView hudStatBwe = ViewBindings.findChildViewById(rootView, R.id.hud_stat_bwe);
            if (hudStatBwe == null) {
                break missingId;
            }

            id = R.id.hud_stat_connection;
            TextView hudStatConnection = ViewBindings.findChildViewById(rootView, R.id.hud_stat_connection);
            if (hudStatConnection == null) {
                break missingId;
            }

            id = R.id.hud_stat_video_recv;
            TextView hudStatVideoRecv = ViewBindings.findChildViewById(rootView, R.id.hud_stat_video_recv);
            if (hudStatVideoRecv == null) {
                break missingId;
            }

            id = R.id.hud_stat_video_send;
            TextView hudStatVideoSend = ViewBindings.findChildViewById(rootView, R.id.hud_stat_video_send);
            if (hudStatVideoSend == null) {
                break missingId;
            }

            id = R.id.hudview_container;
            // A view with this id that is not a TableLayout fails the assignment with
            // ClassCastException. The null check never sees it.
            TableLayout hudviewContainer = ViewBindings.findChildViewById(rootView, R.id.hudview_container);
            if (hudviewContainer == null) {
                break missingId;
            }

            // The root must itself be a RelativeLayout, or this cast throws.
            return new FragmentHudBinding((RelativeLayout) rootView, buttonToggleDebug,
                    encoderStatCall, hudStatBwe, hudStatConnection, hudStatVideoRecv,
                    hudStatVideoSend, hudviewContainer);
        }
        // Resolves the id assigned just before the break, the one whose lookup returned null, to
        // its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
