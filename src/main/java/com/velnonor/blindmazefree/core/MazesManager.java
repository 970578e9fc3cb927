package com.velnonor.blindmazefree.core;

/**
 * Holds the mazes of the free version, numbered from 1 as DataManager numbers them. Each maze is a
 * square grid whose rows run along y and whose cells run along x; 1 marks a free cell, 0 a wall.
 * The ball starts at (0, 0) and the exit is the far corner (length - 1, length - 1).
 */
public final class MazesManager
{
	private final Maze[] mMazes = {
		new Maze(new byte[][] {
			{1, 1, 0},
			{0, 1, 0},
			{0, 1, 1},
		}),
		new Maze(new byte[][] {
			{1, 0, 0, 0},
			{1, 1, 1, 0},
			{0, 0, 1, 0},
			{0, 0, 1, 1},
		}),
		new Maze(new byte[][] {
			{1, 1, 1, 1, 0},
			{0, 0, 0, 1, 0},
			{1, 1, 0, 1, 0},
			{1, 0, 0, 1, 1},
			{1, 1, 1, 0, 1},
		}),
		new Maze(new byte[][] {
			{1, 0, 1, 1, 1, 0},
			{1, 0, 1, 0, 1, 0},
			{1, 1, 1, 0, 1, 1},
			{0, 0, 0, 0, 0, 1},
			{1, 1, 1, 1, 0, 1},
			{1, 0, 0, 1, 1, 1},
		}),
		new Maze(new byte[][] {
			{1, 1, 1, 1, 1, 1, 0},
			{0, 0, 0, 0, 0, 1, 0},
			{1, 1, 1, 1, 0, 1, 0},
			{1, 0, 0, 1, 1, 1, 0},
			{1, 0, 0, 0, 0, 0, 0},
			{1, 1, 1, 1, 1, 1, 1},
			{0, 0, 0, 0, 0, 0, 1},
		}),
		new Maze(new byte[][] {
			{1, 0, 0, 0, 0, 0, 0, 0},
			{1, 1, 1, 1, 0, 1, 1, 1},
			{0, 0, 0, 1, 0, 1, 0, 1},
			{0, 1, 1, 1, 0, 1, 0, 1},
			{0, 1, 0, 0, 0, 1, 0, 1},
			{0, 1, 1, 1, 1, 1, 0, 1},
			{0, 0, 0, 0, 0, 0, 0, 1},
			{0, 0, 0, 0, 0, 0, 0, 1},
		}),
		new Maze(new byte[][] {
			{1, 1, 1, 0, 1, 1, 1, 1, 0},
			{0, 0, 1, 0, 1, 0, 0, 1, 0},
			{1, 1, 1, 0, 1, 1, 0, 1, 0},
			{1, 0, 0, 0, 0, 1, 0, 1, 1},
			{1, 1, 1, 1, 1, 1, 0, 0, 1},
			{0, 0, 0, 0, 0, 0, 0, 0, 1},
			{1, 1, 1, 1, 1, 1, 1, 0, 1},
			{1, 0, 0, 0, 0, 0, 1, 0, 1},
			{1, 1, 1, 1, 1, 0, 1, 1, 1},
		}),
		new Maze(new byte[][] {
			{1, 1, 1, 1, 0, 1, 1, 1, 1, 1},
			{0, 0, 0, 1, 0, 1, 0, 0, 0, 1},
			{1, 1, 0, 1, 1, 1, 0, 1, 1, 1},
			{1, 0, 0, 0, 0, 0, 0, 1, 0, 0},
			{1, 1, 1, 1, 1, 1, 0, 1, 1, 0},
			{0, 0, 0, 0, 0, 1, 0, 0, 1, 0},
			{1, 1, 1, 1, 0, 1, 1, 0, 1, 0},
			{1, 0, 0, 1, 0, 0, 1, 0, 1, 1},
			{1, 0, 0, 1, 1, 1, 1, 0, 0, 1},
			{1, 1, 0, 0, 0, 0, 0, 0, 0, 1},
		}),
	};

	private static MazesManager instance = null;

	/**
	 * Constructor of the class
	 */
	protected MazesManager()
	{
	}

	public static MazesManager getInstance()
	{
		if (instance == null)
		{
			instance = new MazesManager();
		}

		return instance;
	}

	public byte getMazeAvailability(byte maze, byte x, byte y)
	{
		return mMazes[maze - 1].getMazeStructure()[y][x];
	}

	public int getMazeLength(byte maze)
	{
		return mMazes[maze - 1].getMazeStructure().length;
	}
}
