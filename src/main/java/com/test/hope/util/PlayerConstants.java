package com.test.hope.util;

import android.media.audiofx.Virtualizer;

import java.util.ArrayList;

/**
 * State shared by the screens, the effects page and the music service.
 */
public class PlayerConstants {
	// display size in pixels, set by Main_openSL
	public static int displayWidth, displayHeight;
	// audio effects the device offers, set by Main_openSL
	public static boolean hasEQ, hasBassBoost;
	public static Virtualizer virtualizer;
	// the stereo knob's last level
	public static short surroundCount;
	public static boolean isFragReady;
	// one list of Boolean check states per settings group
	public static ArrayList<Object> arlIsChecked = new ArrayList<Object>();
	public static boolean isAsliClosed, isLibraryOpen, isFrontPageOpen, isPlayerMinimized;
	// the song to play: its position in the chosen list, and the chosen folder, playlist, album or
	// artist
	public static int toPlayPosition, currentFolderPlayPosition;
	public static boolean isForceStatePaused;
	public static long currentPlayingSongID = -1;
}
