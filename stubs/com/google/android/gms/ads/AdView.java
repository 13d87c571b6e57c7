package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for Google Mobile Ads' banner AdView, which no registry here serves: an empty view that
 * serves no ad. It keeps the last request that it was asked to load.
 */
public class AdView extends View
{
	private AdListener adListener;

	private AdRequest adRequest;

	public AdView(Context pContext, AttributeSet pAttributes)
	{
		super(pContext, pAttributes);
	}

	public void loadAd(AdRequest pAdRequest)
	{
		this.adRequest = pAdRequest;
	}

	public AdRequest getAdRequest()
	{
		return this.adRequest;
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
