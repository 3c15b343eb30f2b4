/*
 * Opens the back camera to scan QR codes once camera permission is held, asking for it first if
 * missing. startCamera binds a preview shown in viewFinder and an image analyzer whose
 * QrCodeAnalizer callback hands results to presenter.processImage. Analysis runs on a
 * single-thread executor that is created lazily and shut down in onDestroy. The toolbar back icon
 * and the system back press both go to the presenter.
 */
package io.ralravio.ui.invites.qr

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.common.Barcode
import io.ralravio.core.permissions.hasPermission
import io.ralravio.core.structure.BindingFragment
import io.ralravio.databinding.FragmentInviteScanBinding
import io.ralravio.utils.barcodescanner.QrCodeAnalizer
import moxy.MvpView
import moxy.ktx.MoxyKtxDelegate
import timber.log.Timber
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class InviteScanFragment : BindingFragment<FragmentInviteScanBinding>(), MvpView {

    private lateinit var cameraExecutor: ExecutorService

    // Presenter is taken from the fragment's DI scope
    internal val presenter: InviteScanPresenter by MoxyKtxDelegate(
        mvpDelegate,
        InviteScanPresenter::class.java.name + ".presenter"
    ) { scope.getInstance(InviteScanPresenter::class.java) }

    /**
     * The launcher is registered as a field initializer so registration happens while the fragment
     * is being created; a denied permission leaves the camera off with no retry here.
     */
    private val cameraPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isCameraGranted ->
            if (isCameraGranted) {
                startCamera()
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onBinding {
            appBar.setNavigationIconListener { presenter.onBackPressed() }
        }

        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(
                Barcode.FORMAT_QR_CODE
            )
            .build()

        startCameraWithPermissionCheck()
    }

    /**
     * When permission is missing, startCamera runs later from the launcher callback, and only if
     * the user grants it.
     */
    fun startCameraWithPermissionCheck() {
        if (hasPermission(requireContext(), Manifest.permission.CAMERA)) {
            startCamera()
        } else {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    fun startCamera() {
        onBinding {
            // Reusing an existing executor keeps a single executor for onDestroy to shut down even
            // if startCamera runs more than once.
            if (!::cameraExecutor.isInitialized) cameraExecutor = Executors.newSingleThreadExecutor()
            // A fragment with no context skips the camera setup entirely.
            context?.let { context ->
                val cameraProviderFuture =
                    ProcessCameraProvider.getInstance(context)

                // The listener runs on the main executor, where CameraX expects bindToLifecycle to
                // be called.
                cameraProviderFuture.addListener(
                    {
                        // Used to bind the lifecycle of cameras to the lifecycle owner
                        val cameraProvider = cameraProviderFuture.get()

                        // Preview
                        val preview = Preview.Builder()
                            .build()
                            .apply {
                                setSurfaceProvider(viewFinder.surfaceProvider)
                            }

                        // Select back camera as a default
                        val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
                        // Frames are analyzed on cameraExecutor, off the main thread.
                        val imageAnalyzer = ImageAnalysis.Builder()
                            .build()
                            .apply {
                                setAnalyzer(
                                    cameraExecutor,
                                    QrCodeAnalizer { presenter.processImage(it) }
                                )
                            }

                        // unbindAll clears earlier bindings so a repeat startCamera call rebinds
                        // cleanly. Binding to the fragment, not its view lifecycle, ties the
                        // camera to the fragment's lifecycle. A failure is only logged without the
                        // exception, leaving no preview or scanning.
                        try {
                            // Unbind use cases before rebinding
                            cameraProvider.unbindAll()

                            // Bind use cases to camera
                            cameraProvider.bindToLifecycle(
                                this@InviteScanFragment, cameraSelector, preview, imageAnalyzer
                            )
                        } catch (exc: Exception) {
                            Timber.e("CameraX binding failed")
                        }
                    }, ContextCompat.getMainExecutor(context)
                )
            }
        }
    }

    override fun onDestroy() {
        // The check is needed because touching an unset lateinit field throws.
        if (::cameraExecutor.isInitialized) {
            cameraExecutor.shutdown()
        }
        super.onDestroy()
    }
    /**
     * System back follows the same presenter path as the toolbar icon.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }
}
