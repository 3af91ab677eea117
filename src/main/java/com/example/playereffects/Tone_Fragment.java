/*
 * Drives a sound-effects screen with three circular knobs: stereo, mono and volume.
 * onActivityCreated looks up the views and makes this fragment the listener for all three knobs. A
 * background thread then sizes the panels, loads the typeface and posts the initial knob positions
 * to the UI thread. The stereo knob sets equalizer bands 1 and 3 and the shared virtualizer
 * strength, and both effects are attached to the music service player's audio session when that
 * knob is first touched. The mono knob pans the player's left and right volume, and the volume
 * knob sets STREAM_MUSIC in quarter steps.
 */
package com.example.playereffects;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Location;
import android.media.AudioManager;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.devadvance.circularseekbar.CircularSeekBar;
import com.devadvance.circularseekbar.CircularSeekBarView;
import com.musicplayer3d.player3d.music3d.Main_openSL;
import com.musicplayer3d.player3d.music3d.R;
import com.test.hope.service.MusicServices_yo;
import com.test.hope.util.PlayerConstants;

import java.util.Date;

public class Tone_Fragment extends Fragment implements CircularSeekBar.OnCircularSeekBarChangeListener {

	private TextView greeting;
    private Button postPhotoButton;
    private ImageView postStatusUpdateButton;
    private ImageView whats_share;
    private final String PENDING_ACTION_BUNDLE_KEY ="com.example.hellofacebook:PendingAction";
    
    /**
     * Package-private so PublishCallback can read it and reset it to NONE.
     */
    PendingAction pendingAction = PendingAction.NONE;
    private boolean canPresentShareDialog;
    private boolean canPresentShareDialogWithPhotos;
	private static final String PERMISSION = "publish_actions";
	private static final Location SEATTLE_LOCATION = new Location("") {
        {
            setLatitude(47.6097);
            setLongitude(-122.3331);
        }
    };
    private static final int REQUEST_CODE= 0;
    /**
     * Static, so every instance shares it; it is filled from a string resource on the background
     * thread in onActivityCreated.
     */
    private static String APP_URL ;
    Activity activity;
    private Context context;
    
	 private AudioManager audioManager;
	 /**
	  * Set true only when initEqalizerEffects or initVirtulizerEffects obtained a usable effect.
	  * The knob handlers skip every equalizer or virtualizer call while the matching flag is
	  * false.
	  */
	 boolean isGreentoEQ,isGreentoVirtulizer;
	 CircularSeekBar stereo_bar,mono_bar,volume_bar;
	 CircularSeekBarView stereo_knob_src,mono_knob_src,volume_knob_src;
	 
	 LinearLayout magical_tone_upper,magical_tone_lower;
	 RelativeLayout magical_tone_upperfirst,magical_tone_lowerfirst,magical_tone_uppersecond,magical_tone_lowersecond;
	 /**
	  * Stored as short and filled on the background thread. height holds three quarters of the
	  * display height, for example 1920 becomes 1440, which is well inside short range.
	  */
	 short width;
  short height;

    public Tone_Fragment() {
        // Share callback left over from the removed sharing feature; it is never registered
        new Object() {
            public void onCancel() {
                Log.d("HelloFacebook", "Canceled");
            }

            private void showResult(String title, String alertMessage) {
                new AlertDialog.Builder(getContext()).setTitle(title).setMessage(alertMessage)
                        .setPositiveButton(R.string.ok, null).show();
            }

            public void onSuccess(Object o) {
            }
        };
    }

     @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only the equalizer belongs to this fragment. The virtualizer is kept in PlayerConstants and
     * is not released here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (equalizer != null) {
            equalizer.release();
        }
    }
    

     
    @Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With no container to host the view, none is inflated.
		if (container == null) {
			return null;
		}

		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.tone_frag, container, false);
	}

	@Override
	public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		 // Cached so the background thread and the click and seek listeners can use them without
		 // calling getContext again.
		 context = getContext();
		 activity = getActivity();
		final View v = getView();
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// The order matters. audioManager must exist before setupIDs, which reads the stream
		// maximum from it. setupIDs must finish before the thread starts, because the posted
		// runnable uses the bars and panels it finds.
		setupIDs(context);
		
		new Thread(new Runnable() {
			
			@Override
			public void run() {
						  height=(short)PlayerConstants.displayHeight;
						  // Subtracts a quarter: 1920 - 1920/4 = 1440.
						  height=(short) (height-(height/4f));
						  width=(short) (PlayerConstants.displayWidth);
				        
				        APP_URL = getResources().getString(R.string.google_plus_id);
				        // Creates the typeface on this background thread and posts only the
				        // setTypeface calls to the UI thread.
				        setUpTypeFace(context);

				        fbInitiate(savedInstanceState, v);
						// Progress and layout changes touch views, so they run on the UI thread.
						activity.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								// Progress is the volume times four, matching the max set in
								// setupIDs. For example, volume 10 of 15 gives progress 40 out of
								// 60.
								volume_bar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)*4);
								// Restores the stereo knob from the value saved in PlayerConstants
								// by earlier stereo changes.
								stereo_bar.setProgress(PlayerConstants.surroundCount);
								
								setParams();
								
								// Shows the plug-in-headphones hint only when a player exists and
								// no wired headset is connected.
								if(!audioManager.isWiredHeadsetOn() && MusicServices_yo.mPlayer!=null){
									v.findViewById(R.id.tv_plughandsfree).setVisibility(View.VISIBLE);
								}
								
							}
						});
				// Waits a fixed 400 ms after posting, then sets the flag. The pause does not wait
				// for the posted runnable to finish.
				try {
					Thread.sleep(400);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				PlayerConstants.isFragReady=true;
				Long tsLong = new Date().getTime();
				// Logs the seconds elapsed since Main_openSL.timeini, dividing milliseconds by
				// 1000f.
				Log.e("", "Time Taken Frag Thread on create THREAD: "+ ((tsLong-Main_openSL.timeini)/1000f));
			}
		}).start();
		
        
        
	}
	
    /**
     * Called by StatusUpdateClickListener.
     */
    final void onClickPostStatusUpdate() {
        performPublish(PendingAction.POST_STATUS_UPDATE, canPresentShareDialog);
    }

    /**
     * PublishCallback shows its alert only when the value is not NONE.
     */
    enum PendingAction {
        NONE,
        POST_PHOTO,
        POST_STATUS_UPDATE
    }
    
    
    /**
     * Finds the three knobs and their knob images in the fragment's view, and the four panels in
     * the activity's view hierarchy. The volume bar's range is four times the stream maximum.
     * rotationQuotient spreads 300 degrees over that range: with a maximum of 15, the range is 60,
     * giving 5 degrees per unit.
     */
    private void setupIDs(Context c){
    	View v=getView();
    	 stereo_bar=(CircularSeekBar)v.findViewById(R.id.stereo);
    	 whats_share=(ImageView)v.findViewById(R.id.share_whatsapp);
    	 stereo_knob_src=(CircularSeekBarView)v.findViewById(R.id.stereo_knob);
    	 mono_bar=(CircularSeekBar)v.findViewById(R.id.mono);
    	 mono_knob_src=(CircularSeekBarView)v.findViewById(R.id.mono_knob);
    	 volume_bar=(CircularSeekBar)v.findViewById(R.id.volume);
    	 volume_knob_src=(CircularSeekBarView)v.findViewById(R.id.volume_knob);
    	 
    	 volume_bar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)*4);
      
    	 volume_knob_src.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)*4);
    	 rotationQuotient=300f/(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)*4);
    	 // This fragment is the single listener for all three bars; the callbacks tell them apart
    	 // by view id.
    	 stereo_bar.setOnSeekBarChangeListener(this);
    	 mono_bar.setOnSeekBarChangeListener(this);
    	 volume_bar.setOnSeekBarChangeListener(this);
    	
    	 
    	 magical_tone_upper=(LinearLayout)getActivity().findViewById(R.id.magical_tone_upper);
    	 magical_tone_lower=(LinearLayout)getActivity().findViewById(R.id.magical_tone_lower);
    	 
    	 magical_tone_upperfirst=(RelativeLayout)getActivity().findViewById(R.id.magical_tone_upperfirst);
    	 magical_tone_uppersecond=(RelativeLayout)getActivity().findViewById(R.id.magical_tone_uppersecond);
    	 magical_tone_lowerfirst=(RelativeLayout)getActivity().findViewById(R.id.magical_tone_lowerfirst);
    	 magical_tone_lowersecond=(RelativeLayout)getActivity().findViewById(R.id.magical_tone_lower_dusra);
    	 
    	 // Any exception while building or starting the share intent is caught and ignored, so a
    	 // failed share has no visible effect.
    	 whats_share.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					try{
						Intent i = new Intent(Intent.ACTION_SEND);
						i.setType("text/plain");
						// Restricts the send intent to one target package.
						i.setPackage("com.whatsapp");
						i.putExtra(Intent.EXTRA_SUBJECT, getContext().getResources().getString(R.string.app_name));
						String sAux = getContext().getResources().getString(R.string._let_me_recommend_you_this_application_);
						// The text is the recommendation string followed by a store link built
						// from this app's own package name.
						sAux = sAux + "https://play.google.com/store/apps/details?id=" + getContext().getPackageName() + " \n\n";
						i.putExtra(Intent.EXTRA_TEXT, sAux);
						startActivity(Intent.createChooser(i,getContext().getResources().getString(R.string.choose_one)));
				}
						 catch(Exception e)
					        {
					        }
				}
			});
    }


	/**
	 * Must run on the UI thread; it is called only from the posted runnable. Each row gets half of
	 * height. The upper panels split width in halves, and the lower ones split it 5/7 and 2/7. For
	 * example, width 1080 and height 1440 give 720-high rows and lower widths of 771 and 308.
	 */
	private void setParams() {
    	 magical_tone_upperfirst.getLayoutParams().height=(int)(height/2f);
    	 magical_tone_uppersecond.getLayoutParams().height=(int)(height/2f);
    	 magical_tone_lowerfirst.getLayoutParams().height=(int)(height/2f);
    	
    	 magical_tone_upperfirst.getLayoutParams().width=(int)(width/2f);
    	 magical_tone_uppersecond.getLayoutParams().width=(int)(width/2f);
    	 magical_tone_lowerfirst.getLayoutParams().width=(int)(5*width/7f);
    	 magical_tone_lowersecond.getLayoutParams().width=(int)(2*width/7f);
    	 
    	 Log.e("",width + " width,height "+height);
    	 
    	 magical_tone_upper.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(height/2f)));
    	 magical_tone_lower.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(height/2f)));
		
	}

	/**
	 * Looks up the text views and creates the typeface on the calling background thread, then
	 * applies it on the UI thread.
	 */
	private void setUpTypeFace(Context c) {
		View v=getView();
		final Typeface typefaceB = Typeface.createFromAsset(c.getAssets(), getResources().getString(R.string.text_typeface_bold));
		final TextView tv_l = (TextView) v.findViewById(R.id.tv_effec_tone_l);
		final TextView tv_r = (TextView) v.findViewById(R.id.tv_effec_tone_r);
		final TextView tv_speed = (TextView) v.findViewById(R.id.tv_effec_tone_speed);
		final TextView tv_mono = (TextView) v.findViewById(R.id.tv_effect_effect_mono);
		final TextView tv_stereo = (TextView) v.findViewById(R.id.tv_effec_tone_stereo);
		final TextView tv_volume = (TextView) v.findViewById(R.id.tv_effec_tone_volume);
		final TextView tv_x3 = (TextView) v.findViewById(R.id.tv_effec_tone_x3);
		final TextView tv_xx3 = (TextView) v.findViewById(R.id.tv_effec_tone_xx3);
		final TextView tv_plughandsfree = (TextView) v.findViewById(R.id.tv_plughandsfree);
		
		
		getActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				tv_l.setTypeface(typefaceB);
				tv_r.setTypeface(typefaceB);
				tv_speed.setTypeface(typefaceB);
				tv_stereo.setTypeface(typefaceB);
				tv_volume.setTypeface(typefaceB);
				tv_x3.setTypeface(typefaceB);
				tv_xx3.setTypeface(typefaceB);
				tv_mono.setTypeface(typefaceB);
				tv_plughandsfree.setTypeface(typefaceB);
				
			}
		});
		
	}
	/**
	 * Sends an app-local broadcast with a fixed action. The message extra is added only when the
	 * message is not null.
	 */
	public void sendResult(String message,Context c) {
		LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(c);
		Intent intent = new Intent("com.test.hope.backend.REQUEST_PROCESSED");
		if(message != null){
			intent.putExtra("com.test.hope.backend.COPA_MSG", message);
		}
		broadcastManager.sendBroadcast(intent);
	}
	/**
	 * Degrees of knob rotation per volume progress unit; it is set in setupIDs before any progress
	 * callback.
	 */
	float rotationQuotient;
	



	@Override
	public void onProgressChanged(CircularSeekBar circularSeekBar,
			int progress, boolean fromUser) {
		switch (circularSeekBar.getId()) {
		
		case R.id.stereo:
			// Rotation is 30 + 0.31 × progress, so progress 500 turns the knob to 185 degrees.
			stereo_knob_src.setRotation(progress*0.31f+30);
			stereo_knob_src.invalidate();
			
			try{
			// Any exception from the effect calls is swallowed, so a failing effect does not
			// interrupt the drag.
			if(isGreentoEQ)
			{
				// The same progress value is used as the level for bands 1 and 3, and it is cast
				// to short.
				equalizer.setBandLevel((short)(1), (short)progress);
				equalizer.setBandLevel((short)(3), (short)progress);
				Log.e("", "progress: " +equalizer.getBandLevel((short)(1)));
				if(isGreentoVirtulizer)
				{
				
                	// Virtualizer strength takes the progress directly; the Android Virtualizer
                	// API accepts a strength of 0–1000.
                	PlayerConstants.virtualizer.setStrength((short)progress);
                	Log.e("", "" + PlayerConstants.virtualizer.getRoundedStrength());
                    
                
				}
				// Saved only while the equalizer is active; onActivityCreated reads it back to
				// position the knob.
				PlayerConstants.surroundCount=(short)progress;
			}
			}catch(Exception e){};
			
			
			break;
			
			
			
		case R.id.mono:
			mono_knob_src.setRotation(progress*0.31f+10);
			Log.e("", "mono rotation : " + (progress*0.31f+10));
			mono_knob_src.invalidate();
			
			// Progress 0–500 scales the right channel from silent to full. Above 500, the left
			// channel is scaled instead. For example, 250 gives right 0.5, 750 gives left 1 -
			// 250/500 = 0.5, and 500 leaves both at 1.0. The knob's alpha follows the reduced
			// channel.
			if( progress<=500){
				if(MusicServices_yo.mPlayer!=null){
					
					float vol = progress/500f;
					MusicServices_yo.mPlayer.setVolume(1.0f,vol);
					mono_bar.setAlpha(vol);
					
				}
				
			}
			else{
				if(MusicServices_yo.mPlayer!=null){
					float vol = 1-(progress-500)/500f;
					MusicServices_yo.mPlayer.setVolume(vol,1.0f);
					mono_bar.setAlpha(vol);
					
				}
			}
			break;
		case R.id.volume:
			// Rotation is progress × rotationQuotient - 5; with 5 degrees per unit, progress 60
			// gives 295 degrees.
			volume_knob_src.setRotation(progress*rotationQuotient-5f);
			volume_knob_src.invalidate();
			// Each volume step is four progress units, so progress 41 gives 10.25 and is set as
			// 10. At or above the maximum, the stream is clamped to its maximum. The system volume
			// UI is shown only while a wired headset is on.
			float volume=progress/4f;
            if(volume < audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                    ){
            	if(audioManager.isWiredHeadsetOn()){
    				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int)volume,AudioManager.FLAG_SHOW_UI);
    						}else{
    							audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int)volume,0);
    						}
            	
            }else{
            	if(audioManager.isWiredHeadsetOn()){
            		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
            				AudioManager.FLAG_SHOW_UI);
            				}else{
            					audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
            		    				0);
            				}
            }
            Log.e("max volume: "+audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), progress + ""+"volume "+audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
			break;
		default:
			break;
		}
	}


	/**
	 * Restores the idle knob images. For the stereo knob, releasing at progress 0 disables both
	 * active effects, and any other position enables them.
	 */
	@Override
	public void onStopTrackingTouch(CircularSeekBar seekBar) {
		

		switch (seekBar.getId()) {
		
		case R.id.stereo:
			stereo_knob_src.setBackgroundResource(R.drawable.medium);
			
			if(isGreentoVirtulizer)
			{
				if(stereo_bar.getProgress()==0)
                	PlayerConstants.virtualizer.setEnabled(false);
				else
					PlayerConstants.virtualizer.setEnabled(true);
			}
			
			if(isGreentoEQ)
			{
				if(stereo_bar.getProgress()==0)
					equalizer.setEnabled(false);
				else
					equalizer.setEnabled(true);
			}
			
			break;
		case R.id.mono:
			mono_knob_src.setBackgroundResource(R.drawable.medium);
			int progress=mono_bar.getProgress();
			
			// Snap back to the centre when released near it
			if(progress>300 && progress<700)
				mono_bar.setProgress(501);
			
			break;
		
		case R.id.volume:
			volume_knob_src.setBackgroundResource(R.drawable.large);
			// Tells app-local receivers that the volume was changed from this knob.
			sendResult("VOLUME_SEEK_UPDATE",context);
			break;

		default:
			break;
		}
		
	}


	/**
	 * Shows the pressed knob images. Touching the stereo knob attaches the effects before the
	 * first progress change can use them.
	 */
	@Override
	public void onStartTrackingTouch(CircularSeekBar seekBar) {

		
		switch (seekBar.getId()) {
	
	case R.id.stereo:
	
		stereo_knob_src.setBackgroundResource(R.drawable.medium_on);
		
		// Initiating Virtulizer and Equalizer Effects
		try {
			// When bass boost is supported, the virtualizer and the equalizer are both set up. An
			// exception skips the rest of that block but not the equalizer block below.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && PlayerConstants.hasBassBoost) {

					initVirtulizerEffects();
					initEqalizerEffects();
					PlayerConstants.virtualizer.setEnabled(true);
			} else {
				isGreentoVirtulizer = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("", "Virtlulizer: " + e);
		}
		try {
			// When the equalizer is also supported, this second initEqalizerEffects call finds an
			// equalizer that still has control and just re-enables it.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && PlayerConstants.hasEQ) {
					
					initEqalizerEffects();
					
			} else {
				isGreentoEQ = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("", "Treble: " + e);
		}

		break;
	case R.id.mono:
		mono_knob_src.setBackgroundResource(R.drawable.medium_on);
		break;
	case R.id.volume:
		volume_knob_src.setBackgroundResource(R.drawable.large_on);
		break;

	default:
		break;
		}
	}
	
	/**
	 * Owned by this fragment and released in onDestroy.
	 */
	public Equalizer equalizer;
		
		/**
		 * Handles three cases. If no virtualizer exists, it creates one on the player's session.
		 * If the existing one has control, it is reused. Otherwise it is released and recreated on
		 * the current session. Creation needs a player; without one, the flag is cleared. Priority
		 * 0 is passed in every case.
		 */
		void initVirtulizerEffects () throws Exception  {
			if(PlayerConstants.virtualizer==null){
					if(MusicServices_yo.mPlayer!=null){
						PlayerConstants.virtualizer = new Virtualizer(0, MusicServices_yo.mPlayer.getAudioSessionId());
						isGreentoVirtulizer = true;
					}
					else{
						isGreentoVirtulizer = false;
					}
				
			}else if(PlayerConstants.virtualizer.hasControl()){
				isGreentoVirtulizer = true;
			}else{
				if(MusicServices_yo.mPlayer!=null){
					PlayerConstants.virtualizer.release();
					PlayerConstants.virtualizer = new Virtualizer(0, MusicServices_yo.mPlayer.getAudioSessionId());
					isGreentoVirtulizer = true;
				}
				else{
					isGreentoVirtulizer = false;
				}
				
			}
		}
			
		
		/**
		 * Follows the same three cases as initVirtulizerEffects, for the fragment's own equalizer,
		 * and then enables it. An exception is thrown to onStartTrackingTouch, which logs it.
		 */
		void initEqalizerEffects () throws Exception  {
			if(equalizer==null){
					if(MusicServices_yo.mPlayer!=null){
						equalizer = new Equalizer(0, MusicServices_yo.mPlayer.getAudioSessionId());
						isGreentoEQ = true;
					}
					else{
						isGreentoEQ = false;
					}
				
			}else if(equalizer.hasControl()){
				isGreentoEQ = true;
			}else{
					if(MusicServices_yo.mPlayer!=null){
						equalizer.release();
						equalizer = new Equalizer(0, MusicServices_yo.mPlayer.getAudioSessionId());
						isGreentoEQ = true;
					}
					else{
						isGreentoEQ = false;
					}
				
			}
			equalizer.setEnabled(true);
		}
    
    private void fbInitiate(Bundle savedInstanceState, View v){
    	
    }
    
    
    private boolean hasPublishPermission() {
        	return true;
    }
    
    final void updateUI() {

    }
    
    private void postStatusUpdate() {
    
    }

    private void performPublish(PendingAction action, boolean allowNoSession) {
    	
        }
}
