/*
 * Shows the stored terms and conditions as HTML with clickable links, and closes when the close
 * button is tapped. The text comes from local storage; if reading fails or yields nothing, the
 * view keeps its layout content. A EULA view is tracked in onCreate, and a page view under the
 * activity title in onPostCreate.
 */
package com.brivovex.mobile.android.ballpark.activities;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.injection.components.ActivityComponent;
import com.brivovex.mobile.android.ballpark.tracking.AnalyticsTracker;
import com.brivovex.mobile.android.lib.calvetra_services.data.RequestFactory;
import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;

public class EulaActivity extends BaseDeviceActivity 
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_eula);		
		
		//Get the terms and conditions data from local storage.  
		//If not there, show blank data.  
		String eulaData = "";
		// Any exception leaves eulaData as the empty string, so the screen still opens.
		try
		{
			eulaData = (String)RequestFactory.create("termsandconditions").readFromStorage(this);
		}
		catch(Exception e)
		{
			Logger.error("EulaActivity", "Failed to get terms and conditions from local storage, will display no EULA.", e);
		}
		
		TextView textView = (TextView) findViewById(R.id.EulaActivity_text);
		// Set before the text so that links inside the HTML respond to taps.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		
		// A null result from storage is skipped here, as well as an empty one.
		if(eulaData != null && eulaData.length() > 0)
			textView.setText(Html.fromHtml(eulaData));
		
		findViewById(R.id.EulaActivity_close)
			.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					EulaActivity.this.finish();					
				}
			});
		
		AnalyticsTracker.trackEulaView();
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) 
	{
		super.onPostCreate(savedInstanceState);	
		BallparkApplication.getInstance().trackPageView(this, getTitle(), null, null);
	}

	@Override
	protected void injectDependencies()
	{
		ActivityComponent.builder().applicationComponent(BallparkApplication.getInstance()).build().inject(this);
	}

}
