/*
 * Drives the main menu under Robolectric. start stores a top maze in preferences as an earlier
 * game would and builds MainActivity; swipes and taps from Phone then move through the menus. Each
 * test checks DataManager's application state, the clip a player holds and the activity the menu
 * started. Between two starts in one test, the static application state is set back to the main
 * menu, because it stays where the last step left it. The tests cover the welcome, menu
 * navigation, locked districts and mazes, the paid-version offer, the About screen and the exit
 * path through the ad screen.
 */
package com.velnonor.blindmazefree.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.velnonor.blindmazefree.core.DataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private Application app;
	private ActivityController<MainActivity> controller;
	private MainActivity main;
	private View screen;

	@Before
	public void setUp() {
		Phone.setUp();
		app = RuntimeEnvironment.getApplication();
	}

	/** Stores the top maze as an earlier game did, then starts the main menu. */
	private void start(int topMaze) {
		// commit makes the value visible before the activity reads it during setup.
		app.getSharedPreferences("com.velnonor.blindmaze", Context.MODE_PRIVATE).edit().putInt("topLevel", topMaze).commit();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
		screen = main.findViewById(R.id.mainScreenBGTextView);
	}

	private int clip() {
		return Phone.clip(main, "mediaPlayer");
	}

	private int blockedClip() {
		return Phone.clip(main, "sectionBlockedPlayer");
	}

	/** The screen that the activity started, with the maze that a game screen is to open. */
	private String started(Activity activity) {
		// getNextStartedActivity removes the intent it returns, so each call sees the next screen
		// started; for a game screen the maze that DataManager holds as current is appended.
		String next = shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName();
		return next.equals(".GameActivity") ? next + " " + DataManager.getGameCurrentMaze() : next;
	}

	@Test
	public void firstStartWelcomesThenReadsTheMenuAndLaterVisitsReadTheMenu() {
		start(1);
		assertEquals(R.raw.welcome_to_blindmaze, clip());
		// Once the welcome clip's CLIP_MS have passed, the player holds the menu clip.
		Phone.idle(Phone.CLIP_MS + 50);
		assertEquals(R.raw.main_screen_menu, clip());
		assertTrue(Phone.playing(main, "mediaPlayer"));

		controller.pause().stop();
		assertFalse(Phone.playing(main, "mediaPlayer"));
		// Coming back plays the menu clip again, without the welcome.
		controller.restart().resume();
		assertEquals(R.raw.main_screen_menu, clip());
		assertTrue(Phone.playing(main, "mediaPlayer"));
	}

	@Test
	public void swipesWalkDownTheMenusToAMazeAndATapGoesBackALevel() {
		start(1);
		// Down opens the world menu, and up there picks the first world and reads the district
		// menu.
		Phone.swipe(screen, 0, 1);
		assertEquals(DataManager.APP_STATE_WORLD_SELECTION_MENU, DataManager.getApplicationState());
		assertEquals(R.raw.world_selection_menu, clip());
		MediaPlayer worldMenu = Phone.player(main, "mediaPlayer");
		Phone.swipe(screen, 0, -1);
		assertEquals(R.raw.district_selection_menu, clip());
		assertTrue(Phone.released(worldMenu));
		// In the district and maze menus, up, right, down and left pick the first to fourth entry.
		// With top maze 1, right (district 2, then maze 2) is only announced as blocked and the
		// state stays where it was.
		Phone.swipe(screen, 1, 0);
		assertEquals(DataManager.APP_STATE_DISTRICT_SELECTION_MENU, DataManager.getApplicationState());
		assertEquals(R.raw.blocked_district_announcment, blockedClip());
		MediaPlayer blocked = Phone.player(main, "sectionBlockedPlayer");
		// A tap goes back one level, from districts to worlds.
		Phone.tap(screen);
		assertEquals(DataManager.APP_STATE_WORLD_SELECTION_MENU, DataManager.getApplicationState());
		assertEquals(R.raw.world_selection_menu, clip());
		Phone.swipe(screen, 0, -1);
		Phone.swipe(screen, 0, -1);
		assertEquals(DataManager.APP_STATE_MAZE_SELECTION_MENU, DataManager.getApplicationState());
		assertEquals(R.raw.maze_selection_menu, clip());
		Phone.swipe(screen, 1, 0);
		assertEquals(R.raw.blocked_maze_announcment, blockedClip());
		assertTrue(Phone.released(blocked));
		Phone.swipe(screen, 0, -1);
		assertEquals(DataManager.APP_STATE_GAME, DataManager.getApplicationState());
		assertEquals(".GameActivity 1", started(main));

		// Once maze 5 is reached, district 2 opens, and its mazes 5 to 8 as far as they are unlocked.
		DataManager.setApplicationState(DataManager.APP_STATE_MAIN_MENU);
		// Top maze 7 opens district 2, whose third entry is maze 7 and whose fourth, maze 8, is
		// still locked.
		start(7);
		Phone.swipe(screen, 0, 1);
		Phone.swipe(screen, 0, -1);
		Phone.swipe(screen, 1, 0);
		assertEquals(DataManager.APP_STATE_MAZE_SELECTION_MENU, DataManager.getApplicationState());
		Phone.swipe(screen, -1, 0);
		assertEquals(R.raw.blocked_maze_announcment, blockedClip());
		Phone.swipe(screen, 0, 1);
		assertEquals(".GameActivity 7", started(main));
	}

	@Test
	public void upStartsTheFirstMazeAndRightTheTopMaze() {
		start(6);
		// Up on the main menu starts maze 1, and right starts the top maze, here 6.
		Phone.swipe(screen, 0, -1);
		assertEquals(".GameActivity 1", started(main));
		// The first start left the state at game, so the menu state is restored before the next
		// swipe.
		DataManager.setApplicationState(DataManager.APP_STATE_MAIN_MENU);
		Phone.swipe(screen, 1, 0);
		assertEquals(".GameActivity 6", started(main));
	}

	@Test
	public void directionsPastTheFreeMazesOfferThePaidVersion() {
		start(8);
		View buyLeft = main.findViewById(R.id.buyNowLeftBtn);
		View buyRight = main.findViewById(R.id.buyNowRightBtn);
		// Top maze 8 unlocks only the first two districts; down in the world menu lies past the
		// free mazes and shows both buy buttons with the paid-version clip.
		Phone.swipe(screen, 0, 1);
		assertEquals(View.INVISIBLE, buyLeft.getVisibility());
		Phone.swipe(screen, 0, 1);
		assertEquals(View.VISIBLE, buyLeft.getVisibility());
		assertEquals(View.VISIBLE, buyRight.getVisibility());
		assertEquals(R.raw.paid_version_announcment, blockedClip());

		Phone.tap(screen);
		assertEquals(View.INVISIBLE, buyLeft.getVisibility());
		assertEquals(View.INVISIBLE, buyRight.getVisibility());

		// Left in the district menu, the fourth district, also lies past the eight free mazes.
		Phone.swipe(screen, 0, 1);
		Phone.swipe(screen, 0, -1);
		Phone.swipe(screen, -1, 0);
		assertEquals(View.VISIBLE, buyRight.getVisibility());
		// The right button opens the same store page as the ad screen.
		buyRight.performClick();
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.velnonor.blindmaze.ui", store.getDataString());
	}

	@Test
	public void leftOpensTheAboutScreenWhichReadsItself() {
		start(1);
		// Left on the main menu opens the About screen.
		Phone.swipe(screen, -1, 0);
		assertEquals(".AboutActivity", started(main));

		ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class).setup();
		assertEquals(app.getString(R.string.about_description),
				((TextView) about.get().findViewById(R.id.about_label)).getText().toString());
		assertEquals(R.raw.about_screen, Phone.clip(about.get(), "mediaPlayer"));
		assertTrue(Phone.playing(about.get(), "mediaPlayer"));
		// Back finishes the About screen, and stopping it stops its clip.
		about.get().onBackPressed();
		assertTrue(about.get().isFinishing());
		about.pause().stop();
		assertFalse(Phone.playing(about.get(), "mediaPlayer"));
	}

	@Test
	public void backOrDoubleTapSaysGoodbyeAndOpensTheExitAdScreen() {
		start(1);
		// Back is sent as a down-and-up key pair; the menu plays the goodbye clip, opens the ad
		// screen and finishes.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(R.raw.bye_bye, clip());
		assertEquals(".AdsActivity", started(main));
		assertTrue(main.isFinishing());

		// Each start builds a new main menu; the previous one is left finishing.
		start(1);
		Phone.doubleTap(screen);
		assertEquals(".AdsActivity", started(main));
		assertTrue(main.isFinishing());

		// A double tap in the game leaves it, and the menu that it returns to exits the app.
		start(1);
		Phone.swipe(screen, 0, -1);
		assertEquals(".GameActivity 1", started(main));
		// The menu is paused and stopped as the game screen would cover it, then restarted once
		// the game finishes.
		controller.pause().stop();
		GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		Phone.doubleTap(game.findViewById(R.id.gameScreenBGTextView));
		assertTrue(game.isFinishing());
		// Coming back to the menu after the game's double tap runs the exit path at once.
		controller.restart().resume();
		assertEquals(R.raw.bye_bye, clip());
		assertEquals(".AdsActivity", started(main));
		assertTrue(main.isFinishing());

		// The ad screen's store button leaves it open; only the exit button finishes it.
		AdsActivity ads = Robolectric.buildActivity(AdsActivity.class).setup().get();
		ads.findViewById(R.id.all_ad_button).performClick();
		assertEquals("market://details?id=com.velnonor.blindmaze.ui", shadowOf(ads).getNextStartedActivity().getDataString());
		assertFalse(ads.isFinishing());
		ads.findViewById(R.id.exit_ad_button).performClick();
		assertTrue(ads.isFinishing());
	}
}
