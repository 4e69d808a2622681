package com.zenbelor.activityo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.view.View;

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

public class VideoPlayActivityTest extends AppTestBase {

	/** 点章节打开播放页，「播放」播放该章节的视频，返回停止播放 */
	@Test
	public void chapterVideoPlaysAndStopsOnBack() throws Exception {
		NewCoursewareActivity page = NewCoursewareActivityTest.openMyCourse("会计基础");
		click(page.findViewById(R.id.lv_kechenglist), "总论视频讲解");
		String url = CommunicationUtil.SUFFIX_URL + "uploadfile/video/kjA01.mp4";
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(2000, 0));
		VideoPlayActivity player = follow(page, VideoPlayActivity.class);
		assertEquals(url, player.getIntent().getStringExtra("url"));

		click(player.findViewById(R.id.VideoplayTitle), "播放");
		assertEquals(View.INVISIBLE, player.findViewById(R.id.right_text).getVisibility());
		MediaPlayer mp = mediaPlayer(player);
		assertTrue(mp.isPlaying());

		// 替身服务器提供视频文件
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		assertEquals(200, c.getResponseCode());
		try (InputStream in = c.getInputStream()) {
			assertTrue(in.readAllBytes().length > 1000);
		}

		player.findViewById(R.id.return_button).performClick();
		assertTrue(player.isFinishing());
		assertNull(mediaPlayer(player));
	}

	private static MediaPlayer mediaPlayer(VideoPlayActivity a) throws Exception {
		Field f = VideoPlayActivity.class.getDeclaredField("player");
		f.setAccessible(true);
		return ((com.zenbelor.tool.VideoPlayer) f.get(a)).mediaPlayer;
	}
}
