/*
 * Plays one song at a time through a single static MediaPlayer that the rest of the app can see.
 * On SKIP it rebuilds the chosen list from Main_openSL.lState and
 * PlayerConstants.currentFolderPlayPosition, takes the song at toPlayPosition, prepares it
 * synchronously and starts it. It then records the song's id and sends the local broadcast that
 * makes the library lists redraw.
 */
package com.test.hope.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.musicplayer3d.player3d.music3d.Main_openSL;
import com.test.hope.util.PlayerConstants;

import java.io.IOException;
import java.util.List;

/**
 * Plays the library's songs. SKIP plays the song at PlayerConstants.toPlayPosition of the list
 * that the library chose; PLAY starts the player when it is not playing.
 */
public class MusicServices_yo extends Service {
	public static final String ACTION_SKIP = "com.test.hope.service.action.SKIP";
	public static final String ACTION_PLAY = "com.test.hope.service.action.PLAY";
	public static MediaPlayer mPlayer;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (ACTION_SKIP.equals(intent.getAction())) {
			playSong();
		} else if (ACTION_PLAY.equals(intent.getAction()) && mPlayer != null
				&& !mPlayer.isPlaying()) {
			mPlayer.start();
		}
		// With START_NOT_STICKY, a killed process does not bring the service back until a new
		// start request arrives.
		return START_NOT_STICKY;
	}

	void playSong() {
		try {
			List<MusicRetriever.Item> items = new MusicRetriever(getContentResolver()).getList(
					Main_openSL.lState, PlayerConstants.currentFolderPlayPosition);
			MusicRetriever.Item item = items.get(PlayerConstants.toPlayPosition);
			if (mPlayer == null) {
				mPlayer = new MediaPlayer();
			} else {
				// reset returns the existing player to its idle state, so setDataSource can be
				// called again on it.
				mPlayer.reset();
			}
			mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mPlayer.setDataSource(getApplicationContext(), item.getURI());
			mPlayer.prepare();
			mPlayer.start();
			PlayerConstants.currentPlayingSongID = item.getId();
			// the library lists redraw their highlight
			LocalBroadcastManager.getInstance(this).sendBroadcast(
					new Intent("com.test.hope.backend.REQUEST_PROCESSED"));
		} catch (IOException e) {
			Log.e("MusicServices_yo", "cannot play: " + e);
		}
	}
}
