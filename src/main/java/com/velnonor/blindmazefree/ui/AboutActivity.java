package com.velnonor.blindmazefree.ui;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;

/**
 * The About screen: shows the caption and the description and reads the about clip while it is
 * shown. Back returns to the main menu.
 */
public class AboutActivity extends Activity {
	
	private MediaPlayer mediaPlayer;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_layout);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		mediaPlayer = MediaPlayer.create(this, R.raw.about_screen);
		mediaPlayer.start();
	}
	
	@Override
	public void onStop() {
		super.onStop();
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
		mediaPlayer.release();
	}
}
