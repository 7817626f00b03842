/*
 * Decodes a raw resource as a Movie and, while one decodes, draws the frame for the current time
 * and invalidates itself at once, so the animation loops as long as the view is drawn. When no
 * Movie decodes, the resource is handed to ImageView and drawn as a still image.
 */
package com.fennoria.custom.gif;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Plays a GIF resource by drawing its Movie frames; where no Movie decodes, the resource shows as
 * a still image.
 */
public class AnimatedGifImageView extends ImageView {

	public enum TYPE {
		FIT_CENTER
	}

	private Movie movie;
	private long movieStart;

	public AnimatedGifImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAnimatedGif(int resId, TYPE type) {
		movie = Movie.decodeStream(getResources().openRawResource(resId));
		// Resetting the start makes a newly set animation begin at its first frame on the next
		// draw.
		movieStart = 0;
		if (movie == null) {
			setImageResource(resId);
		}
		invalidate();
	}

	/**
	 * Draws the frame for the time since the first draw, scaled to fit the view and centred.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		if (movie == null) {
			super.onDraw(canvas);
			return;
		}
		long now = SystemClock.uptimeMillis();
		if (movieStart == 0) {
			movieStart = now;
		}
		// A Movie that reports no duration loops over 1000 ms, which also keeps the modulo below
		// from dividing by zero.
		int length = movie.duration() > 0 ? movie.duration() : 1000;
		movie.setTime((int) ((now - movieStart) % length));
		// Example: a 100×50 movie in a 300×300 view gives min(3, 6) = 3, so it is drawn 300×150
		// and moved down by (300 - 150) / 2 = 75.
		float scale = Math.min((float) getWidth() / movie.width(), (float) getHeight() / movie.height());
		canvas.save();
		canvas.translate((getWidth() - movie.width() * scale) / 2, (getHeight() - movie.height() * scale) / 2);
		canvas.scale(scale, scale);
		movie.draw(canvas, 0, 0);
		canvas.restore();
		// Invalidating from onDraw asks for the next frame straight away, which keeps the
		// animation moving.
		invalidate();
	}
}
