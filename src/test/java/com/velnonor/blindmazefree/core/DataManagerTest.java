/*
 * Checks that DataManager derives the world and district from the stored top maze, keeps the top
 * maze at eight both in memory and in preferences, and refuses steps onto a wall or off maze 1's
 * grid.
 */
package com.velnonor.blindmazefree.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {

	@Test
	public void topWorldAndDistrictFollowTheTopMazeWhichIsStoredUpToEight() {
		Context app = RuntimeEnvironment.getApplication();
		// The test writes and reads the same preferences file and key in which DataManager keeps
		// the top maze.
		SharedPreferences prefs = app.getSharedPreferences("com.velnonor.blindmaze", Context.MODE_PRIVATE);
		// top maze, its world, its district within the world
		int[][] cases = {{4, 1, 1}, {5, 1, 2}, {16, 1, 4}, {17, 2, 1}};
		// Four mazes make a district and sixteen a world, so maze 5 opens district 2 and maze 17
		// opens world 2.
		for (int[] c : cases) {
			// commit writes at once, so the reload below sees the new value.
			prefs.edit().putInt("topLevel", c[0]).commit();
			DataManager.initGameTopAvailabelLevel(app);
			assertEquals("world of " + c[0], c[1], DataManager.getTopAvailableWorld());
			assertEquals("district of " + c[0], c[2], DataManager.getWorldTopAvailableDistrict());
		}

		DataManager.setGameTopAvailabelMaze(app, (byte) 8);
		// Nine is past the free mazes, so the top maze stays at eight.
		DataManager.setGameTopAvailabelMaze(app, (byte) 9);
		assertEquals(8, DataManager.getGameTopAvailableMaze());
		assertEquals(8, prefs.getInt("topLevel", 0));

		// Maze 1 is 3 cells a side: a step off the grid is refused like a wall.
		DataManager.setGameCurrentMaze((byte) 1);
		assertEquals(2, DataManager.getBallPositionLimit());
		// Maze 1's row 0 is {1, 1, 0}, so (1, 0) is free; row 1 is {0, 1, 0}, so (0, 1) is a wall.
		assertTrue(DataManager.getInstance().getMazeNextStepAvailability((byte) 1, (byte) 0));
		assertFalse(DataManager.getInstance().getMazeNextStepAvailability((byte) 0, (byte) 1));
		assertFalse(DataManager.getInstance().getMazeNextStepAvailability((byte) -1, (byte) 0));
		assertFalse(DataManager.getInstance().getMazeNextStepAvailability((byte) 2, (byte) 3));
	}
}
