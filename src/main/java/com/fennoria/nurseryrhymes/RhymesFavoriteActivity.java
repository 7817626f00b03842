/*
 * Lists the rhymes saved in the favorites database and opens the music player for a tapped one by
 * storing it in Utils.selectedRhyme. The adapter, list and activity are held in static fields, so
 * updateAdapter, called by the player after a favorite is added or removed, can reload the rows
 * from the database. Utils.isFavoriteTabLoaded holds off that reload until onCreate has run at
 * least once.
 */
package com.fennoria.nurseryrhymes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.fennoria.adapters.FavoriteRhymesAdapter;
import com.fennoria.provider.RhymeDBHelper;
import com.fennoria.rhyme.RhymeObject;
import com.fennoria.utils.Utils;

import java.util.List;

public class RhymesFavoriteActivity extends Activity {

	static FavoriteRhymesAdapter adapter;
	static List<RhymeObject> favoriteRhymes;
	static Activity context;
	AdView mAdView;
	AdRequest adRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rhymes_activity);
		context = this;
		Utils.isFavoriteTabLoaded = true;
		ListView lv = (ListView) findViewById(R.id.rhymeListView);

		TextView emptyView = (TextView) findViewById(android.R.id.empty);
		emptyView.setTypeface(Utils.customTypeFaceBold);
		// When the favorites table is empty, this text view is shown in place of the list.
		lv.setEmptyView(emptyView);

		favoriteRhymes = RhymeDBHelper.getAllRhymes(context);

		adapter = new FavoriteRhymesAdapter(context, favoriteRhymes);
		lv.setAdapter(adapter);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				Intent playerIntent = new Intent(RhymesFavoriteActivity.this, MusicPlayerActivity.class);
				// Utils.selectedRhyme must be set before the player starts, because the player
				// reads it in onCreate. The extra records where playback was opened from.
				Utils.selectedRhyme = favoriteRhymes.get(position);
				playerIntent.putExtra("calledFrom", "Favorite");
				startActivity(playerIntent);

			}
		});

		// Look up the AdView as a resource and load a request.
		mAdView = (AdView) this.findViewById(R.id.adView);
		adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
	}

	public static void updateAdapter() {

		// Before this screen is created, adapter and context are still null, so the flag skips the
		// reload.
		if (Utils.isFavoriteTabLoaded) {
			favoriteRhymes = RhymeDBHelper.getAllRhymes(context);

			adapter.updateData(favoriteRhymes);
		}
	}

	protected void onPause() {
		adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		super.onPause();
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
