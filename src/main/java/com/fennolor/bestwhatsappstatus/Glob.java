/*
 * Holds static values shared across screens: the category id and name that Main_Activity sets
 * before opening List_Status, the app name that AppRater reads, and the store and ad identifiers.
 */
package com.fennolor.bestwhatsappstatus;

public class Glob {

	public static int counteUp = 0;
	public static int count = 0;


	public static int cat_id;
	public static String category_name;
	public static int cat_msg_id;
	public static int status_id;


	public static String app_name = "Best Whatsup Status";
	public static String packge_name = "https://play.google.com/store/apps/details?id=com.fennolor.bestwhatsappstatus";

	public static String AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	public static String BANNER_AD_PUB_ID = "YOUR_BANNER_AD_UNIT_ID";
}
