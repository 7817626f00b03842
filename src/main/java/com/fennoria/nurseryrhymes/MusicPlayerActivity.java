/*
 * Plays the MP3 asset of the rhyme stored in Utils.selectedRhyme, with play/pause, ten-second skip
 * buttons, a draggable seek bar and a countdown of remaining time that a handler runnable
 * refreshes every 100 ms. It also lets the user add the rhyme to the favorites database, or remove
 * it through a confirmation dialog. The static favoriteImage, context and isFavorite fields let
 * that dialog reset the icon after a deletion. Inside initializeViews, playMusic has to run first,
 * because the seek bar maximum comes from the prepared player's duration.
 */
package com.fennoria.nurseryrhymes;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.fennoria.activity.BaseActivity;
import com.fennoria.custom.dialog.CustomDialog;
import com.fennoria.provider.RhymeDBHelper;
import com.fennoria.rhyme.RhymeObject;
import com.fennoria.utils.Utils;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MusicPlayerActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {

	public TextView songName, duration;
	/**
	 * Both values are in milliseconds, as MediaPlayer returns them.
	 */
	private double timeElapsed = 0, finalTime = 0;
	/**
	 * Skip step for forward and rewind, in milliseconds: 10000 ms is ten seconds.
	 */
	private int forwardTime = 10000;
	private int backwardTime = 10000;
	private Handler durationHandler = new Handler();
	private SeekBar seekbar;
	private MediaPlayer mediaPlayer;
	RhymeObject rhymeObject;
	boolean isPlaying = true;
	ImageView pausePlayButton;
	static ImageView favoriteImage;
	AdView mAdView;
	AdRequest adRequest;

	static String calledFrom;

	static Context context;

	/**
	 * Static so the delete dialog can clear it through updateFavImage. It decides whether a
	 * favorite click adds the rhyme or asks to remove it.
	 */
	static boolean isFavorite = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
		setContentView(R.layout.music_played_updated);
		context = this;
		Bundle extras = getIntent().getExtras();
		// Requires extras on the starting intent, such as the calledFrom extra that
		// RhymesFavoriteActivity supplies.
		calledFrom = (String) extras.get("calledFrom");
		rhymeObject = Utils.selectedRhyme;

		// rhymeObject must be set before this call, which opens its file for playback.
		initializeViews();

		ImageView songImageView = (ImageView) findViewById(R.id.mp3Image);
		songImageView.setImageDrawable(getResources().getDrawable(Utils.getImageId(rhymeObject.getRhymeImageId())));

		favoriteImage = (ImageView) findViewById(R.id.favoriteBtn);

		checkIfFevorite();

		// Look up the AdView as a resource and load a request.
		mAdView = (AdView) this.findViewById(R.id.adView);
		adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		setUpActionBar();

	}

	protected void setUpActionBar() {
		ActionBar abar = getActionBar();
		abar.setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_background));// set
																								// your
																								// ActionBar
																								// background

		// inflate a custom title view
		View viewActionBar = getLayoutInflater().inflate(R.layout.actionbar_title, null);
		ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
		TextView textviewTitle = (TextView) viewActionBar.findViewById(R.id.actionbar_textview);
		textviewTitle.setText(getResources().getString(R.string.app_name));
		textviewTitle.setTypeface(Utils.customTypeFaceBold);
		abar.setCustomView(viewActionBar, params);

		abar.setDisplayShowCustomEnabled(true);
		abar.setDisplayShowTitleEnabled(false);
		abar.setDisplayHomeAsUpEnabled(true);
		abar.setIcon(R.color.transparent);
		abar.setHomeButtonEnabled(true);

	}

	/**
	 * Compares display names case-insensitively against each stored favorite. On a match the icon
	 * switches to the delete drawable and isFavorite becomes true. With an empty list neither the
	 * icon nor isFavorite is touched.
	 */
	private void checkIfFevorite() {

		List<RhymeObject> favoriteRhymes = RhymeDBHelper.getAllRhymes(this);
		if (favoriteRhymes.size() != 0) {
			for (RhymeObject object : favoriteRhymes) {
				if (rhymeObject.getDisplayName().equalsIgnoreCase(object.getDisplayName())) {
					favoriteImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_delete));
					isFavorite = true;
					break;
				}
				isFavorite = false;
			}

		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			Intent intent = new Intent(this, AudioRhymesActivity.class);
			// CLEAR_TOP returns to an existing rhyme list instance in the task, finishing the
			// screens above it, instead of stacking a new one.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);

			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	public void initializeViews() {
		songName = (TextView) findViewById(R.id.songName);
		duration = (TextView) findViewById(R.id.songDuration);
		duration.setTypeface(Utils.customTypeFaceBold);
		seekbar = (SeekBar) findViewById(R.id.seekBar);
		pausePlayButton = (ImageView) findViewById(R.id.pausePlayButton);
		playMusic();

		// The duration is known only after playMusic has prepared the player. It becomes the seek
		// bar maximum, so progress values are in milliseconds.
		finalTime = mediaPlayer.getDuration();
		songName.setText(rhymeObject.getDisplayName());
		songName.setTypeface(Utils.customTypeFaceBold);
		seekbar.setMax((int) finalTime);
		seekbar.setOnSeekBarChangeListener(this);
	}

	/**
	 * On the first call this creates and prepares the player from the rhyme's asset, and on later
	 * calls it only resumes it. Either way it restarts the 100 ms seek bar updates. Any exception
	 * is silently ignored.
	 */
	private void playMusic() {
		try {
			if (mediaPlayer == null) {
				mediaPlayer = new MediaPlayer();
				AssetFileDescriptor descriptor = getAssets().openFd(rhymeObject.getFileName());
				mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
				descriptor.close();
				mediaPlayer.prepare();
				mediaPlayer.start();

				timeElapsed = mediaPlayer.getCurrentPosition();
				seekbar.setProgress((int) timeElapsed);
				durationHandler.postDelayed(updateSeekBarTime, 100);

			} else {
				mediaPlayer.start();
				timeElapsed = mediaPlayer.getCurrentPosition();
				seekbar.setProgress((int) timeElapsed);
				durationHandler.postDelayed(updateSeekBarTime, 100);
			}
		} catch (Exception e) {

		}
	}

	public void play(View view) {
		playMusic();
	}

	@SuppressWarnings("deprecation")
	public void onPlayPauseClick(View view) {
		if (mediaPlayer.isPlaying()) {
			pausePlayButton.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_media_play));
			pause(view);
		} else {
			pausePlayButton.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_media_pause));
			play(view);
		}

	}

	public void onFavoriteClick(View view) {
		// Adding happens at once and refreshes the favorites list. Removing goes through
		// CustomDialog, which deletes only after the user confirms.
		if (!isFavorite) {
			RhymeDBHelper.addFavoriteRhyme(this, rhymeObject.getDisplayName(), rhymeObject.getFileName(), rhymeObject.getRhymeImageId());
			favoriteImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_delete));
			isFavorite = true;
			updateScreenAdapters();
		} else {
			CustomDialog customDialog = new CustomDialog(this, getResources().getString(R.string.app_name), getResources().getString(R.string.deleteMessage), rhymeObject.getDisplayName());
			customDialog.displayDialogWithOkCancelButton();
		}
	}

	public static void updateScreenAdapters() {
		RhymesFavoriteActivity.updateAdapter();
	}

	public static void updateFavImage() {
		favoriteImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_fav));
		isFavorite = false;
	}

	public void pause(View view) {
		mediaPlayer.pause();
	}

	public void forward(View view) {
		// Example: at 50000 ms of a 55000 ms track, 60000 exceeds finalTime, so the skip is
		// ignored rather than clamped to the end.
		if ((timeElapsed + forwardTime) <= finalTime) {
			// if time isn't out of bound after adding the duration provided
			// then add the duration to the current time
			timeElapsed = timeElapsed + forwardTime;
			// seek to the updated time
			mediaPlayer.seekTo((int) timeElapsed);
		}
	}

	public void rewind(View view) {
		// A rewind that would reach zero or below is ignored. At 8000 ms nothing happens, and at
		// 15000 ms it seeks to 5000.
		if ((timeElapsed - backwardTime) > 0) {
			// if time isn't out of bound after subtracting the duration provided
			// then subtract the duration from the current time
			timeElapsed = timeElapsed - backwardTime;
			// seek to the updated time
			mediaPlayer.seekTo((int) timeElapsed);
		}
	}

	protected void onPause() {
		adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		super.onPause();
		overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
	}

	protected void onRestart() {
		adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		super.onRestart();
	}

	protected void onResume() {
		adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		super.onResume();
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		mediaPlayer.stop();
		// Removing the runnable stops further position reads, and the player is then reset and
		// released to free its resources.
		durationHandler.removeCallbacks(updateSeekBarTime);
		mediaPlayer.reset();
		mediaPlayer.release();

	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Only user drags seek the player. Progress set by the update runnable reports fromUser as
		// false, so it causes no seek.
		if (fromUser) {
			mediaPlayer.seekTo(progress);
			seekbar.setProgress(progress);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	/**
	 * Runs on the main thread through the handler and reposts itself every 100 ms until removed in
	 * onDestroy. An exception skips the repost and so ends the loop.
	 */
	private Runnable updateSeekBarTime = new Runnable() {
		public void run() {
			// get current position
			try {
				timeElapsed = mediaPlayer.getCurrentPosition();
				// set seekbar progress
				seekbar.setProgress((int) timeElapsed);
				// set time remaining
				double timeRemaining = finalTime - timeElapsed;

				// Shows remaining time as minutes and leftover seconds. For 125000 ms this gives 2
				// minutes and 125 - 120 = 5 seconds, shown as "2 : 5" because %d does not pad.
				duration.setText(String.format("%d : %d",

				TimeUnit.MILLISECONDS.toMinutes((long) timeRemaining),

				TimeUnit.MILLISECONDS.toSeconds((long) timeRemaining)

						- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) timeRemaining)))

				);

				// repeat again in 100 milliseconds
				durationHandler.postDelayed(this, 100);
			} catch (Exception e) {
				Log.i("", "");
			}
		}
	};
}
