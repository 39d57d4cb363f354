/*
 * Shows either the tutorial list or the aptitude list and opens the matching detail screen for a
 * tapped row. The choice depends on the "Subject" extra of the launching intent. The same Subject
 * test sets the action bar title, picks the string-array resource and routes clicks: "Tutorial"
 * selects the tutorial path and every other value selects the aptitude path. A banner ad is
 * loaded, and the list fades in when animations are enabled.
 */
package com.belvolia.androidreference;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;

public class ListActivity extends SherlockActivity {

	boolean Fullscreen_Sett,Backlight_Sett,Animation_Sett;
	String Orientation_Sett, Subject;

	ListView lv;
	ArrayAdapter<String> adapter;
	ArrayList <HashMap<String,String>>MainMenu;
	TextView tv;
	String[] Array;
	Animation animfade_in,animfade_out;

	ConnectionDetector cd;
	Boolean isInternetPresent = false;
	
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		settings();

		if(Fullscreen_Sett)
		{
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		setContentView(R.layout.tutoriallist_layout);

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

		if(Backlight_Sett)
		{
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		
		//Ad Mob Layout.
		AdView adView = (AdView)this.findViewById(R.id.adView_TutorialListLayout);
		AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

		// The intent must carry extras with a "Subject" string. A missing bundle or key causes a
		// NullPointerException here or at the first equals call below.
		Subject = getIntent().getExtras().getString("Subject"); 

		ActionBar ActionBar1=getSupportActionBar();
		if(Subject.equals("Tutorial"))
		{
			ActionBar1.setTitle("Tutorials");
		}
		else
		{
			ActionBar1.setTitle("Interview Q/A");
		}
		ActionBar1.setDisplayHomeAsUpEnabled(true);
		ActionBar1.setHomeButtonEnabled(true);

		animfade_in=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
		animfade_out=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);

		if(Subject.equals("Tutorial"))
		{
			Array=getResources().getStringArray(R.array.Tutorial_Array);
		}
		else
		{
			Array=getResources().getStringArray(R.array.Aptitude_Array);
		}

		lv = (ListView) findViewById(R.id.tutorial_listview);
		// Each row shows one array entry in the tutoriallist_text item layout, so a row's position
		// equals its index in Array.
		adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.tutoriallist_text,R.id.tutoriallist_text_ID ,Array);
		lv.setAdapter(adapter);

		//Animation_Fade_In_Main
		if(Animation_Sett)
		{
			lv.startAnimation(animfade_in);
		}

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id)
			{
				// The row position is the only link to the content. For example, tapping the third
				// aptitude row passes 2, which AptitudeViewActivity turns into the asset path
				// "Aptitudes/2".
				if(Subject.equals("Tutorial"))
				{
					// The tapped entry's text is sent as TutorialName along with its index as
					// TutorialNo.
					String GetTutorialName=adapter.getItem(position);
					Intent TutorialView=new Intent(getApplicationContext(),TutorialViewActivity.class);
					Bundle b=new Bundle();
					b.putInt("TutorialNo",position);
					b.putString("TutorialName", GetTutorialName);
					TutorialView.putExtras(b);
					// The fade override has to follow startActivity directly to replace the
					// default opening transition.
					startActivity(TutorialView);
					//Fade In Settings
					if(Animation_Sett)
						overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				}
				else
				{
					Intent AptitudeView=new Intent(getApplicationContext(),AptitudeViewActivity.class);
					Bundle b=new Bundle();
					b.putInt("AptitudeNo",position);
					AptitudeView.putExtras(b);
					startActivity(AptitudeView);
					//Fade In Settings
					if(Animation_Sett)
						overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				}
			}
		});
	}

	//ActionbarSherlock Home Button Event
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) 
	{
		int itemId = item.getItemId();
		switch(itemId)
		{
		case android.R.id.home:
			onBackPressed();
			break;
		}
		return true;
	}
	
	//Settings Activity Functions
	public void settings()
	{
		SharedPreferences SP=PreferenceManager.getDefaultSharedPreferences(this);
		// Unlike the other screens, animations default to off here. The list fade-in and the fade
		// transitions stay off until the preference is turned on.
		Animation_Sett=SP.getBoolean("animations_settings",false);
		Fullscreen_Sett=SP.getBoolean("fullscreen_settings",false);
		Backlight_Sett=SP.getBoolean("backlight_settings",false);
		Orientation_Sett=SP.getString("orientation_settings","Sensor");
	}
	
	//Override Back Animation
	@Override
	public void onBackPressed()
	{
		// The exit fade takes effect only when requested directly after finish().
		super.finish();
		//Fade OUT Settings
		if(Animation_Sett)
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
}
