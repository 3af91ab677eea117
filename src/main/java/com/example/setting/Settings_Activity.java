/*
 * Builds a settings screen as a five-group expandable list and routes each child tap, by group and
 * child position, to a store link, a dialog, or a share or email intent. Five parallel lists, one
 * entry per group, feed ExpandListAdapter together with PlayerConstants.arlIsChecked, and the
 * expand and collapse listeners keep the expanded flags in step with the list. The language dialog
 * saves the chosen index, builds a Configuration from it and restarts the activity so the new
 * locale is applied. On destroy the nested check states in PlayerConstants.arlIsChecked are
 * written to SharedPreferences. The pendingAction field is shared with PendingActionCallback and
 * ProfileChangeTracker, which read it, reset it or trigger handlePendingAction.
 */
package com.example.setting;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupCollapseListener;
import android.widget.ExpandableListView.OnGroupExpandListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.RatingBar.OnRatingBarChangeListener;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.musicplayer3d.player3d.music3d.R;
import com.test.hope.util.PlayerConstants;

import java.util.ArrayList;
import java.util.HashMap;

public class Settings_Activity extends Activity {
	
	private ImageView backB;
	private TextView greeting;
	private ExpandListAdapter ExpAdapter;
	private ExpandableListView ExpandList;
	/**
	 * Group titles, group icons, per-group child titles, per-group child subtitles and per-group
	 * expanded flags. The five lists share one index per group, and SetStandardGroups replaces
	 * every one of them with a new list.
	 */
	ArrayList<String> arlGpText = new ArrayList<String>();
	ArrayList<Integer> arlGpImages = new ArrayList<Integer>();
	ArrayList<Object> arlChildTexts = new ArrayList<Object>();
	ArrayList<Object> arlChildTextsS = new ArrayList<Object>();
	ArrayList<Boolean> arlIsGPExpand = new ArrayList<Boolean>();
	
	public Settings_Activity() {
		// sharing callback that is created but never registered
		new Object() {
			public void onCancel() {
				Log.d("HelloFacebook", "Canceled");
			}

			private void showResult(String title, String alertMessage) {
				new AlertDialog.Builder(getApplicationContext())
						.setTitle(title)
						.setMessage(alertMessage)
						.setPositiveButton(R.string.ok, null)
						.show();
			}

			public void onSuccess(Object result) {}
		};
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_activity);
		backB = (ImageView) findViewById(R.id.iv_LibSetting_back);
		TextView textView = (TextView) findViewById(R.id.tv_setting_header);
		// The font's asset path comes from a string resource, and the bold face is applied only to
		// the header text.
		Typeface typefaceB = Typeface.createFromAsset(getApplicationContext().getAssets(),
				getApplicationContext().getString(R.string.text_typeface_bold));
		textView.setTypeface(typefaceB);
		// This must run before the adapter is built below, because it assigns new list objects to
		// the fields; an adapter created earlier would keep the empty lists made by the field
		// initializers.
		SetStandardGroups();
		ExpandList = (ExpandableListView) findViewById(R.id.exp_list);
		ExpAdapter = new ExpandListAdapter(this, arlGpText, arlGpImages,
				arlChildTexts, arlChildTextsS, PlayerConstants.arlIsChecked, arlIsGPExpand);
		ExpandList.setAdapter(ExpAdapter);

		// The back arrow and the header text both close the screen the same way. Calling
		// overridePendingTransition right after finish sets the exit animation to slide in from
		// the right and fade out.
		backB.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Settings_Activity.this.finish();
				overridePendingTransition(R.anim.slide_in_from_right,
						android.R.anim.fade_out);

				
			}
		});

		textView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Settings_Activity.this.finish();
				overridePendingTransition(R.anim.slide_in_from_right,
						android.R.anim.fade_out);
			}
		});

		ExpandList.setOnGroupExpandListener(new OnGroupExpandListener() {

			@Override
			public void onGroupExpand(int groupPosition) {
				// Removing and then inserting at the same index replaces the flag. For example,
				// expanding group 3 turns [false, false, false, false, false] into [false, false,
				// false, true, false].
				arlIsGPExpand.remove(groupPosition);
				arlIsGPExpand.add(groupPosition, true);
				// Notifying the adapter makes it redraw the group rows with their new expanded
				// state.
				ExpAdapter.notifyDataSetChanged();

			}
		});

		ExpandList.setOnGroupCollapseListener(new OnGroupCollapseListener() {

			@Override
			public void onGroupCollapse(int groupPosition) {
				// Collapsing group 3 writes false back into slot 3 in the same way, so the flags
				// always match what the list shows.
				arlIsGPExpand.remove(groupPosition);
				arlIsGPExpand.add(groupPosition, false);
				ExpAdapter.notifyDataSetChanged();
			}
		});

		ExpandList.setOnChildClickListener(new OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {

				// Group and child positions follow the order in which SetStandardGroups adds
				// entries: 0 purchase, 1 controls, 2 album art, 3 appearance and themes, 4 about.
				switch (groupPosition) {
				case 0:// purchase
					switch (childPosition) {
					case 0:
						// The market: scheme opens the installed store app at the listing whose
						// package id is taken from the pro_musicplayer string resource.
						Uri uri2 = Uri.parse("market://details?id="
								+  getApplicationContext().getResources().getString(R.string.pro_musicplayer));


						Intent goToMarketIntent = new Intent(
								Intent.ACTION_VIEW, uri2);
						// NO_HISTORY keeps the launched store screen out of the back stack once
						// the user leaves it.
						goToMarketIntent
								.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
										|
										Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET
										|
										
										Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
						try {
							startActivity(goToMarketIntent);
						} catch (ActivityNotFoundException e) {
							// If no app handles the market: scheme, the same listing is opened as
							// a web page through a browser intent.
							startActivity(new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("http://play.google.com/store/apps/details?id="
											
											+ getApplicationContext().getResources().getString(R.string.pro_musicplayer))));
						}
						break;
					case 1:
					{
						// The second purchase child opens the invite dialog rather than a store
						// page.
						showInviteDialougue();
					break;}
					
					
					}
					break;
				case 1:// controls

					switch (childPosition) {
					case 0:
						break;

					}
					break;
				case 2:// album art
					switch (childPosition) {
					case 0:
								break;
					
					}
				break;

				
				case 3:// appearance and themes
					switch (childPosition) {
					// Languages is the third child of the appearance group, after notification and
					// lock screen. Taps on those two and on themes (index 3) do nothing here.
					case 2:// languages
						showLanguagesDialog();
						break;
					}
					break;
				case 4:// about us
					switch (childPosition) {
					case 0:
						// The site address comes entirely from the our_site string resource.
						Uri uri = Uri.parse(getApplicationContext().getResources()
								.getString(R.string.our_site));
						
					

						Intent goToMarket = new Intent(
								Intent.ACTION_VIEW, uri);
						goToMarket
								.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
										|
										Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET
										|
										
										Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
						try {
							startActivity(goToMarket);
						} catch (ActivityNotFoundException e) {
							// The retry is a plain view intent without the history and task flags.
							try {
								startActivity(new Intent(
										Intent.ACTION_VIEW,
										Uri.parse(getApplicationContext().getResources()
												.getString(R.string.our_site))));
							} catch (ActivityNotFoundException noBrowser) {
								// no app on the device can open the site
							}
						}
						break;
				

					case 1://Share To Friends
					

						try {
							// The plain text share puts the app name in the subject. The body is
							// the recommendation text followed by this app's store URL, built from
							// getPackageName, and two newlines.
							Intent i = new Intent(Intent.ACTION_SEND);
							i.setType("text/plain");
							i.putExtra(Intent.EXTRA_SUBJECT,
									getApplicationContext().getResources().getString(R.string.app_name));

							String sAux = getApplicationContext().getResources().getString(R.string._let_me_recommend_you_this_application_);
							sAux = sAux
									+ "https://play.google.com/store/apps/details?id="
									+ getPackageName() + " \n\n";
							i.putExtra(Intent.EXTRA_TEXT, sAux);
							startActivity(Intent.createChooser(
									i,
									getApplicationContext().getResources().getString(R.string.choose_one)));
						} catch (Exception e) {
						}
						break;
					case 2://Rate Us
						showRateDialouge();
						break;
					
					case 3://fb gogl
						onClickPostStatusUpdate();
						break;
					case 4://feedback
						// The message/rfc822 type limits the chooser to apps that handle email.
						// The only recipient is the address in the email_feed resource, and the
						// subject is the app name.
						Intent i = new Intent(Intent.ACTION_SEND);
						i.setType("message/rfc822");
						i.putExtra(Intent.EXTRA_EMAIL,
								new String[] { getApplicationContext().getResources().getString(R.string.email_feed) });
						i.putExtra(Intent.EXTRA_SUBJECT,getString(R.string.app_name));
						try {
							startActivity(Intent.createChooser(i, getApplicationContext().getResources().getString(R.string.mail_sent_)));
						} catch (android.content.ActivityNotFoundException ex) {
							
							Toast.makeText(Settings_Activity.this,
									getApplicationContext().getResources().getString(R.string.there_are_no_email_clients_installed_),
									Toast.LENGTH_SHORT).show();
						}
						
						
				
						break;
					case 5://contact to dev

						// This works the same as feedback but sends to the address in the
						// email_dev resource.
						Intent i_dev = new Intent(Intent.ACTION_SEND);
						i_dev.setType("message/rfc822");
						i_dev.putExtra(Intent.EXTRA_EMAIL,
								new String[] { getResources().getString(R.string.email_dev) });
						i_dev.putExtra(Intent.EXTRA_SUBJECT,getString(R.string.app_name));
						try {
							startActivity(Intent.createChooser(i_dev, getApplicationContext().getResources().getString(R.string.mail_sent_)));
						} catch (android.content.ActivityNotFoundException ex) {
							
							Toast.makeText(Settings_Activity.this,
									getApplicationContext().getResources().getString(R.string.there_are_no_email_clients_installed_),
									Toast.LENGTH_SHORT).show();
						}
						break;
					
					}
					break;
				}
				// Returning false reports the child click as not consumed by this listener.
				return false;
			}
		});
		
		//fb
		fbInitiate(savedInstanceState);
		// initially the last group is expanded
		ExpandList.expandGroup(arlChildTexts.size() - 1);
		
	}

	private void setTypef() {

	}

	/**
	 * Fills the parallel lists so that index i in each list describes group i. Each child title
	 * list is paired with a subtitle list of the same size. The method always returns true.
	 */
	public boolean SetStandardGroups() {
		arlChildTextsS = new ArrayList<Object>();
		arlChildTexts = new ArrayList<Object>();
		arlGpText = new ArrayList<String>();
		arlGpImages = new ArrayList<Integer>();
		arlIsGPExpand = new ArrayList<Boolean>();
		// There are five false entries, one per group, so every group starts out collapsed.
		arlIsGPExpand.add(false);
		arlIsGPExpand.add(false);
		arlIsGPExpand.add(false);
		arlIsGPExpand.add(false);
		
		arlIsGPExpand.add(false);
		arlGpText.add(getString(R.string.purchase));
		arlGpText.add(getString(R.string.controls));
		arlGpText.add(getString(R.string.album_art));
		arlGpText.add(getString(R.string.appearance_and_themes));
		
		arlGpText.add(getString(R.string.about_v_1_0));
		arlGpImages.add(R.drawable.purchase);
		arlGpImages.add(R.drawable.controls);
		arlGpImages.add(R.drawable.album_art);
		arlGpImages.add(R.drawable.apperance_themes);
		arlGpImages.add(R.drawable.ic_launcher);
		//buy
		ArrayList<String> arlText = new ArrayList<String>();
		ArrayList<String> arlTextS = new ArrayList<String>();
		arlText.add(getString(R.string.buy_now));
		arlText.add(getString(R.string.buy_from_web));
		// Each child gets an empty subtitle string, which keeps every subtitle list the same size
		// as its title list.
		arlTextS.add("");
		arlTextS.add("");
		arlChildTexts.add(arlText);
		arlChildTextsS.add(arlTextS);
		//controls
		ArrayList<String> arlText1 = new ArrayList<String>();
		ArrayList<String> arlTextS1 = new ArrayList<String>();
		// The controls group gets empty lists and therefore shows no children.
		arlChildTexts.add(arlText1);
		arlChildTextsS.add(arlTextS1);
		
		//rotation
				ArrayList<String> arlText2 = new ArrayList<String>();
				ArrayList<String> arlTextS2 = new ArrayList<String>();
				arlText2.add(getString(R.string.rotation_on));
				arlTextS2.add("");
				arlChildTextsS.add(arlTextS2);
				arlChildTexts.add(arlText2);
		//appearance and themes
		ArrayList<String> arlText3 = new ArrayList<String>();
		ArrayList<String> arlTextS3 = new ArrayList<String>();
		
		arlText3.add(getString(R.string.notification));
		arlText3.add(getString(R.string.lock_screen));
		arlText3.add(getString(R.string.languages));
		arlText3.add(getString(R.string.themes));
		arlTextS3.add("");
		arlTextS3.add("");
		arlTextS3.add("");
		arlTextS3.add("");
		arlChildTextsS.add(arlTextS3);
		arlChildTexts.add(arlText3);
		
		//about us
		ArrayList<String> arlText4 = new ArrayList<String>();
		ArrayList<String> arlTextS4 = new ArrayList<String>();
		arlText4.add(getString(R.string.our_site_www_zenplayer_com));
		arlText4.add(getString(R.string.share_to_friends));
		arlText4.add(getString(R.string.rate_us_5_start));
		arlText4.add(getString(R.string.facebook_google_));
		arlText4.add(getString(R.string.feedbacks));
		arlText4.add(getString(R.string.contact_to_dev_));
		
		arlTextS4.add("");
		arlTextS4.add("");
		arlTextS4.add("");
		arlTextS4.add("");
		arlTextS4.add("");
		arlTextS4.add("");
		arlChildTextsS.add(arlTextS4);
		arlChildTexts.add(arlText4);

		return true;
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The group indicator sits in the rightmost 100 pixels: a 1080-pixel-wide list gives
		// bounds 980 to 1080. The width is read here because the list has been laid out by the
		// time the window gains focus. setIndicatorBoundsRelative only exists from API 18, so
		// older versions use the absolute variant.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
			ExpandList.setIndicatorBounds(ExpandList.getWidth() - 100,
					ExpandList.getWidth());
		} else {
			ExpandList.setIndicatorBoundsRelative(
					ExpandList.getWidth() - 100, ExpandList.getWidth());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each group in PlayerConstants.arlIsChecked is cast to a list of Booleans, and each of
		// its entries is stored under its own key.
		SharedPreferences sharedPref = getSharedPreferences(
				getString(R.string.chkbx_preference), MODE_PRIVATE);
		Editor editor = sharedPref.edit();
		for (short i = 0; i < PlayerConstants.arlIsChecked.size(); i++) {
			ArrayList<Boolean> b = (ArrayList<Boolean>) PlayerConstants.arlIsChecked.get(i);
			for (short s = 0; s < b.size(); s++) {
				// Keys combine the group and child index with a space between them: group 3, child
				// 1 is stored as "chkstate_3 1".
				editor.putBoolean(
						"chkstate_" + String.valueOf(i) + " "
								+ String.valueOf(s), b.get(s));
				Log.e("", "chkstate_" + String.valueOf(i) + " "
						+ String.valueOf(s) + "      " + String.valueOf(b.get(s)));
			}
		}
		// commit writes the preferences synchronously before onDestroy returns.
		editor.commit();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Top padding equal to the status bar height pushes the content below the status bar.
		findViewById(R.id.layout_settings_main).setPadding(0,
				getStatusBarHeight(), 0, 0);

	}

	public int getStatusBarHeight() {
		int statusBarHeight = 0;

		// The height is looked up only above API 17. Otherwise the method returns 0 and no padding
		// is added.
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
			int resourceId = getResources().getIdentifier("status_bar_height",
					"dimen", "android");
			// getIdentifier returns 0 when the system has no dimension with that name, and in that
			// case the height stays 0.
			if (resourceId > 0) {
				statusBarHeight = getResources().getDimensionPixelSize(
						resourceId);
			}
		}
		return statusBarHeight;
	}
	
	
	
	/**
	 * Shows the language list as a single-choice dialog. The Done button saves the selected index,
	 * turns it into a configuration and restarts the activity through onConfigurationChanged.
	 */
	protected void showLanguagesDialog(){

		// Inflating with a null parent leaves the view without layout params until the dialog
		// attaches it, which is why it is sized only after show.
		View promptView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.settings_languages, null);

		final AlertDialog dialog_details = new AlertDialog.Builder(this,R.style.CustomDialog).create();

		Rect displayRectangle = new Rect();
		Window window = Settings_Activity.this.getWindow();
		window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);

		Languages languages = new Languages(getApplicationContext());
		final ArrayList<HashMap<String, Object>> m_data = languages.getMapLang();
		final SimpleAdapter adapter = languages.getAdapter(m_data);
		
		ListView lv2 = (ListView)promptView.findViewById(R.id.lv_settings_languages);
		lv2.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		lv2.setAdapter(adapter);

		lv2.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {

				RadioButton rb = (RadioButton) v.findViewById(R.id.rb_Choice);
				// Tapping a row that is already selected changes nothing. Otherwise every row's
				// "checked" entry is cleared, the tapped row's entry is set, and the adapter
				// redraws the radio buttons.
				if (!rb.isChecked()) {
					for (HashMap<String, Object> m : m_data) {
						m.put("checked", false);
					}
					m_data.get(position).put("checked", true);

					adapter.notifyDataSetChanged();
				}
			}

		});
		
		ImageView done = (ImageView)promptView.findViewById(R.id.iv_done_langages);
		done.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				int r = 0;
				// Finds the first row marked checked and falls back to index 0 if the loop never
				// breaks.
				for (int i = 0; i < m_data.size(); i++) {
					Boolean x = (Boolean) m_data.get(i).get("checked");
					if (x == true) {
						r = i;
						break;
					}
				}
				LocaleChange localeChange = new LocaleChange(getApplicationContext());
				// The same index, cast to short, is passed both to save the preference and to
				// build the new Configuration.
				localeChange.updatePreferenceLanguage((short)r);
				// Calling onConfigurationChanged directly runs restartActivity and applies the new
				// configuration to the base resources.
				onConfigurationChanged(localeChange.getLocle((short)r));
				dialog_details.dismiss();
				PlayerConstants.isAsliClosed = false;
			}
		});
		
		
		dialog_details.setView(promptView);

		dialog_details.show();

		// The dialog takes 90% of the visible window frame: a 1080x1920 frame gives a 972x1728
		// dialog. The layout params exist only after show has attached the view.
		int width = (int) (displayRectangle.width() * 0.9f);
		int height = (int) (displayRectangle.height() * 0.9f);
		promptView.getLayoutParams().height = height;
		promptView.getLayoutParams().width = width;

	}
	
	
	/**
	 * Shows the invite dialog. The share button and the invite text send the same text share, and
	 * the back arrow closes the dialog.
	 */
	void showInviteDialougue(){

		View promptView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialouge_invite, null);

		final AlertDialog dialog_details = new AlertDialog.Builder(this,R.style.CustomDialog).create();
		ImageView back = (ImageView ) promptView.findViewById(R.id.iv_shareDBack);
		Button share = (Button ) promptView.findViewById(R.id.b_share);
		share.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				try {
					Intent i = new Intent(Intent.ACTION_SEND);
					i.setType("text/plain");
					i.putExtra(Intent.EXTRA_SUBJECT,
							getString(R.string.musicplayer));
					String sAux = getString(R.string._let_me_recommend_you_this_application_);
					// The message is the recommendation string, this app's store URL built from
					// getPackageName, and two newlines.
					sAux = sAux
							+ "https://play.google.com/store/apps/details?id="
							+ getPackageName() + " \n\n";
					i.putExtra(Intent.EXTRA_TEXT, sAux);
					startActivity(Intent.createChooser(i,getString(R.string.choose_one)));				
				}
				catch (Exception e) {
                }
			}
		});
		TextView shareW = (TextView ) promptView.findViewById(R.id.tv_inviteapP);	
		TextView shareFB = (TextView ) promptView.findViewById(R.id.tv_shareapPFB);	
		
		
		
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog_details.dismiss();
			}
		});
		shareW.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					Intent i = new Intent(Intent.ACTION_SEND);
					i.setType("text/plain");
					i.putExtra(Intent.EXTRA_SUBJECT,
							getString(R.string.musicplayer));
					String sAux = getString(R.string._let_me_recommend_you_this_application_);
					sAux = sAux
							+ "https://play.google.com/store/apps/details?id="
							+ getPackageName() + " \n\n";
					i.putExtra(Intent.EXTRA_TEXT, sAux);
					startActivity(Intent.createChooser(i,getString(R.string.choose_one)));				
				}
				catch (Exception e) {
                }
			}
		});
		shareFB.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				}
		});
		
		dialog_details.setView(promptView);
		dialog_details.show();

	}
	/**
	 * Shows a rating bar. Any rating change closes the dialog, and only high ratings send the user
	 * to the store listing.
	 */
	void showRateDialouge(){

		View promptView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_rate, null);

		final AlertDialog dialog_details = new AlertDialog.Builder(this,R.style.CustomDialog).create();
		
		RatingBar ratingBar   = (RatingBar)promptView.findViewById(R.id.rate_bar);
				ratingBar.setOnRatingBarChangeListener(new OnRatingBarChangeListener() {
				        
				        @Override
				        public void onRatingChanged(RatingBar ratingBar, float rating,
				                boolean fromUser) {
				       	   	
				        	// At 3.5 stars or more (for example 4.0) this opens this package's own
				        	// store listing. A rating such as 3.0 only shows a thank-you toast.
				        	if(rating >= 3.5f){
				        		Uri uri2 = Uri.parse("market://details?id="
										+ getApplicationContext().getPackageName());


								Intent goToMarketIntent = new Intent(
										Intent.ACTION_VIEW, uri2);
								goToMarketIntent
										.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
												|
												Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET
												|
												
												Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
								try {
									startActivity(goToMarketIntent);
								} catch (ActivityNotFoundException e) {
									// This web fallback mirrors the purchase case but uses
									// getPackageName instead of a resource id.
									startActivity(new Intent(
											Intent.ACTION_VIEW,
											Uri.parse("http://play.google.com/store/apps/details?id="
													
													+ getApplicationContext().getPackageName())));
								}
								
				        		Toast.makeText(getApplicationContext(),R.string.please_rate_us_on_play_store, Toast.LENGTH_LONG).show();
				        		dialog_details.dismiss();
				        	}
				        	else{
				        		Toast.makeText(getApplicationContext(),R.string.thank_you_for_rate_us_, Toast.LENGTH_SHORT).show();
				        		dialog_details.dismiss();
				        	}
				           
				        }
				    });
				
				
		TextView view = (TextView)promptView.findViewById(R.id.tv_rateUS);
		
		
		Button updateButton = (Button) promptView.findViewById(R.id.button_submitRate);
		// The submit button only closes the dialog; the rating listener has already acted on the
		// rating.
		updateButton.setOnClickListener(new View.OnClickListener() {
		   @Override
			public void onClick(View v) {
			
				dialog_details.dismiss();
			}
		});
		
		
		
		dialog_details.setView(promptView);

		dialog_details.show();

		
	}
	
	/**
	 * Sets the PlayerConstants screen flags, then finishes and relaunches this activity with its
	 * original intent so the screen is rebuilt.
	 */
	private void restartActivity(){
    	PlayerConstants.isLibraryOpen=false;
	    PlayerConstants.isFrontPageOpen=true;
	    PlayerConstants.isPlayerMinimized=false;
		final Intent intent = getIntent();
	    finish(); //finish current activity
	    startActivity(intent); //restart current activity

	    }
	@Override
    public void onConfigurationChanged(Configuration newConfig)
    {
    	// The restart is requested first. The new configuration is then passed to super and
    	// written into the base context's resources with the current display metrics, so the
    	// relaunched screen loads resources for the new locale.
    	restartActivity();
    	super.onConfigurationChanged(newConfig);
        getBaseContext().getResources().updateConfiguration(newConfig, getBaseContext().getResources().getDisplayMetrics());
    }

	
	//FacebookIntegration*************************************************************************
	
	private boolean hasPublishPermission() {
		return  true;
	}

	/**
	 * Actions that can wait for a profile change. Only POST_STATUS_UPDATE leads to a call in
	 * handlePendingAction.
	 */
	enum PendingAction {
		NONE,
		POST_PHOTO,
		POST_STATUS_UPDATE
	}
	/**
	 * Shared state: PendingActionCallback.onCancel reads and resets it, and handlePendingAction
	 * consumes it when ProfileChangeTracker reports a profile change.
	 */
	PendingAction pendingAction = PendingAction.NONE;
	private boolean canPresentShareDialog;
	private boolean canPresentShareDialogWithPhotos;

	
	private Button postPhotoButton;
	
	private final String PENDING_ACTION_BUNDLE_KEY ="com.example.hellofacebook:PendingAction";
	private void fbInitiate(Bundle savedInstanceState) {
	   
	}

	final void handlePendingAction() {
	    // The action is copied and reset before dispatch, so a call made while it runs finds NONE
	    // and cannot repeat it.
	    PendingAction previouslyPendingAction = pendingAction;
	    pendingAction = PendingAction.NONE;

	    switch (previouslyPendingAction) {
	        case NONE:
	            break;
	        case POST_PHOTO:
	            break;
	        case POST_STATUS_UPDATE:
	            postStatusUpdate();
	            break;
	    }
	}

	
	private void onClickPostStatusUpdate() {
	                // The action is always POST_STATUS_UPDATE, together with the current
	                // canPresentShareDialog value.
	                performPublish(PendingAction.POST_STATUS_UPDATE, canPresentShareDialog);
	}
	private void performPublish(PendingAction action, boolean allowNoToken) {
	}
	 private void postStatusUpdate() {
		}
	  final void updateUI() {
	    }
	
	
}
