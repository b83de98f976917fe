// Stand-in for Google Mobile Ads' AdRequest: an empty request, built as Main_Activity builds it.
package com.google.android.gms.ads;

public final class AdRequest {

	public static final class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
