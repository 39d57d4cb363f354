/*
 * Lets the user type a feedback message and hands it to an email app, after applying saved display
 * preferences. settings() runs first in onCreate, so its fields drive fullscreen, orientation and
 * keep-screen-on. The connectivity helper created there is queried again when the send action is
 * tapped. The send action reads the message box and checks connectivity and content, then opens a
 * chooser of apps that handle the rfc822 type.
 */
package com.belvolia.androidreference;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

public class FeedbackActivity extends SherlockActivity
{

	boolean Fullscreen_Sett,Backlight_Sett,Animation_Sett;
	String Orientation_Sett;

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		settings();

		if(Fullscreen_Sett)
		{
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		
		setContentView(R.layout.feedback_layout);

		// Values other than "Portrait" and "Landscape", such as the "Sensor" default, fall through
		// to sensor-driven orientation.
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
		
		ActionBar ActionBar1=getSupportActionBar();
		ActionBar1.setTitle("FeedBack");
		ActionBar1.setDisplayHomeAsUpEnabled(true);
		ActionBar1.setHomeButtonEnabled(true);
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

	ConnectionDetector cd;
	Boolean isInternetPresent = false;

	//Inflate Menu
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		getSupportMenuInflater().inflate(R.menu.feedback,menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// Runs the base handler before its own switch, and returns true for every item, including
		// ones it does not match.
		super.onOptionsItemSelected(item);
		switch (item.getItemId()) 
		{
		case R.id.send_menu1:
			Toast.makeText(getBaseContext(),"You selected Phone", Toast.LENGTH_SHORT).show();
			break;
		}
		return true;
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
		case R.id.send_menu1:
			//Sending Mail
			EditText mMessage = (EditText) findViewById(R.id.message_edit_text);
			String to = "feedback@mail.example";
			String subject = "AndroidTutorial";
			// The message is read when the action is tapped, so any text typed since the screen
			// opened is included.
			String message = mMessage.getText().toString();

			// Connectivity is checked before any email client is offered. With no connection, only
			// a toast appears and the text stays in the field.
			isInternetPresent = cd.isConnectingToInternet();

			if(isInternetPresent)
			{
				// subject is a fixed non-empty string, so only an empty message box leads to this
				// prompt. Whitespace-only text counts as non-empty.
				if (subject.length() == 0 || message.length() == 0) 
				{
					Toast.makeText(getApplicationContext(), "Please Fill Subject & Message", Toast.LENGTH_SHORT).show();
				} 
				else
				{
					Intent email = new Intent(Intent.ACTION_SEND);
					email.putExtra(Intent.EXTRA_EMAIL, new String[]{ to});
					email.putExtra(Intent.EXTRA_SUBJECT, subject);
					email.putExtra(Intent.EXTRA_TEXT, message);

					// The message/rfc822 type limits the chooser to apps that declare they handle
					// email.
					email.setType("message/rfc822");
					startActivity(Intent.createChooser(email, "Choose an Email client :"));
				}
			}
			else
			{
				//Internet_Error
				Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
			}
			break;
		}
		return true;
	}

	//Override Back Animation
	@Override
	public void onBackPressed()
	{
		// The exit fade is requested immediately after finish(). Animations default to on in this
		// screen.
		super.finish();
		//Fade OUT Settings
		if(Animation_Sett)
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
}
