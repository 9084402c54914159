/*
 * Shows a tickets home page in a WebView and pushes a list of nearby ballparks into it through a
 * JavaScript notify call. Each onResume rebuilds the URL from the first favorite team and the
 * device time zone, loads it, and starts a background lookup of ballparks within the configured
 * distance. Both the lookup's result step and the client's onPageFinished run on the UI thread and
 * call sendNearbyBallparks. That method sends only when pageFinished and nearbyLoaded are both
 * true, so whichever of the two events happens second delivers the data. TicketWebViewClient also
 * keeps navigation inside the WebView, hands market links to other apps, and replaces failed pages
 * with an inline message.
 */
package com.brivovex.mobile.android.ballpark.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.injection.ActivityComponent;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.util.AppSessionManager;
import com.brivovex.mobile.android.ballpark.util.AppVersionUtils;
import com.brivovex.mobile.android.ballpark.util.DateFormats;
import com.brivovex.mobile.android.ballpark.util.DateUtils;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;
import com.brivovex.mobile.android.ballpark.util.LocationHelper;
import com.brivovex.mobile.android.ballpark.util.PermissionHelper;
import com.brivovex.mobile.android.ballpark.util.PermissionNotGrantedException;
import com.brivovex.mobile.android.lib.calvetra_services.session.AccountSession;
import com.brivovex.mobile.android.lib.calvetra_services.session.SessionManager;
import com.brivovex.mobile.android.lib.calvetra_services.util.BackgroundExecutor;
import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TicketsWebViewActivity extends AdWrapperActivity {
	private static final String TAG = "TicketsWebViewActivity";
	
	private WebView webView;
	private WebViewClient webViewClient;
	private ProgressBar progressBar;
	/**
	 * Rebuilt on every resume; onPageFinished compares finished URLs against it to detect the main
	 * page.
	 */
	String ticketsUrl;
	/**
	 * The submitted nearby lookup, cancelled in onDestroy.
	 */
	Future refreshTask;
	/**
	 * pageFinished and nearbyLoaded are the two readiness conditions that sendNearbyBallparks
	 * requires together.
	 */
	boolean pageFinished = false;
	boolean nearbyLoaded = false;
	List<Ballpark> nearbyBallparks = new ArrayList<Ballpark>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        setContentView(R.layout.ticketswebview);

        progressBar = (ProgressBar) findViewById(R.id.TicketsWebViewActivity_progressBar);
        
        webView = (WebView)findViewById(R.id.TicketsWebViewActivity_webView);
        
        configureWebView();
	}

    @Override
    protected void onResume()
    {
        super.onResume();
        // Reset so the page loaded on this resume is notified again.
        pageFinished = false;
        List<TeamModel> favoriteTeams = AppSessionManager.getInstance().getFavoriteTeams();
        // With no favorites, team id "0" fills the placeholder in the localized URL format.
        String teamId = favoriteTeams.isEmpty() ? "0" : favoriteTeams.get(0).teamId;
        ticketsUrl = String.format(LocalizedStrings.getString("tickets_home_url"), teamId);
        Logger.debug(TAG, "tickets url:" + ticketsUrl);
        TimeZone tzone = TimeZone.getDefault();
        // Pattern "Z" gives a numeric offset such as "+0100"; the '+' becomes "%2B" because a raw
        // '+' in a query string decodes as a space, giving "&tz=%2B0100".
        String offset = DateFormats.getFormat("Z").format(Calendar.getInstance().getTime());
        ticketsUrl = ticketsUrl + "&tz=" + offset.replace("+", "%2B");
        try {
        	// An ID such as "America/New_York" is encoded as "America%2FNew_York"; if encoding
        	// fails the parameter is left out and the failure is only logged.
        	ticketsUrl = ticketsUrl + "&tz_id=" + URLEncoder.encode(tzone.getID(), "utf-8");
		} catch (UnsupportedEncodingException e) {
			Logger.debug(TAG, "UTF 8 not available", e);
		}
		
		String abbreviation = DateFormats.getTimeZoneAbbreviation(Calendar.getInstance());
		ticketsUrl = ticketsUrl + "&tz_abbrev=" + abbreviation;
        
        Logger.debug(TAG, "tickets timezone url:" + ticketsUrl);
        
        loadTicketsPage(ticketsUrl);
        
        // Started after the load begins; the page and the lookup finish independently, and
        // sendNearbyBallparks waits for both.
        startNearbyLookup();
    }

    private void loadTicketsPage(String url)
    {
        Map<String, String> headers = new HashMap<String, String>();

        try
        {
            headers.put("X-MLBAM-IPID", SessionManager.getInstance().getIdentity((AccountSession) null).getIpid());
        }
        catch(Exception e){}

        webView.loadUrl(url, headers);
    }




    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);

        Logger.debug(TAG, "ON NEW INTENT");
        // Only stores the new intent; the URL is built from favorites on resume and does not read
        // the intent.
        setIntent(intent);
    }

    /**
     * Runs on the background executor; it computes the list off the UI thread and publishes it on
     * the UI thread.
     */
    private Runnable nearbyLookupTask = new Runnable() {
		
		public void run() {
			try{
				// Cleared first so a send during the lookup does not use a partial result.
				nearbyLoaded = false;
				List<Ballpark> ballparks = Ballpark.convertBallparksJsonToModel((JSONObject)DateUtils.getInstance().getBallparksJson(), false);
				final List<Ballpark> found = new ArrayList<Ballpark>();

				double distance;
				Address userLocation = null;
				//the user location may be null
				try {
                    // A missing permission triggers a permission request and the lookup continues
                    // with no location.
                    userLocation = LocationHelper.getCurrentAddress(TicketsWebViewActivity.this, true);
                } catch (PermissionNotGrantedException e) {
                    PermissionHelper.getInstance().requestLocationPermission(TicketsWebViewActivity.this);
                    userLocation = null;
                } catch (Exception e1) {
                    //doNothing
				}
                // A latitude or longitude of exactly 0.0 counts as no location; found stays empty
                // and the page still receives an empty list.
                if(userLocation == null || userLocation.getLatitude() == 0.0 || userLocation.getLongitude() == 0.0){
					Logger.debug(TAG, "unable to get the location...");
				}
				else{
					// Every ballpark gets a distance, and those at or beyond the limit get -1.
					for(Ballpark ballpark: ballparks) {
						distance = DateUtils.distanceBetween(ballpark.getLatitude(), ballpark.getLongitude(),
								userLocation.getLatitude(), userLocation.getLongitude());
						//only add if the distance is less than the configured limit
						if(distance < AppVersionUtils.getNearbyDistance(TicketsWebViewActivity.this))
						{
							ballpark.setDistance(distance);
							found.add(ballpark);
						}
						else{
							ballpark.setDistance(-1);
						}
					}
				}
				
				// Sorted nearest first by distance in miles; sorting is only needed with two or
				// more entries.
				if(found.size() > 1){
					Collections.sort(found, new Comparator() {
				        public int compare(Object e1, Object e2) {
				            return compareDistance((Ballpark) e1, (Ballpark) e2);
				        }

				        public int compareDistance(Ballpark e1, Ballpark e2) {
				            return e1.getDistanceInMiles().compareTo(e2.getDistanceInMiles());
				        }
				    });
				}
				// The list and flag are published on the UI thread, where pageFinished is also
				// set, so the check in sendNearbyBallparks sees both values consistently.
				runOnUiThread(new Runnable() {
					public void run() {
						nearbyBallparks = found;
						nearbyLoaded = true;
						sendNearbyBallparks();
					};					
				});
	
				
			}catch(Exception ex){
				// On any exception nearbyLoaded stays false, so the page gets no nearby data from
				// this lookup.
				Logger.debug(TAG, "error while trying to get the nearby BP:", ex);
			}
			
		};
	};
	private void startNearbyLookup(){
		// Replaces the list so earlier results are not reused; the task itself clears nearbyLoaded
		// when it starts.
		nearbyBallparks = new ArrayList<Ballpark>();
		refreshTask = BackgroundExecutor.getExecutor().submit(nearbyLookupTask);
	}
	
	private void sendNearbyBallparks(){
		// Example: if the page finishes first, nothing is sent; when the lookup later publishes
		// its result, this call sends it.
		if(pageFinished && nearbyLoaded){
			//notify page about the nearby ballparks
			JSONArray nearbyData = new JSONArray();
			if(nearbyBallparks.size() == 0){
				Logger.debug(TAG, "no nearby ballparks found");
			}
			else{
				for(Ballpark ballpark: nearbyBallparks){
					try{
						JSONObject nearbyVenue = new JSONObject();
						nearbyVenue.put("venueid", ballpark.getId());
						nearbyVenue.put("distance", ballpark.getDistanceInMiles());
						nearbyData.put(nearbyVenue);
					}catch(JSONException ex){
						Logger.debug(TAG, "error while creating json from nearby:", ex);
					}
				}
			}
			// Payload shape is {"nearby":[{"venueid":..., "distance":...}]}, with an empty array
			// when nothing is nearby.
			JSONObject results = new JSONObject();
			try{
				results.put("nearby", nearbyData);
			}catch(JSONException ex){}
			
			notifyPage(results);
		}
	}

    private void notifyPage(JSONObject payload) {
		// Loading a javascript: URL calls the page's notify function with the JSON text as its
		// argument.
		String jsmethod = "javascript:notify(" + (payload instanceof JSONObject ? JSONObjectInstrumentation.toString(payload): payload.toString()) + ")";
		
		Logger.debug(TAG, "jsmethod:" + jsmethod);
		

    	// The WebView is null after onDestroy, so late calls are skipped.
    	if (webView != null){
    		webView.loadUrl(jsmethod);
    	}
    }

	private void configureWebView() 
	{
		webViewClient = new TicketWebViewClient();		
		
		webView.getSettings().setBuiltInZoomControls(false);

		webView.setWebViewClient(webViewClient);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webView.clearSslPreferences();
		//Zooms out so the content fits in the view
		webView.getSettings().setLoadWithOverviewMode( true );
		webView.getSettings().setDomStorageEnabled(true);
		
		
		webView.setWebChromeClient(new WebChromeClient() {
        	@Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
              Logger.debug(TAG, "Alert box popped: " + url + " " + message + " " + result);

              return super.onJsAlert(view, url, message, result);
            }

            
          @Override  
          public boolean onConsoleMessage(ConsoleMessage consoleMessage) {  
        	   

              Logger.debug(TAG, consoleMessage.message() + " -- From line "  
                                    + consoleMessage.lineNumber() + " of "  
                                    + consoleMessage.sourceId() );
              return true;
          }  
        }); 
	}




    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{		
		// Back steps through the WebView's history first and only falls through to the default
		// handling when there is no history left.
		if(keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

    @Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For request code 45, a cancelled result restarts the nearby lookup and any other result
		// shows the location permission warning.
		if(requestCode == 45)
		{
			if(resultCode == RESULT_CANCELED)
				startNearbyLookup();
			else
				Toast.makeText(this, LocalizedStrings.getString("permission_warning_location"), Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
	protected void onDestroy() {
		Logger.debug(TAG, "initiating onDestroy");
		super.onDestroy();
		if(refreshTask != null){
			// cancel(true) interrupts the lookup if it is running; the field is cleared so it is
			// not cancelled twice.
			refreshTask.cancel(true);
			refreshTask = null;
		}
		
		if(webView != null){
			webView.stopLoading();
		    webView.destroy();
		}
		
		// Cleared so notifyPage ignores any later calls.
		webView = null;
		
	}

    @Override
    protected void injectDependencies()
    {
        ActivityComponent.builder().appComponent(BallparkApplication.getInstance()).build().inject(this);
    }

    private class TicketWebViewClient extends WebViewClient 
	{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			Logger.debug(TAG, "url: " + url);
			// Every branch sets this to true, so the client always takes over loading, including
			// ordinary URLs.
			boolean retval = false;
			//externally launch market intents
			if(url.startsWith("market://"))
			{
                try {
                    // Market links open in another app; if no app can handle them, the failure is
                    // only logged.
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    Logger.debug(TAG, "no activity for market url", e);
                }
                retval = true;
            }
            else if(url.startsWith("atbat://close"))
            {
				finish();
				retval = true;
			}
            else{
                // Other URLs load in this same WebView.
                view.loadUrl(url);
                retval = true;

            	}
			return retval;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) 
		{
			progressBar.setVisibility(View.VISIBLE);
		}
		
		@Override 
		public void onPageFinished(WebView view, String url)
		{
			super.onPageFinished(view, url);
			progressBar.setVisibility(View.GONE);	
			Logger.debug(TAG, "url check:" + url);
			// Matches when the finished URL is a prefix of the built tickets URL. pageFinished
			// limits the notification to one per resume.
			if(ticketsUrl.startsWith(url) && !pageFinished){
				//only notify page once on page load
				pageFinished = true;
				sendNearbyBallparks();
			}
			
		}
		@Override
		public void onReceivedSslError (WebView view, SslErrorHandler handler, SslError error)
		{
			Logger.debug(TAG, "certificate error....");
			// The default handling cancels the load when the certificate has an error.
			super.onReceivedSslError(view, handler, error);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description,
				String failingUrl) 
		{
			Logger.error(TAG, "onReceivedError:errorCode:" + errorCode + " :::Description:" + description +" ::failingUrl:" + failingUrl);
			// Failures of non-market URLs are replaced by an inline HTML message; market failures
			// go to the default handling.
			if(!failingUrl.startsWith("market://"))
			{
				//Show a plain error page in place of the failed one
				String errorMessage = "<div style='text-align: center; margin-top: 20px;'><p><B>Unable to load data</B></p></div>";
				
				view.loadData(errorMessage, "text/html", "utf-8");
			}
			else
				super.onReceivedError(view, errorCode, description, failingUrl);
		}

    }
}
