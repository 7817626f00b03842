/*
 * Names no screen class itself. It takes the launcher from the package manager's launch intent and
 * the next screen from the intent that the launcher starts, and loads both by reflection. Between
 * the two it polls the application's queue of started activities.
 */
package com.fennoria.nurseryrhymes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.fennoria.stubs.YoutubeSearchServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app under Robolectric, its host here: the YouTube stand-in runs, media info is given
 * for every track, the manifest's launcher activity runs its splash, and the screen that it asks
 * for is started and its buttons printed. Run by: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		YoutubeSearchServer youtube = new YoutubeSearchServer();
		YoutubeSearchActivity.searchUrl = youtube.start();
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(30000, 0));

		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
		Intent next = null;
		// Polls every 50 ms for about five seconds, because the launcher starts its next screen
		// some time after setup. If nothing starts, next stays null and the following line throws
		// NullPointerException.
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(50);
			next = shadowOf(app).getNextStartedActivity();
		}
		Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		System.out.println("Started " + screen.getClass().getSimpleName() + "; buttons:");
		printButtons(screen.getWindow().getDecorView());
		// Stopping the server frees its port once the screen has been built.
		youtube.stop();
	}

	/**
	 * Walks the view tree depth first: a Button has its text printed and is not descended into,
	 * and any other ViewGroup has its children visited in order.
	 */
	private static void printButtons(View view) {
		if (view instanceof Button) {
			System.out.println("  [" + ((Button) view).getText() + "]");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printButtons(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
