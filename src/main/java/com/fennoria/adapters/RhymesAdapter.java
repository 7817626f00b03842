/*
 * Feeds the rhymes in Utils.rhymeList to a list view, reusing row views through a holder, and
 * slides each row in from the bottom when scrolling down or from the top when scrolling up.
 */
package com.fennoria.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennoria.nurseryrhymes.R;
import com.fennoria.rhyme.RhymeObject;
import com.fennoria.utils.Utils;

public class RhymesAdapter extends BaseAdapter {
	Activity activity;
	
    private int lastPosition = -1;
	
	static class ViewHolderItem {
		RhymeObject rhymeObject;
		TextView rhymeText;
		ImageView playStopButton;
	}

	public RhymesAdapter(Activity a) {
		
		activity = a;
	}
	
	public int getCount() {
		return Utils.rhymeList.size();
	}

	/**
	 * Returns the position itself, not the rhyme object.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		ViewHolderItem viewHolder;
		if (convertView == null) {

			vi = activity.getLayoutInflater().inflate(R.layout.rhymy_list,parent, false);
			viewHolder = new ViewHolderItem();
			viewHolder.rhymeObject = Utils.rhymeList.get(position);
			viewHolder.rhymeText = (TextView) vi.findViewById(R.id.rhymeText);
			viewHolder.playStopButton = (ImageView) vi.findViewById(R.id.playStopButton);
			vi.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolderItem) vi.getTag();
		}
		
		// Each row is bound from the list by position, so a recycled view shows the rhyme for its
		// new position.
		RhymeObject rhymeObject = Utils.rhymeList.get(position);
		
		viewHolder.rhymeText.setText(rhymeObject.getDisplayName());

		viewHolder.rhymeText.setTypeface(Utils.customTypeFaceBold);
		
		// The direction depends on the position bound just before: binding 5 after 4 picks
		// up_from_bottom, and binding 3 after 4 picks down_from_top.
		Animation animation = AnimationUtils.loadAnimation(activity, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
		vi.startAnimation(animation);
		lastPosition = position;
		
		return vi;
	}
}
