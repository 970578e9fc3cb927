/*
 * Keeps the game's shared state in static fields: the current maze and its world, the highest
 * unlocked maze, and the application and game state codes. Progress is read from and written to
 * SharedPreferences under the key "topLevel". The world and district unlock values are derived
 * from that maze number. Call initGameTopAvailabelLevel before reading progress, and
 * setGameCurrentMaze before the sound, step and limit queries, because these read the stored maze.
 */
package com.velnonor.blindmazefree.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Environment;

import com.velnonor.blindmazefree.ui.R;

public final class DataManager
{
    /**
     * Highest maze number that setGameTopAvailabelMaze saves; higher values are dropped.
     */
    public static final byte GAME_PAID_VERSION_THRESHOLD = 8;

	// Game Constants
	public static final byte GAME_NUM_OF_TOTAL_MAZES = 64;

	/**
	 * Districts hold 4 mazes and worlds hold 4 districts, so 4 × 4 × 4 gives the 64 mazes in
	 * GAME_NUM_OF_TOTAL_MAZES.
	 */
	private static final byte NUMBER_OF_MAZES_IN_EACH_WORLD_DIRECTION = 4;
	private static final byte NUMBER_OF_DISTRICTS_IN_A_WORLD = NUMBER_OF_MAZES_IN_EACH_WORLD_DIRECTION;
	private static final byte NUMBER_OF_WORLDS = NUMBER_OF_MAZES_IN_EACH_WORLD_DIRECTION;

	// Game States
	public static final byte GAME_STATE_GAME_ON = 0;
	public static final byte GAME_STATE_BLOCKED_BEFORE_GAME_ON = 1;
	public static final byte GAME_STATE_PAUSED = 2;
	public static final byte GAME_STATE_LEVEL_COMPLETE = 3;
	public static final byte GAME_STATE_ALL_LEVELS_COMPLETE = 4;

	// Application States
	public static final byte APP_STATE_MAIN_MENU = 0;
	public static final byte APP_STATE_WORLD_SELECTION_MENU = 1;
	public static final byte APP_STATE_DISTRICT_SELECTION_MENU = 2;
	public static final byte APP_STATE_MAZE_SELECTION_MENU = 3;
	public static final byte APP_STATE_GAME = 4;

	public static final String settingsFileName = "settings";
	
	/**
	 * Adding "" turns the File into its path string, once, when the class loads.
	 */
	public static final String deviceBaseFolder = Environment.getExternalStorageDirectory() + "";

	/**
	 * Captures the system locale text once, when the class loads; later locale changes are not
	 * seen.
	 */
	public static final String localeStr = Resources.getSystem().getConfiguration().locale + "";
	
	/**
	 * Starts at 0 until initGameTopAvailabelLevel loads the saved value, which defaults to 1.
	 */
	private static byte gameTopAvailableMaze;
	private static byte gameCurrentMaze;
	private static byte applicationState = APP_STATE_MAIN_MENU;
	private static byte gameState = GAME_STATE_BLOCKED_BEFORE_GAME_ON;
	public static boolean isFirstLoad = true;
	
	public static boolean isExitGamePressed = false;
	
	public static final int SWIPE_MIN_DISTANCE = 120;
	public static final int SWIPE_MAX_OFF_PATH = 800;
	public static final int SWIPE_THRESHOLD_VELOCITY = 200;

	/**
	 * Set by setGameCurrentMaze, but it is public, so a direct write can leave it out of step with
	 * gameCurrentMaze.
	 */
	public static byte gameCurrentWorld;

	public static byte gameCurrentDistrict;

	public static byte getGameCurrentMaze()
	{
		return gameCurrentMaze;
	}

	/**
	 * Mazes are numbered from 1: mazes 1–16 give world 0, 17–32 give 16, 33–48 give 32 and 49–64
	 * give 48. For example, maze 17 is not above 32, so it takes the "> 16" branch and gets world
	 * 16.
	 */
	public static void setGameCurrentMaze(byte gameCurrentMaze)
	{
		DataManager.gameCurrentMaze = gameCurrentMaze;

		// The world is stored as the offset of its first maze (0, 16, 32, 48)
		if (gameCurrentMaze > 48)
		{
			gameCurrentWorld = 48; 
		}
		else if (gameCurrentMaze > 32)
		{
			gameCurrentWorld = 32; 
		}
		else if (gameCurrentMaze > 16)
		{
			gameCurrentWorld = 16; 
		}
		else 
		{
			gameCurrentWorld = 0;
		}
	}

	private static DataManager instance = null;

	/**
	 * Constructor of the class
	 */
	protected DataManager() 
	{
	}

	/**
	 * Lazily creates the single object. It is only needed for getMazeNextStepAvailability, the one
	 * instance method; all other state is static.
	 */
	public static DataManager getInstance() 
	{
		if (instance == null)
		{
			instance = new DataManager();
		}

		return instance;
	}

	public static void initGameTopAvailabelLevel(Context context) 
	{
		// Keeps the same preferences file and key as setGameTopAvailabelMaze so saved progress is
		// found on the next launch.
		gameTopAvailableMaze = (byte) context.getSharedPreferences("com.velnonor.blindmaze", Context.MODE_PRIVATE).getInt("topLevel", 1);
	}

	/**
	 * Mazes above the threshold leave both memory and storage unchanged. apply() writes in the
	 * background, so the value is in memory at once but reaches disk later.
	 */
	public static void setGameTopAvailabelMaze(Context context, byte level) 
	{
        // Progress is only stored up to the last maze of the free version
        if (level <= GAME_PAID_VERSION_THRESHOLD)
        {
            gameTopAvailableMaze = level;

            SharedPreferences prefs = context.getSharedPreferences("com.velnonor.blindmaze", Context.MODE_PRIVATE);
            prefs.edit().putInt("topLevel", gameTopAvailableMaze).apply();
        }
	}

	public static byte getGameTopAvailableMaze()
	{
		return gameTopAvailableMaze;
	}

	/**
	 * Integer division by 16 gives the world of the top maze, counted from 1. A top maze at the
	 * end of a world (16, 32, 48 or 64) would land in the next world, so it is moved back one.
	 * Example: 16/16+1 = 2, then reduced to 1; 17 gives 2. Any other result above 4 is capped at
	 * 4.
	 */
	public static byte getTopAvailableWorld() 
	{
		byte gameTopAvailableWorld = (byte) (gameTopAvailableMaze / NUMBER_OF_DISTRICTS_IN_A_WORLD / NUMBER_OF_MAZES_IN_EACH_WORLD_DIRECTION + 1);

		if (gameTopAvailableMaze == NUMBER_OF_DISTRICTS_IN_A_WORLD * NUMBER_OF_MAZES_IN_EACH_WORLD_DIRECTION
				|| gameTopAvailableMaze == NUMBER_OF_DISTRICTS_IN_A_WORLD * NUMBER_OF_MAZES_IN_EACH_WORLD_DIRECTION * 2
				|| gameTopAvailableMaze == NUMBER_OF_DISTRICTS_IN_A_WORLD * NUMBER_OF_MAZES_IN_EACH_WORLD_DIRECTION * 3
				|| gameTopAvailableMaze == NUMBER_OF_DISTRICTS_IN_A_WORLD * NUMBER_OF_MAZES_IN_EACH_WORLD_DIRECTION * NUMBER_OF_WORLDS)
		{
			gameTopAvailableWorld--;
		}
		else
		{
			if (gameTopAvailableWorld > NUMBER_OF_WORLDS)
			{
				gameTopAvailableWorld = NUMBER_OF_WORLDS;
			}
		}

		return gameTopAvailableWorld;
	}

	/**
	 * Takes the position inside the world (maze % 16), divides it by 4 and adds 1. Example: maze 5
	 * → 5/4+1 = 2. When a district's last maze is the top one, that formula points one district
	 * too far. A world's last maze gives 4 directly, and other multiples of 4 subtract one: maze 8
	 * → 3−1 = 2.
	 */
	public static byte  getWorldTopAvailableDistrict ()
	{				
		byte gameWorldTopAvailableDisctrict = (byte) ((gameTopAvailableMaze % (NUMBER_OF_WORLDS * NUMBER_OF_DISTRICTS_IN_A_WORLD)) / NUMBER_OF_DISTRICTS_IN_A_WORLD + 1);

		if (gameTopAvailableMaze == NUMBER_OF_DISTRICTS_IN_A_WORLD * NUMBER_OF_MAZES_IN_EACH_WORLD_DIRECTION
				|| gameTopAvailableMaze == NUMBER_OF_DISTRICTS_IN_A_WORLD * NUMBER_OF_MAZES_IN_EACH_WORLD_DIRECTION * 2
				|| gameTopAvailableMaze == NUMBER_OF_DISTRICTS_IN_A_WORLD * NUMBER_OF_MAZES_IN_EACH_WORLD_DIRECTION * 3
				|| gameTopAvailableMaze == NUMBER_OF_DISTRICTS_IN_A_WORLD * NUMBER_OF_MAZES_IN_EACH_WORLD_DIRECTION * NUMBER_OF_WORLDS)
		{
			gameWorldTopAvailableDisctrict = NUMBER_OF_DISTRICTS_IN_A_WORLD;
		}
		else
		{
			if ((gameTopAvailableMaze % NUMBER_OF_DISTRICTS_IN_A_WORLD) == 0)
			{
				gameWorldTopAvailableDisctrict--;
			}
			else 
			{
				if (gameWorldTopAvailableDisctrict > NUMBER_OF_DISTRICTS_IN_A_WORLD)
				{
					gameWorldTopAvailableDisctrict = NUMBER_OF_DISTRICTS_IN_A_WORLD;
				}
			}
		}

		return gameWorldTopAvailableDisctrict;
	}

	public static byte getApplicationState()
	{
		return applicationState;
	}
	
	public static byte getGameState()
	{
		return gameState;
	}

	public static void setApplicationState(byte appState)
	{
		applicationState = appState;
	}
	
	public static void setGameState(byte gState)
	{
		gameState = gState;
	}
	
	/**
	 * Returns true only when x and y are both in 0..limit and the cell in the current maze holds
	 * 1. The same limit bounds both axes.
	 */
	public boolean getMazeNextStepAvailability(byte x, byte y)
	{
		if(x > DataManager.getBallPositionLimit() || x < 0)
			return false;
		if(y > DataManager.getBallPositionLimit() || y < 0)
			return false;
		// A cell value of 1 marks a free cell
		if(MazesManager.getInstance().getMazeAvailability(gameCurrentMaze, x, y) != 1)
		{
			return false;
		}

		return true;
	}

	public static int getMazeBGSound()
	{
		int ID = R.raw.space_world;

		// Picks the background track from the world offset; any other value keeps the space track.
		switch (gameCurrentWorld) {
		case 0:
			ID = R.raw.jungle_world;
			break;
		case 16:
			ID = R.raw.dungeon_world;
			break;
		case 32:
			ID = R.raw.water_world;
			break;
		case 48:
			ID = R.raw.space_world;
			break;
		default:
			break;
		}

		return ID;
	}

	public static int getMazeSound()
	{
		int ID = R.raw.maze_01;

		// Maps mazes 1–64 to their own track; any other number, including 0, keeps maze_01.
		switch (gameCurrentMaze) 
		{
        case 1:
        	ID = R.raw.maze_01;
			break;
		case 2:
			ID = R.raw.maze_02;
			break;
		case 3:
			ID = R.raw.maze_03;
			break;
		case 4:
			ID = R.raw.maze_04;
			break;
		case 5:
			ID = R.raw.maze_05;
			break;
		case 6:
			ID = R.raw.maze_06;
			break;
		case 7:
			ID = R.raw.maze_07;
			break;
		case 8:
			ID = R.raw.maze_08;
			break;
		case 9:
			ID = R.raw.maze_09;
			break;
		case 10:
			ID = R.raw.maze_10;
			break;
		case 11:
			ID = R.raw.maze_11;
			break;
		case 12:
			ID = R.raw.maze_12;
			break;
		case 13:
			ID = R.raw.maze_13;
			break;
		case 14:
			ID = R.raw.maze_14;
			break;
		case 15:
			ID = R.raw.maze_15;
			break;
		case 16:
			ID = R.raw.maze_16;
			break;
		case 17:
			ID = R.raw.maze_17;
			break;
		case 18:
			ID = R.raw.maze_18;
			break;
		case 19:
			ID = R.raw.maze_19;
			break;
		case 20:
			ID = R.raw.maze_20;
			break;
		case 21:
			ID = R.raw.maze_21;
			break;
		case 22:
			ID = R.raw.maze_22;
			break;
		case 23:
			ID = R.raw.maze_23;
			break;
		case 24:
			ID = R.raw.maze_24;
			break;
		case 25:
			ID = R.raw.maze_25;
			break;
		case 26:
			ID = R.raw.maze_26;
			break;
		case 27:
			ID = R.raw.maze_27;
			break;
		case 28:
			ID = R.raw.maze_28;
			break;
		case 29:
			ID = R.raw.maze_29;
			break;
		case 30:
			ID = R.raw.maze_30;
			break;
		case 31:
			ID = R.raw.maze_31;
			break;
		case 32:
			ID = R.raw.maze_32;
			break;
		case 33:
			ID = R.raw.maze_33;
			break;
		case 34:
			ID = R.raw.maze_34;
			break;
		case 35:
			ID = R.raw.maze_35;
			break;
		case 36:
			ID = R.raw.maze_36;
			break;
		case 37:
			ID = R.raw.maze_37;
			break;
		case 38:
			ID = R.raw.maze_38;
			break;
		case 39:
			ID = R.raw.maze_39;
			break;
		case 40:
			ID = R.raw.maze_40;
			break;
		case 41:
			ID = R.raw.maze_41;
			break;
		case 42:
			ID = R.raw.maze_42;
			break;
		case 43:
			ID = R.raw.maze_43;
			break;
		case 44:
			ID = R.raw.maze_44;
			break;
		case 45:
			ID = R.raw.maze_45;
			break;
		case 46:
			ID = R.raw.maze_46;
			break;
		case 47:
			ID = R.raw.maze_47;
			break;
		case 48:
			ID = R.raw.maze_48;
			break;
		case 49:
			ID = R.raw.maze_49;
			break;
		case 50:
			ID = R.raw.maze_50;
			break;
		case 51:
			ID = R.raw.maze_51;
			break;
		case 52:
			ID = R.raw.maze_52;
			break;
		case 53:
			ID = R.raw.maze_53;
			break;
		case 54:
			ID = R.raw.maze_54;
			break;
		case 55:
			ID = R.raw.maze_55;
			break;
		case 56:
			ID = R.raw.maze_56;
			break;
		case 57:
			ID = R.raw.maze_57;
			break;
		case 58:
			ID = R.raw.maze_58;
			break;
		case 59:
			ID = R.raw.maze_59;
			break;
		case 60:
			ID = R.raw.maze_60;
			break;
		case 61:
			ID = R.raw.maze_61;
			break;
		case 62:
			ID = R.raw.maze_62;
			break;
		case 63:
			ID = R.raw.maze_63;
			break;
		case 64:
			ID = R.raw.maze_64;
			break;
		default:
			break;
		}

		return ID;
	}

	/**
	 * Gives the largest valid cell index, one less than the current maze's length.
	 */
	public static int getBallPositionLimit() 
	{
		return MazesManager.getInstance().getMazeLength(gameCurrentMaze) - 1;
	}
}
