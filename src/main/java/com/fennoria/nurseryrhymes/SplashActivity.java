/*
 * Shows the splash layout, then on a background thread waits one second, loads the rhyme catalogue
 * and the custom fonts into the shared statics of Utils, and starts HomeActivity. The splash
 * finishes itself afterwards, so it is left out of the back stack.
 */
package com.fennoria.nurseryrhymes;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.fennoria.activity.BaseActivity;
import com.fennoria.utils.Utils;

public class SplashActivity extends BaseActivity {

    protected void onCreate(Bundle savedInstanceState) {
        // The title feature must be requested before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        SplashWaiterThread t = new SplashWaiterThread();
        t.start();

    }

    private class SplashWaiterThread extends Thread{

        public void run(){
            try {
				Thread.sleep(1000);
				Utils.initializeRhymes();
				Utils.initCustomFont(SplashActivity.this);
			} catch (InterruptedException e) {
                e.printStackTrace();
            }
            Intent homeIntent = new Intent(SplashActivity.this, HomeActivity.class);
            startActivity(homeIntent);
            finish();
            
        }
				
	}

}
