/*
 * Runs one camera scan with the settings that BarcodeScanner.start() left in
 * BarcodeScanner.active. The camera opens only once the preview surface exists and the activity is
 * resumed, and every pause, surface loss and decode releases it. The camera field is therefore the
 * state that the lifecycle and frame callbacks share. Each frame goes through the ZXing reader,
 * hinted with the chosen formats, which either throws for a frame with no barcode or yields the
 * result that ends the scan.
 */
package com.ellenix.patrioticshopping.scanner;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.ellenix.patrioticshopping.R;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.Collections;

/**
 * The scan screen that BarcodeScanner.start() opens: the scanner's title over the camera preview.
 * Each preview frame is decoded; the first barcode plays the bleep, goes to the scanner's listener
 * and closes the screen.
 */
public final class ScannerActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback
{
	private final MultiFormatReader reader = new MultiFormatReader();

	private BarcodeScanner scanner;

	private SoundPlayer soundPlayer;

	// Null until the preview surface exists
	private SurfaceHolder surfaceHolder;

	// Null while the camera is released
	private Camera camera;

	private Camera.Size previewSize;

	@Override
	protected void onCreate(Bundle pSavedInstanceState)
	{
		super.onCreate(pSavedInstanceState);
		this.setContentView(R.layout.activity_scanner);
		// Read in onCreate, so start() must have run before this screen opens.
		this.scanner = BarcodeScanner.active;
		// Limits decoding to the formats' keys, for example the four product formats after
		// setBarcodeMode().
		this.reader.setHints(Collections.singletonMap(DecodeHintType.POSSIBLE_FORMATS, this.scanner.formats.keySet()));
		((TextView) this.findViewById(ViewIds.topText)).setText(this.scanner.title);
		this.soundPlayer = new SoundPlayer(this);
		((SurfaceView) this.findViewById(ViewIds.preview)).getHolder().addCallback(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// On the first resume the surface does not exist yet, so surfaceCreated opens the camera
		// instead; this branch reopens it after a pause that kept the surface.
		if (this.surfaceHolder != null)
		{
			this.openCamera();
		}
	}

	@Override
	protected void onPause()
	{
		this.releaseCamera();
		super.onPause();
	}

	@Override
	protected void onDestroy()
	{
		this.soundPlayer.release();
		super.onDestroy();
	}

	@Override
	public void surfaceCreated(SurfaceHolder pHolder)
	{
		this.surfaceHolder = pHolder;
		this.openCamera();
	}

	@Override
	public void surfaceChanged(SurfaceHolder pHolder, int pFormat, int pWidth, int pHeight)
	{
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder pHolder)
	{
		this.surfaceHolder = null;
		this.releaseCamera();
	}

	private void openCamera()
	{
		Camera.CameraInfo info = new Camera.CameraInfo();
		// The camera == null check ends the loop at the first camera whose facing matches; if none
		// matches, camera stays null.
		for (int id = 0; id < Camera.getNumberOfCameras() && this.camera == null; id++)
		{
			Camera.getCameraInfo(id, info);
			if (info.facing == this.scanner.cameraFacing)
			{
				this.camera = Camera.open(id);
			}
		}
		if (this.camera == null)
		{
			// No camera faces the chosen way
			this.finish();
			return;
		}
		Camera.Parameters parameters = this.camera.getParameters();
		this.previewSize = this.nearestSize(parameters);
		parameters.setPreviewSize(this.previewSize.width, this.previewSize.height);
		// Auto focus is used only when it is both requested and listed by the camera.
		boolean autoFocus = this.scanner.autoFocus
				&& parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO);
		if (autoFocus)
		{
			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
		}
		this.camera.setParameters(parameters);
		try
		{
			this.camera.setPreviewDisplay(this.surfaceHolder);
		}
		catch (IOException e)
		{
			this.releaseCamera();
			this.finish();
			return;
		}
		this.camera.setPreviewCallback(this);
		this.camera.startPreview();
		if (autoFocus)
		{
			// One focus pass with no callback; later frames are decoded at whatever focus it
			// reached.
			this.camera.autoFocus(null);
		}
	}

	/**
	 * Picks the supported size with the smallest sum of width and height differences. For a
	 * 640x480 request, 800x600 scores 160+120=280 and 640x360 scores 0+120=120, so 640x360 wins.
	 * Ties keep the earlier size, and an empty list returns the current preview size.
	 */
	private Camera.Size nearestSize(Camera.Parameters pParameters)
	{
		Camera.Size nearest = pParameters.getPreviewSize();
		int nearestDistance = Integer.MAX_VALUE;
		for (Camera.Size size : pParameters.getSupportedPreviewSizes())
		{
			int distance = Math.abs(size.width - this.scanner.captureWidth) + Math.abs(size.height - this.scanner.captureHeight);
			if (distance < nearestDistance)
			{
				nearest = size;
				nearestDistance = distance;
			}
		}
		return nearest;
	}

	private void releaseCamera()
	{
		if (this.camera != null)
		{
			// The callback is cleared first so that no frame reaches onPreviewFrame after release.
			this.camera.setPreviewCallback(null);
			this.camera.stopPreview();
			this.camera.release();
			this.camera = null;
		}
	}

	@Override
	public void onPreviewFrame(byte[] pData, Camera pCamera)
	{
		// The frame is NV21: its first width x height bytes are the luminance that ZXing reads
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(pData, this.previewSize.width,
				this.previewSize.height, 0, 0, this.previewSize.width, this.previewSize.height, false);
		Result result;
		try
		{
			result = this.reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		}
		catch (ReaderException e)
		{
			// No barcode in this frame
			return;
		}
		finally
		{
			// Runs on success and on failure alike, so state from decodeWithState does not carry
			// into the next frame.
			this.reader.reset();
		}
		// Released at once, so that no later frame reports a second barcode
		this.releaseCamera();
		this.soundPlayer.playSound(RawResources.bleep);
		Barcode barcode = new Barcode();
		barcode.rawValue = result.getText();
		// Maps the ZXing format back to the Barcode constant paired with it, for example EAN_13 to
		// 32.
		barcode.format = this.scanner.formats.get(result.getBarcodeFormat());
		// The listener runs on this thread before finish().
		this.scanner.listener.onBarcodeScanned(barcode);
		this.finish();
	}
}
