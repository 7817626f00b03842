/*
 * Adapts a list of RhymeObject to a ListView with one row per rhyme, showing its display name in
 * the shared bold typeface. updateData swaps in another list and tells the list view to redraw.
 */
package com.fennoria.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennoria.nurseryrhymes.R;
import com.fennoria.rhyme.RhymeObject;
import com.fennoria.utils.Utils;

import java.util.List;

/**
 * Lists the stored favorites in the same rows as RhymesAdapter.
 */
public class FavoriteRhymesAdapter extends BaseAdapter {
	Activity activity;
	List<RhymeObject> favoriteRhymes;

	public FavoriteRhymesAdapter(Activity a, List<RhymeObject> rhymes) {
		activity = a;
		// The list is held by reference, so changes the caller makes to it show up at the next
		// redraw.
		favoriteRhymes = rhymes;
	}

	public void updateData(List<RhymeObject> rhymes) {
		favoriteRhymes = rhymes;
		notifyDataSetChanged();
	}

	public int getCount() {
		return favoriteRhymes.size();
	}

	public Object getItem(int position) {
		return favoriteRhymes.get(position);
	}

	public long getItemId(int position) {
		// Ids are positions, so after updateData the same id can name a different rhyme.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// A recycled row is used as it is; only its text and typeface are set again below.
		if (vi == null) {
			vi = activity.getLayoutInflater().inflate(R.layout.rhymy_list, parent, false);
		}
		TextView rhymeText = (TextView) vi.findViewById(R.id.rhymeText);
		rhymeText.setText(favoriteRhymes.get(position).getDisplayName());
		rhymeText.setTypeface(Utils.customTypeFaceBold);
		return vi;
	}
}
