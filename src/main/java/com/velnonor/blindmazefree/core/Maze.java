/*
 * Holds a maze's byte grid and returns the stored array reference.
 */
package com.velnonor.blindmazefree.core;

public class Maze
{
	private byte[][] mMaze;
	
	public byte[][] getMazeStructure()
	{
		return mMaze;
	}
	
	public Maze(byte[][] maze)
	{
		this.mMaze = maze;
	}
}
