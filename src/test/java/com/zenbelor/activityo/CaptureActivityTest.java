/*
 * Robolectric tests of meeting sign-in by QR code, started either from the meeting list or from
 * one meeting's page. scan drives the capture screen end to end: it opens the screen for a result,
 * fires the surface callbacks, and feeds the camera one blank frame and then four rotated frames
 * built by frame. It then hands the decoded URL back to the calling activity. signUrl builds the
 * URL the code carries, and the tests check the sign-in flag and device code with SQL.
 */
package com.zenbelor.activityo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.provider.Settings;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ListView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tellaVel.luzh.R;
import com.zenbelor.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.Arrays;

import standin.StandIn;

public class CaptureActivityTest extends AppTestBase {

	/** 会议列表上点“签到”，扫会议的签到二维码：签到被记下，列表刷新后显示已签到 */
	@Test
	public void signsInToMeetingFromListByQrCode() throws Exception {
		Activity work = loginAs(TEACHER, PASSWORD);
		click(work.findViewById(R.id.word_grid), "会议服务");
		MeetListActivity list = follow(work, MeetListActivity.class);
		// The list must be loaded before the scan button is used.
		waitFor(() -> ((ListView) list.findViewById(R.id.meet_list)).getAdapter() != null);

		scan(list, signUrl("meetSign", "o2-meet1"));
		// After the result arrives, the list finishes and reopens itself; the refreshed copy is
		// checked next.
		waitFor(list::isFinishing);
		assertEquals("1", StandIn.scalar("select sfqd from s_meet_party where hyid = ? and QDRYID = ?", "o2-meet1", "user-teacher"));
		MeetListActivity again = follow(list, MeetListActivity.class);
		final ListView lv = (ListView) again.findViewById(R.id.meet_list);
		waitFor(() -> lv.getAdapter() != null);
		assertTrue(!texts(lv).contains("尚未签到"));
	}

	/** 会议详细页上签到，同样带上设备码 jqm */
	@Test
	public void signsInFromMeetingFormWithDeviceCode() throws Exception {
		Activity work = loginAs(TEACHER, PASSWORD);
		// Sets the Android ID so the sign-in can send it as the device code jqm.
		Settings.Secure.putString(work.getContentResolver(), Settings.Secure.ANDROID_ID, "dev-0001");
		click(work.findViewById(R.id.word_grid), "会议服务");
		MeetListActivity list = follow(work, MeetListActivity.class);
		final ListView lv = (ListView) list.findViewById(R.id.meet_list);
		waitFor(() -> lv.getAdapter() != null);
		click(lv, "期末工作布置会");
		MeetFormActivity form = follow(list, MeetFormActivity.class);
		// The right-top text changes to the sign-in label only after the meeting details load.
		waitFor(() -> "签到".equals(text(form, R.id.right_text)));

		scan(form, signUrl("meetSign", "o2-meet1"));
		waitFor(form::isFinishing);
		assertEquals("1", StandIn.scalar("select sfqd from s_meet_party where hyid = ?", "o2-meet1"));
		assertEquals("dev-0001", StandIn.scalar("select jqm from s_meet_party where hyid = ?", "o2-meet1"));
	}

	static String signUrl(String name, String id) {
		// Prefixes the luzh.server system property and adds "&id=" only when id is non-null, so
		// signUrl("meetSign", "o2-meet1") gives that server followed by
		// appController.do?meetSign&id=o2-meet1.
		return System.getProperty("luzh.server") + "appController.do?" + name + (id == null ? "" : "&id=" + id);
	}

	/** 点页面右上的扫码按钮，在扫描页让相机先给一帧空白、再给转着角度的几帧二维码，把扫描结果交回页面 */
	static void scan(Activity from, String url) throws Exception {
		// The scan button must start CaptureActivity for a result with request code 1.
		from.findViewById(R.id.right_frist_button).performClick();
		ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
		assertEquals(1, next.requestCode);
		assertEquals(CaptureActivity.class.getName(), next.intent.getComponent().getClassName());
		// The capture screen is built from the very intent that was started, so it runs with the
		// same extras.
		final CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, next.intent).setup().get();
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) capture.findViewById(R.id.preview_view)).getFakeSurfaceHolder();
		// The fake holder never calls its callbacks by itself; firing surfaceCreated by hand lets
		// the activity set up capture.camera, which is read on the next line.
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		Camera.Size size = capture.camera.getParameters().getPreviewSize();
		// A blank frame comes first, so decoding must cope with an image that has no code before
		// real ones arrive.
		shadowOf(capture.camera).invokePreviewCallback(frame(null, size.width, size.height, 0));
		// Turns 0 to 3 show the code at every right angle; the screen has to decode at least one
		// of them.
		for (int turn = 0; turn < 4; turn++) {
			shadowOf(capture.camera).invokePreviewCallback(frame(url, size.width, size.height, turn));
		}
		waitFor(capture::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
		Intent data = shadowOf(capture).getResultIntent();
		assertEquals(url, data.getStringExtra("result"));
		// Passes the result back through the same intent and OK code, as Android would when the
		// capture screen closes.
		shadowOf(from).receiveResult(next.intent, Activity.RESULT_OK, data);
	}

	/** 相机预览帧（NV21）：白底，中间是 text 的二维码，转 turn 个直角 */
	static byte[] frame(String text, int width, int height, int turn) throws Exception {
		// NV21 is a full-size luma plane followed by half as many interleaved chroma bytes; for
		// 640x480 that is 307200 + 153600 = 460800 bytes.
		byte[] yuv = new byte[width * height * 3 / 2];
		// Light luma (230) makes a pale background, and chroma 128 is neutral, so the frame has no
		// colour.
		Arrays.fill(yuv, 0, width * height, (byte) 230);
		Arrays.fill(yuv, width * height, yuv.length, (byte) 128);
		if (text != null) {
			BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
			// The code is centred with integer division, and the frame must be at least n pixels
			// in both directions for the writes to stay inside the luma plane.
			int n = qr.getWidth(), left = (width - n) / 2, top = (height - n) / 2;
			for (int y = 0; y < n; y++) {
				for (int x = 0; x < n; x++) {
					int u = x, v = y;
					// Each pass maps (u, v) to (n-1-v, u), a quarter turn; with n = 300 the point
					// (0, 0) becomes (299, 0) after one turn.
					for (int k = 0; k < turn; k++) {
						int t = u;
						u = n - 1 - v;
						v = t;
					}
					if (qr.get(u, v)) {
						// Dark modules set luma to 20; only the Y plane changes, so the chroma
						// stays neutral.
						yuv[(top + y) * width + left + x] = 20;
					}
				}
			}
		}
		return yuv;
	}
}
