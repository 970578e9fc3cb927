package com.velnonor.blindmazefree.ui;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.velnonor.blindmazefree.core.DataManager;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * Plays the phone's part in the tests: every clip but the music lasts CLIP_MS, and touches reach a
 * view as a finger would give them. The app's static state starts each test as on a fresh install.
 */
final class Phone {

	static final int CLIP_MS = 100;

	static void setUp() {
		// The world's music loops for a minute, so it never ends within a test.
		String clips = "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/";
		ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(
				ds.equals(DataSource.toDataSource(clips + DataManager.getMazeBGSound())) ? 60000 : CLIP_MS, 0));
		DataManager.setApplicationState(DataManager.APP_STATE_MAIN_MENU);
		DataManager.setGameState(DataManager.GAME_STATE_BLOCKED_BEFORE_GAME_ON);
		DataManager.isFirstLoad = true;
		DataManager.isExitGamePressed = false;
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static void send(View v, long down, int action, float x, float y) {
		MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	/** A fling of 300 px along dx, dy (each -1, 0 or 1) from the middle of the screen. */
	static void swipe(View v, int dx, int dy) {
		long down = SystemClock.uptimeMillis();
		send(v, down, MotionEvent.ACTION_DOWN, 400, 800);
		for (int i = 1; i <= 3; i++) {
			idle(25);
			send(v, down, MotionEvent.ACTION_MOVE, 400 + 100 * i * dx, 800 + 100 * i * dy);
		}
		send(v, down, MotionEvent.ACTION_UP, 400 + 300 * dx, 800 + 300 * dy);
		idle(400);
	}

	/** A finger down for 50 ms. */
	private static void press(View v) {
		long down = SystemClock.uptimeMillis();
		send(v, down, MotionEvent.ACTION_DOWN, 400, 800);
		idle(50);
		send(v, down, MotionEvent.ACTION_UP, 400, 800);
	}

	static void tap(View v) {
		press(v);
		idle(400);
	}

	static void doubleTap(View v) {
		press(v);
		idle(50);
		press(v);
		idle(450);
	}

	/** A player field of the activity, or of its class for a static field. */
	static MediaPlayer player(Object owner, String field) {
		return owner instanceof Class
				? ReflectionHelpers.getStaticField((Class<?>) owner, field)
				: ReflectionHelpers.getField(owner, field);
	}

	/** The clip that a player field holds. */
	static int clip(Object owner, String field) {
		return shadowOf(player(owner, field)).getSourceResId();
	}

	static boolean playing(Object owner, String field) {
		return player(owner, field).isPlaying();
	}

	/** Whether a player's native resources were given back. */
	static boolean released(MediaPlayer player) {
		return shadowOf(player).getState() == ShadowMediaPlayer.State.END;
	}
}
