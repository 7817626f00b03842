/*
 * Keeps one Subject for the life of the process and hands that same instance to every caller.
 */
package com.fennoria.activity;

import android.app.Application;

/**
 * Holds the one subject that every BaseActivity attaches to.
 */
public class NurseryApplication extends Application {

	private Subject applicationSubject = new Subject();

	public Subject getApplicationSubject() {
		return applicationSubject;
	}
}
