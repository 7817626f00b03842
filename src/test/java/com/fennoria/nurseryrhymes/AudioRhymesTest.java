/*
 * Checks the audio side with a shadow MediaPlayer whose every track lasts 75000 ms. The tests
 * cover the rhyme list and its taps; the player's seeking, pausing and going home; adding and
 * removing favorites through the player's button and its confirm dialog; the favorites tab; the
 * message dialog; and how RhymeDBHelper matches names. setUp reloads the rhymes and clears the
 * static favorite flags before each test, so no test sees values left by an earlier one.
 */
package com.fennoria.nurseryrhymes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TextView;

import com.fennoria.custom.dialog.CustomDialog;
import com.fennoria.provider.RhymeDBHelper;
import com.fennoria.provider.RhymeSchema;
import com.fennoria.rhyme.RhymeObject;
import com.fennoria.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.List;

/**
 * The rhyme list, the player, favorites and the dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioRhymesTest {

	@Before
	public void setUp() {
		// Every data source reports 75000 ms, which becomes the seek bar's max.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(75000, 0));
		Utils.initializeRhymes();
		Utils.isFavoriteTabLoaded = false;
		MusicPlayerActivity.isFavorite = false;
	}

	/**
	 * Starts the player the way the rhyme list does: the rhyme travels through
	 * Utils.selectedRhyme, and the intent says only where the call came from.
	 */
	private static MusicPlayerActivity player(int position) {
		Utils.selectedRhyme = Utils.rhymeList.get(position);
		return Robolectric.buildActivity(MusicPlayerActivity.class, new Intent().putExtra("calledFrom", "Rhymes")).setup().get();
	}

	/**
	 * Returns the resource id that the ImageView's drawable was made from, so a test can tell
	 * which icon or picture is showing.
	 */
	private static int imageOf(Activity activity, int id) {
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static String rowText(ListView list, int position) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.rhymeText)).getText().toString();
	}

	/**
	 * Moves the main looper's clock forward by the given time and runs the player's timed updates
	 * that fall due within it.
	 */
	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void rhymeListShowsEveryRhymeAndATapOpensItsPlayer() {
		AudioRhymesActivity audio = Robolectric.buildActivity(AudioRhymesActivity.class).setup().get();
		ListView list = (ListView) audio.findViewById(R.id.rhymeListView);
		// Rows 0 and 24 are the first and last of the 25 rhymes.
		assertEquals(25, list.getCount());
		assertEquals("Old MacDonald Had a Farm", rowText(list, 0));
		assertEquals("The Green Grass Grows All Around", rowText(list, 24));

		// Row 7 is the eighth rhyme, so its file name starts with 08.
		list.performItemClick(null, 7, 7);
		Intent intent = shadowOf(audio).getNextStartedActivity();
		assertEquals(MusicPlayerActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(intent.hasExtra("calledFrom"));
		assertEquals("08-The Wheels on the Bus Go Round and Round.mp3", Utils.selectedRhyme.getFileName());
	}

	@Test
	public void playerPlaysSeeksPausesAndGoesHome() {
		MusicPlayerActivity player = player(2);
		SeekBar seekBar = (SeekBar) player.findViewById(R.id.seekBar);
		assertEquals("This Little Pig", player.songName.getText().toString());
		assertEquals(R.drawable.this_little_pig, imageOf(player, R.id.mp3Image));
		assertEquals(75000, seekBar.getMax());
		// The first 100 ms gives the player's first timed update a chance to set the length text.
		idle(100);
		assertEquals("1 : 14", player.duration.getText().toString());

		// Each step is measured from the last progress read, which the player moves on from by
		// about 100 ms before the next read.
		idle(5000);
		int read = seekBar.getProgress();
		player.rewind(null);
		idle(100);
		// At about 5000 ms a 10 s rewind would go below 0. The expected value shows that rewind is
		// skipped rather than clamped to 0: only 100 ms of play is added.
		assertEquals(read + 100, seekBar.getProgress(), 100);
		read = seekBar.getProgress();
		player.forward(null);
		idle(100);
		// Forward adds 10000 ms, so from about 5100 ms the bar reaches about 15200 ms.
		assertEquals(read + 10100, seekBar.getProgress(), 100);
		idle(55000);
		read = seekBar.getProgress();
		player.forward(null);
		idle(100);
		// At about 70200 ms, going 10 s on would pass the 75000 ms end, so forward is skipped in
		// the same way.
		assertEquals(read + 100, seekBar.getProgress(), 100);
		read = seekBar.getProgress();
		player.rewind(null);
		idle(100);
		// From about 70300 ms, a 10000 ms rewind followed by 100 ms of play gives read - 9900.
		assertEquals(read - 9900, seekBar.getProgress(), 100);
		// A change made by the user seeks to that progress, so 30000 plus 100 ms of play is
		// expected.
		player.onProgressChanged(seekBar, 30000, true);
		idle(100);
		assertEquals(30100, seekBar.getProgress(), 100);

		player.findViewById(R.id.pausePlayButton).performClick();
		assertEquals(android.R.drawable.ic_media_play, imageOf(player, R.id.pausePlayButton));
		idle(100);
		int pausedAt = seekBar.getProgress();
		idle(1000);
		// Exact equality here, because while paused the bar does not move at all.
		assertEquals(pausedAt, seekBar.getProgress());
		player.findViewById(R.id.pausePlayButton).performClick();
		assertEquals(android.R.drawable.ic_media_pause, imageOf(player, R.id.pausePlayButton));
		idle(1000);
		assertEquals(pausedAt + 1000, seekBar.getProgress(), 100);

		shadowOf(player).clickMenuItem(android.R.id.home);
		Intent intent = shadowOf(player).getNextStartedActivity();
		assertEquals(AudioRhymesActivity.class.getName(), intent.getComponent().getClassName());
		// CLEAR_TOP brings back the list already in the stack instead of stacking another one
		// above the player.
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void favoriteButtonAddsTheRhyme() {
		MusicPlayerActivity player = player(0);
		// ic_fav marks a rhyme that is not stored; ic_delete marks one that is.
		assertEquals(R.drawable.ic_fav, imageOf(player, R.id.favoriteBtn));
		player.findViewById(R.id.favoriteBtn).performClick();

		// Reading back through RhymeDBHelper checks the stored row, not just the icon.
		List<RhymeObject> favorites = RhymeDBHelper.getAllRhymes(player);
		assertEquals(1, favorites.size());
		assertEquals("Old MacDonald Had a Farm", favorites.get(0).getDisplayName());
		assertEquals(R.drawable.ic_delete, imageOf(player, R.id.favoriteBtn));
	}

	@Test
	public void favoriteButtonOnAFavoriteAsksBeforeRemovingIt() {
		// The favorites tab is built first, so its open list can show the player's changes.
		RhymesFavoriteActivity favoritesTab = Robolectric.buildActivity(RhymesFavoriteActivity.class).setup().get();
		ListView list = (ListView) favoritesTab.findViewById(R.id.rhymeListView);
		MusicPlayerActivity player = player(5);
		player.findViewById(R.id.favoriteBtn).performClick();
		// The open list shows the new row straight away, without being rebuilt.
		assertEquals(1, list.getCount());

		// On a rhyme already stored, the button asks first; Cancel must close the dialog and keep
		// the row.
		player.findViewById(R.id.favoriteBtn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.cancelButton).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(1, RhymeDBHelper.getAllRhymes(player).size());

		player.findViewById(R.id.favoriteBtn).performClick();
		dialog = ShadowDialog.getLatestDialog();
		assertEquals(player.getString(R.string.deleteMessage), ((TextView) dialog.findViewById(R.id.messageText)).getText().toString());
		dialog.findViewById(R.id.okButton).performClick();
		assertEquals(0, RhymeDBHelper.getAllRhymes(player).size());
		assertEquals(R.drawable.ic_fav, imageOf(player, R.id.favoriteBtn));
		// Confirming removes the row, resets the icon and empties the open list.
		assertEquals(0, list.getCount());
	}

	@Test
	public void favoritesTabListsTheStoredRhymes() {
		AudioRhymesActivity audio = Robolectric.buildActivity(AudioRhymesActivity.class).setup().get();
		TabHost.TabSpec tab = shadowOf(audio.getTabHost()).getSpecByTag("Favorites");
		// The tab's content is an intent for RhymesFavoriteActivity, not a view from the tab
		// layout.
		assertEquals(RhymesFavoriteActivity.class.getName(), shadowOf(tab).getContentAsIntent().getComponent().getClassName());

		RhymesFavoriteActivity empty = Robolectric.buildActivity(RhymesFavoriteActivity.class).setup().get();
		assertEquals(View.VISIBLE, empty.findViewById(android.R.id.empty).getVisibility());
		RhymeDBHelper.addFavoriteRhyme(empty, "Jack and Jill", "04-Jack and Jill.mp3", 4);
		RhymeDBHelper.addFavoriteRhyme(empty, "Bingo", "09-B-I-N-G-O.mp3", 9);

		RhymesFavoriteActivity favorites = Robolectric.buildActivity(RhymesFavoriteActivity.class).setup().get();
		ListView list = (ListView) favorites.findViewById(R.id.rhymeListView);
		assertEquals(2, list.getCount());
		// Bingo, the second rhyme added, is row 1.
		assertEquals("Bingo", rowText(list, 1));
		assertEquals(View.GONE, favorites.findViewById(android.R.id.empty).getVisibility());
		list.performItemClick(null, 1, 1);
		Intent intent = shadowOf(favorites).getNextStartedActivity();
		assertEquals(MusicPlayerActivity.class.getName(), intent.getComponent().getClassName());
		// Taps from the favorites tab send calledFrom as Favorite, where the rhyme list sends
		// Rhymes.
		assertEquals("Favorite", intent.getStringExtra("calledFrom"));
		assertEquals("09-B-I-N-G-O.mp3", Utils.selectedRhyme.getFileName());
	}

	@Test
	public void messageDialogOkClosesItsActivity() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// OK both dismisses the dialog and finishes the activity that showed it.
		new CustomDialog(home, "Sorry", "Something went wrong", null).displayDialogWithOkButton();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Sorry", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
		assertEquals("Something went wrong", ((TextView) dialog.findViewById(R.id.messageText)).getText().toString());

		dialog.findViewById(R.id.okButton).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(home.isFinishing());
	}

	@Test
	public void favoritesMatchWhateverTheCaseAndAreRemovedByName() {
		RhymesFavoriteActivity activity = Robolectric.buildActivity(RhymesFavoriteActivity.class).setup().get();
		assertEquals(RhymeSchema.FevoriteRhymes.CONTENT_TYPE, activity.getContentResolver().getType(RhymeSchema.FevoriteRhymes.CONTENT_URI));
		RhymeDBHelper.addFavoriteRhyme(activity, "JACK AND JILL", "04-Jack and Jill.mp3", 4);
		RhymeDBHelper.addFavoriteRhyme(activity, "Frere Jacques", "06-Frere Jacques.mp3", 6);
		// The same upper-case name is stored twice, so one delete by name must remove both rows.
		RhymeDBHelper.addFavoriteRhyme(activity, "JACK AND JILL", "04-Jack and Jill.mp3", 4);

		// Rhyme 3 is the 04 Jack and Jill track, stored here only in upper case, yet the player
		// counts it as a favorite.
		MusicPlayerActivity player = player(3);
		assertEquals(R.drawable.ic_delete, imageOf(player, R.id.favoriteBtn));
		assertTrue(MusicPlayerActivity.isFavorite);
		// Opening a player for a rhyme that is not stored sets the static flag back to false.
		player(0);
		assertFalse(MusicPlayerActivity.isFavorite);

		// Deleting by the stored name removes both duplicates and leaves the other favorite's
		// name, file and image id as they were.
		RhymeDBHelper.deleteFavorite(activity, "JACK AND JILL");
		List<RhymeObject> left = RhymeDBHelper.getAllRhymes(activity);
		assertEquals(1, left.size());
		assertEquals("Frere Jacques", left.get(0).getDisplayName());
		assertEquals("06-Frere Jacques.mp3", left.get(0).getFileName());
		assertEquals(6, left.get(0).getRhymeImageId());
	}
}
