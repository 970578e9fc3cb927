/*
 * Drives the game screen under Robolectric with a fake accelerometer. open seeds DataManager's
 * static state as the main menu would before the activity is built, taps and swipes come from
 * Phone, and each tilt is one sensor event sent once the last clip has run out. The ball position
 * and the media players are private fields, read by reflection. The tests walk maze 1 to its exit,
 * pause, resume, restart and leave maze 3, and finish maze 8, the last free maze, to see the paid
 * version offered.
 */
package com.velnonor.blindmazefree.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.view.View;

import com.velnonor.blindmazefree.core.DataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.SensorBuilder;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	private Application app;
	private ShadowSensorManager sensors;
	private Sensor accelerometer;
	private GameActivity game;
	private View screen;

	@Before
	public void setUp() {
		Phone.setUp();
		app = RuntimeEnvironment.getApplication();
		sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
		// It is registered before any activity is built, so the game screen finds an accelerometer
		// to listen to.
		accelerometer = SensorBuilder.newBuilder().setType(Sensor.TYPE_ACCELEROMETER).build();
		sensors.addSensor(accelerometer);
	}

	/** Opens the game screen on a maze, as the main menu does. */
	private void open(int maze, int topMaze) {
		DataManager.setGameTopAvailabelMaze(app, (byte) topMaze);
		DataManager.setApplicationState(DataManager.APP_STATE_GAME);
		DataManager.setGameCurrentMaze((byte) maze);
		// setup runs create, start and resume, so the maze's clip is already loaded when the tests
		// look at it.
		game = Robolectric.buildActivity(GameActivity.class).setup().get();
		screen = game.findViewById(R.id.gameScreenBGTextView);
	}

	/** Tilts the phone once the last clip is over: R, L, D, U for x + 1, x - 1, y + 1, y - 1. */
	private void tilt(char move) throws InterruptedException {
		// Moves both the main looper and real time past one clip length before the event is sent.
		Phone.idle(Phone.CLIP_MS + 20);
		Thread.sleep(Phone.CLIP_MS + 20);
		// The larger component picks the axis: {5, 2, 0} is a move along x and {2, 5, 0} a move
		// along y. Any letter other than R, L or D gives the U values.
		float[] values = move == 'R' ? new float[] {5, 2, 0} : move == 'L' ? new float[] {-5, -2, 0}
				: move == 'D' ? new float[] {2, 5, 0} : new float[] {-2, -5, 0};
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(values).build());
	}

	private void play(String moves) throws InterruptedException {
		for (char move : moves.toCharArray()) {
			tilt(move);
		}
	}

	private String ball() {
		// The fields hold floats, which are unboxed and then truncated to whole cells.
		return (int) (float) ReflectionHelpers.getField(game, "mBallPositionX") + ","
				+ (int) (float) ReflectionHelpers.getField(game, "mBallPositionY");
	}

	private int clip() {
		return Phone.clip(GameActivity.class, "mediaPlayer");
	}

	private int storedTopMaze() {
		return app.getSharedPreferences("com.velnonor.blindmaze", Context.MODE_PRIVATE).getInt("topLevel", 0);
	}

	@Test
	public void tiltingWalksMazeOneToTheExitAndUnlocksTheNext() throws Exception {
		open(1, 1);
		assertEquals(R.raw.maze_01, clip());
		tilt('R');
		assertEquals("0,0", ball()); // no move before the tap

		Phone.tap(screen);
		assertEquals(DataManager.GAME_STATE_GAME_ON, DataManager.getGameState());
		assertEquals(R.raw.game_on_voice_over, clip());
		assertEquals(R.raw.jungle_world, Phone.clip(GameActivity.class, "BGMusicMediaPlayer"));
		assertTrue(Phone.playing(GameActivity.class, "BGMusicMediaPlayer"));

		tilt('D'); // (0, 1) is a wall
		assertEquals("0,0", ball());
		tilt('R');
		assertEquals("1,0", ball());
		assertEquals(R.raw.stair, clip());
		tilt('D');
		assertEquals("1,1", ball());
		assertEquals(R.raw.step, clip());
		// From (1, 1), D reaches (1, 2) and then R reaches (2, 2), the exit at length - 1 on both
		// axes.
		play("DR");

		assertEquals("2,2", ball());
		assertEquals(DataManager.GAME_STATE_LEVEL_COMPLETE, DataManager.getGameState());
		assertEquals(R.raw.maze_completed_voice_over, clip());
		assertFalse(Phone.playing(GameActivity.class, "BGMusicMediaPlayer"));
		assertEquals(2, storedTopMaze());

		// A right swipe after completion moves on to the next maze, back at the start and waiting
		// for a tap.
		Phone.swipe(screen, 1, 0);
		assertEquals(2, DataManager.getGameCurrentMaze());
		assertEquals(DataManager.GAME_STATE_BLOCKED_BEFORE_GAME_ON, DataManager.getGameState());
		assertEquals("0,0", ball());
		assertEquals(R.raw.maze_02, clip());
	}

	@Test
	public void tapPausesDownResumesUpRestartsAndTapWhenPausedLeaves() throws Exception {
		open(3, 3);
		// Kept so the test can check, after the tap, that the intro player was released.
		MediaPlayer intro = Phone.player(GameActivity.class, "mediaPlayer");
		Phone.tap(screen);
		assertTrue(Phone.released(intro));
		MediaPlayer music = Phone.player(GameActivity.class, "BGMusicMediaPlayer");
		// Maze 3's row 0 is {1, 1, 1, 1, 0}, so R moves the ball to (1, 0).
		tilt('R');
		Phone.tap(screen);
		assertEquals(DataManager.GAME_STATE_PAUSED, DataManager.getGameState());
		assertEquals(R.raw.game_paused_voice_over, clip());
		assertFalse(Phone.playing(GameActivity.class, "BGMusicMediaPlayer"));
		tilt('R');
		assertEquals("1,0", ball()); // tilting does nothing while paused

		// A downward swipe resumes the game with a new music player; the one used before the pause
		// has been released.
		Phone.swipe(screen, 0, 1);
		assertEquals(DataManager.GAME_STATE_GAME_ON, DataManager.getGameState());
		assertEquals(R.raw.game_on_voice_over, clip());
		assertTrue(Phone.playing(GameActivity.class, "BGMusicMediaPlayer"));
		assertTrue(Phone.released(music));
		tilt('R');
		assertEquals("2,0", ball());

		// Pause, then an upward swipe restarts the maze from (0, 0) with its intro clip.
		Phone.tap(screen);
		Phone.swipe(screen, 0, -1);
		assertEquals(DataManager.GAME_STATE_BLOCKED_BEFORE_GAME_ON, DataManager.getGameState());
		assertEquals("0,0", ball());
		assertEquals(R.raw.maze_03, clip());

		// The first tap starts the game, the second pauses it, and the third, given while paused,
		// closes the screen and sets the app state back to the main menu.
		Phone.tap(screen);
		Phone.tap(screen);
		Phone.tap(screen);
		assertTrue(game.isFinishing());
		assertEquals(DataManager.APP_STATE_MAIN_MENU, DataManager.getApplicationState());
	}

	@Test
	public void rightSwipeAfterMazeEightOffersThePaidVersion() throws Exception {
		open(8, 8);
		Phone.tap(screen);
		// A 26-move path through the 10-by-10 maze 8 that ends at (9, 9); each move steps onto a 1
		// cell.
		play("RRRDDRRUURRRRDDLLDDRDDDRDD");
		assertEquals(DataManager.GAME_STATE_LEVEL_COMPLETE, DataManager.getGameState());
		// The stored top maze and the in-memory one both stay at eight, the cap of the free
		// version.
		assertEquals(8, storedTopMaze());
		assertEquals(8, DataManager.getGameTopAvailableMaze());

		// With no free maze after eight, the right swipe shows both buy buttons and the
		// paid-version clip, and leaves the current maze at eight.
		Phone.swipe(screen, 1, 0);
		View buyLeft = game.findViewById(R.id.buyNowLeftBtn);
		assertEquals(View.VISIBLE, buyLeft.getVisibility());
		assertEquals(View.VISIBLE, game.findViewById(R.id.buyNowRightBtn).getVisibility());
		assertEquals(R.raw.paid_version_announcment, Phone.clip(GameActivity.class, "sectionBlockedPlayer"));
		assertEquals(8, DataManager.getGameCurrentMaze());

		// The click starts the store intent and hides the button.
		buyLeft.performClick();
		Intent store = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.velnonor.blindmaze.ui", store.getDataString());
		assertEquals(View.INVISIBLE, buyLeft.getVisibility());
	}
}
