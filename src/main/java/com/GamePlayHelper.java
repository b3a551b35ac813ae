/*
 * Connects the game to a social sign-in and leaderboard plugin. onGameEvent turns integer codes
 * from the game into sign-in, sign-out, leaderboard display, score loading and score submission,
 * and results flow back through the two native methods. A successful sign-in stores the current
 * player and starts loading player-centred scores into mPlayerList, which the leaderboard event
 * later reads. onStart, onStop and onActivityResult must be forwarded so the plugin follows the
 * activity.
 */
package com;

import android.content.Intent;
import android.util.Log;

import com.gardetec.candyslice.R;
import com.gardetec.social.SocialPlugin;
import com.gardetec.social.game.GamePlayer;
import com.gardetec.social.game.ResultCallback;
import com.gardetec.social.game.SignInListener;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;

public class GamePlayHelper 
{
	protected Cocos2dxActivity mainAct;
    protected SocialPlugin mPlugin;
    protected GamePlayer mplayer;
    protected List<GamePlayer> mPlayerList;
    public GamePlayHelper(Cocos2dxActivity activity)
    {
    	mainAct = activity;
    	mPlugin = new SocialPlugin(activity, SocialPlugin.TYPE_GOOGLE_PLAY, new SignInListener(){

			@Override
			public void onSignInFailed() {
				onGameCall(0, 1, 0);
			}

			@Override
			public void onSignInSucceeded() 
			{
				mplayer = mPlugin.getCurrentPlayer();
				
				onGameCall(0, 0, 0);
				// Loads player-centred scores from the high-level leaderboard; the list arrives
				// later in the callback, and a null result keeps the earlier list.
				mPlugin.loadPlayerCenteredScores( mainAct.getString(R.string.leaderboard_high_level ), 5,
						new ResultCallback<List< GamePlayer >>(){

							@Override
							public void onResult( List< GamePlayer > players) {
								if (players != null)
		                        {
		                        	Log.e("GamePlayHelper", "loadPlayerCenteredScores arg0:" + players);
		                            mPlayerList = players;
		                        }
								
							}
							
						}
						);
			}
    		
    	}, false);
    }
    
    public void onGameEvent(int eid, String key, int val)
    {
    	Log.e("GamePlayHelper", "onGameEvent eid:" + eid + " key:" + key + " val:" + val);
    	// When the plugin is unavailable, no event is handled and nothing is reported back to the
    	// game.
    	if( mPlugin.isAvailable() )
    	{
	    	switch (eid) {
				case 10:
					// Code 10 reports success at once if already signed in. Otherwise a nonzero
					// val reports failure without prompting, and val 0 starts an interactive
					// sign-in whose outcome arrives through the listener.
					if( mPlugin.isSinedIn() )
					{
						onGameCall(0, 0, 0);
					}
					else
					{
						if( val != 0 )
						{
							onGameCall(0, 1, 0);
						}
						else
						{
							mPlugin.signIn();
						}
					}
					break;
				case 11:
					// Code 11 always reports state 1 afterwards, whether or not a sign-out was
					// needed.
					if( mPlugin.isSinedIn() )
					{
						mPlugin.signOut();
					}
					onGameCall(0, 1, 0);
					break;
				case 12:
					if( mPlugin.isSinedIn() )
					{
						mPlugin.showAllLeaderboards();
					}
					else 
					{
						mPlugin.signIn();
					}						
					break;
				case 16:
					if( mPlugin.isSinedIn() )
					{
						// reports the previously loaded scores while a fresh load is requested
						final List<GamePlayer> gplst = mPlayerList;
						mPlugin.loadPlayerCenteredScores( mainAct.getString(R.string.leaderboard_high_level ), 5,
								new ResultCallback<List< GamePlayer >>(){

									@Override
									public void onResult( List< GamePlayer > players) {
										if (players != null)
				                        {
				                        	Log.e("GamePlayHelper", "loadPlayerCenteredScores arg0:" + players);
				                            mPlayerList = players;
				                        }
										
									}
									
								}
								);
						
						// Each entry is sent to the game with a null icon URI turned into an empty
						// string. Its last flag is 1 only when its id matches the signed-in
						// player's id. With no earlier list, nothing is sent this time.
						if( gplst != null )
						{
							for (int i = 0; i < gplst.size(); i++) 
							{
								Log.e("name = ", gplst.get(i).getNickName());
								if(gplst.get(i).iconUri !=null)
								Log.e("iconurl = ", gplst.get(i).iconUri);
								
								if(gplst.get(i).score !=null)
								Log.e("score = ", gplst.get(i).score);
								String temp_name = gplst.get(i).getNickName();
								String temp_url = gplst.get(i).iconUri;
								String temp_score= gplst.get(i).score;
								if(temp_url == null)
									temp_url = "";
								
								Log.e("player id = ", mplayer.id);
								Log.e("glist id = ", gplst.get(i).id);
								
								if(gplst.get(i).id.equals(mplayer.id))
								{
									
									Log.e("this ", "is my self");
									onGameCallLeaderBoard(temp_name, temp_url, temp_score, gplst.get(i).id, 1);
								}
								else
								{
									Log.e("this not", "is my self");
									onGameCallLeaderBoard(temp_name, temp_url, temp_score, gplst.get(i).id, 0);
								}
							}
							
							
						}
					}
					break;
				case 20:
					// Codes 20 to 23 submit val to four different leaderboards named by string
					// resources, only while signed in; when signed out, the score is dropped.
					if( mPlugin.isSinedIn() )
					{
						 mPlugin.submitScore( mainAct.getString(R.string.leaderboard_high_level), val );
					}
					break;
				case 21:
					if( mPlugin.isSinedIn() )
					{
						 mPlugin.submitScore( mainAct.getString(R.string.leaderboard_high_scorearcade), val );
					}
					break;
				case 22:
					if( mPlugin.isSinedIn() )
					{
						 mPlugin.submitScore( mainAct.getString(R.string.leaderboard_high_scoretime), val );
					}
					break;
				case 23:
					if( mPlugin.isSinedIn() )
					{
						 mPlugin.submitScore( mainAct.getString(R.string.leaderboard_high_scorechallenge), val );
					}
					break;

				default:
					break;
			}
    	}
    }
    
    protected void showTipDialog() {
	}
    
    protected void onStart()
    {
    	mPlugin.onStart();
    }
    
    protected void onStop()
    {
    	mPlugin.onStop();
    }

    protected void onActivityResult (int requestCode, int resultCode, Intent data)
    {
    	mPlugin.onActivityResult( requestCode, resultCode, data );
    }
    
    /**
     * Implemented in native code. Here it is called only with event 0 and val 0, the state giving
     * sign-in success (0) or failure (1).
     */
    public static native void onGameCall( int eid, int state, int val );
    public static native void onGameCallLeaderBoard( final String str_name, final String str_icon, final String str_score,final String str_playerid,final int is_now_player );
}
