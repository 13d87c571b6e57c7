package com.ellenix.patrioticshopping.scanner;

import android.app.Activity;
import android.hardware.Camera;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.zxing.BarcodeFormat;

/**
 * Chooses the settings of a BarcodeScanner. The setters without arguments choose the fixed
 * settings that their names give.
 */
public final class ScannerBuilder
{
	/**
	 * build() hands out this one object, so setters called after build() still change it.
	 */
	private final BarcodeScanner scanner = new BarcodeScanner();

	public final ScannerBuilder setActivity(Activity pActivity)
	{
		this.scanner.activity = pActivity;
		return this;
	}

	public final ScannerBuilder setAutoFocus(boolean pAutoFocus)
	{
		this.scanner.autoFocus = pAutoFocus;
		return this;
	}

	/**
	 * Product barcodes: all digits, so that their first three digits are a GS1 prefix.
	 */
	public final ScannerBuilder setBarcodeMode()
	{
		// Results are mapped back to these Barcode constants; calling again only overwrites the
		// same four entries.
		this.scanner.formats.put(BarcodeFormat.EAN_13, Barcode.EAN_13);
		this.scanner.formats.put(BarcodeFormat.EAN_8, Barcode.EAN_8);
		this.scanner.formats.put(BarcodeFormat.UPC_A, Barcode.UPC_A);
		this.scanner.formats.put(BarcodeFormat.UPC_E, Barcode.UPC_E);
		return this;
	}

	public final ScannerBuilder setCameraFacing()
	{
		this.scanner.cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
		return this;
	}

	public final ScannerBuilder setCaptureSize()
	{
		// This is only a request: ScannerActivity uses the nearest supported preview size.
		this.scanner.captureWidth = 640;
		this.scanner.captureHeight = 480;
		return this;
	}

	public final ScannerBuilder setTitle(String pTitle)
	{
		this.scanner.title = pTitle;
		return this;
	}

	/**
	 * Required, because onPreviewFrame calls the listener without a null check.
	 */
	public final ScannerBuilder setListener(BarcodeScanner.ScanResultListener pListener)
	{
		this.scanner.listener = pListener;
		return this;
	}

	public final BarcodeScanner build()
	{
		return this.scanner;
	}
}
