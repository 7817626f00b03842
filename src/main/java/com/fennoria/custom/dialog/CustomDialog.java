/*
 * Builds modal dialogs from the stored title and message that back presses and outside touches
 * cannot dismiss, so they close only through their buttons. One variant has a single OK button
 * that also finishes the owning activity. The other asks the user to confirm removing the rhyme
 * named by displayName from favorites, and on OK deletes it, resets the player's favorite icon and
 * refreshes the favorites list.
 */
package com.fennoria.custom.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.fennoria.nurseryrhymes.MusicPlayerActivity;
import com.fennoria.nurseryrhymes.R;
import com.fennoria.provider.RhymeDBHelper;

public class CustomDialog {

	String title;

	String message;

	String displayName;

	Activity activity;

	public CustomDialog(Activity a, String title, String message, String name) {
		this.title = title;
		this.message = message;
		activity = a;
		displayName = name;
	}

	/**
	 * Holds the most recently built dialog, and the button listeners dismiss through this field.
	 */
	Dialog exceptionDialog;

	public void displayDialogWithOkButton() {

		exceptionDialog = new Dialog(activity);
		exceptionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		exceptionDialog.setCanceledOnTouchOutside(false);
		exceptionDialog.setCancelable(false);
		exceptionDialog.setContentView(R.layout.custom_dialog);
		TextView titleView = (TextView) exceptionDialog.findViewById(R.id.title);
		titleView.setText(title);
		TextView messageView = (TextView) exceptionDialog.findViewById(R.id.messageText);
		messageView.setText(message);

		Button btn = (Button) exceptionDialog.findViewById(R.id.okButton);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				exceptionDialog.dismiss();
				// Finishing the activity also closes the screen that raised the dialog.
				activity.finish();
			}
		});
		exceptionDialog.show();
	}

	public void displayDialogWithOkCancelButton() {

		exceptionDialog = new Dialog(activity);
		exceptionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		exceptionDialog.setCanceledOnTouchOutside(false);
		exceptionDialog.setCancelable(false);
		exceptionDialog.setContentView(R.layout.custom_dialog_with_two_button);
		TextView titleView = (TextView) exceptionDialog.findViewById(R.id.title);
		titleView.setText(title);
		TextView messageView = (TextView) exceptionDialog.findViewById(R.id.messageText);
		messageView.setText(message);

		Button okBtn = (Button) exceptionDialog.findViewById(R.id.okButton);
		Button cancelBtn = (Button) exceptionDialog.findViewById(R.id.cancelButton);

		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				exceptionDialog.dismiss();
			}
		});

		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				exceptionDialog.dismiss();
				// The delete must come first, because the favorites refresh below reloads its rows
				// from the database.
				RhymeDBHelper.deleteFavorite(activity, displayName);
				MusicPlayerActivity.updateFavImage();
				MusicPlayerActivity.updateScreenAdapters();
			}
		});

		exceptionDialog.show();

	}
}
