/*
 * Drives whole screens under Robolectric: launch from the manifest, the home buttons, the
 * back-to-exit path through ByeByeActivity, Subject's notify-and-detach loop, and the video search
 * against a local YoutubeSearchServer, both when it answers and when it is down. Work done on
 * background threads is awaited with waitFor. waitFor idles the main looper between sleeps so that
 * the UI work those threads post gets run.
 */
package com.fennoria.nurseryrhymes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fennoria.activity.Subject;
import com.fennoria.stubs.YoutubeSearchServer;
import com.fennoria.utils.Utils;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Launch, home, exit and videos.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/**
	 * Polls at most 100 times, 50 ms apart, about five seconds in all, running queued main-thread
	 * tasks after each sleep. On timeout it returns quietly, and the assertions that follow report
	 * the failure.
	 */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void launcherLoadsRhymesAndFontsThenStartsHome() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		assertEquals(SplashActivity.class.getName(), app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName());
		// Clearing the list means the size check below passes only if the splash loaded it.
		Utils.rhymeList = null;
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent[] started = new Intent[1];
		// The one-element array lets the lambda hand back the intent it polled.
		waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);

		assertEquals(HomeActivity.class.getName(), started[0].getComponent().getClassName());
		assertTrue(splash.isFinishing());
		assertEquals(25, Utils.rhymeList.size());
		assertNotNull(Utils.customTypeFace);
		assertNotNull(Utils.customTypeFaceBold);
	}

	@Test
	public void homeButtonsOpenAudioAndVideo() {
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		HomeActivity home = controller.get();
		assertTrue(home.findViewById(R.id.adView) instanceof AdView);
		// Cycling the lifecycle checks that home still works after pause, stop, restart and
		// resume.
		controller.pause().stop().restart().start().resume();

		home.findViewById(R.id.audioBtn).performClick();
		assertEquals(AudioRhymesActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		home.findViewById(R.id.videoBtn).performClick();
		assertEquals(YoutubeSearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backOnHomeSaysByeThenClosesEveryActivity() throws Exception {
		// Every data source reports 3000 ms, so any MediaPlayer these screens create can be
		// prepared.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3000, 0));
		Utils.initializeRhymes();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		AudioRhymesActivity audio = Robolectric.buildActivity(AudioRhymesActivity.class).setup().get();
		YoutubePlayerActivity video = Robolectric.buildActivity(YoutubePlayerActivity.class).setup().get();

		assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(home.isFinishing());
		Intent byeIntent = shadowOf(home).getNextStartedActivity();
		assertEquals(ByeByeActivity.class.getName(), byeIntent.getComponent().getClassName());

		// The bye screen is built from the captured intent, so whatever extras home put on it
		// reach it.
		ByeByeActivity bye = Robolectric.buildActivity(ByeByeActivity.class, byeIntent).setup().get();
		ImageView gif = (ImageView) bye.findViewById(R.id.animatedGifImageView);
		assertEquals(R.drawable.bye3, shadowOf(gif.getDrawable()).getCreatedFromResId());
		assertTrue(bye.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		// After half a second the bye screen must still be open: the back press ends the app only
		// after a delay, which waitFor then covers.
		Thread.sleep(500);
		assertFalse(bye.isFinishing());
		waitFor(() -> bye.isFinishing());

		assertTrue(bye.isFinishing());
		// One back press on the bye screen finishes every open screen, including the audio and
		// video screens held in static fields.
		assertTrue(home.isFinishing());
		assertTrue(audio.isFinishing());
		assertTrue(video.isFinishing());
	}

	@Test
	public void exitNotifiesEveryObserverThoughEachDetachesItself() {
		Subject subject = new Subject();
		List<Subject.Observer> updated = new ArrayList<Subject.Observer>();
		for (int i = 0; i < 3; i++) {
			subject.attach(new Subject.Observer() {
				public void update(Subject s) {
					updated.add(this);
					s.detach(this);
				}
			});
		}
		// Each update detaches its own observer, so the first exit empties the subject and the
		// second notifies no one; the count stays 3.
		subject.exit();
		assertEquals(3, updated.size());
		subject.exit();
		assertEquals(3, updated.size());
	}

	@Test
	public void videoSearchListsMatchingTitlesAndPlaysTheChosenOne() throws Exception {
		YoutubeSearchServer youtube = new YoutubeSearchServer();
		// start returns a loopback URL on a free port; setting the static field before the build
		// points this activity's thread at it.
		YoutubeSearchActivity.searchUrl = youtube.start();
		YoutubeSearchActivity search = Robolectric.buildActivity(YoutubeSearchActivity.class).setup().get();
		ListView list = (ListView) search.findViewById(R.id.rhymeListView);
		// A non-null empty view shows that the background post has run.
		waitFor(() -> list.getEmptyView() != null);
		youtube.stop();

		String[] titles = { "Twinkle Twinkle Little Star - Nursery Rhymes for Kids", "Wheels on the Bus | Nursery Rhymes Sing Along",
				"Five Little Ducks and More Nursery Rhymes", "Humpty Dumpty Nursery Rhymes Collection" };
		assertEquals(titles.length, list.getCount());
		for (int i = 0; i < titles.length; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(titles[i], ((TextView) row.findViewById(R.id.rhymeText)).getText().toString());
		}
		assertEquals(View.GONE, search.findViewById(android.R.id.empty).getVisibility());

		// Row 1 must pass the second id, which the expected embed URL ends with.
		list.performItemClick(null, 1, 1);
		Intent playIntent = shadowOf(search).getNextStartedActivity();
		YoutubePlayerActivity player = Robolectric.buildActivity(YoutubePlayerActivity.class, playIntent).setup().get();
		// The player sets a bare WebView as its content, so it is the first child of
		// android.R.id.content.
		WebView webView = (WebView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("https://www.youtube.com/embed/Hk4Lm5Np6Qr", shadowOf(webView).getLastLoadedUrl());
		assertTrue(webView.getSettings().getJavaScriptEnabled());
	}

	@Test
	public void videoSearchShowsTheEmptyViewWhenTheServiceIsDown() throws Exception {
		YoutubeSearchServer youtube = new YoutubeSearchServer();
		YoutubeSearchActivity.searchUrl = youtube.start();
		// Stopping the server before the activity starts makes the request fail to connect, which
		// drives the failure path: no rows, and the empty view visible.
		youtube.stop();
		YoutubeSearchActivity search = Robolectric.buildActivity(YoutubeSearchActivity.class).setup().get();
		ListView list = (ListView) search.findViewById(R.id.rhymeListView);
		waitFor(() -> list.getEmptyView() != null);

		assertEquals(0, list.getCount());
		assertEquals(View.VISIBLE, search.findViewById(android.R.id.empty).getVisibility());
	}
}
