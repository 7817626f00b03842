/*
 * Shows a farewell animated GIF, plays the bundled Bye_Bye.mp3 asset and closes the whole
 * application from a background thread two seconds after playback starts. Back presses are
 * swallowed, so the user cannot leave this screen before that exit.
 */
package com.fennoria.nurseryrhymes;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import com.fennoria.activity.BaseActivity;
import com.fennoria.custom.gif.AnimatedGifImageView;

public class ByeByeActivity extends BaseActivity {

	private MediaPlayer mediaPlayer;
	private AnimatedGifImageView animatedGifImageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bye_bye_layout);

		animatedGifImageView = (AnimatedGifImageView) findViewById(R.id.animatedGifImageView);
		animatedGifImageView.setAnimatedGif(R.drawable.bye3, AnimatedGifImageView.TYPE.FIT_CENTER);
		playMusic();

	}

	@Override
	protected void onDestroy() {
		stop();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the farewell cannot be cancelled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Playback failures are silently ignored and the exit thread starts anyway, so the app still
	 * closes when the asset cannot be played.
	 */
	private void playMusic() {
		try {
			if (mediaPlayer == null) {
				mediaPlayer = new MediaPlayer();
				AssetFileDescriptor descriptor = getAssets().openFd("Bye_Bye.mp3");
				mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
				descriptor.close();

				mediaPlayer.prepare();
				mediaPlayer.start();
			} else {
				mediaPlayer.start();
			}
		} catch (Exception e) {

		}

		// Close the whole application after a short delay
		ExitThread t = new ExitThread();
		t.start();
	}

	public void stop() {
		mediaPlayer.stop();
		mediaPlayer.release();
	}

	private class ExitThread extends Thread {

		public void run() {
			try {
				// The 2000 ms sleep lets the farewell clip play before closeApplication asks the
				// application subject to exit.
				Thread.sleep(2000);
				closeApplication();

			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}

	}
}
