/*
 * Runs a voice-driven main menu: swipes, taps and double taps on one text view step through the
 * main, world, district and maze selection menus, and each menu is announced by an audio clip.
 * From there it starts the game, about or ads screens. Navigation state lives in static members of
 * DataManager (application state, current world and district, top available maze, and the
 * first-load and exit flags), which this activity reads and writes before it starts GameActivity.
 * Two MediaPlayer objects are kept: one for menu prompts and one for blocked-section and
 * paid-version announcements. initPlayer must run in onCreate, before onResume, because the play
 * and stop methods call isPlaying on both players.
 */
package com.velnonor.blindmazefree.ui;

import android.app.Activity;
import android.content.Intent;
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

public class MainActivity extends Activity implements View.OnClickListener{
	
	/**
	 * Turns raw touch events from the text view into the tap, double-tap and fling callbacks of
	 * MyGestureDetector.
	 */
	private GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;
	private TextView bgTextView;
	private Button buyNowLeftButton;
	private Button buyNowRightButton;
	/**
	 * Plays the menu prompt for the current state; playSound replaces it with a new instance for
	 * each prompt.
	 */
	private MediaPlayer mediaPlayer;
	/**
	 * Plays the blocked-section and paid-version announcements, so they are kept apart from the
	 * menu prompt player.
	 */
	private MediaPlayer sectionBlockedPlayer;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_layout);
		// Keeps the screen on while the menu is shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Loads the saved progress before any gesture reads the top available maze or district.
		DataManager.initGameTopAvailabelLevel(this);
		
        // Every touch on the text view is passed through this detector. The listener below returns
        // the detector's result to the view.
        gestureDetector = new GestureDetector(new MyGestureDetector());
        gestureListener = new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        };
        
        bgTextView = findViewById(R.id.mainScreenBGTextView);
        
        buyNowLeftButton = findViewById(R.id.buyNowLeftBtn);
        // Each buy-now button hides both buttons, then opens the store page through a market: URI.
        // Both buttons do the same thing.
        buyNowLeftButton.setOnClickListener(new Button.OnClickListener() {
			
            public void onClick(View v) {
        		closeBuyNowButton();
				Uri marketUri = Uri.parse("market://details?id=com.velnonor.blindmaze.ui");
	            Intent i = new Intent(Intent.ACTION_VIEW);
	            i.setData(marketUri);
	            startActivity(i);
			}
        });
        
        buyNowRightButton = findViewById(R.id.buyNowRightBtn);
        buyNowRightButton.setOnClickListener(new Button.OnClickListener() {
			
            public void onClick(View v) {
        		closeBuyNowButton();
				
				Uri marketUri = Uri.parse("market://details?id=com.velnonor.blindmaze.ui");
	            Intent i = new Intent(Intent.ACTION_VIEW);
	            i.setData(marketUri);
	            startActivity(i);
			}
        });
        
        // The text view takes all menu input. The empty onClick only registers it for clicks; the
        // touch listener does the real work.
        bgTextView.setOnClickListener(this);
        bgTextView.setOnTouchListener(gestureListener);
        
        // Creates both players here, so the isPlaying checks in onResume and onStop never see
        // null.
        initPlayer();
	}	

	@Override
	public void onResume() {
		super.onResume();
		// A set exit flag sends the activity straight back to the exit path; otherwise the prompt
		// for the current state is replayed on each return.
		if (DataManager.isExitGamePressed) {
			onBackPressed();
		} else {
			playSound();
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Stops both players when the activity leaves the screen but keeps them, so onResume can
		// reuse them.
		stopSound();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Frees both players once the activity is gone. They must not be used after this.
		mediaPlayer.release();
		sectionBlockedPlayer.release();
	}
	
	@Override
	public void onBackPressed() {
		// The flag makes playSound choose the goodbye clip, but only while the state is the main
		// menu.
		DataManager.isExitGamePressed = true;
		playSound();
		try {
			// Blocks the UI thread for 500 ms so the goodbye clip starts before the ads screen
			// opens.
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Cleared before the ads screen starts, so a later onResume does not run the exit path
		// again.
		DataManager.isExitGamePressed = false;
		Intent i = new Intent(getBaseContext(), AdsActivity.class);
		startActivity(i);
    	// Finishes this activity after the ads screen has been started.
    	super.onBackPressed();
	}

	/**
	 * Makes two empty players only if they are missing, so calling it twice keeps the existing
	 * ones.
	 */
	private void initPlayer() {
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();	
		} 
		
		if (sectionBlockedPlayer == null) {
			sectionBlockedPlayer = new MediaPlayer();
		}
	}
	
	/**
	 * Stops both players, then releases the prompt player and makes a new one with the clip for
	 * the current state, prepares it and starts it.
	 */
	private void playSound() {
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
			mediaPlayer.reset();
		}
		
		if (sectionBlockedPlayer.isPlaying()) {
			sectionBlockedPlayer.stop();
			sectionBlockedPlayer.reset();
		}
		
		// Only the main, world, district and maze selection states choose a new clip here.
		if (DataManager.getApplicationState() == DataManager.APP_STATE_MAIN_MENU) {
			// The first-load welcome comes first, then the exit goodbye, then the plain main menu
			// prompt.
			if (DataManager.isFirstLoad) {
				mediaPlayer.release();
				mediaPlayer = MediaPlayer.create(this, R.raw.welcome_to_blindmaze);
			} else if (DataManager.isExitGamePressed) {
				mediaPlayer.release();
				mediaPlayer = MediaPlayer.create(this, R.raw.bye_bye);
			} else {
				mediaPlayer.release();
				mediaPlayer = MediaPlayer.create(this, R.raw.main_screen_menu);	
			}			
		} else if (DataManager.getApplicationState() == DataManager.APP_STATE_WORLD_SELECTION_MENU) {
			mediaPlayer.release();
			mediaPlayer = MediaPlayer.create(this, R.raw.world_selection_menu);
		}else if (DataManager.getApplicationState() == DataManager.APP_STATE_DISTRICT_SELECTION_MENU) {
			mediaPlayer.release();
			mediaPlayer = MediaPlayer.create(this, R.raw.district_selection_menu);
		}else if (DataManager.getApplicationState() == DataManager.APP_STATE_MAZE_SELECTION_MENU) {
			mediaPlayer.release();
			mediaPlayer = MediaPlayer.create(this, R.raw.maze_selection_menu);
		}
		
		// Any failure to prepare is printed and skipped, and start is still called.
		try {
			mediaPlayer.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		mediaPlayer.start();
		
		// Clears the first-load flag after the welcome starts. The main menu prompt then plays
		// when the welcome ends, so it plays only on the first menu of the session.
		if (DataManager.isFirstLoad) {
			DataManager.isFirstLoad = false;
			//Play main screen menu sound after first load is completed
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				
				public void onCompletion(MediaPlayer mp) {
					mediaPlayer.release();
					mediaPlayer = MediaPlayer.create(MainActivity.this, R.raw.main_screen_menu);
					try {
						mediaPlayer.prepare();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					mediaPlayer.start();
				}
			});
			
		}
	}
	
	/**
	 * Stops both players, releases the announcement player, and makes a new one with the blocked
	 * clip for the current world, district or maze menu.
	 */
	private void playSectionBlockedSound() {
		stopSound();
		if (sectionBlockedPlayer.isPlaying()) {
			sectionBlockedPlayer.stop();
			sectionBlockedPlayer.reset();
		}
		sectionBlockedPlayer.release();
		
		if (DataManager.getApplicationState() == DataManager.APP_STATE_WORLD_SELECTION_MENU) {
			sectionBlockedPlayer = MediaPlayer.create(this, R.raw.blocked_world_announcment);
		} else if (DataManager.getApplicationState() == DataManager.APP_STATE_DISTRICT_SELECTION_MENU) {
			sectionBlockedPlayer = MediaPlayer.create(this, R.raw.blocked_district_announcment);
		} else if (DataManager.getApplicationState() == DataManager.APP_STATE_MAZE_SELECTION_MENU) {
			sectionBlockedPlayer = MediaPlayer.create(this, R.raw.blocked_maze_announcment);
		}
		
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
	 * Fades both buy-now buttons in over one second, then plays the paid-version announcement on
	 * the announcement player.
	 */
	private void playPaidVersionOnlySound() {
	    buyNowLeftButton.setVisibility(View.VISIBLE);
	    AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
	    anim.setDuration(1000);
	    buyNowLeftButton.startAnimation(anim);
	    
	    buyNowRightButton.setVisibility(View.VISIBLE);
	    AlphaAnimation anim2 = new AlphaAnimation(0.0f, 1.0f);
	    anim2.setDuration(1000);
	    buyNowRightButton.startAnimation(anim2);	    
	    
	    // Stops the menu prompt first, so the announcement is not heard over it.
	    stopSound();
	    if (sectionBlockedPlayer.isPlaying()) {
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
	 * Stops and resets whichever player is playing; a player that is not playing is left as it is.
	 */
	public void stopSound() {		
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
			mediaPlayer.reset();
		}
		
		if (sectionBlockedPlayer.isPlaying()) {
			sectionBlockedPlayer.stop();
			sectionBlockedPlayer.reset();
		}
	}
	
	@Override
	public void onClick(View v) {
		
	}
	
	/**
	 * Maps gestures to menu actions. Every callback returns false.
	 */
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		
		/**
		 * Any touch while a buy-now button is visible hides both buttons.
		 */
		public boolean onDown(MotionEvent e) {
			
			if (buyNowLeftButton.getVisibility() == View.VISIBLE ||  
					buyNowRightButton.getVisibility() == View.VISIBLE) {
				closeBuyNowButton();
    	    	return false;
			}
			return false;
		}
		
		/**
		 * A double tap exits only from the main menu.
		 */
		public boolean onDoubleTap(MotionEvent e) {
			if (DataManager.getApplicationState() == DataManager.APP_STATE_MAIN_MENU) {
				onBackPressed();
			}
			return false;
		}
		
        /**
         * A single tap goes back one level: maze to district, district to world, world to main. In
         * the main menu the state stays the same and only the prompt replays.
         */
        public boolean onSingleTapUp(MotionEvent e) {
        	if (DataManager.getApplicationState() == DataManager.APP_STATE_MAZE_SELECTION_MENU) {
				DataManager.setApplicationState(DataManager.APP_STATE_DISTRICT_SELECTION_MENU);
			} else if (DataManager.getApplicationState() == DataManager.APP_STATE_DISTRICT_SELECTION_MENU) {
				DataManager.setApplicationState(DataManager.APP_STATE_WORLD_SELECTION_MENU);
			} else if (DataManager.getApplicationState() == DataManager.APP_STATE_WORLD_SELECTION_MENU) {
				DataManager.setApplicationState(DataManager.APP_STATE_MAIN_MENU);
			}
			
        	playSound();
	           
	           return false;
        }

        /**
         * Ignores flings that stray vertically by more than SWIPE_MAX_OFF_PATH. Then the first
         * direction that passes SWIPE_MIN_DISTANCE and SWIPE_THRESHOLD_VELOCITY wins, checked in
         * the order left, right, up, down. Any exception thrown inside is swallowed.
         */
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        	try {
	            if (Math.abs(e1.getY() - e2.getY()) > DataManager.SWIPE_MAX_OFF_PATH)
	                return false;
	            // right to left swipe	            
	            if(e1.getX() - e2.getX() > DataManager.SWIPE_MIN_DISTANCE && Math.abs(velocityX) > DataManager.SWIPE_THRESHOLD_VELOCITY) {
	            	// In the maze menu the four swipe directions pick maze offsets: up is +1,
	            	// right is +2, down is +3 and left is +4, each added to world plus district.
	            	if (DataManager.getApplicationState() == DataManager.APP_STATE_MAIN_MENU) {
		            	// In this state right to left movement is ABOUT screen
	            		Intent i = new Intent(getBaseContext(), AboutActivity.class);
			            startActivity(i); 
	            	} else if (DataManager.getApplicationState() == DataManager.APP_STATE_WORLD_SELECTION_MENU) {
	            		// In this state right to left movement is PURCHASE LINK
	            		playPaidVersionOnlySound();
	            	} else if (DataManager.getApplicationState() == DataManager.APP_STATE_DISTRICT_SELECTION_MENU) {
	            		// In this state right to left movement is PURCHASE LINK
	            		playPaidVersionOnlySound();
	            	} else if (DataManager.getApplicationState() == DataManager.APP_STATE_MAZE_SELECTION_MENU) {
	            		
	            		// The paid-version check happens before the unlock check. Example: world 0
	            		// and district 4 give 7; if that is above GAME_PAID_VERSION_THRESHOLD, the
	            		// paid announcement plays.
	            		if ((DataManager.gameCurrentDistrict + DataManager.gameCurrentWorld + 3) > DataManager.GAME_PAID_VERSION_THRESHOLD) {
	            			// In this state right to left movement is PURCHASE LINK OR MAZE SELECTION
	            			playPaidVersionOnlySound();
	            		} else if (DataManager.getGameTopAvailableMaze() > (DataManager.gameCurrentDistrict + DataManager.gameCurrentWorld + 3)) {
	            			// The maze is unlocked when the top available maze is above the sum
	            			// plus 3. Example: world 0 and district 0 with top maze 5 gives 5 > 3,
	            			// so maze 4 starts.
	            			stopSound();
		            		DataManager.setApplicationState(DataManager.APP_STATE_GAME);
		            		DataManager.setGameCurrentMaze((byte)(DataManager.gameCurrentDistrict + 4 + DataManager.gameCurrentWorld));
		            		Intent i = new Intent(getBaseContext(), GameActivity.class);
				            startActivity(i);
	            		} else {
	            			// Maze is blocked, play proper sound
	            			playSectionBlockedSound();
	            		}	            		
	            	}
	            }
	            // Left to right swipe	            
	            else if (e2.getX() - e1.getX() > DataManager.SWIPE_MIN_DISTANCE && Math.abs(velocityX) > DataManager.SWIPE_THRESHOLD_VELOCITY){
	            	if (DataManager.getApplicationState() == DataManager.APP_STATE_MAIN_MENU) {
	            		// In this state left to right movement is GAME SELECTION
	            		stopSound();
	            		DataManager.setApplicationState(DataManager.APP_STATE_GAME);
	            		DataManager.setGameCurrentMaze(DataManager.getGameTopAvailableMaze());
	            		Intent i = new Intent(getBaseContext(), GameActivity.class);
			            startActivity(i);
	            	} else if (DataManager.getApplicationState() == DataManager.APP_STATE_WORLD_SELECTION_MENU) {
	            		// In this state left to right movement is PURCHASE LINK
	            		playPaidVersionOnlySound();
	            	} else if (DataManager.getApplicationState() == DataManager.APP_STATE_DISTRICT_SELECTION_MENU) {
	            		// In this state left to right movement is DISTRICT SELECTION
	            		if (DataManager.getWorldTopAvailableDistrict() > 1) {
		            		// The second district starts at 4, so its mazes are 5 to 8 once the
		            		// offsets are added. It opens only if the top available district is
		            		// above 1.
		            		DataManager.gameCurrentDistrict = 4;
		            		DataManager.setApplicationState(DataManager.APP_STATE_MAZE_SELECTION_MENU);
		            		playSound();
	            		} else {
	            			// District is blocked, play proper sound
	            			playSectionBlockedSound();
	            		}
	            	} else if (DataManager.getApplicationState() == DataManager.APP_STATE_MAZE_SELECTION_MENU) {
	            		// In this state left to right movement is MAZE SELECTION
	            		if (DataManager.getGameTopAvailableMaze() > (DataManager.gameCurrentDistrict + 1 + DataManager.gameCurrentWorld)) {
	            			// Example: world 0 and district 4 with top maze 6 gives 6 > 5, so maze
	            			// 6 starts; with top maze 5 the blocked clip plays.
	            			stopSound();
		            		DataManager.setApplicationState(DataManager.APP_STATE_GAME);
		            		DataManager.setGameCurrentMaze((byte)(DataManager.gameCurrentDistrict + 2 + DataManager.gameCurrentWorld));
		            		Intent i = new Intent(getBaseContext(), GameActivity.class);
				            startActivity(i);
	            		} else {
	            			// Maze is blocked, play proper sound
	            			playSectionBlockedSound();
	            		}
	            	}
	            }
                // bottom to up swipe
	            else if (e1.getY() - e2.getY() > DataManager.SWIPE_MIN_DISTANCE && Math.abs(velocityY) > DataManager.SWIPE_THRESHOLD_VELOCITY) {
                	if (DataManager.getApplicationState() == DataManager.APP_STATE_MAIN_MENU) {
                		// In this state bottom to up movement is 1st MAZE SELECTION
	            		stopSound();
	            		DataManager.setApplicationState(DataManager.APP_STATE_GAME);
	            		// From the main menu this always starts maze 1.
	            		DataManager.setGameCurrentMaze((byte)1);
	            		Intent i = new Intent(getBaseContext(), GameActivity.class);
			            startActivity(i);
	            	} else if (DataManager.getApplicationState() == DataManager.APP_STATE_WORLD_SELECTION_MENU) {
	            		// In this state bottom to up movement is 1st WORLD, 1st district SELECTION
	            		DataManager.gameCurrentWorld = 0;
	            		// Sets the world to 0 and moves into district selection.
	            		DataManager.setApplicationState(DataManager.APP_STATE_DISTRICT_SELECTION_MENU);
	            		playSound();
	            	} else if (DataManager.getApplicationState() == DataManager.APP_STATE_DISTRICT_SELECTION_MENU) {
	            		// In this state bottom to up movement is 1st district SELECTION
	            		DataManager.gameCurrentDistrict = 0;
	            		// Sets the district to 0, so the four maze offsets give mazes 1 to 4.
	            		DataManager.setApplicationState(DataManager.APP_STATE_MAZE_SELECTION_MENU);
	            		playSound();
	            	} else if (DataManager.getApplicationState() == DataManager.APP_STATE_MAZE_SELECTION_MENU) {
	            		// In this state bottom to up movement is MAZE SELECTION
	            		stopSound();
	            		DataManager.setApplicationState(DataManager.APP_STATE_GAME);
	            		DataManager.setGameCurrentMaze((byte)(DataManager.gameCurrentDistrict + 1 + DataManager.gameCurrentWorld));
	            		Intent i = new Intent(getBaseContext(), GameActivity.class);
			            startActivity(i);
	            	}
	            }  
	            // up to bottom swipe
	            else if (e2.getY() - e1.getY() > DataManager.SWIPE_MIN_DISTANCE && Math.abs(velocityY) > DataManager.SWIPE_THRESHOLD_VELOCITY) {
                	if (DataManager.getApplicationState() == DataManager.APP_STATE_MAIN_MENU) {
                		// In this state up to bottom movement is WORLD SELECTION
	            		DataManager.setApplicationState(DataManager.APP_STATE_WORLD_SELECTION_MENU);
	            		playSound();
	            	} else if (DataManager.getApplicationState() == DataManager.APP_STATE_WORLD_SELECTION_MENU) {
	            		// In this state up to bottom movement is PURCHASE LINK
	            		playPaidVersionOnlySound();
	            	} else if (DataManager.getApplicationState() == DataManager.APP_STATE_DISTRICT_SELECTION_MENU) {
	            		// In this state up to bottom movement is PURCHASE LINK
	            		playPaidVersionOnlySound();
	            	} else if (DataManager.getApplicationState() == DataManager.APP_STATE_MAZE_SELECTION_MENU) {
	            		// In this state up to bottom movement is MAZE SELECTION
	            		if (DataManager.getGameTopAvailableMaze() > (DataManager.gameCurrentDistrict + DataManager.gameCurrentWorld + 2)) {
	            			// Example: world 0 and district 0 with top maze 4 gives 4 > 2, so maze
	            			// 3 starts.
	            			stopSound();
		            		DataManager.setApplicationState(DataManager.APP_STATE_GAME);
		            		DataManager.setGameCurrentMaze((byte)(DataManager.gameCurrentDistrict + 3 + DataManager.gameCurrentWorld));
		            		Intent i = new Intent(getBaseContext(), GameActivity.class);
				            startActivity(i);
	            		} else {
	            			// Maze is blocked, play proper sound
	            			playSectionBlockedSound();
	            		}
	            	}
                }
        	} catch (Exception e) {
	           
	        }
            // Returning false leaves the touch unconsumed by the gesture layer.
            return false;
        }
}     
	
	/**
	 * Fades both buy-now buttons out over one second and marks them invisible right away.
	 */
	private void closeBuyNowButton() {
	    AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
	    anim.setDuration(1000);
	    buyNowLeftButton.startAnimation(anim);
	    
	    AlphaAnimation anim2 = new AlphaAnimation(1.0f, 0.0f);
	    anim2.setDuration(1000);
	    buyNowRightButton.startAnimation(anim2);
	    
	    // Setting them invisible here ends the visible check in onDown, so one touch closes them
	    // once.
	    buyNowLeftButton.setVisibility(View.INVISIBLE);

	    buyNowRightButton.setVisibility(View.INVISIBLE);
	}
}
