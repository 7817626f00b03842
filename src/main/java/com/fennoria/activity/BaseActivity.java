/*
 * Every activity extending this one registers with the application-wide subject on creation and
 * finishes itself when that subject calls update, so one exit call can close all registered
 * screens together.
 */
package com.fennoria.activity;

import android.app.Activity;
import android.os.Bundle;

import com.fennoria.nurseryrhymes.AudioRhymesActivity;
import com.fennoria.nurseryrhymes.YoutubePlayerActivity;

public class BaseActivity extends Activity implements Subject.Observer {
	
	public static NurseryApplication application;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		application = (NurseryApplication) getApplication();
        application.getApplicationSubject().attach(this);
	}
	
	public void update(Subject subject) {
        finish();
    }
	
	/**
	 * Detaches first so the subject stops holding or notifying an activity that is finishing.
	 */
	public void finish() {
        application.getApplicationSubject().detach(this);
        super.finish();
    }

	
	/**
	 * The two player screens are also finished directly through their static references, when set.
	 */
	public void closeApplication(){
		application.getApplicationSubject().exit();
		if(YoutubePlayerActivity.activity != null){
			YoutubePlayerActivity.activity.finish();
		}
		
		if(AudioRhymesActivity.activity != null){
			AudioRhymesActivity.activity.finish();
		}
	}

}
