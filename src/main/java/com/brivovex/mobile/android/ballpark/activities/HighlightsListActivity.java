/*
 * Shows the highlights layout under the title from getTitleResId, with up navigation on; all of
 * the screen's content comes from that layout.
 */
package com.brivovex.mobile.android.ballpark.activities;

import android.os.Bundle;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.injection.components.ActivityComponent;

public class HighlightsListActivity extends BaseTitleActivity 
{

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_highlights);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}
	
	@Override
	protected int getTitleResId() 
	{
		return R.string.activityTitle_highlights;
	}

	@Override
	protected void injectDependencies()
	{
		ActivityComponent.builder().applicationComponent(BallparkApplication.getInstance()).build().inject(this);
	}

}
