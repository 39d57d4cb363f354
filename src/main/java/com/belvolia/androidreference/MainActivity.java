/*
 * Serves as the launcher screen. It first reads the display preferences from the default shared
 * preferences, then applies fullscreen, orientation and keep-screen-on to the window, and fills a
 * list from the Index_Array string resource. A banner ad loads at once, and an interstitial is
 * preloaded so displayInterstitial can show it later. List clicks open ListActivity with a subject
 * extra, open AboutActivity, or show a toast followed by the interstitial. The options menu shares
 * the app, opens store pages after a connectivity check, or opens other screens. Back asks for
 * confirmation before finishing.
 */
package com.belvolia.androidreference;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;

public class MainActivity extends SherlockActivity {

	ListView lv;
	ArrayAdapter<String> adapter;
	/**
	 * Filled by settings() and read by onCreate and the listeners; Animation_Sett decides whether
	 * list and screen transitions fade.
	 */
	boolean Animation_Sett,Fullscreen_Sett,Backlight_Sett,Zoom_Sett,fitscreen_settings;
	String Orientation_Sett;
	ConnectionDetector cd;
	Boolean isInternetPresent = false;
	ArrayList<HashMap<String, String>> MainMenu;
	InterstitialAd interstitial;
	Animation animfade_in,animfade_out;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before any setting field is read: Orientation_Sett is null until settings()
		// fills it, so the equals call below would throw.
		settings();

		// FLAG FULLSCREEN
		if(Fullscreen_Sett){

			// Window flags are set before setContentView so the layout is inflated into a window
			// that already has no status bar.
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		setContentView(R.layout.main_layout);

		// REQUEST AD
		AdView adView = (AdView)this.findViewById(R.id.adView_MainLayout);
		// This one request object is reused for the banner, the first interstitial load, and the
		// reload in the position 2 click handler.
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// INITIALIZE INTERSTITIAL AD
		interstitial = new InterstitialAd(MainActivity.this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		// Loading now lets the interstitial finish in the background; displayInterstitial shows
		// nothing until isLoaded reports true.
		interstitial.loadAd(adRequest);

		// Used only by the store menu items to check for a connection before opening the market
		// URIs.
		cd = new ConnectionDetector(getApplicationContext());

		// SET ORIENTATION
		if(Orientation_Sett.equals("Portrait"))
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		else if(Orientation_Sett.equals("Landscape"))
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		else
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

		// SCREEN ON WHILE THIS ACTIVITY IS ACTIVE
		if(Backlight_Sett)
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// LOAD ANIMATION FOR THE LISTVIEW
		animfade_in = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
		animfade_out = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);


		// SET CONTENT IN LISTVIEW
		String[] Main_List=getResources().getStringArray(R.array.Index_Array);
		lv=(ListView)findViewById(R.id.Main_Lv);
		// Each Index_Array entry is inflated into indexlist_text and its text placed in the
		// list_text view.
		adapter=new ArrayAdapter<String>(this,R.layout.indexlist_text,R.id.list_text,Main_List);
		lv.setAdapter(adapter);
		// START LISTVIEW ANIMATION
		if(Animation_Sett)
			lv.startAnimation(animfade_in);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {

				// Handlers go by row index, not text: 0 is Tutorial, 1 is Aptitude, 2 shows the
				// premium toast, 3 is About; any other position does nothing.
				if(position == 0)
				{
					Intent List = new Intent(getApplicationContext(),ListActivity.class);
					Bundle b = new Bundle(); 
					// The subject string travels to ListActivity as an extra under the key
					// Subject.
					b.putString("Subject", "Tutorial");
					List.putExtras(b);
					startActivity(List);
					
					// Start New Animation Transition
					if(Animation_Sett)
						overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				}

				if(position == 1)
				{
					Intent List = new Intent(getApplicationContext(),ListActivity.class);
					Bundle b = new Bundle(); 
					b.putString("Subject", "Aptitude");
					List.putExtras(b);
					startActivity(List);
					
					// Start New Animation Transition
					if(Animation_Sett)
						overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				}

				if(position == 2)
				{
					// After the toast, the interstitial shows only if it has already loaded. A new
					// load is then requested so a later click can show one.
					Toast.makeText(getApplicationContext(), "Available For Premium Users", Toast.LENGTH_SHORT).show();
					// DISPLAY INTERSTITIAL AD
					displayInterstitial();
					// REQUEST INTERSTITIAL AD
					interstitial.loadAd(adRequest);
				}

				if(position == 3)
				{
					Intent About = new Intent(getApplicationContext(), AboutActivity.class);
					startActivity(About);
					
					// Start New Animation
					if(Animation_Sett)
						overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				}

			}

		});

	}

	// CREATE DROPDOWN MENU
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	// DROPDOWN MENU SELECTED LISTENER
	public boolean onOptionsItemSelected(MenuItem item) {
		// The superclass result is ignored; every branch below, default included, reports the item
		// as handled by returning true.
		super.onOptionsItemSelected(item);
		switch (item.getItemId()) {

		// SHARE APP
		case R.id.ShareApp_dropdown:
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_TEXT, "Check out Android Tutorial \n https://play.google.com/store/apps/details?id=com.example.androidreference");
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Android Tutorial");
			startActivity(Intent.createChooser(shareIntent, "Share..."));
			return true;

			// MORE APP
		case R.id.Morefreeapp_dropdown: 

			// The cached result is refreshed on each selection, so a connection that drops later
			// is still caught here.
			isInternetPresent = cd.isConnectingToInternet();

			if (isInternetPresent){

				Uri uri =Uri.parse("market://search?q=com.example");
				Intent openmyapps = new Intent(Intent.ACTION_VIEW,uri);
				try{
					// If no installed app handles market URIs, the exception is swallowed and
					// nothing visible happens, but the item still counts as handled.
					startActivity(openmyapps);
				} catch(ActivityNotFoundException e){
					// No market app available to open
				}

				return true;
			}
			else
			{
				Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
				return true;
			}

			// FEEDBACK
		case R.id.Feedback_dropdown:

			Intent feedback = new Intent(getApplicationContext(), FeedbackActivity.class);
			startActivity(feedback);
			
			// Start New Animation
			if(Animation_Sett)
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

			return true;
			
			// RATE APP
		case R.id.Rate_dropdown:

			isInternetPresent = cd.isConnectingToInternet();

			if (isInternetPresent){
				// getPackageName builds the details URI for this app's own store listing.
				Uri uri = Uri.parse("market://details?id=" + getPackageName());
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(goToMarket);
				} catch (ActivityNotFoundException e) {
				}

				return true;
			}
			else
			{
				Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
				return true;
			}

			// ABOUT
		case R.id.About_dropdown:

			Intent About = new Intent(getApplicationContext(), AboutActivity.class);
			startActivity(About);
			
			// Start New Animation
			if(Animation_Sett)
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

			return true;

			// SETTING
		case R.id.Settings_dropdown:
			// This activity finishes before Settings opens. SettingsActivity's back handler then
			// starts a fresh MainActivity, so onCreate reads the changed preferences again.
			super.finish();
			Intent settings=new Intent(getApplicationContext(),SettingsActivity.class);
			startActivity(settings);
			
			// Start New Animation
			if(Animation_Sett)
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			
			return true;
		default:
			return true;
		}

	}


	/**
	 * The defaults apply when a key has never been saved: animations on, orientation Sensor, all
	 * other switches off.
	 */
	public void settings(){

		// GET VALUES OF SETTINGS OR SET DEFAULT VALUES
		SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(this);

		Zoom_Sett = SP.getBoolean("zoomcontrols_settings", false);
		Fullscreen_Sett = SP.getBoolean("fullscreen_settings", false);
		Backlight_Sett = SP.getBoolean("backlight_settings", false);
		Animation_Sett = SP.getBoolean("animations_settings", true);
		fitscreen_settings = SP.getBoolean("fitscreen_settings", false);

		// Any stored value other than Portrait or Landscape, including the Sensor default, ends in
		// the sensor branch of onCreate.
		Orientation_Sett = SP.getString("orientation_settings", "Sensor");

	}


	/**
	 * Replaces the default back action without calling super, so back alone never closes the
	 * screen; only Yes in the dialog finishes it.
	 */
	public void onBackPressed() {

		AlertDialog alert_back = new AlertDialog.Builder(MainActivity.this).create();
		alert_back.setTitle("Quit?");
		alert_back.setMessage("Are you sure want to Quit?");
		
		// The animation style is written into the dialog window's attributes before show, so it
		// already applies when the dialog first appears.
		if(Animation_Sett)
			alert_back.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
		
		alert_back.setButton("Yes", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				finish();

			}
		});
		// After No dismisses the dialog, the interstitial shows if loaded and a fresh load is
		// requested. The second call shows an ad only if isLoaded already reports true.
		alert_back.setButton2("No", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				dialog.dismiss();

				// DISPLAY INTERSTITIAL AD
				displayInterstitial();

				// REQUEST AD AGAIN
				AdRequest adRequest = new AdRequest.Builder().build();
				interstitial.loadAd(adRequest);

				// DISPLAY ADD
				displayInterstitial();


			}
		});

		alert_back.show();
		
	}

	// DISPLAY INTERSTITIAL AD
	public void displayInterstitial() {

		// Guards show() against an ad that is still loading or failed. This method never reloads;
		// its callers request new ads themselves.
		if (interstitial.isLoaded()) {

			interstitial.show();
		}

	}


}
