/*
 * Holds app-wide static state: the rhyme catalogue, the selected rhyme, a favourites-tab flag and
 * two typefaces. SplashActivity's background thread fills the catalogue and the fonts before
 * HomeActivity starts. getImageId turns a rhyme's sequence number into its drawable resource.
 */
package com.fennoria.utils;

import android.app.Activity;
import android.graphics.Typeface;

import com.fennoria.nurseryrhymes.R;
import com.fennoria.rhyme.RhymeObject;
import com.fennoria.rhyme.Rhymes;

import java.util.List;

public class Utils {

	/**
	 * Stays null until initializeRhymes runs.
	 */
	public static List<RhymeObject> rhymeList = null;
	public static boolean isFavoriteTabLoaded = false;
	public static RhymeObject selectedRhyme = null;
	public static Typeface customTypeFace = null;
	public static Typeface customTypeFaceBold = null;

	public static void initializeRhymes(){
		rhymeList = Rhymes.getRhymeList();
	}

	/**
	 * Sequences 1 to 25 map to drawables; any other value, such as 0 or 26, falls to default and
	 * returns 0.
	 */
	public static int getImageId(int sequence) {
		int id = 0;
		switch (sequence)
		{
			case 1: id = R.drawable.old_macdonald_had_a_farm; break;
			case 2: id = R.drawable.i_am_happy; break;
			case 3: id = R.drawable.this_little_pig; break;
			case 4: id = R.drawable.jack_and_jill; break;
			case 5: id = R.drawable.here_we_go_mulberry_bush; break;
			case 6: id = R.drawable.frrer_jacques; break;
			case 7: id = R.drawable.had_a_little_rooster; break;
			case 8: id = R.drawable.wheels_on_the_bus; break;
			case 9: id = R.drawable.bingo; break;
			case 10:  id = R.drawable.a_tisket_a_tasket; break;
			case 11:  id = R.drawable.ba_ba_black_sheep; break;
			case 12:  id = R.drawable.six_little_ducks; break;
			case 13:  id = R.drawable.polly_put_the_kettle_on; break;
			case 14:  id = R.drawable.pat_a_cake; break;
			case 15:  id = R.drawable.polly_wolly_doddle; break;
			case 16:  id = R.drawable.little_miss_muffet; break;
			case 17:  id = R.drawable.little_bo_beep; break;
			case 18:  id = R.drawable.lobby_loo; break;
			case 19:  id = R.drawable.pop_goes_the_weasel; break;
			case 20:  id = R.drawable.isty_bisty_spider; break;
			case 21:  id = R.drawable.skip_to_my_lou; break;
			case 22:  id = R.drawable.farmer_in_the_dell; break;
			case 23:  id = R.drawable.apples_and_bananas; break;
			case 24:  id = R.drawable.do_your_ears_hang_low; break;
			case 25:  id = R.drawable.green_grass_grows_all_arround; break;

			default:  
				break;
		}
		return id;
	}


	public static void initCustomFont(Activity activity) {
		// Both fonts are read from the app's assets folder, and each call creates fresh Typeface
		// objects.
		customTypeFace = Typeface.createFromAsset(activity.getAssets(), "comic_1.ttf");
		customTypeFaceBold = Typeface.createFromAsset(activity.getAssets(), "comicbd_1.ttf");
	}
}
