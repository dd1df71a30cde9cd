/*
 * Shows one illusion drawable picked by the "name" extra, with its description and a banner ad,
 * and offers buttons to share or save it as a GIF. Share and save both copy the raw bytes of that
 * same drawable resource into a file: share writes to the external cache and passes it to a
 * chooser through a content URI, and save writes into an "Illusions" folder on external storage.
 * On API 23 and up, saving first needs write-storage permission; if it is missing, the permission
 * result callback does the save. The interstitial held by MainActivity is shown only after a save
 * made straight from the button.
 */
package com.lordefen.illusions;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import pl.droidsonroids.gif.GifImageView;

public class Show_gif extends Activity {
	 TextView description;
	 Button share,save;
	 /**
	  * Filled from the launching intent's extras; they stay null if no extras arrive.
	  */
	 String name,desc;
	 /**
	  * Used only to build the saved file name, so two illusions with the same id overwrite each
	  * other's saved file.
	  */
	 int id;
	 GifImageView gif;
	public RelativeLayout l_ad;
	private AdView adView;
	private FrameLayout adContainerView;
	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_gif);
		gif=findViewById(R.id.imgLogo);
		description=findViewById(R.id.detail);
		share=findViewById(R.id.share);
		save=findViewById(R.id.save);
		l_ad = findViewById(R.id.l_ad);
		Bundle extras = getIntent().getExtras();
		if(extras !=null)
 {
   name =extras.getString("name");
    desc=extras.getString("desc");
    id = extras.getInt("id");
 }
		adContainerView = findViewById(R.id.ad_view_container);
		// Create an AdView and set the ad unit ID on it.
		adView = new AdView(Show_gif.this);
		// loadBanner below builds a new AdView and clears the container, so this first view is
		// replaced before any ad loads.
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adContainerView.addView(adView);
		loadBanner();
		// getIdentifier returns 0 when no drawable has this name, so the extra must match a
		// resource file name.
		int imgResource= getResources().getIdentifier(name, "drawable", getPackageName());
		gif.setBackgroundResource(imgResource);

		description.setText(desc);
		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareGif(name);
			}
		});
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// API 23 and up grant storage permission at runtime; older versions grant it at
				// install, so they save right away.
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
				if(!checkIfAlreadyhavePermission()) {
					// The save is not done here; it happens in onRequestPermissionsResult if the
					// user grants the request.
					requestForSpecificPermission();
				}
				else {
					SaveImage(name);
					if (MainActivity.mInterstitialAd.isLoaded()) {
						MainActivity.mInterstitialAd.show();
					}
				}}
				else
				{
					SaveImage(name);
					if (MainActivity.mInterstitialAd.isLoaded()) {
						MainActivity.mInterstitialAd.show();
					}
				}
			}
		});
	}


	public AdSize getAdSize() {
		// Determine the screen width (less decorations) to use for the ad width.
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;

		// Converts the width to dp, e.g. 1080 px at density 2.625 gives 411 dp, which the adaptive
		// banner size expects.
		int adWidth = (int) (widthPixels / density);

		// Get adaptive ad size and return for setting on the ad view.
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
				this, adWidth);
	}
	public void loadBanner() {
		adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		// Removes any earlier AdView so the container holds one banner at a time.
		adContainerView.removeAllViews();
		adContainerView.addView(adView);
		AdSize adSize = getAdSize();
		// Set the adaptive ad size on the ad view.
		adView.setAdSize(adSize);

		// Start loading the ad in the background.
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// The ad layout becomes visible only once an ad has actually loaded.
				l_ad.setVisibility(View.VISIBLE);
			}
		});
	}
	private void shareGif(String name) {
		// The same cache file name is reused, so each share overwrites the GIF copied by the last
		// one.
		File testGifFile = new File(getApplicationContext().getExternalCacheDir(), "sharingGif.gif");
		try (InputStream inputStream = getResources().openRawResource(
					getResources().getIdentifier(name,
							"drawable", getPackageName()));
			 FileOutputStream outputStream = new FileOutputStream(testGifFile)) {
			byte[] buffer = new byte[500 * 1024]; //500K
			int read = inputStream.read(buffer);
			// read returns -1 at end of stream; each pass writes only the bytes just read, so a
			// short last chunk is not padded.
			while (read != -1) {
				outputStream.write(buffer, 0, read);
				read = inputStream.read(buffer);
			}
		} catch (IOException e) {
			// A failed copy is not shared.
			return;
		}
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("image/gif");

		// The authority string must match the FileProvider declared in the manifest, or
		// getUriForFile throws.
		sharingIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.lordefen.illusions.provider", testGifFile));
		// Builds the file name from id, e.g. id 7 gives "Illusion 7.gif" inside the Illusions
		// folder.
		sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		sharingIntent.putExtra(Intent.EXTRA_TEXT, desc + "\n\nGet more illusions\nDOWNLOAD\n" + "https://play.google.com/store/apps/details?id=com.lordefen.illusions");
		startActivity(Intent.createChooser(sharingIntent, "Share illusion"));

	}
	public void SaveImage(String imageName) {
			 File direct = null;
			if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {

			File wallpaperDirectory = new File(
			Environment.getExternalStorageDirectory(), "Illusions");
			// have the object build the directory structure, if needed.
			if (!wallpaperDirectory.exists()) {
			wallpaperDirectory.mkdirs();
			}
			direct=new File(wallpaperDirectory.getAbsolutePath() + File.separator
					+ "Illusion "+ id+".gif");
			}
		// Without mounted external storage nothing is written and no toast is shown.
		if (direct == null) return;
		try (InputStream inputStream = getResources().openRawResource(
					getResources().getIdentifier(imageName,
							"drawable", getPackageName()));
			 FileOutputStream outputStream = new FileOutputStream(direct)) {
			byte[] buffer = new byte[500 * 1024]; //500K
			int read = inputStream.read(buffer);
			while (read != -1) {
				outputStream.write(buffer, 0, read);
				read = inputStream.read(buffer);
			}
			Toast.makeText(getApplicationContext(),"Picture Saved to Gallery",Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			// Removes a partly written file so a failed copy leaves nothing behind.
			direct.delete();
			Toast.makeText(getApplicationContext(),"Picture not Saved",Toast.LENGTH_SHORT).show();
		}
	}
	private boolean checkIfAlreadyhavePermission() {
		int result = ContextCompat.checkSelfPermission(Show_gif.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if (result == PackageManager.PERMISSION_GRANTED) {
			return true;
		} else {
			return false;
		}
	}
	//Requests permissions to be granted to this application at runtime
	private void requestForSpecificPermission()
	{
		try
		{
			// Request code 1 is the value onRequestPermissionsResult switches on to find this
			// request.
			ActivityCompat.requestPermissions(Show_gif.this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
		}
		catch (Exception e)
		{

		}
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Make sure it's our storage permission request
		switch(requestCode)
		{
			case 1:
				// An empty result array means the request was cancelled, which is treated like a
				// denial.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
				{
					// Saves the file only; unlike the button path, no interstitial is shown here.
					SaveImage(name);
				}
				else
				{
					Toast.makeText(getApplicationContext(),"Please ALLOW us to Save this file",Toast.LENGTH_LONG).show();
				}
				break;
			default:
				super .onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
}
