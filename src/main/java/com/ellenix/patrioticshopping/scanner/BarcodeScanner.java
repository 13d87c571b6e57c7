package com.ellenix.patrioticshopping.scanner;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.zxing.BarcodeFormat;

import java.util.EnumMap;
import java.util.Map;

/**
 * The settings that ScannerBuilder chose. start() opens the scan screen, which reads them and hands
 * the first barcode that it decodes to the listener.
 */
public final class BarcodeScanner
{
	/**
	 * The scanner that the scan screen serves. The listener cannot travel in an Intent, so start()
	 * leaves the whole scanner here.
	 */
	static BarcodeScanner active;

	/**
	 * Must be set before start(), which launches the scan screen from it.
	 */
	Activity activity;

	boolean autoFocus;

	// The formats to decode, each with the Barcode format constant that a result carries
	final Map<BarcodeFormat, Integer> formats = new EnumMap<>(BarcodeFormat.class);

	int cameraFacing;

	// The requested preview size; the camera's nearest supported size is used
	int captureWidth;

	int captureHeight;

	String title;

	ScanResultListener listener;

	BarcodeScanner()
	{
	}

	public final void start()
	{
		// Set before the scan screen starts, since its onCreate reads it; a later start() replaces
		// it.
		active = this;
		this.activity.startActivity(new Intent(this.activity, ScannerActivity.class));
	}

	public interface ScanResultListener
	{
		void onBarcodeScanned(Barcode pBarcode);
	}
}
