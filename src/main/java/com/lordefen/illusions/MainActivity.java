/*
 * Builds the start screen: it starts loading the shared interstitial, reads every illusion from
 * IllusionManager and shows their names in a ListView. A tap on a row sends that row's name,
 * description and id to Show_gif as intent extras.
 */
package com.lordefen.illusions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lordefen.illusions.database.IllusionManager;
import com.lordefen.illusions.models.IllusionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the illusions by name in id order; a tap opens Show_gif with that row. It also loads the
 * interstitial that Show_gif shows after a save.
 */
public class MainActivity extends Activity {
	/**
	 * Static so Show_gif can reach the ad without holding this activity. Each onCreate replaces it
	 * with a new, not yet loaded ad.
	 */
	public static InterstitialAd mInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		// Loading is asynchronous, so isLoaded stays false until the load completes.
		mInterstitialAd.loadAd(new AdRequest.Builder().build());

		// Final so the click listener can index it. Row positions in the adapter match positions
		// here because names is filled in this same order.
		final List<IllusionModel> illusions = new IllusionManager(this).getIllusionList();
		List<String> names = new ArrayList<String>();
		for (IllusionModel illusion : illusions) {
			names.add(illusion.getName());
		}
		ListView list = findViewById(R.id.list);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
				// A row's position is its index in illusions, not its database id.
				IllusionModel illusion = illusions.get(position);
				Intent intent = new Intent(MainActivity.this, Show_gif.class);
				intent.putExtra("name", illusion.getName());
				intent.putExtra("desc", illusion.getDesc());
				// Sent as an int; readers must use getIntExtra to get it back.
				intent.putExtra("id", illusion.getId());
				startActivity(intent);
			}
		});
	}
}
