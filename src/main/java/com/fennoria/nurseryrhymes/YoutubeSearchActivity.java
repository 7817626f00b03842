/*
 * onCreate shows an empty list at once and starts one SearchThread. The thread requests the search
 * JSON and collects ids and titles into two local lists. It then posts them to the main thread,
 * where videoIds and the adapter are filled in the same step, so a row's position also indexes its
 * video id. Only that post attaches the empty view, and the tests wait on that before they check.
 */
package com.fennoria.nurseryrhymes;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fennoria.activity.BaseActivity;
import com.fennoria.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Lists the YouTube videos found for the rhymes query; a tap plays one in YoutubePlayerActivity.
 */
public class YoutubeSearchActivity extends BaseActivity {

	/**
	 * The YouTube Data API v3 search endpoint; the start and the tests point it at the stand-in.
	 */
	public static String searchUrl = "https://www.googleapis.com/youtube/v3/search";

	/**
	 * Parallel to the adapter's titles: the entry at a row's position is the id that a tap on that
	 * row plays. Only the main thread changes it.
	 */
	List<String> videoIds = new ArrayList<String>();
	ArrayAdapter<String> adapter;
	ListView lv;
	TextView emptyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rhymes_activity);

		lv = (ListView) findViewById(R.id.rhymeListView);
		// The empty view is shown only once the search has answered.
		emptyView = (TextView) findViewById(android.R.id.empty);
		emptyView.setTypeface(Utils.customTypeFaceBold);
		emptyView.setVisibility(View.GONE);

		// ArrayAdapter puts each title into rhymeText of the shared row layout; the override only
		// adds the bold typeface.
		adapter = new ArrayAdapter<String>(this, R.layout.rhymy_list, R.id.rhymeText, new ArrayList<String>()) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View row = super.getView(position, convertView, parent);
				((TextView) row.findViewById(R.id.rhymeText)).setTypeface(Utils.customTypeFaceBold);
				return row;
			}
		};
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent playerIntent = new Intent(YoutubeSearchActivity.this, YoutubePlayerActivity.class);
				playerIntent.putExtra("videoId", videoIds.get(position));
				startActivity(playerIntent);
			}
		});

		// Every onCreate starts a new thread, so a recreated activity searches again.
		SearchThread t = new SearchThread();
		t.start();
	}

	/**
	 * Asks the search endpoint off the main thread, then fills the list on it; a failed request
	 * leaves the list empty.
	 */
	private class SearchThread extends Thread {

		public void run() {
			final List<String> foundIds = new ArrayList<String>();
			final List<String> foundTitles = new ArrayList<String>();
			try {
				// Example request: searchUrl?part=snippet&type=video&maxResults=25&q=…&key=…, with
				// both values URL-encoded, so spaces become plus signs.
				URL url = new URL(searchUrl + "?part=snippet&type=video&maxResults=25&q="
						+ URLEncoder.encode(getString(R.string.youtubeQuery), "UTF-8") + "&key="
						+ URLEncoder.encode(getString(R.string.youtubeKey), "UTF-8"));
				InputStream in = url.openStream();
				// The \A delimiter matches only at the start of input, so next returns the whole
				// body as one token; an empty body throws NoSuchElementException, which the catch
				// below handles.
				String body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
				in.close();
				JSONArray items = new JSONObject(body).getJSONArray("items");
				for (int i = 0; i < items.length(); i++) {
					// Ids and titles are appended pair by pair, so index i of each list refers to
					// the same search item.
					foundIds.add(items.getJSONObject(i).getJSONObject("id").getString("videoId"));
					foundTitles.add(items.getJSONObject(i).getJSONObject("snippet").getString("title"));
				}
			} catch (Exception e) {
				// A bad URL, a network error or an unexpected JSON shape is only logged; anything
				// collected before the failure is still posted.
				Log.e("YoutubeSearchActivity", "search failed", e);
			}
			// The adapter and the ListView must be changed on the main thread. The post runs on
			// failure too, so the empty view is always attached once the request ends.
			runOnUiThread(new Runnable() {
				public void run() {
					videoIds.addAll(foundIds);
					adapter.addAll(foundTitles);
					lv.setEmptyView(emptyView);
				}
			});
		}
	}
}
