package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' MobileAds, which no registry here serves. It serves no ad.
 */
public class MobileAds
{
	public static void initialize(Context pContext, String pApplicationId)
	{
	}
}
