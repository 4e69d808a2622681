/*
 * Reads a QR code from the camera preview. Frames are requested one at a time through a one-shot
 * preview callback, and onPreviewFrame posts each frame's bytes to a background HandlerThread. On
 * that thread the same handleMessage runs the zxing reader and then posts success or failure to
 * the main-thread handler. On failure it asks the camera for one more frame. On success it returns
 * the text under "result" with RESULT_OK and finishes. The camera is opened in onResume and
 * released in onPause, and hasSurface records whether the surface exists, so preview starts only
 * once both camera and surface are ready.
 */
package com.zenbelor.activityo;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.qrcode.QRCodeReader;
import com.tellaVel.luzh.R;

/**
 * 功能：扫描二维码。相机预览帧交给解码线程，解出后以 "result" 返回给调用页面
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback, Handler.Callback {

	Camera camera;
	/**
	 * Set in surfaceCreated and cleared in surfaceDestroyed. onResume reads it to decide whether
	 * it can start the preview itself.
	 */
	private boolean hasSurface;
	private int previewWidth, previewHeight;
	private Handler handler;
	private HandlerThread decodeThread;
	private Handler decodeHandler;
	private final QRCodeReader reader = new QRCodeReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		handler = new Handler(this);
		decodeThread = new HandlerThread("decode");
		decodeThread.start();
		// Both handlers use this class as their callback. Which thread runs a message depends on
		// the handler it was sent through: decode and quit run on the background looper, while the
		// results run on the main thread.
		decodeHandler = new Handler(decodeThread.getLooper(), this);
		SurfaceView preview = (SurfaceView) findViewById(R.id.preview_view);
		preview.getHolder().addCallback(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Camera.open can throw, or return null when there is no camera to open. Both cases
			// end the screen with a toast.
			camera = Camera.open();
		} catch (RuntimeException e) {
			camera = null;
		}
		if (camera == null) {
			Toast.makeText(this, "无法打开相机", Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		// When the surface already exists, for example on returning to the screen, preview starts
		// here. Otherwise surfaceCreated starts it.
		if (hasSurface) {
			startPreview(((SurfaceView) findViewById(R.id.preview_view)).getHolder());
		}
	}

	@Override
	protected void onPause() {
		if (camera != null) {
			// The callback is cleared before release so that no frame is delivered from a camera
			// that has already been released.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Quitting is posted as a message, so any decode already queued on that thread runs before
		// the looper stops.
		decodeHandler.obtainMessage(R.id.quit).sendToTarget();
		super.onDestroy();
	}

	void startPreview(SurfaceHolder holder) {
		try {
			camera.setPreviewDisplay(holder);
			// The preview size is stored because raw frame bytes carry no dimensions. For a
			// 640x480 preview, each decode builds a luminance source covering the full 640x480
			// area with no crop.
			Camera.Size size = camera.getParameters().getPreviewSize();
			previewWidth = size.width;
			previewHeight = size.height;
			camera.startPreview();
			camera.setOneShotPreviewCallback(this);
		} catch (Exception e) {
			Toast.makeText(this, "无法打开相机", Toast.LENGTH_LONG).show();
			finish();
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera cam) {
		// Width and height travel as arg1 and arg2. No further frame is requested until the decode
		// result comes back.
		decodeHandler.obtainMessage(R.id.decode, previewWidth, previewHeight, data).sendToTarget();
	}

	@Override
	public boolean handleMessage(Message msg) {
		// This branch runs on the decode thread, so the reader is used on that thread only.
		if (msg.what == R.id.decode) {
			// 解码线程
			String text = null;
			try {
				PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource((byte[]) msg.obj,
						msg.arg1, msg.arg2, 0, 0, msg.arg1, msg.arg2, false);
				text = reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
			} catch (ReaderException e) {
				// 本帧没有二维码
			} catch (RuntimeException e) {
				// 帧数据不完整
			} finally {
				// Resets the reader after every frame, whether or not a code was found.
				reader.reset();
			}
			// A null text covers both the no-code case and the bad-frame case, and either one
			// leads to a retry.
			if (text != null) {
				handler.obtainMessage(R.id.decode_succeeded, text).sendToTarget();
			} else {
				handler.obtainMessage(R.id.decode_failed).sendToTarget();
			}
		} else if (msg.what == R.id.decode_succeeded) {
			Intent intent = new Intent();
			intent.putExtra("result", (String) msg.obj);
			setResult(RESULT_OK, intent);
			finish();
		} else if (msg.what == R.id.decode_failed) {
			// 取下一帧
			if (camera != null) {
				// The camera may already have been released by onPause while a decode was pending,
				// hence the null check.
				camera.setOneShotPreviewCallback(this);
			}
		} else if (msg.what == R.id.quit) {
			decodeThread.quit();
		}
		return true;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Guards against a second surfaceCreated starting the preview twice.
		if (!hasSurface) {
			hasSurface = true;
			if (camera != null) {
				startPreview(holder);
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Only the flag is cleared here. The camera stays open until onPause releases it.
		hasSurface = false;
	}
}
