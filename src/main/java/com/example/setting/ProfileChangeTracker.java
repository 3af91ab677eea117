/*
 * On each profile change reported by the Facebook SDK tracker, refreshes the settings activity's
 * UI and then runs whatever action that activity had pending.
 */
package com.example.setting;

import com.facebook.Profile;
import com.facebook.ProfileTracker;

class ProfileChangeTracker extends ProfileTracker {
	final Settings_Activity settingsActivity;
	ProfileChangeTracker(Settings_Activity activity){
		super();
		settingsActivity = activity;
   }
    
    

    @Override
    protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
    	settingsActivity.updateUI();
        settingsActivity.handlePendingAction();
        
    }
}
