package com.musicplayer3d.player3d.music3d;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.test.hope.service.MusicServices_yo;
import com.test.hope.util.PlayerConstants;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the Robolectric host does for the tests: clears the program's shared state, starts it the
 * way a user does, runs the main looper while background work finishes, and hands the services
 * that the program started to MusicServices_yo.
 */
class Host {

	static Main_openSL launch() {
		PlayerConstants.hasEQ = PlayerConstants.hasBassBoost = false;
		PlayerConstants.virtualizer = null;
		PlayerConstants.surroundCount = 0;
		PlayerConstants.currentPlayingSongID = -1;
		PlayerConstants.currentFolderPlayPosition = 0;
		MusicServices_yo.mPlayer = null;
		Main_openSL.lState = null;
		return Robolectric.buildActivity(Main_openSL.class).setup().get();
	}

	static void idle(int ms) throws InterruptedException {
		for (int i = 0; i <= ms; i += 50) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void runServices() {
		Intent intent;
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			Robolectric.buildService(MusicServices_yo.class, intent).create().startCommand(0, 1);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
