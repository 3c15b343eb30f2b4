/*
 * Runs a camera preview with QR analysis for invites. Once the view is created it checks camera
 * permission, asks for it if needed, and then binds a back-camera preview and an image analyzer to
 * the fragment's lifecycle through CameraX. Frames pass through QrCodeAnalizer on a single
 * background thread, and its results go to InviteScanPresenter. Each start creates a new executor
 * and shuts the previous one only after the old use cases are unbound, while onDestroy shuts the
 * last one.
 */
package io.ralravio.ui.invites.qr

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.common.Barcode
import io.ralravio.core.permissions.hasPermission
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentInviteScanBinding
import io.ralravio.utils.barcodescanner.QrCodeAnalizer
import moxy.MvpView
import moxy.ktx.moxyPresenter
import timber.log.Timber
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class InviteScanMvpFragment : BindingMvpFragment<FragmentInviteScanBinding>(), MvpView {

    private val presenter: InviteScanPresenter by moxyPresenter {
        scope.getInstance(InviteScanPresenter::class.java)
    }

    private lateinit var cameraExecutor: ExecutorService

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the fragment is started; a denial does nothing here.
     */
    private val cameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isCameraGranted ->
        if (isCameraGranted) {
            startCamera()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            appBar.setNavigationIconListener { presenter.onBackPressed() }
        }

        BarcodeScannerOptions.Builder()
            .setBarcodeFormats(
                Barcode.FORMAT_QR_CODE
            )
            .build()

        startCameraWithPermissionCheck()
    }

    fun startCameraWithPermissionCheck() {
        if (requireContext().hasPermission(Manifest.permission.CAMERA)) {
            startCamera()
        } else {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    fun startCamera() {
        onBinding {
            // The old executor is kept rather than shut now, because shutting it here would stop
            // an analyzer that is still bound.
            val previousExecutor = if (this@InviteScanMvpFragment::cameraExecutor.isInitialized) cameraExecutor else null
            cameraExecutor = Executors.newSingleThreadExecutor()
            context?.let { ctx ->
                ProcessCameraProvider.getInstance(ctx).apply {
                    // The listener runs on the main thread once the provider future completes, so
                    // get() returns without blocking.
                    addListener({

                        val cameraProvider = get()

                        val preview = Preview.Builder()
                            .build()
                            .apply { setSurfaceProvider(viewFinder.surfaceProvider) }

                        // ImageAnalysis
                        val imageAnalyzer = ImageAnalysis.Builder()
                            .build()
                            .apply {
                                // Frames are analysed on the background executor rather than the
                                // main thread, and each decoded image is handed to the presenter.
                                setAnalyzer(cameraExecutor,
                                    QrCodeAnalizer { image ->
                                        presenter.processImage(image)
                                    }
                                )
                            }
                        val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

                        try {
                            // Unbinding first means a repeated start never meets use cases already
                            // bound to this lifecycle.
                            cameraProvider.unbindAll()
                            // The analyzer of an earlier start is unbound now, so its thread can go.
                            previousExecutor?.shutdown()

                            // Because the use cases are tied to the fragment lifecycle, CameraX
                            // opens the camera while the fragment is started and releases it when
                            // the fragment is destroyed.
                            cameraProvider.bindToLifecycle(this@InviteScanMvpFragment, cameraSelector, preview, imageAnalyzer)

                        } catch (
                            @Suppress("UNUSED_VARIABLE") exc: Exception
                        ) {
                            // A failed bind is only logged, and the screen is left without a
                            // preview.
                            Timber.e("CameraX binding failed")
                        }

                    }, ContextCompat.getMainExecutor(ctx))
                }
            }
        }
    }

    override fun onDestroy() {
        // The check covers the case where the camera never started, such as when permission was
        // denied.
        if (::cameraExecutor.isInitialized) {
            cameraExecutor.shutdown()
        }
        super.onDestroy()
    }

    /**
     * System back takes the same exit path as the toolbar icon.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

}
