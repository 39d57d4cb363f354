// Stand-in for the ad service's interstitial (not rebuilt here): no ad server exists, so none ever finishes loading.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	public boolean isLoaded() {
		// Always false in this stub, while the real InterstitialAd reports true once an ad loads;
		// show() here is empty as well, so no interstitial ever appears.
		return false;
	}

	public void show() {
	}
}
