/*
 * Displays one numbered aptitude item read from a text asset. The user can step through the items,
 * resize the text, and copy or share it, and the screen shows banner and interstitial ads. The
 * starting index comes from the launching intent's "AptitudeNo" extra. Each navigation step
 * rebuilds Path and calls aptitudeview(), which loads the text through readTxt(). readTxt() also
 * stores the loaded text in CopyShare, so copy and share use the item last loaded successfully.
 * Interstitials are attempted only when the user tries to move past either end of the range.
 */
package com.belvolia.androidreference;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.ClipboardManager;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AptitudeViewActivity extends SherlockActivity {

	boolean Fullscreen_Sett,Backlight_Sett,Animation_Sett;
	String Orientation_Sett;
	
	TextView TV;
	String Path,CopyShare;
	/**
	 * size is the text size in scaled pixels that the zoom actions change by one step. It is not
	 * applied in onCreate, so the first zoom tap sets 17 or 19 whatever size the layout gave.
	 */
	int AptitudeNo,size=18;

	ActionBar ActionBar;
	
	//AdMob 
	InterstitialAd interstitial;

	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		settings();
		
		if(Fullscreen_Sett)
		{
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		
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
		
		setContentView(R.layout.aptitudeview_layout);
		
		if(Backlight_Sett)
		{
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		
		//Ad Mob Layout.
		AdView adView = (AdView)this.findViewById(R.id.adView_AptitudeLayout);
		AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        
        //Ad Mob Interstitial
        interstitial = new InterstitialAd(AptitudeViewActivity.this);
        interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // The banner's request object is reused, so the interstitial starts loading at creation
        // and can be ready for displayInterstitial().
        interstitial.loadAd(adRequest);

		// This throws if the activity is started without extras. ListActivity supplies the tapped
		// row position here.
		AptitudeNo = getIntent().getExtras().getInt("AptitudeNo");

		ActionBar=getSupportActionBar();
		ActionBar.setTitle("Interview Q/A");
		ActionBar.setDisplayHomeAsUpEnabled(true);
		ActionBar.setHomeButtonEnabled(true);

		TV=(TextView) findViewById(R.id.textView1);

		// For example, AptitudeNo 7 gives the asset path "Aptitudes/7".
		Path="Aptitudes/"+AptitudeNo;
		
		aptitudeview();
	}

	public void aptitudeview()
	{
		try
		{
			// If the asset can't be opened, the exception is only logged. The previous text stays
			// on screen, and CopyShare still holds the previous item.
			TV.setText(readTxt(Path));
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	//Inflate Menu
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		getSupportMenuInflater().inflate(R.menu.aptitudeview,menu);
		return super.onCreateOptionsMenu(menu);
	}

	//ActionbarSherlock Home Button Event
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public boolean onMenuItemSelected(int featureId, MenuItem item)
	{
		int itemId = item.getItemId();
		switch(itemId)
		{
		case android.R.id.home:
			onBackPressed();
			break;
		case R.id.previousaptitude:
			// Index 0 is the first item. Going back from it shows a toast and tries an
			// interstitial instead of navigating.
			if(AptitudeNo==0)
			{
				Toast.makeText(getApplicationContext(), "Item Unavailabe", Toast.LENGTH_SHORT).show();
				displayInterstitial();
			}
			else
			{
				ScrollView SVPRE=(ScrollView) findViewById(R.id.scrollView1);
				// Resets the vertical scroll to the top (y = 0), so the new item is shown from its
				// beginning.
				SVPRE.scrollTo(1,0);
				AptitudeNo--;
				Path="Aptitudes/"+AptitudeNo;
				aptitudeview();		
			}
			break;
		case R.id.zoomout:
			size--;
			TV.setTextSize(size);
			break;
		case R.id.copy_aptitude:
			// Honeycomb added android.content.ClipboardManager with ClipData. Older devices use
			// the text-only android.text version.
			if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) 
			{
				ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); 
				clipboard.setText(CopyShare);
				Toast.makeText(getApplicationContext(), "Copied To Clipboard", Toast.LENGTH_SHORT).show();
			} 
			else 
			{
				android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); 
				ClipData clip = ClipData.newPlainText("", CopyShare);
				clipboard.setPrimaryClip(clip);
				Toast.makeText(getApplicationContext(), "Copied To Clipboard", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.Share_aptitude:
			//Share_Aptitude
			Intent shareIntent = new Intent(Intent.ACTION_SEND);  
			shareIntent.setType("text/plain");  
			shareIntent.putExtra(Intent.EXTRA_TEXT, CopyShare); 
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Aptitude "+AptitudeNo);
			startActivity(Intent.createChooser(shareIntent, "Share..."));  
			break;		
		case R.id.zoomin:
			size++;
			TV.setTextSize(size);
			break;
		case R.id.nextaptitude:
			// 49 is treated as the last item, so navigation covers asset indexes 0 to 49.
			if(AptitudeNo==49)
			{
				Toast.makeText(getApplicationContext(), "Item Unavailabe", Toast.LENGTH_SHORT).show();
				displayInterstitial();
			}
			else
			{
				ScrollView SV=(ScrollView) findViewById(R.id.scrollView1);
				SV.scrollTo(1,0);
				AptitudeNo++;
				Path="Aptitudes/"+AptitudeNo;
				aptitudeview();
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

	public String readTxt(String assetPath) throws IOException 
	{
		InputStream inputStream = getAssets().open(assetPath);
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		try 
		{
			// Copies the asset one byte at a time until read() returns -1 at the end of the
			// stream. toString() then decodes the bytes with the platform default charset.
			int i = inputStream.read();
			while(i != -1)
			{
				byteArrayOutputStream.write(i);
				i = inputStream.read();
			}
			inputStream.close();
		} 
		catch (IOException e)
		{
			e.printStackTrace();
		}
		CopyShare=byteArrayOutputStream.toString();
		return byteArrayOutputStream.toString();
	}
	
	//Interstitial Adview
	public void displayInterstitial()
	{
		// Shows the interstitial only when a load has finished, then starts loading another one
		// for a later boundary tap. If nothing is loaded yet, the call does nothing.
		if(interstitial.isLoaded())
	    {
	        interstitial.show();
	        AdRequest adRequest_inter = new AdRequest.Builder().build();
			interstitial.loadAd(adRequest_inter);
	    }
	}
	
	//Override Back Animation
	@Override
	public void onBackPressed()
	{
		// The exit fade is requested directly after finish(). Animations default to on here.
		super.finish();
		//Fade OUT Settings
		if(Animation_Sett)
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
}
