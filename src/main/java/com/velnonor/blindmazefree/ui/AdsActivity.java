package com.velnonor.blindmazefree.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

/**
 * The screen that the exit path opens: the ad for the paid version, which opens its store page,
 * and a button that closes the screen.
 */
public class AdsActivity extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ads_layout);
		
		findViewById(R.id.all_ad_button).setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Uri marketUri = Uri.parse("market://details?id=com.velnonor.blindmaze.ui");
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(marketUri);
				startActivity(i);
			}
		});
		
		findViewById(R.id.exit_ad_button).setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				finish();
			}
		});
	}
}
