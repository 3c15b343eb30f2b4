/*
 * Shows an incoming-call screen for one chat over the lock screen, built from intent extras, and
 * lets the user answer or decline. Both buttons send a broadcast to CallActionsReceiver carrying
 * chatId and sessionId. Answering first needs RECORD_AUDIO, which is requested through the result
 * launcher when missing. A call-state subscription started in onCreate finishes the screen once
 * the chat no longer has an incoming call for the current user, and onDestroy disposes it.
 */
package io.ralravio.ui.incomingcall

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import io.ralravio.R
import io.ralravio.core.designsystem.text.TextUtils
import io.ralravio.core.permissions.hasPermission
import io.ralravio.core.storage.CurrentUserHolder
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.receiver.CallActionsReceiver
import io.ralravio.ui.RequestPermissionDialogFragment
import io.ralravio.ui.call.CallInteractorLegacy
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import moxy.MvpAppCompatActivity
import timber.log.Timber
import toothpick.Toothpick
import javax.inject.Inject

class IncomingCallActivity : MvpAppCompatActivity() {

    @Inject
    lateinit var callInteractor: CallInteractorLegacy

    private var chatId = 0

    @Inject
    lateinit var currentUserHolder: CurrentUserHolder

    @Inject
    lateinit var schedulersProvider: SchedulersProvider

    /**
     * Starts out already disposed, so the check in onDestroy does nothing if onCreate never
     * subscribed.
     */
    private var disposable: Disposable = Disposables.disposed()
    private var sessionId: String = ""
    private var titleString: String = ""

    /**
     * Registered as a field, before the activity starts, as the activity result API requires. A
     * denial shows the permission explanation dialog instead of answering.
     */
    private val callPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                answer()
            } else {
                RequestPermissionDialogFragment.newInstance(Manifest.permission.RECORD_AUDIO)
                    .show(supportFragmentManager, null)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Added before super.onCreate so the window can be shown over the lock screen.
        @Suppress("DEPRECATION")
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_incoming_call)
        // Injection must happen before the subscription below uses callInteractor,
        // currentUserHolder and schedulersProvider.
        Toothpick.openScope("app scope")
            .inject(this)

        // Missing extras fall back to 0 and empty strings, and those values are still sent in the
        // answer and decline broadcasts.
        chatId = intent.getIntExtra("chatId", 0)
        sessionId = intent.getStringExtra("sessionId") ?: ""
        titleString = intent.getStringExtra("title") ?: ""

        // The background image is loaded only when the extra is present; otherwise the layout's
        // own background stays.
        if (intent.hasExtra("bigIcon")) {
            val icon = intent.getStringExtra("bigIcon")

            findViewById<ImageView>(R.id.background)?.let { icv ->
                Glide.with(icv).load(icon).into(icv)
            }
        }

        findViewById<TextView>(R.id.status)?.let {
            it.text = getString(R.string.call_incoming) + " " + getString(R.string.app_name)
        }
        findViewById<TextView>(R.id.name)?.let {
            it.text = TextUtils.unescapeText(titleString)
        }
        findViewById<ShapeableImageView>(R.id.answer)?.let {
            it.setOnClickListener { answerWithPermissionCheck() }
        }
        findViewById<ShapeableImageView>(R.id.hangUp)?.let {
            it.setOnClickListener { hangUp() }
        }

        // Close the screen once this chat no longer has an incoming call
        disposable = callInteractor.callObservable()
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.ui())
            .subscribe({
                if (!it.hasChatIncomingCall(currentUserHolder.userId, chatId)) {
                    finish()
                }
            }, {
                Timber.e(it)
            })
    }

    fun answerWithPermissionCheck() {
        if (hasPermission(Manifest.permission.RECORD_AUDIO)) {
            answer()
        } else {
            callPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
        }
    }

    fun answer() {
        val broadcastIntent = Intent(this, CallActionsReceiver::class.java)
        // The receiver tells answer and decline apart by this package-prefixed action name.
        broadcastIntent.action = "$packageName.ANSWER_CALL"
        broadcastIntent.putExtra("chatId", chatId)
        broadcastIntent.putExtra("sessionId", sessionId)
        sendBroadcast(broadcastIntent)
    }

    fun callPermissionsNeverAsk() {
        RequestPermissionDialogFragment.newInstance(Manifest.permission.RECORD_AUDIO)
            .show(supportFragmentManager, null)
    }

    fun hangUp() {
        val broadcastIntent = Intent(this, CallActionsReceiver::class.java)
        broadcastIntent.action = "$packageName.DECLINE_CALL"
        broadcastIntent.putExtra("chatId", chatId)
        broadcastIntent.putExtra("sessionId", sessionId)
        sendBroadcast(broadcastIntent)
        // Declining closes the screen at once. Answering leaves closing to the call observer,
        // which finishes the screen once the chat has no incoming call.
        finish()
    }

    override fun onDestroy() {
        // Stops call-state updates, so finish is not called on an already destroyed activity.
        if (!disposable.isDisposed) {
            disposable.dispose()
        }
        super.onDestroy()
    }
}
