/*
 * Plays a video from a URL onto a SurfaceView and moves a SeekBar as playback advances. The
 * constructor registers for surface callbacks. playUrl creates or resets the shared MediaPlayer
 * and prepares it asynchronously, then onPrepared starts playback and begins a main-thread task
 * that updates the bar once a second. stop cancels that task and releases the player, after which
 * playUrl builds a new one.
 */
package com.zenbelor.tool;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.SeekBar;

import com.lidroid.xutils.util.LogUtils;

/**
 * 视频播放器：在SurfaceView上播放网络视频，进度条随播放前进
 */
public class VideoPlayer implements MediaPlayer.OnPreparedListener, SurfaceHolder.Callback {

	public MediaPlayer mediaPlayer;
	private SurfaceHolder surfaceHolder;
	private SeekBar skbProgress;
	private Context context;
	/**
	 * Bound to the main looper, so progress updates touch the SeekBar on the UI thread whichever
	 * thread creates this object.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	/** 每秒刷新一次进度条 */
	private Runnable progressTask = new Runnable() {
		@Override
		public void run() {
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				int duration = mediaPlayer.getDuration();
				if (duration > 0) {
					// Scales the position to the bar's range: with max 100, position 30000 ms and
					// duration 120000 ms, the bar goes to 100*30000/120000 = 25. A duration of
					// zero or less skips the update, which avoids a division by zero.
					skbProgress.setProgress(skbProgress.getMax() * mediaPlayer.getCurrentPosition() / duration);
				}
			}
			// Keeps polling while a player exists, even when paused. It ends only when stop
			// removes the task or sets mediaPlayer to null.
			if (mediaPlayer != null) {
				handler.postDelayed(this, 1000);
			}
		}
	};

	public VideoPlayer(SurfaceView surfaceView, SeekBar skbProgress, Context context) {
		this.skbProgress = skbProgress;
		this.context = context;
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);
	}

	/** 播放网络视频 */
	public void playUrl(String videoUrl) {
		try {
			if (mediaPlayer == null) {
				mediaPlayer = new MediaPlayer();
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mediaPlayer.setOnPreparedListener(this);
			}
			// reset returns a reused player to the idle state that setDataSource requires, so
			// playUrl can switch to another video.
			mediaPlayer.reset();
			mediaPlayer.setDisplay(surfaceHolder);
			mediaPlayer.setDataSource(videoUrl);
			// Returns at once; playback begins in onPrepared.
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			// Any failure is only logged with the URL and is not rethrown.
			LogUtils.e("======视频播放失败" + videoUrl);
			e.printStackTrace();
		}
	}

	public void pause() {
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
	}

	public void stop() {
		// Removing the task first stops it from rescheduling itself around the released player.
		handler.removeCallbacks(progressTask);
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
		handler.post(progressTask);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Re-attaches the player to a recreated surface. Before the first playUrl there is no
		// player, and playUrl sets the display itself.
		if (mediaPlayer != null) {
			mediaPlayer.setDisplay(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
