/*
 * Turns camera frames into barcodes and opens the invite acceptance screen when a scanned value is
 * an invite link. processImage makes a bitmap from each frame, hands it to the ML Kit scanner and
 * pushes each detected barcode into a replay relay. The subscription made in onFirstViewAttach
 * throttles that stream, moves handling to the UI scheduler and routes on InviteAction. Scan
 * failures and stream errors both go to the error handler.
 */
package io.ralravio.ui.invites.qr

import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.jakewharton.rxrelay2.ReplayRelay
import io.ralravio.core.data.post.link.InviteAction
import io.ralravio.core.data.post.link.LinkUtils
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.navigation.Screens
import io.ralravio.ui.global.ErrorHandler
import io.ralravio.ui.invites.acceptance.InviteAcceptanceBundle
import io.ralravio.utils.barcodescanner.BitmapUtils
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class InviteScanPresenter @Inject constructor(
    private val flowRouter: FlowRouter,
    private val errorHandler: ErrorHandler,
    private val schedulers: SchedulersProvider
) :
    BasePresenter<InviteQrView>() {

    companion object {
        /**
         * Window in milliseconds for throttleFirst: the first barcode passes, and any others in
         * the next 1000 ms are dropped.
         */
        const val THROTTLING_BARCODE_DETECTION: Long = 1000
    }

    private var barcodeScanner: BarcodeScanner = BarcodeScanning.getClient()

    /**
     * Keeps every barcode it receives and replays them to a new subscriber, so barcodes pushed
     * before onFirstViewAttach are still handled.
     */
    private val relay: ReplayRelay<Barcode> = ReplayRelay.create()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // hide() hands out the relay only as an Observable, so the subscriber cannot push into it.
        observeBarcode(relay.hide())
    }

    fun processImage(image: ImageProxy) {
        // A frame without a bitmap is closed and skipped, so CameraX keeps delivering frames.
        val bitmap = BitmapUtils.getBitmap(image)
        if (bitmap == null) {
            image.close()
            return
        }

        val inputImage: InputImage =
            InputImage.fromBitmap(bitmap, image.imageInfo.rotationDegrees)

        // Closed before scanning starts, because the scanner works only on inputImage, which is
        // built from the bitmap.
        image.close()

        barcodeScanner.process(inputImage)
            .addOnSuccessListener { barcodes ->
                if (barcodes.isNotEmpty()) {
                    // Several barcodes in one frame are pushed one by one, and the throttle
                    // downstream decides which of them is acted on.
                    for (i in barcodes.indices) {
                        val barcode = barcodes[i]
                        relay.accept(barcode)
                    }
                }
            }
            .addOnFailureListener {
                errorHandler.proceed(it)
            }
    }

    private fun observeBarcode(observable: Observable<Barcode>) {
        connect(
            observable.throttleFirst(THROTTLING_BARCODE_DETECTION, TimeUnit.MILLISECONDS)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({
                    // A barcode without a raw value is skipped, and the stream keeps running.
                    val rawValue = it.rawValue ?: return@subscribe

                    // Only an InviteAction leads to navigation; any other link action is ignored.
                    when (val action = LinkUtils.getLinkAction(rawValue)) {
                        is InviteAction -> {
                            flowRouter.navigateTo(
                                Screens.inviteAcceptanceScreen(
                                    InviteAcceptanceBundle(
                                        action.inviteKey
                                    )
                                )
                            )
                        }
                        else -> {}
                    }
                }, {
                    // An error ends this subscription, so no later barcodes are handled after it.
                    errorHandler.proceed(it)
                })
        )
    }

    fun onBackPressed() {
        flowRouter.exit()
    }
}
