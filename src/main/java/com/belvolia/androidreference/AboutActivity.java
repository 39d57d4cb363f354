/*
 * Shows a bundled About page in a WebView, applies the user's saved display preferences at
 * startup, and offers a menu action that opens this app's store listing. onCreate calls settings()
 * first, so the preference fields are filled before fullscreen, orientation and keep-screen-on are
 * applied. The connectivity helper created in onCreate is kept in a field, and the menu handler
 * queries it again on each tap.
 */
package com.belvolia.androidreference;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

public class AboutActivity extends SherlockActivity{

	boolean Fullscreen_Sett,Backlight_Sett,Animation_Sett;
	String Orientation_Sett;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		settings();

		if(Fullscreen_Sett)
		{
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		setContentView(R.layout.about);

		// Any stored value other than "Portrait" or "Landscape", including the "Sensor" default,
		// lets the device sensor pick the orientation.
		if(Orientation_Sett.equals("Portrait"))
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		else if(Orientation_Sett.equals("Landscape"))
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		else
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		}

		//Internet_Info
		cd = new ConnectionDetector(getApplicationContext());
		isInternetPresent = cd.isConnectingToInternet();

		if(Backlight_Sett)
		{
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}

		// The page comes from the APK's assets folder, so it loads without network access.
		String url = "file:///android_asset/About.html";

		ActionBar ActionBar1=getSupportActionBar();
		ActionBar1.setTitle("About");
		ActionBar1.setDisplayHomeAsUpEnabled(true);
		ActionBar1.setHomeButtonEnabled(true);

		WebView wv = (WebView) findViewById(R.id.About);
		wv.loadUrl(url);
	}

	ConnectionDetector cd;
	Boolean isInternetPresent = false;

	//Inflate Menu
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		getSupportMenuInflater().inflate(R.menu.about,menu);
		return super.onCreateOptionsMenu(menu);
	}

	//ActionbarSherlock Home Button Event
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) 
	{
		int itemId = item.getItemId();
		switch(itemId){
		case android.R.id.home:
			onBackPressed();
			break;
		case R.id.about_menu:
			//GooglePlay Internet Check
			isInternetPresent = cd.isConnectingToInternet();
			if(isInternetPresent)
			{
				// The store link is built from this app's own package name, so it points to
				// whatever package this build is installed under.
				Uri uri = Uri.parse("market://details?id=" + getPackageName());
				Intent goToMarket = new Intent(Intent.ACTION_VIEW,uri);
				// If no installed app handles the market scheme, the exception is caught and the
				// tap has no visible effect.
				try
				{
					startActivity(goToMarket);
				} 
				catch (ActivityNotFoundException e)
				{
					//No app can open the market link
				}	
			}
			else
			{
				//Internet_Info
				Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
			}
			break;
		}
		return true;
	}

	//Settings Activity Functions
	public void settings()
	{
		SharedPreferences SP=PreferenceManager.getDefaultSharedPreferences(this);
		Animation_Sett=SP.getBoolean("animations_settings",true);
		Fullscreen_Sett=SP.getBoolean("fullscreen_settings",false);
		Backlight_Sett=SP.getBoolean("backlight_settings",false);
		Orientation_Sett=SP.getString("orientation_settings","Sensor");
	}
	
	//Override Back Animation
	@Override
	public void onBackPressed()
	{
		// The fade must be requested right after finish() to replace the default exit animation.
		// Animations default to on in this screen.
		super.finish();
		//Fade OUT Settings
		 if(Animation_Sett)
			  overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
}
