/*
 * Starts a chosen library item: it records the source and position in shared static state, asks
 * MusicServices_yo to skip to it, and also sends a play request when that service has no player
 * yet.
 */
package com.example.playerlibrary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.musicplayer3d.player3d.music3d.Main_openSL;
import com.test.hope.service.MusicServices_yo;
import com.test.hope.util.PlayerConstants;

@SuppressLint("NewApi")
public class TabView_Library_Activity {

    void playSong(Main_openSL.LibState libState, int playposition,Context c) {
        // These statics are written before either start request is sent, so they already hold the
        // new source and position when the requests go out.
        Main_openSL.lState = libState;
        PlayerConstants.toPlayPosition = playposition;
        PlayerConstants.isForceStatePaused = false;
        Intent iSkip = new Intent(c, MusicServices_yo.class);
        iSkip.setPackage("com.test.hope.service");
        iSkip.setAction("com.test.hope.service.action.SKIP");
        c.startService(iSkip);

        if (MusicServices_yo.mPlayer == null) {
            Intent i = new Intent(c, MusicServices_yo.class);
            i.setPackage("com.test.hope.service");
            i.setAction("com.test.hope.service.action.PLAY");
            c.startService(i);
        }
    }
}
