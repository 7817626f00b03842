/*
 * Builds a WebView in code, with JavaScript on, as the whole content view, and loads the embed
 * page for the intent's videoId.
 */
package com.fennoria.nurseryrhymes;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Plays the video whose id comes in the intent through YouTube's embed page. Kept static so
 * BaseActivity.closeApplication can finish it.
 */
public class YoutubePlayerActivity extends Activity {

	public static Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new WebChromeClient());
		setContentView(webView);
		// With no videoId extra, string concatenation appends the word null to the URL.
		webView.loadUrl("https://www.youtube.com/embed/" + getIntent().getStringExtra("videoId"));
	}
}
