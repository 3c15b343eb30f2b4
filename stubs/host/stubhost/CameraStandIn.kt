// Stand-in for the device's camera (Robolectric's camera service has none, and no camera hardware streams frames
// here): a back camera in the device's camera service, which CameraX finds, opens and binds the app's use cases to,
// and the host's hand that holds a picture in front of it: each image analysis bound to an active camera gets a frame
// of that picture, handed to the app's analyzer on the executor the app gave, as CameraX hands on a camera frame.
// The frame is RGBA and makes its own bitmap: CameraX's converter (ImageProxy.toBitmap) is native code that can't load
// on the JVM. The host part of the start and the tests install it.
package stubhost

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PixelFormat
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.media.Image
import android.util.Size
import androidx.camera.core.FlashState
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImmutableImageInfo
import androidx.camera.core.impl.TagBundle
import androidx.camera.lifecycle.LifecycleCamera
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder

object CameraStandIn {
    /** Adds camera "0", facing back, 640x480 and 320x240 in the HAL formats CameraX asks for (YUV, preview, JPEG). */
    fun install(context: Context) {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        Shadow.extract<ShadowCameraCharacteristics>(characteristics).apply {
            set(CameraCharacteristics.LENS_FACING, CameraMetadata.LENS_FACING_BACK)
            set(CameraCharacteristics.SENSOR_ORIENTATION, 0)
            set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
            set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
                intArrayOf(CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
            set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, Rect(0, 0, 640, 480))
            val formats = StreamConfigurationMapBuilder.newBuilder()
            for (halFormat in listOf(0x23, 0x22, 0x21)) for (size in listOf(Size(640, 480), Size(320, 240))) {
                formats.addOutputSize(halFormat, size)
            }
            set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, formats.build())
        }
        shadowOf(context.getSystemService(CameraManager::class.java)).addCamera("0", characteristics)
    }

    /** Holds [picture] in front of the camera: each image analysis bound to an active camera gets one frame of it. */
    fun show(picture: Bitmap) {
        val repository = Class.forName("androidx.camera.lifecycle.LifecycleCameraRepository")
            .getDeclaredMethod("getInstance").apply { isAccessible = true }.invoke(null)
        @Suppress("UNCHECKED_CAST")
        val cameras = repository.javaClass.getDeclaredMethod("getLifecycleCameras").apply { isAccessible = true }
            .invoke(repository) as Collection<LifecycleCamera>
        fun field(owner: Class<*>, name: String) = owner.getDeclaredField(name).apply { isAccessible = true }
        val analyzing = Class.forName("androidx.camera.core.ImageAnalysisAbstractAnalyzer")
        for (analysis in cameras.filter { it.isActive }.flatMap { it.useCases }.filterIsInstance<ImageAnalysis>()) {
            val inner = field(ImageAnalysis::class.java, "mImageAnalysisAbstractAnalyzer").get(analysis)
            val executor = field(analyzing, "mUserExecutor").get(inner) as Executor? ?: continue
            val analyzer = field(analyzing, "mSubscribedAnalyzer").get(inner) as ImageAnalysis.Analyzer? ?: continue
            executor.execute { analyzer.analyze(Frame(picture)) }
        }
    }

    /** An upright RGBA frame of [picture]. */
    private class Frame(private val picture: Bitmap) : ImageProxy {
        private var crop = Rect(0, 0, picture.width, picture.height)
        private val info = ImmutableImageInfo.create(TagBundle.emptyBundle(), System.nanoTime(), 0, Matrix(), FlashState.UNKNOWN)

        override fun close() {}
        override fun getCropRect() = crop
        override fun setCropRect(rect: Rect?) {
            crop = rect ?: Rect(0, 0, picture.width, picture.height)
        }
        override fun getFormat() = PixelFormat.RGBA_8888
        override fun getHeight() = picture.height
        override fun getWidth() = picture.width
        override fun getPlanes(): Array<ImageProxy.PlaneProxy> = arrayOf(object : ImageProxy.PlaneProxy {
            override fun getRowStride() = picture.width * 4
            override fun getPixelStride() = 4
            override fun getBuffer(): ByteBuffer =
                ByteBuffer.allocate(picture.byteCount).also { picture.copyPixelsToBuffer(it) }.rewind() as ByteBuffer
        })
        override fun getImageInfo() = info
        override fun getImage(): Image? = null
        override fun toBitmap(): Bitmap = picture.copy(Bitmap.Config.ARGB_8888, false)
    }
}
