/*
 * Drives MainActivity and the scan screen end to end under Robolectric, covering the first-run
 * screen, the camera permission request, decoding a drawn frame, the invalid state and recreation.
 * scan() acts as a user would: it grants the camera, registers a back-facing camera, taps Scan,
 * builds ScannerActivity from the intent MainActivity started, fires surfaceCreated so the camera
 * opens, and feeds one frame. frame() builds that frame in NV21 with an EAN-13 drawn by ZXing.
 * field() reads private fields by reflection to reach the camera, the sound pool and the listener.
 * assertShowsGermany and assertShowsInvalid check the two result states that several tests share.
 */
package com.ellenix.patrioticshopping

import android.Manifest.permission
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.hardware.Camera
import android.media.SoundPool
import android.view.SurfaceView
import android.view.View
import android.widget.TextView
import com.ellenix.patrioticshopping.databinding.ActivityMainBinding
import com.ellenix.patrioticshopping.scanner.BarcodeScanner
import com.ellenix.patrioticshopping.scanner.RawResources
import com.ellenix.patrioticshopping.scanner.ScannerActivity
import com.ellenix.patrioticshopping.scanner.ViewIds
import com.google.android.gms.vision.barcode.Barcode
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowLooper
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * android.R.id.content is the frame that holds the layout; bind searches beneath it, so it
     * finds the same views that MainActivity uses.
     */
    private fun binding(activity: MainActivity): ActivityMainBinding =
            ActivityMainBinding.bind(activity.findViewById<View>(android.R.id.content))

    @Test
    fun startShowsFirstRunScreenWithTheScanButtonOnScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val binding = binding(activity)

        assertTrue(RuntimeEnvironment.getApplication() is MyApplication)
        assertEquals(View.VISIBLE, binding.layoutFirstRun.visibility)
        assertEquals(View.GONE, binding.layoutResult.visibility)
        assertEquals("Scan", binding.scanButton.text.toString())
        assertOnScreen(binding.scanButton)
        assertNotNull(binding.adView.adListener)
    }

    @Test
    fun scanAsksForTheCameraAndRefusalShowsTheError() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        binding(activity).scanButton.performClick()
        val request = shadowOf(activity).lastRequestedPermission
        // 2 is the request code MainActivity asks with, and the same code is passed back in the
        // results below.
        assertEquals(2, request.requestCode)
        assertEquals(listOf(permission.CAMERA), request.requestedPermissions.toList())

        // A grant under code 2 opens the scan screen at once.
        activity.onRequestPermissionsResult(2, arrayOf(permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(ScannerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // A refusal and a cancelled request (empty results) both show the error
        for (results in listOf(intArrayOf(PackageManager.PERMISSION_DENIED), intArrayOf())) {
            activity.onRequestPermissionsResult(2, arrayOf(permission.CAMERA), results)
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            assertEquals("Error", shadowOf(dialog).title)
            assertEquals(activity.getString(R.string.no_camera_permission), shadowOf(dialog).message)
            assertNotEquals(ScannerActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)

            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // The button click reaches the dismiss listener through the main looper, so the looper
            // is idled before isShowing is checked.
            ShadowLooper.idleMainLooper()
            assertFalse(dialog.isShowing)
            // Clears the recorded dialogs so that the next round's getLatestAlertDialog returns
            // only its own dialog.
            ShadowAlertDialog.reset()
        }
    }

    /** Scan as a user would: tap Scan, the scan screen opens its camera and sees one frame. */
    private fun scan(activity: MainActivity, frame: ByteArray): ScannerActivity {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission.CAMERA)
        val info = Camera.CameraInfo()
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK
        // A back-facing camera at id 0, so the scan screen's search finds it on its first pass.
        ShadowCamera.addCameraInfo(0, info)

        binding(activity).scanButton.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        // The intent carries no settings; the scan screen reads them from BarcodeScanner.active,
        // which the click set through start().
        val scanner = Robolectric.buildActivity(ScannerActivity::class.java, intent).setup().get()
        val holder = shadowOf(scanner.findViewById<SurfaceView>(ViewIds.preview)).fakeSurfaceHolder
        // The fake holder creates no surface by itself, so the callbacks are fired here. This
        // opens the camera, because onResume ran while surfaceHolder was still null.
        holder.callbacks.forEach { it.surfaceCreated(holder) }
        // Delivers the frame synchronously to onPreviewFrame.
        shadowOf(field(scanner, "camera") as Camera).invokePreviewCallback(frame)
        return scanner
    }

    private fun field(owner: Any, name: String): Any? =
            owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)

    /** A 640x480 NV21 camera frame: white, with the barcode drawn by ZXing unless code is null. */
    private fun frame(code: String?): ByteArray {
        // 640*480 luminance bytes plus half as many chroma bytes, 307200 + 153600 = 460800 in all.
        // Luminance -1 is 0xFF, which is white, and chroma 128 is neutral.
        val frame = ByteArray(640 * 480 * 3 / 2) { i -> if (i < 640 * 480) -1 else 128.toByte() }
        if (code != null) {
            // A 480x200 matrix; the offsets below put it at columns 80 to 559 and rows 140 to 339,
            // centred in the 640x480 frame with white margins around it.
            val matrix = MultiFormatWriter().encode(code, BarcodeFormat.EAN_13, 480, 200)
            for (y in 0 until matrix.height) for (x in 0 until matrix.width) {
                // Only the luminance plane is written, with 0 as black.
                if (matrix[x, y]) frame[(y + 140) * 640 + x + 80] = 0
            }
        }
        return frame
    }

    private fun bleepPlayed(scanner: ScannerActivity): Boolean {
        // The sound player's private pool is reached by reflection, and its shadow records which
        // resource ids were played.
        val pool = field(field(scanner, "soundPlayer")!!, "soundPool") as SoundPool
        return shadowOf(pool).wasResourcePlayed(RawResources.bleep)
    }

    private fun assertOnScreen(vararg views: View) {
        ShadowLooper.idleMainLooper()
        // A view counts as on screen when it has a laid-out height and some part of it is visible;
        // idling first runs any pending layout.
        for (view in views) assertTrue(view.height > 0 && view.getLocalVisibleRect(Rect()))
    }

    private fun assertShowsGermany(activity: MainActivity) {
        val binding = binding(activity)
        assertOnScreen(binding.imageViewFlag, binding.textViewCountry, binding.imageViewBarcode, binding.textViewCode, binding.scanButton)
        assertEquals(View.GONE, binding.layoutFirstRun.visibility)
        assertEquals(View.VISIBLE, binding.layoutResult.visibility)
        assertEquals(Locale("", "DE").displayCountry, binding.textViewCountry.text.toString())
        assertEquals(R.drawable.de, shadowOf(binding.imageViewFlag.drawable).createdFromResId)
        assertNotNull((binding.imageViewBarcode.drawable as BitmapDrawable).bitmap)
        // The code starts with 400, the prefix that BarcodePrefixTableTest maps to Germany.
        assertEquals("4006381333931", binding.textViewCode.text.toString())
        assertEquals(activity.getString(R.string.button_scan_again), binding.scanButton.text.toString())
    }

    private fun assertShowsInvalid(activity: MainActivity) {
        val binding = binding(activity)
        assertEquals(R.drawable.barcode_scan, shadowOf(binding.imageViewFlag.drawable).createdFromResId)
        assertEquals(activity.getString(R.string.invalid), binding.textViewCountry.text.toString())
        // In the invalid state the barcode image and the code text are hidden, not just emptied.
        assertEquals(View.GONE, binding.imageViewBarcode.visibility)
        assertEquals(View.GONE, binding.textViewCode.visibility)
        assertEquals(activity.getString(R.string.button_scan_again), binding.scanButton.text.toString())
    }

    @Test
    fun scannedBarcodeShowsItsCountry() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val scanner = scan(activity, frame(null))
        assertEquals(activity.getString(R.string.scanning), scanner.findViewById<TextView>(ViewIds.topText)!!.text.toString())
        // A frame with no barcode changes nothing
        assertFalse(scanner.isFinishing)
        assertFalse(bleepPlayed(scanner))
        assertEquals(View.VISIBLE, binding(activity).layoutFirstRun.visibility)

        // The camera is still open after the blank frame, because only a decode releases it.
        shadowOf(field(scanner, "camera") as Camera).invokePreviewCallback(frame("4006381333931"))
        assertTrue(bleepPlayed(scanner))
        assertTrue(scanner.isFinishing)
        assertShowsGermany(activity)
    }

    @Test
    fun unknownPrefixShowsTheInvalidStateOnTheFirstScan() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // 2000000000008 is a valid EAN-13 (check digit (10 - 2) % 10 = 8) whose prefix 200 the
        // table lacks, so it decodes but shows the invalid state.
        val scanner = scan(activity, frame("2000000000008"))
        assertShowsInvalid(activity)
        assertEquals(View.VISIBLE, binding(activity).layoutFirstRun.visibility)

        // A code too short for a prefix, or with a non-numeric one, shows the invalid state too
        val listener = field(field(scanner, "scanner")!!, "listener") as BarcodeScanner.ScanResultListener
        for (code in listOf("40", "AB1234567")) {
            // A German scan comes first, so each invalid code replaces a screen that last showed a
            // country.
            scan(activity, frame("4006381333931"))
            listener.onBarcodeScanned(Barcode().apply { rawValue = code })
            assertShowsInvalid(activity)
        }
    }

    @Test
    fun recreationShowsTheLastResultAgain() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        scan(controller.get(), frame("4006381333931"))
        // recreate() destroys and rebuilds MainActivity, so the result checked next must be
        // carried across recreation rather than left in the old views.
        controller.recreate()
        assertShowsGermany(controller.get())

        // Scans on the rebuilt activity that controller.get() now returns.
        scan(controller.get(), frame("2000000000008"))
        controller.recreate()
        assertShowsInvalid(controller.get())
    }
}
