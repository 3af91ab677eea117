/*
 * Shows an alert when a pending action on the settings activity is cancelled, clears that action,
 * and then refreshes the activity's UI.
 */
package com.example.setting;

import android.support.v7.app.AlertDialog;

import com.musicplayer3d.player3d.music3d.R;

class PendingActionCallback {
    final Settings_Activity settingsActivity;
    PendingActionCallback(Settings_Activity activity){
        settingsActivity = activity;
    }

    public void onCancel() {
        if (settingsActivity.pendingAction != Settings_Activity.PendingAction.NONE) {
        	showAlert();
        	// Reset only after the alert, so a later handlePendingAction call on the activity
        	// finds nothing left to run.
        	settingsActivity.pendingAction = Settings_Activity.PendingAction.NONE;
        }
        settingsActivity.updateUI();
    }
    private void showAlert(){
    	 new AlertDialog.Builder(settingsActivity)
         .setTitle(R.string.cancelled)
         .setMessage(R.string.permission_not_granted)
         .setPositiveButton(R.string.ok, null)
         .show();
    }
    public void onSuccess(Object result) {
       
    }          
}
