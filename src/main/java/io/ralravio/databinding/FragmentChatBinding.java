/*
 * Binds the views of the fragment_chat layout to typed public fields, so callers reach each view
 * without looking it up by id. A caller either uses inflate, which inflates the layout and hands
 * the result to bind, or calls bind on a view that is already inflated. bind looks up each child
 * id in a fixed order, casts the match to its declared type and builds the instance through the
 * private constructor. The first id it cannot find ends the lookup with a NullPointerException
 * naming that id. The layout root must be a ConstraintLayout and is stored both as the root and in
 * the linearLayout field.
 */
package io.ralravio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import io.ralravio.R;
import io.ralravio.core.presentation.widget.ChatAppBar;

public final class FragmentChatBinding implements ViewBinding {

    /**
     * Inflated layout root handed back by getRoot(); bind fills it with the same object as
     * linearLayout.
     */
    private final ConstraintLayout rootView;

    public final Button acceptChat;

    public final LinearLayout acceptReject;

    public final ImageView attach;

    /**
     * Declared as plain View, so bind assigns the lookup result without a cast and any view type
     * with this id is accepted.
     */
    public final View bottomLine;

    public final ChatAppBar chatAppBar;

    public final ImageView citationIcon;

    public final ImageView createPollBtn;

    public final ImageView deferredBtn;

    public final FloatingActionButton downScroll;

    public final ImageView editChatBtn;

    public final ConstraintLayout groupCallLayout;

    public final LinearLayout inputLine;

    public final MaterialTextView joinCall;

    public final ImageView lastPinImg;

    public final LinearLayout lastPinLayout;

    public final TextView lastPinText;

    public final Button leaveChat;

    /**
     * Not a child lookup: bind passes the root view here as well, so this field and getRoot()
     * return the same ConstraintLayout.
     */
    public final ConstraintLayout linearLayout;

    public final LinearLayout linearLayout6;

    public final ImageView manageChatUsersBtn;

    public final EditText message;

    public final LinearLayout panel;

    public final ImageView paragraphIcon;

    public final ImageView pinsBtn;

    public final TextView pinsCount;

    public final ImageView postsSearchBtn;

    public final TextView readOnlyInfo;

    public final RecyclerView recyclerView;

    public final ImageView replyCloseIcon;

    public final ConstraintLayout replyContainer;

    public final TextView replyText;

    public final TextView replyTitle;

    public final FrameLayout send;

    public final ImageView sendImage;

    public final LinearLayout subtitle;

    public final SwipeRefreshLayout swipeLayout;

    public final View topLine;

    public final RecyclerView usersComplete;

    public final FrameLayout usersCompleteWrapper;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null; the fields can therefore be read without null checks.
     */
    private FragmentChatBinding(
        ConstraintLayout rootView,
        Button acceptChat,
        LinearLayout acceptReject,
        ImageView attach,
        View bottomLine,
        ChatAppBar chatAppBar,
        ImageView citationIcon,
        ImageView createPollBtn,
        ImageView deferredBtn,
        FloatingActionButton downScroll,
        ImageView editChatBtn,
        ConstraintLayout groupCallLayout,
        LinearLayout inputLine,
        MaterialTextView joinCall,
        ImageView lastPinImg,
        LinearLayout lastPinLayout,
        TextView lastPinText,
        Button leaveChat,
        ConstraintLayout linearLayout,
        LinearLayout linearLayout6,
        ImageView manageChatUsersBtn,
        EditText message,
        LinearLayout panel,
        ImageView paragraphIcon,
        ImageView pinsBtn,
        TextView pinsCount,
        ImageView postsSearchBtn,
        TextView readOnlyInfo,
        RecyclerView recyclerView,
        ImageView replyCloseIcon,
        ConstraintLayout replyContainer,
        TextView replyText,
        TextView replyTitle,
        FrameLayout send,
        ImageView sendImage,
        LinearLayout subtitle,
        SwipeRefreshLayout swipeLayout,
        View topLine,
        RecyclerView usersComplete,
        FrameLayout usersCompleteWrapper)
    {
        // Each field is final and assigned once here, so a binding keeps pointing at the views it
        // was built with for its whole life.
        this.rootView           = rootView;
        this.acceptChat         = acceptChat;
        this.acceptReject       = acceptReject;
        this.attach             = attach;
        this.bottomLine         = bottomLine;
        this.chatAppBar         = chatAppBar;
        this.citationIcon       = citationIcon;
        this.createPollBtn      = createPollBtn;
        this.deferredBtn        = deferredBtn;
        this.downScroll         = downScroll;
        this.editChatBtn        = editChatBtn;
        this.groupCallLayout    = groupCallLayout;
        this.inputLine          = inputLine;
        this.joinCall           = joinCall;
        this.lastPinImg         = lastPinImg;
        this.lastPinLayout      = lastPinLayout;
        this.lastPinText        = lastPinText;
        this.leaveChat          = leaveChat;
        this.linearLayout       = linearLayout;
        this.linearLayout6      = linearLayout6;
        this.manageChatUsersBtn = manageChatUsersBtn;
        this.message            = message;
        this.panel              = panel;
        this.paragraphIcon      = paragraphIcon;
        this.pinsBtn            = pinsBtn;
        this.pinsCount          = pinsCount;
        this.postsSearchBtn     = postsSearchBtn;
        this.readOnlyInfo       = readOnlyInfo;
        this.recyclerView       = recyclerView;
        this.replyCloseIcon     = replyCloseIcon;
        this.replyContainer     = replyContainer;
        this.replyText          = replyText;
        this.replyTitle         = replyTitle;
        this.send               = send;
        this.sendImage          = sendImage;
        this.subtitle           = subtitle;
        this.swipeLayout        = swipeLayout;
        this.topLine            = topLine;
        this.usersComplete      = usersComplete;
        this.usersCompleteWrapper = usersCompleteWrapper;
    }

    /**
     * Returns the narrowed ConstraintLayout type rather than View, so callers can use
     * layout-specific methods without casting.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    public static FragmentChatBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * root may be null only when attachToRoot is false; with a null root and attachToRoot true,
     * root.addView throws a NullPointerException.
     */
    public static FragmentChatBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // false is passed even when attachToRoot is true, so the inflater returns the layout's own
        // root instead of the parent; bind needs that root to find the children, and a non-null
        // root still supplies layout params.
        View view = inflater.inflate(R.layout.fragment_chat, root, false);
        // The manual add puts the view into the parent only after inflation, giving the same
        // attached result while still handing bind the layout root.
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Fails fast: any missing child aborts the whole binding, so a partly filled binding is never
     * returned, and a view found under an expected id but of another type throws
     * ClassCastException at its cast.
     */
    public static FragmentChatBinding bind(View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup failed; it is used only for the error message.
        int i;

        // Leaving this block means the view with id i is missing
        missing: {
            // Each step stores the id in i before the lookup, so the later error names exactly the
            // lookup that failed; reordering these steps only changes which id is reported when
            // several are missing.
            i = R.id.acceptChat;
            // Searches inside rootView for the id and returns null rather than throwing when
            // nothing matches, which is why each result is checked before use.
            Button acceptChat = (Button) ViewBindings.findChildViewById(rootView, i);
            // A break here skips every later lookup and the constructor call, and jumps straight
            // to the error path after the block.
            if (acceptChat == null) break missing;

            i = R.id.acceptReject;
            LinearLayout acceptReject = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
            if (acceptReject == null) break missing;

            i = R.id.attach;
            ImageView attach = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (attach == null) break missing;

            i = R.id.bottomLine;
            // No cast here, matching the plain View field type.
            View bottomLine = ViewBindings.findChildViewById(rootView, i);
            if (bottomLine == null) break missing;

            i = R.id.chatAppBar;
            ChatAppBar chatAppBar = (ChatAppBar) ViewBindings.findChildViewById(rootView, i);
            if (chatAppBar == null) break missing;

            i = R.id.citationIcon;
            ImageView citationIcon = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (citationIcon == null) break missing;

            i = R.id.createPollBtn;
            ImageView createPollBtn = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (createPollBtn == null) break missing;

            i = R.id.deferredBtn;
            ImageView deferredBtn = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (deferredBtn == null) break missing;

            i = R.id.downScroll;
            FloatingActionButton downScroll = (FloatingActionButton) ViewBindings.findChildViewById(rootView, i);
            if (downScroll == null) break missing;

            i = R.id.editChatBtn;
            ImageView editChatBtn = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (editChatBtn == null) break missing;

            i = R.id.groupCallLayout;
            ConstraintLayout groupCallLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
            if (groupCallLayout == null) break missing;

            i = R.id.inputLine;
            LinearLayout inputLine = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
            if (inputLine == null) break missing;

            i = R.id.joinCall;
            MaterialTextView joinCall = (MaterialTextView) ViewBindings.findChildViewById(rootView, i);
            if (joinCall == null) break missing;

            i = R.id.lastPinImg;
            ImageView lastPinImg = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (lastPinImg == null) break missing;

            i = R.id.lastPinLayout;
            LinearLayout lastPinLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
            if (lastPinLayout == null) break missing;

            i = R.id.lastPinText;
            TextView lastPinText = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (lastPinText == null) break missing;

            i = R.id.leaveChat;
            Button leaveChat = (Button) ViewBindings.findChildViewById(rootView, i);
            if (leaveChat == null) break missing;

            // Cast of the root itself, with no id lookup and so no null check; i is not updated,
            // and a root that is not a ConstraintLayout throws ClassCastException instead of the
            // missing-view error.
            ConstraintLayout linearLayout = (ConstraintLayout) rootView;

            i = R.id.linearLayout6;
            LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
            if (linearLayout6 == null) break missing;

            i = R.id.manageChatUsersBtn;
            ImageView manageChatUsersBtn = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (manageChatUsersBtn == null) break missing;

            i = R.id.message;
            EditText message = (EditText) ViewBindings.findChildViewById(rootView, i);
            if (message == null) break missing;

            i = R.id.panel;
            LinearLayout panel = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
            if (panel == null) break missing;

            i = R.id.paragraphIcon;
            ImageView paragraphIcon = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (paragraphIcon == null) break missing;

            i = R.id.pinsBtn;
            ImageView pinsBtn = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (pinsBtn == null) break missing;

            i = R.id.pinsCount;
            TextView pinsCount = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (pinsCount == null) break missing;

            i = R.id.postsSearchBtn;
            ImageView postsSearchBtn = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (postsSearchBtn == null) break missing;

            i = R.id.readOnlyInfo;
            TextView readOnlyInfo = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (readOnlyInfo == null) break missing;

            i = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
            if (recyclerView == null) break missing;

            i = R.id.replyCloseIcon;
            ImageView replyCloseIcon = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (replyCloseIcon == null) break missing;

            i = R.id.replyContainer;
            ConstraintLayout replyContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
            if (replyContainer == null) break missing;

            i = R.id.replyText;
            TextView replyText = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (replyText == null) break missing;

            i = R.id.replyTitle;
            TextView replyTitle = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (replyTitle == null) break missing;

            i = R.id.send;
            FrameLayout send = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
            if (send == null) break missing;

            i = R.id.sendImage;
            ImageView sendImage = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (sendImage == null) break missing;

            i = R.id.subtitle;
            LinearLayout subtitle = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
            if (subtitle == null) break missing;

            i = R.id.swipeLayout;
            SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, i);
            if (swipeLayout == null) break missing;

            i = R.id.topLine;
            View topLine = ViewBindings.findChildViewById(rootView, i);
            if (topLine == null) break missing;

            i = R.id.usersComplete;
            RecyclerView usersComplete = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
            if (usersComplete == null) break missing;

            i = R.id.usersCompleteWrapper;
            FrameLayout usersCompleteWrapper = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
            if (usersCompleteWrapper == null) break missing;

            // The root is passed twice, once as rootView and once as linearLayout, so both fields
            // refer to the same view.
            return new FragmentChatBinding(
                linearLayout,
                acceptChat,
                acceptReject,
                attach,
                bottomLine,
                chatAppBar,
                citationIcon,
                createPollBtn,
                deferredBtn,
                downScroll,
                editChatBtn,
                groupCallLayout,
                inputLine,
                joinCall,
                lastPinImg,
                lastPinLayout,
                lastPinText,
                leaveChat,
                linearLayout,
                linearLayout6,
                manageChatUsersBtn,
                message,
                panel,
                paragraphIcon,
                pinsBtn,
                pinsCount,
                postsSearchBtn,
                readOnlyInfo,
                recyclerView,
                replyCloseIcon,
                replyContainer,
                replyText,
                replyTitle,
                send,
                sendImage,
                subtitle,
                swipeLayout,
                topLine,
                usersComplete,
                usersCompleteWrapper);
        }

        // Reached only through a break, with i set to the id that failed; getResourceName turns it
        // into a readable "package:type/entry" string for the message.
        String missingId = rootView.getResources().getResourceName(i);
        // Thrown as a NullPointerException, so a caller that catches it sees the missing id's name
        // in the message rather than a bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
