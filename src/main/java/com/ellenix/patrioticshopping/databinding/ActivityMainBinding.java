/*
 * Holds the eight main-screen views, each looked up once by id under a root view, so MainActivity
 * and its tests read them as plain fields. Each lookup returns null if that id is absent, so the
 * root must contain the layout's views.
 */
package com.ellenix.patrioticshopping.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellenix.patrioticshopping.R;
import com.google.android.gms.ads.AdView;

/**
 * The binding of res/layout/activity_main.xml. The data-binding compiler generates it in a normal
 * build; here it is written by hand, with the views that MainActivity reads.
 */
public final class ActivityMainBinding
{
	public final AdView adView;

	public final Button scanButton;

	public final LinearLayout layoutFirstRun;

	public final LinearLayout layoutResult;

	public final ImageView imageViewFlag;

	public final ImageView imageViewBarcode;

	public final TextView textViewCountry;

	public final TextView textViewCode;

	private ActivityMainBinding(View pRoot)
	{
		this.adView = pRoot.findViewById(R.id.adView);
		this.scanButton = pRoot.findViewById(R.id.scanButton);
		this.layoutFirstRun = pRoot.findViewById(R.id.layoutFirstRun);
		this.layoutResult = pRoot.findViewById(R.id.layoutResult);
		this.imageViewFlag = pRoot.findViewById(R.id.imageViewFlag);
		this.imageViewBarcode = pRoot.findViewById(R.id.imageViewBarcode);
		this.textViewCountry = pRoot.findViewById(R.id.textViewCountry);
		this.textViewCode = pRoot.findViewById(R.id.textViewCode);
	}

	/**
	 * Searches the whole subtree under pRoot, so the test's binding() can pass the activity's
	 * content frame rather than the layout root and still find every view.
	 */
	public static ActivityMainBinding bind(View pRoot)
	{
		return new ActivityMainBinding(pRoot);
	}
}
