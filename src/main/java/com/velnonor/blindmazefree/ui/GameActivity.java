/*
 * Runs one maze level of a tilt-and-listen game: accelerometer readings become single grid steps,
 * and each accepted step is announced by a sound rather than drawn. Maze layout, ball limit, level
 * numbers and the shared game and application states live in DataManager; this activity reads and
 * sets them. The sensor callback moves the ball, while taps and flings on the background view
 * drive the state changes: start, pause, resume, restart, next maze and exit. Static MediaPlayer
 * fields are released and recreated for each new clip, and the same routine runs on every clip
 * change.
 */
package com.velnonor.blindmazefree.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.TextView;

import com.velnonor.blindmazefree.core.DataManager;

import java.io.IOException;
import java.util.Date;

/**
 * The Class GameActivity. The main game class where the maze is being played.
 */
public class GameActivity extends Activity implements SensorEventListener, View.OnClickListener
{
	
	// the left buy now button
	private Button buyNowLeftButton;
	// the right buy now button
	private Button buyNowRightButton;
	
	/**
	 * Which clip mediaPlayer last loaded, as one of the PLAY_SOUND_* codes; playSound compares
	 * against it to decide between replaying the loaded clip and creating a new one.
	 */
	private byte currentlyPlayedType;
	private static final byte PLAY_SOUND_FOR_X_AXIS = 1;
	private static final byte PLAY_SOUND_FOR_Y_AXIS = 2;
	private static final byte PLAY_SOUND_INIT_MAZE = 0;
	private static final byte PLAY_SOUND_FOR_GAME_ON = 4;
	private static final byte PLAY_SOUND_FOR_WINNING = 3;
	private static final byte PLAY_SOUND_FOR_GAME_PAUSED = 5;
	private static final byte PLAY_SOUND_FOR_COMPLETING_THE_GAME = 6;
	
	
	/**
	 * Looping background music, shared through a static field; startBGSound builds a new player
	 * for each start, and stopBGSound stops it.
	 */
	private static MediaPlayer BGMusicMediaPlayer;

	/**
	 * current X position of the ball.
	 */
	private float mBallPositionX = 0;

	/**
	 * current Y position of the ball.
	 */
	private float mBallPositionY = 0;

	/**
	 * The game's Background.
	 */
	private TextView bgTextView;
	
	/**
	 * Sensor Manager.
	 */
	private SensorManager mSensorManager;
	
	/**
	 * Sensor.
	 */
	private Sensor mAccelerometer;

	/**
	 * angle relative to X
	 */
	private float angleOfX = 0;

	/**
	 * angle relative to Y
	 */
	private float angleOfY = 0;
	
	/**
	 * Plays step sounds and voice-overs; its duration and playing state also limit how often the
	 * sensor callback may move the ball.
	 */
	private static MediaPlayer mediaPlayer;
	
	/**
	 * Separate player used only for the paid-version announcement, so stopping the step player
	 * does not cut it off.
	 */
	private static MediaPlayer sectionBlockedPlayer;
	
	/**
	 * Time in milliseconds of the last step attempt; initPlayer resets it and onSensorChanged
	 * advances it.
	 */
	private long lastTimePlayed;
	
	private Date currentTimeMiliseconds;

	// Gesture detection
	private GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;

	/**
	 * Sets up the keep-screen-on window, the gesture routing on the background view and the
	 * accelerometer listener, then starts the current maze's intro clip through initPlayer.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_layout);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);		
		gestureDetector = new GestureDetector(new MyGestureDetector());
		gestureListener = new View.OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event)
			{
				return gestureDetector.onTouchEvent(event);
			}
		};		
		
		bgTextView = findViewById(R.id.gameScreenBGTextView);
		// Both buy buttons do the same thing: hide the buttons, then launch an ACTION_VIEW intent
		// for the parsed market URI.
		buyNowLeftButton = findViewById(R.id.buyNowLeftBtn);
		buyNowLeftButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				closeBuyNowButton();
				Uri marketUri = Uri.parse("market://details?id=com.velnonor.blindmaze.ui");
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(marketUri);
				startActivity(i);
			}
		});
		buyNowRightButton = findViewById(R.id.buyNowRightBtn);
		buyNowRightButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				closeBuyNowButton();
				Uri marketUri = Uri.parse("market://details?id=com.velnonor.blindmaze.ui");
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(marketUri);
				startActivity(i);
			}
		});
				
		// Setting a click listener makes the view clickable, so when the gesture touch listener
		// returns false the view's own touch handling still takes the stream and the detector
		// keeps getting the later events of each gesture.
		bgTextView.setOnClickListener(this);		
		bgTextView.setOnTouchListener(gestureListener);
		// get sensor manager and initialize sensor listener, start monitoring
		// changes
		mSensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
		mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);
		initPlayer();
	}

	/**
	 * On return, play resumes with the game-on announcement and background music if the game was
	 * running; otherwise the clip for the remembered type plays again, for example the maze intro
	 * when the type is still INIT_MAZE.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);
		if (DataManager.getGameState() == DataManager.GAME_STATE_GAME_ON)
		{
			// onStop may have reset the step clip, so the next step loads its clip again.
			currentlyPlayedType = PLAY_SOUND_FOR_GAME_ON;
			startBGSound();
		} else {
			playSound(currentlyPlayedType);
		}
	}

	/**
	 * Unregistering here stops tilt from moving the ball while the activity is not in front.
	 */
	@Override
	protected void onPause()
	{
		super.onPause();
		mSensorManager.unregisterListener(this);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
	}

	/**
	 * Acts only while the game is on; the tilt is reduced to one unit step or to the no-move
	 * sentinel, then passed to moveBall through a time gate.
	 */
	@Override
	public synchronized void onSensorChanged(SensorEvent event)
	{		
		if(DataManager.getGameState() == DataManager.GAME_STATE_GAME_ON){
			angleOfX = event.values[0];
			angleOfY = event.values[1];
			// reduce the tilt to a single unit step; 100 marks "no move"
			if ((angleOfX >= 0) && (angleOfY >= 0))
			{
				if ((angleOfX >= angleOfY) && (angleOfX > 3))
				{
					angleOfX = 1;
					angleOfY = 0;
				} else if (angleOfY > 3)
				{
					angleOfX = 0;
					angleOfY = 1;
				} else
				{
					angleOfX = 100;
					angleOfY = 100;
				}
			} else if ((angleOfX < 0) && (angleOfY < 0))
			{
				if ((angleOfX >= angleOfY) && (angleOfY < -3))
				{
					angleOfX = 0;
					angleOfY = -1;
				} else if (angleOfX < -3)
				{
					angleOfX = -1;
					angleOfY = 0;
				} else
				{
					angleOfX = 100;
					angleOfY = 100;
				}
			} else if ((angleOfX >= 0) && (angleOfY < 0))
			{
				if (Math.abs(angleOfX) >= Math.abs(angleOfY) && angleOfX > 3)
				{
					angleOfX = 1;
					angleOfY = 0;
				} else if (angleOfY < -3)
				{
					angleOfX = 0;
					angleOfY = -1;
				} else
				{
					angleOfX = 100;
					angleOfY = 100;
				}
			} else if ((angleOfX < 0) && (angleOfY >= 0))
			{
				if (Math.abs(angleOfX) < Math.abs(angleOfY) && angleOfY > 3)
				{
					angleOfX = 0;
					angleOfY = 1;
				} else if (angleOfX < -3)
				{
					angleOfX = -1;
					angleOfY = 0;
				} else
				{
					angleOfX = 100;
					angleOfY = 100;
				}
			}		
			
			currentTimeMiliseconds = new Date();
			// Since && binds tighter than ||, this reads as: intro type, or (clip duration has
			// elapsed since the last attempt and the clip is silent). Example: a 400 ms clip
			// played at t=1000 allows the next move only after t=1400, once playback has ended.
			if(currentlyPlayedType == PLAY_SOUND_INIT_MAZE ||
					currentTimeMiliseconds.getTime() > (lastTimePlayed + mediaPlayer.getDuration())
					&& !mediaPlayer.isPlaying()){
				moveBall((int) angleOfX, (int) angleOfY);
				// The timestamp advances even when moveBall rejects the step, so a blocked
				// direction is retried no faster than once per clip length.
				lastTimePlayed = currentTimeMiliseconds.getTime();
			}
		}
	}

	/**
	 * Moves the ball if the maze allows the next step, and handles
	 * reaching the maze exit.
	 * @param x - the delta to be added to ball position in x - axis
	 * @param y - the delta to be added to ball position in y - axis
	 */
	private synchronized void moveBall(int x, int y)
	{
		// The target cell is the current position plus the delta, cast to byte; DataManager
		// decides whether it can be entered.
		if (DataManager.getInstance().getMazeNextStepAvailability((byte) (mBallPositionX + x), (byte) (mBallPositionY + y)))
		{
			mBallPositionX += x;
			mBallPositionY += y;
			// A horizontal unit step plays the stair clip; every other accepted delta plays the
			// step clip.
			if(x == 1 || x == -1){
				playSound(PLAY_SOUND_FOR_X_AXIS);
			}else{
				playSound(PLAY_SOUND_FOR_Y_AXIS);
			}
		}
		// The exit test runs after every gated attempt, moved or not: the level ends when both
		// coordinates equal the ball position limit.
		if (mBallPositionX == DataManager.getBallPositionLimit())
		{
			if(mBallPositionY == DataManager.getBallPositionLimit()){
				// The last maze gets the game-completed voice-over; any other maze gets the
				// maze-completed one.
				if(DataManager.getGameCurrentMaze() == DataManager.GAME_NUM_OF_TOTAL_MAZES){
					playSound(PLAY_SOUND_FOR_COMPLETING_THE_GAME);
				}else{
					playSound(PLAY_SOUND_FOR_WINNING);
				}
				try
				{
					// Blocks the calling thread for half a second after the voice-over starts and
					// before the state changes.
					Thread.sleep(500);
				} catch (InterruptedException e)
				{					
					e.printStackTrace();
				}
				if(DataManager.getGameCurrentMaze() == DataManager.GAME_NUM_OF_TOTAL_MAZES){					
					stopBGSound();
					DataManager.setGameState(DataManager.GAME_STATE_ALL_LEVELS_COMPLETE);
				}else{
					// Finishing the highest unlocked maze unlocks the next one; replays of earlier
					// mazes leave the unlock level as it is.
					if(DataManager.getGameCurrentMaze() == DataManager.getGameTopAvailableMaze()){
						DataManager.setGameTopAvailabelMaze(this, (byte)(DataManager.getGameCurrentMaze()+1));
					}
					stopBGSound();
					DataManager.setGameState(DataManager.GAME_STATE_LEVEL_COMPLETE);
				}
			}			
		}
	}

	/**
	 * Advances to the next maze, or announces the paid version once the
	 * free mazes are exhausted.
	 */
	private void setNextMaze()
	{
		// Mazes below the paid threshold advance; from the threshold on, only the buy prompt and
		// announcement are shown.
		if (DataManager.getGameCurrentMaze() < DataManager.GAME_PAID_VERSION_THRESHOLD){
			DataManager.setGameState(DataManager.GAME_STATE_GAME_ON);
			// Same unlock rule as in moveBall, then the maze number is advanced and the ball
			// returns to the origin.
			if(DataManager.getGameCurrentMaze() == DataManager.getGameTopAvailableMaze()){
				DataManager.setGameTopAvailabelMaze(this, (byte) (DataManager.getGameTopAvailableMaze()+1));
			}
			DataManager.setGameCurrentMaze((byte) (DataManager.getGameCurrentMaze()+1));
			mBallPositionX = 0;
			mBallPositionY = 0;
			DataManager.setGameState(DataManager.GAME_STATE_BLOCKED_BEFORE_GAME_ON);
			// Loads and plays the new maze's intro; the state is left blocked, so play starts only
			// with the next single tap.
			initPlayer();
		}else{
			playPaidVersionOnlySound();
		}
	}

	/**
	 * Slide up to restart the current maze.
	 */
	private void restartMaze()
	{
		// Puts the ball back at the origin, blocks play and replays the intro of the same maze.
		mBallPositionX = 0;
		mBallPositionY = 0;
		DataManager.setGameState(DataManager.GAME_STATE_BLOCKED_BEFORE_GAME_ON);
		initPlayer();
	}
	
	/**
	 * Start playing maze background sound .
	 */
	private void startBGSound(){
		try
		{
			// A placeholder player is created when none exists, so the release below always has an
			// object to release.
			if(BGMusicMediaPlayer == null){
				BGMusicMediaPlayer = new MediaPlayer();
			}
			stopBGSound();
			BGMusicMediaPlayer.release();
			// Recreated from the current maze's background resource each time, at 20 % volume and
			// looping.
			BGMusicMediaPlayer = MediaPlayer.create(this, DataManager.getMazeBGSound());
			BGMusicMediaPlayer.setVolume(0.2f, 0.2f);
			BGMusicMediaPlayer.setLooping(true);
		} catch (IllegalStateException e)
		{			
			e.printStackTrace();
		}		
		BGMusicMediaPlayer.start();
	}
	
	/**
	 * Init mediaPlayer, used to play maze sounds
	 */
	private void initPlayer(){
		// Resets the time baseline, so the step gate in onSensorChanged is measured from the
		// intro's start.
		currentTimeMiliseconds = new Date();
		lastTimePlayed = currentTimeMiliseconds.getTime();
		try
		{
			// Empty players are created on first use so that later stop, release and isPlaying
			// calls have an object to act on.
			if(mediaPlayer == null){
				mediaPlayer = new MediaPlayer();
			}
			if(sectionBlockedPlayer == null){
				sectionBlockedPlayer = new MediaPlayer();
			}
			stopSound();
			mediaPlayer.release();
			mediaPlayer = MediaPlayer.create(this, DataManager.getMazeSound());
			// INIT_MAZE lets onSensorChanged skip the duration wait until the first step sound
			// replaces this clip.
			currentlyPlayedType = PLAY_SOUND_INIT_MAZE;
		} catch (IllegalStateException e)
		{			
			e.printStackTrace();
		}		
		mediaPlayer.start();
	}
	
	/**
	 * stops background sound.
	 */
	private void stopBGSound(){
		// Stops and resets only a player that is currently playing; one that is idle is left as it
		// is.
		if(BGMusicMediaPlayer != null && BGMusicMediaPlayer.isPlaying())
		{
			BGMusicMediaPlayer.stop();
			BGMusicMediaPlayer.reset();
		}
	}
	
	private void stopSound()
	{
		if(mediaPlayer != null && mediaPlayer.isPlaying())
		{
			mediaPlayer.stop();
			mediaPlayer.reset();
		}
	}
	
	/**
	 * Both clips stop when the activity leaves the screen; onResume starts sound again.
	 */
	@Override
	public void onStop(){
		super.onStop();
		stopSound();
		stopBGSound();
	}
	
	/**
	 * Leaving the activity sends the app to the main menu and leaves the game blocked, so the next
	 * game session waits for a tap before play.
	 */
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		DataManager.setApplicationState(DataManager.APP_STATE_MAIN_MENU);
		DataManager.setGameState(DataManager.GAME_STATE_BLOCKED_BEFORE_GAME_ON);
		stopSound();
		stopBGSound();
	}	
	
	/**
	 * plays the sound of the given type.
	 * @param soundType - one of the PLAY_SOUND_* types
	 */
	private synchronized void playSound(byte soundType)
	{
		// play the sound form resource.
		if(soundType == PLAY_SOUND_FOR_X_AXIS){
			// A repeat of the same axis restarts the clip already loaded; a change of type stops,
			// releases and creates a new player with the other clip.
			if(currentlyPlayedType == PLAY_SOUND_FOR_X_AXIS){
				mediaPlayer.start();
			}else{
				currentlyPlayedType = PLAY_SOUND_FOR_X_AXIS;
				if(mediaPlayer.isPlaying())
				{
					mediaPlayer.stop();
					mediaPlayer.reset();			
				}
				mediaPlayer.release();			
				try
				{
					mediaPlayer = MediaPlayer.create(this, R.raw.stair);
				} catch (IllegalStateException e1)
				{				
					e1.printStackTrace();
				} catch (Exception e)
				{				
					e.printStackTrace();
				}
				mediaPlayer.start();
			}			
		}
		else if(soundType == PLAY_SOUND_FOR_Y_AXIS){
			if(currentlyPlayedType == PLAY_SOUND_FOR_Y_AXIS){
				mediaPlayer.start();
			}else{
				currentlyPlayedType = PLAY_SOUND_FOR_Y_AXIS;
				if(mediaPlayer.isPlaying())
				{
					mediaPlayer.stop();
					mediaPlayer.reset();				
				}
				mediaPlayer.release();			
				try
				{
					mediaPlayer = MediaPlayer.create(this, R.raw.step);
				} catch (IllegalStateException e1)
				{				
					e1.printStackTrace();
				} catch (Exception e)
				{				
					e.printStackTrace();
				}
				mediaPlayer.start();
			}			
		}
		else if(soundType == PLAY_SOUND_FOR_WINNING){
			// Each voice-over branch records its type, frees the old player and plays a fresh one
			// from its resource.
			currentlyPlayedType = PLAY_SOUND_FOR_WINNING;
			if(mediaPlayer.isPlaying())
			{
				mediaPlayer.stop();
				mediaPlayer.reset();
			}
			mediaPlayer.release();
			mediaPlayer = MediaPlayer.create(this, R.raw.maze_completed_voice_over);
			mediaPlayer.start();
		}
		else if(soundType == PLAY_SOUND_FOR_GAME_ON){
			currentlyPlayedType = PLAY_SOUND_FOR_GAME_ON;
			if(mediaPlayer.isPlaying())
			{
				mediaPlayer.stop();
				mediaPlayer.reset();
			}
			mediaPlayer.release();
			mediaPlayer = MediaPlayer.create(this, R.raw.game_on_voice_over);
			mediaPlayer.start();
		}
		else if(soundType == PLAY_SOUND_INIT_MAZE){
			currentlyPlayedType = PLAY_SOUND_INIT_MAZE;
			if(mediaPlayer.isPlaying())
			{
				mediaPlayer.stop();
				mediaPlayer.reset();
			}
			mediaPlayer.release();
			// The intro is reloaded from DataManager each time, so it follows the current maze
			// number.
			mediaPlayer = MediaPlayer.create(this, DataManager.getMazeSound());
			mediaPlayer.start();
		}
		else if(soundType == PLAY_SOUND_FOR_GAME_PAUSED){
			currentlyPlayedType = PLAY_SOUND_FOR_GAME_PAUSED;
			if(mediaPlayer.isPlaying())
			{
				mediaPlayer.stop();
				mediaPlayer.reset();
			}
			mediaPlayer.release();
			mediaPlayer = MediaPlayer.create(this, R.raw.game_paused_voice_over);
			mediaPlayer.start();
		}
		else if(soundType == PLAY_SOUND_FOR_COMPLETING_THE_GAME){
			currentlyPlayedType = PLAY_SOUND_FOR_COMPLETING_THE_GAME;
			if(mediaPlayer.isPlaying())
			{
				mediaPlayer.stop();
				mediaPlayer.reset();
			}
			mediaPlayer.release();
			mediaPlayer = MediaPlayer.create(this, R.raw.game_completed_voice_over);
			mediaPlayer.start();
		}
	}
	/**
	 * Fades in both buy buttons over one second, silences the step player and plays the
	 * paid-version announcement on its own player.
	 */
	private void playPaidVersionOnlySound(){
		
		buyNowLeftButton.setVisibility(View.VISIBLE);
		AlphaAnimation anim = new AlphaAnimation(0,1);
		anim.setDuration(1000);
		buyNowLeftButton.startAnimation(anim);
		
		buyNowRightButton.setVisibility(View.VISIBLE);
		AlphaAnimation anim2 = new AlphaAnimation(0,1);
		anim2.setDuration(1000);
		buyNowRightButton.startAnimation(anim2);
		
		stopSound();
		if(sectionBlockedPlayer.isPlaying())
		{
			sectionBlockedPlayer.stop();
			sectionBlockedPlayer.reset();
		}								
		sectionBlockedPlayer.release();
		sectionBlockedPlayer = MediaPlayer.create(this, R.raw.paid_version_announcment);
		try {
			sectionBlockedPlayer.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		sectionBlockedPlayer.start();
	}
	
	/**
	 * Starts a one-second fade-out on both buttons and sets them invisible in the same call.
	 */
	private void closeBuyNowButton(){
		AlphaAnimation anim = new AlphaAnimation(1, 0);
		anim.setDuration(1000);
		buyNowLeftButton.startAnimation(anim);
		
		AlphaAnimation anim2 = new AlphaAnimation(1, 0);
		anim2.setDuration(1000);
		buyNowRightButton.startAnimation(anim2);
		
		buyNowLeftButton.setVisibility(View.INVISIBLE);
		buyNowRightButton.setVisibility(View.INVISIBLE);
	}
	
	@Override
	public void onClick(View v)
	{
				
	}

	/**
	 * Turns gestures on the background view into game actions, reading and setting the shared
	 * DataManager states.
	 */
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener
	{
		@Override
		public boolean onDown(MotionEvent e){
			// Any touch while a buy button shows hides both buttons; false is returned, so the
			// view's own handling still runs.
			if(buyNowLeftButton.getVisibility() == View.VISIBLE || buyNowRightButton.getVisibility() == View.VISIBLE){				
				closeBuyNowButton();
			}
			return false;
		}
		
		@Override
		public boolean onDoubleTap(MotionEvent e){
			// Only in the game state: sets the exit flag, selects the main menu and leaves through
			// onBackPressed.
			if(DataManager.getApplicationState() == DataManager.APP_STATE_GAME){
				DataManager.isExitGamePressed = true;
				DataManager.setApplicationState(DataManager.APP_STATE_MAIN_MENU);
				onBackPressed();
			}
			return false;
		}
		
		@Override
		public boolean onSingleTapUp(MotionEvent me1)
		{
			// A single tap moves through the states: blocked to game on with voice-over and music,
			// game on to paused, and paused or level complete back out of the activity.
			stopSound();
			if(DataManager.getGameState() == DataManager.GAME_STATE_BLOCKED_BEFORE_GAME_ON){
				playSound(PLAY_SOUND_FOR_GAME_ON);
				DataManager.setGameState(DataManager.GAME_STATE_GAME_ON);
				startBGSound();
			}else if(DataManager.getGameState() == DataManager.GAME_STATE_GAME_ON){
				stopBGSound();
				playSound(PLAY_SOUND_FOR_GAME_PAUSED);
				DataManager.setGameState(DataManager.GAME_STATE_PAUSED);
			}else if(DataManager.getGameState() == DataManager.GAME_STATE_PAUSED || DataManager.getGameState() == DataManager.GAME_STATE_LEVEL_COMPLETE){
				DataManager.setGameState(DataManager.GAME_STATE_BLOCKED_BEFORE_GAME_ON);
				GameActivity.this.onBackPressed();				
			}
			
			
			return false;
		}
		/**
		 * Distances are in pixels; GestureDetector reports fling velocities in pixels per second.
		 */
		private static final int VERTICAL_DISTANCE_THRESHOLD = 120;
	    private static final int HORIZONTAL_DISTANCE_THRESHOLD = 120;
	    private static final int STRAIGHT_X_MOTION_THRESHOLD = 800;
	    private static final int SWIPE_MIN_DISTANCE_X = 120;
	    private static final int SWIPE_THRESHOLD_VELOCITY_UP = 200;
	    private static final int SWIPE_THRESHOLD_VELOCITY_SIDE = 200;
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			try {
				// straight motion on x axis
				if (Math.abs(e1.getY() - e2.getY()) > STRAIGHT_X_MOTION_THRESHOLD) {
					return false;
				}
				// right to left swipe
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE_X
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY_SIDE) {
				}
				// left to right fling
				else if (e2.getX() - e1.getX() > HORIZONTAL_DISTANCE_THRESHOLD
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY_SIDE) {
					// A left-to-right fling moves on to the next maze, but only once a level is
					// complete.
					if(DataManager.getGameState() == DataManager.GAME_STATE_LEVEL_COMPLETE){
						setNextMaze();
					}					
				}
				// down to up fling
				else if (e1.getY() - e2.getY() > VERTICAL_DISTANCE_THRESHOLD
						&& Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY_UP) {
								// An upward fling restarts the current maze after a win or a
								// pause; after the last maze it returns to the main menu.
								if(DataManager.getGameState() == DataManager.GAME_STATE_LEVEL_COMPLETE || DataManager.getGameState() == DataManager.GAME_STATE_PAUSED){
									DataManager.setGameState(DataManager.GAME_STATE_BLOCKED_BEFORE_GAME_ON);
									restartMaze();
								}
								else if (DataManager.getGameState() == DataManager.GAME_STATE_ALL_LEVELS_COMPLETE)
								{
									DataManager.setGameState(DataManager.GAME_STATE_BLOCKED_BEFORE_GAME_ON);
									DataManager.setApplicationState(DataManager.APP_STATE_MAIN_MENU);
									stopBGSound();
									onBackPressed();
								}					
				}
				// up to down fling
				else if (e2.getY() - e1.getY() > VERTICAL_DISTANCE_THRESHOLD
						&& Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY_UP
						&& DataManager.getGameState() == DataManager.GAME_STATE_PAUSED) {
					playSound(PLAY_SOUND_FOR_GAME_ON);
					DataManager.setGameState(DataManager.GAME_STATE_GAME_ON);
					startBGSound();
				}
			} catch (Exception e) {
			}
			
			// Any exception in the branches ends the handling silently, and every fling returns
			// false.
			return false;
		}
	}
	

}
