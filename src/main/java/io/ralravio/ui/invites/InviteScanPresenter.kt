/*
 * Reads invite QR codes from camera frames and opens the invite acceptance screen for them.
 * processImage turns each frame into an input image, runs barcodeScanner on it and pushes every
 * barcode found into relay. observeBarcode, started from onFirstViewAttach, takes barcodes from
 * relay and parses their text as an app link. It navigates only for links of type "inviteLink".
 * Scanner failures and stream errors both go to errorHandler.
 */
package io.ralravio.ui.invites

import android.annotation.SuppressLint
import android.content.Context
import androidx.camera.core.ImageProxy
import com.jakewharton.rxrelay2.e_2
import io.ralravio.core.navigation.flow.FlowNavigator
import io.ralravio.ui.global.BasePresenter
import io.ralravio.ui.global.ErrorHandler
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import p9.Screens
import sa.BitmapUtils
import ua.AppLinkParser
import v9.AnalyticsTracker

class InviteScanPresenter @Inject constructor(
    private val flowRouter: FlowNavigator,
    private val context: Context,
    private val errorHandler: ErrorHandler,
    private val schedulers: AnalyticsTracker
) : BasePresenter<InviteQrView>() {

    private var barcodeScanner: h8.a_2 = h8.c_2.a()

    private val relay = e_2.t0<i8.a_2>()

    @SuppressLint("UnsafeOptInUsageError")
    fun processImage(image: ImageProxy) {
        // A frame without a bitmap is closed and skipped. The bitmap and rotation are taken before the frame is
        // closed, because CameraX delivers no further frames until it is.
        val bitmap = BitmapUtils.getBitmap(image)
        if (bitmap == null) {
            image.close()
            return
        }
        val inputImage = l8.a_2.a(bitmap, image.imageInfo.rotationDegrees)
        image.close()

        val result = barcodeScanner.w1(inputImage)
        result.addOnSuccessListener { barcodeList ->
            if (barcodeList.isNotEmpty()) {
                // Every barcode in the list is forwarded in order, and an empty list forwards
                // nothing.
                for (i in barcodeList.indices) {
                    relay.accept(barcodeList[i])
                }
            }
        }
        result.addOnFailureListener { errorHandler.proceed(it) }
    }

    private fun observeBarcode(source: va.n_2<i8.a_2>) {
        source.h0(1000, TimeUnit.MILLISECONDS).e0(schedulers.io())
            .Q(schedulers.ui()).b0({
                // A barcode whose b() is null is skipped, and text that does not parse to an
                // "inviteLink" link is ignored without any message.
                it.b()?.let { text ->
                    val link = AppLinkParser.parse(text)
                    if (link != null && link.type == "inviteLink") {
                        // The parsed link value becomes the invite key that the acceptance screen
                        // loads.
                        flowRouter.navigateTo(Screens.inviteAcceptanceScreen(InviteAcceptanceBundle(link.value)))
                    }
                }
            }, {
                errorHandler.proceed(it)
            }).connect()
    }

    fun onBackPressed() {
        flowRouter.exit()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        observeBarcode(relay.I())
    }
}
