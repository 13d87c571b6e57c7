package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' MobileAds, which no registry here serves. It serves no ad: it
 * only keeps the id that it was initialised with.
 */
public class MobileAds
{
	private static String sApplicationId;

	public static void initialize(Context pContext, String pApplicationId)
	{
		sApplicationId = pApplicationId;
	}

	public static String getApplicationId()
	{
		return sApplicationId;
	}
}
