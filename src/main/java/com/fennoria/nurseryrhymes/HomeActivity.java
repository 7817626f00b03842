/*
 * Entry screen with two buttons that open the audio rhyme list or the video search screen, plus a
 * banner ad that is requested again on each pause, restart and resume. Pressing back does not
 * close this screen directly. It opens the farewell screen, which then exits the application.
 */
package com.fennoria.nurseryrhymes;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.fennoria.activity.BaseActivity;

public class HomeActivity extends BaseActivity implements View.OnClickListener {

	AdView mAdView;
	AdRequest adRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// Custom animations run when this screen opens, and onPause sets the reverse pair for
		// leaving it.
		overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
		setContentView(R.layout.home_page);

		Button audioButton = (Button) findViewById(R.id.audioBtn);
		audioButton.setOnClickListener(this);

		Button videoButton = (Button) findViewById(R.id.videoBtn);
		videoButton.setOnClickListener(this);

		// Look up the AdView as a resource and load a request.
		mAdView = (AdView) this.findViewById(R.id.adView);
		adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

	}

	protected void setUpActionBar() {

		ActionBar actionBar = getActionBar();
		actionBar.setIcon(getResources().getDrawable(R.drawable.app_icon));
		actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_background));
		actionBar.setDisplayHomeAsUpEnabled(false);

	}

	@Override
	public void onClick(View v) {
		// One listener serves both buttons, told apart by view id, and any other id is ignored.
		switch (v.getId()) {
		case R.id.audioBtn:
			Intent audioIntent = new Intent(this, AudioRhymesActivity.class);
			startActivity(audioIntent);
			break;

		case R.id.videoBtn:
			Intent videoIntent = new Intent(this, YoutubeSearchActivity.class);
			startActivity(videoIntent);
			break;

		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here and replaced by the farewell screen instead of the default close.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent byeIntent = new Intent(this, ByeByeActivity.class);
			startActivity(byeIntent);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Each of these three lifecycle methods builds a new AdRequest and reloads the banner before
	 * calling super.
	 */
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

}
