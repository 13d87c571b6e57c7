package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for Google Mobile Ads' banner AdView, which no registry here serves: an empty view
 * group that serves no ad, so it takes no height of its own.
 */
public class AdView extends FrameLayout
{
	private AdListener adListener;

	public AdView(Context pContext, AttributeSet pAttributes)
	{
		super(pContext, pAttributes);
	}

	/**
	 * Requests nothing and never calls the listener, unlike the SDK, which loads a banner.
	 */
	public void loadAd(AdRequest pAdRequest)
	{
	}

	public AdListener getAdListener()
	{
		return this.adListener;
	}

	public void setAdListener(AdListener pAdListener)
	{
		this.adListener = pAdListener;
	}
}
