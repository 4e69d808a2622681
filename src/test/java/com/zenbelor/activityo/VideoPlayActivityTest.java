/*
 * Tests chapter video playback and the stored learnt time. playAndLeave first registers a 2000 ms
 * media entry for the URL with ShadowMediaPlayer so the player can be prepared in Robolectric. It
 * then follows the player, waits for dqwz to be loaded, presses play and advances the main looper
 * by one second. It reads the seek-bar progress as the learnt value and returns from the page. The
 * main test checks the URL handed to the player, that the server serves the file, that
 * l_lrean_courseware stores dqwz and sc, and that a restarted course page shows the new learnt
 * minutes.
 */
package com.zenbelor.activityo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import com.tellaVel.luzh.R;
import com.zenbelor.AppTestBase;
import com.zenbelor.communication.CommunicationUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import standin.StandIn;

public class VideoPlayActivityTest extends AppTestBase {

	/** 点章节打开播放页，「播放」播放该章节的视频；返回停止播放，存下学到的位置，课程详情的已学随之显示 */
	@Test
	public void chapterVideoPlaysAndLearntTimeIsStored() throws Exception {
		NewCoursewareActivity page = NewCoursewareActivityTest.openCourse("会计基础");
		// Before playing, the course shows 20 minutes learnt; afterwards the same text must show
		// the seek-bar progress.
		assertEquals("已学20分钟", text(page, R.id.tv_yj_xuefen));
		click(page.findViewById(R.id.lv_kechenglist), "总论视频讲解");
		String url = CommunicationUtil.SUFFIX_URL + "uploadfile/video/kjA01.mp4";
		// Only peeked, so playAndLeave can still read and follow the same intent.
		assertEquals(url, shadowOf(page).peekNextStartedActivity().getStringExtra("url"));
		final int learnt = playAndLeave(page);

		// 替身服务器提供视频文件
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		assertEquals(200, c.getResponseCode());
		try (InputStream in = c.getInputStream()) {
			assertTrue(in.readAllBytes().length > 1000);
		}
		// 打开时读回的位置（dqwz）与学到的进度一起存下
		waitFor(() -> ("0/" + learnt).equals(StandIn.scalar(
				"select concat(dqwz, '/', sc) from l_lrean_courseware where kjid = ? and xsid = ?", "kjA01", "stu001")));
		final NewCoursewareActivity again = start(NewCoursewareActivity.class);
		waitFor(() -> ("已学" + learnt + "分钟").equals(text(again, R.id.tv_yj_xuefen)));
	}

	/** 打开 from 启动的播放页，「播放」约一秒后返回（停止播放）；返回学到的进度 */
	static int playAndLeave(Activity from) throws Exception {
		String url = shadowOf(from).peekNextStartedActivity().getStringExtra("url");
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(2000, 0));
		final VideoPlayActivity player = follow(from, VideoPlayActivity.class);
		waitFor(() -> player.dqwz != null); // 打开时读回上次的位置
		click(player.findViewById(R.id.VideoplayTitle), "播放");
		// The right-hand text is hidden once playback starts.
		assertEquals(View.INVISIBLE, player.findViewById(R.id.right_text).getVisibility());
		assertTrue(mediaPlayer(player).isPlaying());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		int learnt = ((SeekBar) player.findViewById(R.id.skbProgress)).getProgress();
		assertTrue(learnt > 0);
		player.findViewById(R.id.return_button).performClick();
		assertTrue(player.isFinishing());
		// Leaving the page releases the player, so the wrapped MediaPlayer reads back as null.
		assertNull(mediaPlayer(player));
		return learnt;
	}

	private static MediaPlayer mediaPlayer(VideoPlayActivity a) throws Exception {
		// The player field is private and is read by reflection, so renaming or retyping it breaks
		// this helper.
		Field f = VideoPlayActivity.class.getDeclaredField("player");
		f.setAccessible(true);
		return ((com.zenbelor.tool.VideoPlayer) f.get(a)).mediaPlayer;
	}
}
