/*
 * Builds a tab host with two tabs. The first is the list of all rhymes from the layout. The second
 * runs RhymesFavoriteActivity inside the tab. A tap on a rhyme stores it in Utils.selectedRhyme
 * and starts MusicPlayerActivity, which learns the rhyme from that field rather than from the
 * intent.
 */
package com.fennoria.nurseryrhymes;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TabHost;

import com.fennoria.adapters.RhymesAdapter;
import com.fennoria.utils.Utils;

/**
 * Two tabs: every rhyme, and the favorites. Kept static so BaseActivity.closeApplication can
 * finish it, and its favorites tab with it.
 */
public class AudioRhymesActivity extends TabActivity {

	public static Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.audio_rhymes);
		// Each new instance replaces the static reference, so it always points at the latest one.
		activity = this;

		TabHost tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec("Rhymes").setIndicator(getString(R.string.rhymes)).setContent(R.id.rhymeListView));
		tabHost.addTab(tabHost.newTabSpec("Favorites").setIndicator(getString(R.string.favorites))
				.setContent(new Intent(this, RhymesFavoriteActivity.class)));

		ListView lv = (ListView) findViewById(R.id.rhymeListView);
		lv.setAdapter(new RhymesAdapter(this));
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				Intent playerIntent = new Intent(AudioRhymesActivity.this, MusicPlayerActivity.class);
				// The row position is used as an index into Utils.rhymeList, so that list must be
				// loaded and in the same order as the rows.
				Utils.selectedRhyme = Utils.rhymeList.get(position);
				// The favorites tab sends "Favorite" here instead, as the tests show.
				playerIntent.putExtra("calledFrom", "Rhymes");
				startActivity(playerIntent);
			}
		});
	}
}
