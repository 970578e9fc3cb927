package com.velnonor.blindmazefree.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

public class SplashActivity extends Activity {
	
	//**************private var***************//
	
	private final int SPLASH_DISPLAY_LENGTH = 2500;//(2.5 SECONDS)
	private TextView appVerTextView;
	private final Handler handler = new Handler();
	//**************private var***************//
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_layout);
        
        /////////  SHOW THE APP'S VERSION  ///////////
        setAboutDescription();
        /////////  SHOW THE APP'S VERSION  ///////////
        
        /* New Handler to start the Main-Activity 
         * and close this Splash-Screen after some seconds.*/
        handler.postDelayed(new Runnable(){
                @Override
                public void run() {
                    /* Create an Intent that will start the Main Activity. */
                    Intent i = new Intent(getBaseContext(), MainActivity.class);
                    startActivity(i);

                    // Finishing removes the splash from the back stack, so Back on the main screen
                    // does not return here.
                    finish();
                }
            }, SPLASH_DISPLAY_LENGTH);
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Leaving before the delay is over cancels the start of the Main Activity.
		handler.removeCallbacksAndMessages(null);
	}
	
	private void setAboutDescription() {
        appVerTextView = findViewById(R.id.version_text);

	    // Stays "XX" if the package lookup fails.
	    String app_ver = "XX";
		try {
		    app_ver = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {}
		appVerTextView.setText("Ver: " + app_ver);
	}
}
