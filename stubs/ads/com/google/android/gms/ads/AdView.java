// Stand-in for Google Mobile Ads' AdView (the ad service is not rebuilt here): an empty View that
// takes the calls Main_Activity makes and loads no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	/**
	 * Unlike the real AdView, this loads nothing.
	 */
	public void loadAd(AdRequest adRequest) {
	}
}
