/*
 * Shows a banner ad, asks for camera permission, and scans a product barcode with ScannerBuilder.
 * ScanResultHandler reads the first three characters of the scanned value and looks them up in
 * BarcodePrefixTable. On a match it shows the flag, the country name and a ZXing re-drawing of the
 * code; otherwise it shows the invalid state. The last barcode lives in barcodeResult, is saved
 * under the "BARCODE" key, and is sent back through the same handler when the activity is
 * recreated. Every view access goes through binding, so onCreate must set it before any scan
 * result arrives.
 */
package com.ellenix.patrioticshopping

import android.Manifest.permission
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.PermissionChecker
import androidx.databinding.DataBindingUtil
import com.ellenix.patrioticshopping.databinding.ActivityMainBinding
import com.ellenix.patrioticshopping.scanner.BarcodeScanner
import com.ellenix.patrioticshopping.scanner.ScannerBuilder
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.vision.barcode.Barcode
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import timber.log.Timber
import java.util.EnumMap

class MainActivity : AppCompatActivity() {

    /**
     * Holds the latest scanned or restored barcode and stays null until the first one.
     * ScanResultHandler writes it, and onSaveInstanceState saves it.
     */
    private var barcodeResult: Barcode? = null
    /**
     * Set once in onCreate. Every later use dereferences it with !!, so a scan result delivered
     * before onCreate would throw.
     */
    private var binding: ActivityMainBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)

        // Initializes Mobile Ads with the ad unit id string before the banner below requests an
        // ad.
        MobileAds.initialize(this, getString(R.string.banner_ad_unit_id))

        // Load banner ad
        val adRequest = AdRequest.Builder().build()
        binding!!.adView.loadAd(adRequest)
        // Both callbacks are empty, so whether the ad loads or fails never changes the layout.
        binding!!.adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
            }

            override fun onAdFailedToLoad(errorCode: Int) {
            }
        }

        // Scan + find + display barcode on eventual request
        binding!!.scanButton.setOnClickListener {
            // The permission is checked on every tap. If the request is granted,
            // onRequestPermissionsResult starts the scanner, so one tap leads to a scan either
            // way.
            if (PermissionChecker.checkSelfPermission(this@MainActivity,
                            permission.CAMERA) != PermissionChecker.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this@MainActivity,
                        arrayOf(permission.CAMERA),
                        REQUEST_CODE_CAMERA_PERMISSION)
            } else {
                startScanner()
            }
        }

        // When the activity is recreated, passing the restored barcode to the handler also sets
        // barcodeResult again, so the next save keeps it.
        if (savedInstanceState != null) {
            val restoredBarcode: Barcode? = savedInstanceState.getParcelable("BARCODE")
            if (restoredBarcode != null) {
                Timber.d("onCreate() : Restored barcode = %s", restoredBarcode.rawValue)
                // The restored view is drawn by ScanResultHandler, like the scan itself, so a
                // prefix the table lacks shows the invalid state again.
                ScanResultHandler(this).onBarcodeScanned(restoredBarcode)
            } else {
                Timber.d("onCreate() : restoredBarcode == null")
            }
        } else {
            Timber.d("onCreate() : savedInstanceState == null")
        }

        // Handle an intent that started this Activity
        val appLinkIntent = intent
        val appLinkAction = appLinkIntent.action
        val appLinkData = appLinkIntent.data
    }

    /**
     * Only REQUEST_CODE_CAMERA_PERMISSION is handled here. A grant starts the scanner, and a
     * denial or cancelled request shows an error dialog.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_CODE_CAMERA_PERMISSION -> {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startScanner()
                } else {
                    val alertDialogBuilder = AlertDialog.Builder(this)
                    alertDialogBuilder.setTitle("Error")
                    alertDialogBuilder.setMessage(R.string.no_camera_permission)
                    alertDialogBuilder.setPositiveButton(android.R.string.ok, DialogDismissListener)
                    alertDialogBuilder.show()
                }
            }
            else -> {
                // Request codes other than the camera one go to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // Reads the same key that onCreate already passed to the handler, so the field is set a
        // second time from the same saved state.
        barcodeResult = savedInstanceState.getParcelable("BARCODE")

        Timber.d("onRestoreInstanceState()")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // If nothing was ever scanned this saves null, and the next onCreate then takes its
        // restoredBarcode == null branch.
        outState.putParcelable("BARCODE", barcodeResult)

        Timber.d("onSaveInstanceState()")
    }

    /**
     * Builds a new scanner on each call. Its listener is a new ScanResultHandler that writes into
     * this activity's fields and views.
     */
    private fun startScanner() {
        val scannerBuilder = ScannerBuilder()
        scannerBuilder.setActivity(this@MainActivity)
        scannerBuilder.setAutoFocus(true)
        scannerBuilder.setBarcodeMode()
        scannerBuilder.setCameraFacing()
        scannerBuilder.setCaptureSize()
        scannerBuilder.setTitle(getString(R.string.scanning))
        scannerBuilder.setListener(ScanResultHandler(this@MainActivity))
        scannerBuilder.build().start()
    }

    /**
     * Turns one barcode into screen state. It is shared by live scans and by restore, so both
     * always draw the same result for the same value.
     */
    private class ScanResultHandler(private val activity: MainActivity) : BarcodeScanner.ScanResultListener {
        override fun onBarcodeScanned(barcode: Barcode) {
            activity.barcodeResult = barcode

            // This is the same three-digit prefix rule as on restore. A code shorter than three
            // characters or with a non-numeric prefix gives no country name.
            val threeDigits = activity.barcodeResult!!.rawValue.take(3)
            // The prefix is turned into an integer, so leading zeros are lost. For example, a raw
            // value starting with "036" becomes 36 before the table lookup, and "590..." becomes
            // 590.
            val countryName = threeDigits.toIntOrNull()?.let { BarcodePrefixTable.instance.getCountryName(it) }

            Timber.d("startScan() : Barcode = %s", activity.barcodeResult!!.rawValue)
            Timber.d("startScan() : Three digits = %s", threeDigits)
            Timber.d("startScan() : Format = %s", toFormatName(activity.barcodeResult!!.format))
            Timber.d("startScan() : Country = %s", threeDigits.toIntOrNull()?.let { BarcodePrefixTable.instance.getCountryCode(it) })
            // An empty country name is treated the same as a missing one and leads to the invalid
            // state.
            if (countryName != null && countryName.length > 0) {
                activity.binding!!.layoutFirstRun.visibility = View.GONE
                activity.binding!!.layoutResult.visibility = View.VISIBLE
                // Integer.parseInt cannot throw here, because this branch runs only after
                // toIntOrNull parsed the same three characters.
                activity.binding!!.imageViewFlag.setImageDrawable(activity.getDrawable(BarcodePrefixTable.instance.getFlagResource(Integer.parseInt(threeDigits))))

                // Asks for a 400 by 100 image. The result is null when the format rejects the
                // content or encoding fails.
                val barcodeBitmap = createBarcodeBitmap(
                        barcode.rawValue,
                        activity.barcodeResult!!.format, 400, 100)
                activity.binding!!.imageViewBarcode.visibility = ImageView.VISIBLE
                activity.binding!!.imageViewBarcode.setImageBitmap(barcodeBitmap)
                activity.binding!!.textViewCountry.text = BarcodePrefixTable.instance.getCountryName(Integer.parseInt(threeDigits))
                activity.binding!!.textViewCode.text = activity.barcodeResult!!.rawValue
                activity.binding!!.textViewCode.visibility = TextView.VISIBLE

                activity.binding!!.scanButton.setText(R.string.button_scan_again)
            } else {
                // This branch leaves layoutFirstRun and layoutResult as they were, so after a
                // successful scan the result layout stays visible with the invalid text in it.
                activity.binding!!.imageViewFlag.setImageDrawable(activity.getDrawable(R.drawable.barcode_scan))
                activity.binding!!.imageViewBarcode.visibility = ImageView.GONE
                activity.binding!!.textViewCountry.text = activity.getString(R.string.invalid)
                activity.binding!!.textViewCode.visibility = TextView.GONE

                activity.binding!!.scanButton.setText(R.string.button_scan_again)
            }
        }
    }

    companion object {

        /**
         * Links the request in the scan button's click listener to its result in
         * onRequestPermissionsResult.
         */
        private const val REQUEST_CODE_CAMERA_PERMISSION = 2

        /**
         * Encodes the given String as a Bitmap using the specified BarcodeFormat.
         * Image dimensions are specified via the parameters.
         */
        @Throws(WriterException::class)
        private fun encodeBarcode(contents: String?, format: BarcodeFormat,
                                  imgWidth: Int, imgHeight: Int): Bitmap? {
            if (contents == null) {
                return null
            }
            // A null charset means no hints at all, so the writer uses its own default encoding.
            val encoderCharset = chooseCharset(contents)

            val hints: Map<EncodeHintType, Any>?
            if (encoderCharset != null) {
                hints = EnumMap(EncodeHintType::class.java)
                hints[EncodeHintType.CHARACTER_SET] = encoderCharset
            } else {
                hints = null
            }
            val writer = MultiFormatWriter()
            val result: BitMatrix
            try {
                // A format that rejects the content returns null here, while a WriterException
                // goes up to createBarcodeBitmap.
                result = writer.encode(contents, format, imgWidth, imgHeight, hints)
            } catch (e: IllegalArgumentException) {
                // The contents could not be encoded in this format
                return null
            }

            val width = result.width
            val height = result.height
            // The pixels are stored row by row at index y * width + x. For example, with width 400
            // the pixel at x 3, y 2 sits at index 803.
            val pixels = IntArray(width * height)

            for (y in 0 until height) {
                val offset = y * width
                for (x in 0 until width) {
                    pixels[offset + x] = if (result[x, y]) Color.BLACK else Color.WHITE
                }
            }

            // The bitmap takes the matrix's own size, which may differ from the requested imgWidth
            // and imgHeight.
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
            return bitmap
        }

        private fun chooseCharset(sequence: CharSequence): String? {
            for (i in 0 until sequence.length) {
                // Any character above 255 selects UTF-8. Text with only characters 0 to 255 gets
                // no charset hint.
                if (sequence[i] > 255.toChar()) {
                    return "UTF-8"
                }
            }
            return null
        }

        /**
         * Gets the BarcodeFormat enum corresponding to the Barcode.format int.
         */
        private fun toBarcodeFormat(format: Int): BarcodeFormat {
            // QR Code, Data Matrix, PDF417 and Aztec fall to the else branch too, so a scanned 2D
            // code is redrawn as Code 128.
            when (format) {
                Barcode.UPC_E -> return BarcodeFormat.UPC_E
                Barcode.UPC_A -> return BarcodeFormat.UPC_A
                Barcode.EAN_13 -> return BarcodeFormat.EAN_13
                Barcode.EAN_8 -> return BarcodeFormat.EAN_8
                Barcode.CODE_128 -> return BarcodeFormat.CODE_128
                Barcode.CODE_93 -> return BarcodeFormat.CODE_93
                Barcode.CODE_39 -> return BarcodeFormat.CODE_39
                Barcode.CODABAR -> return BarcodeFormat.CODABAR
                Barcode.ITF -> return BarcodeFormat.ITF
                else -> return BarcodeFormat.CODE_128
            }// unknown format... lets default to CODE_128
        }

        /**
         * Used only to make the scan log readable. Formats it does not list are logged as
         * "Unknown".
         */
        private fun toFormatName(format: Int): String {
            when (format) {
                Barcode.UPC_E -> return "UPC E"
                Barcode.UPC_A -> return "UPC A"
                Barcode.EAN_13 -> return "EAN 13"
                Barcode.EAN_8 -> return "EAN 8"
                Barcode.CODE_128 -> return "Code 128"
                Barcode.CODE_93 -> return "Code 93"
                Barcode.CODE_39 -> return "Code 39"
                Barcode.CODABAR -> return "Codebar"
                Barcode.ITF -> return "ITF"
                Barcode.QR_CODE -> return "QR Code"
                Barcode.DATA_MATRIX -> return "Data Matrix"
                Barcode.PDF417 -> return "PDF417"
                Barcode.AZTEC -> return "Aztec"
                else -> return "Unknown"
            }
        }

        /**
         * Both failure paths end in null: encodeBarcode's null for content the format rejects, and
         * a WriterException caught here. Callers therefore only need a null check.
         */
        fun createBarcodeBitmap(barcode: String, format: Int, width: Int, height: Int): Bitmap? {
            // delegates generation of barcode encoded Bitmap
            val barcodeFormat = toBarcodeFormat(format)
            var bitmap: Bitmap?
            try {
                bitmap = encodeBarcode(barcode,
                        barcodeFormat,
                        width, height)
            } catch (e: WriterException) {
                e.printStackTrace()
                bitmap = null
            }

            return bitmap
        }
    }
}
