/*
 * Shows the web page named by the "url" intent extra in a WebView, sending an identity header, and
 * covers it with an error overlay if the page does not report that it finished loading in time.
 * onCreate wires the views and buttons, picks the error text, configures the WebView and loads the
 * page. The client from createWebViewClient keeps its own flags: the first start of the main url
 * schedules a delayed task that shows the overlay, and a finished URL containing "loaded=true"
 * slides the overlay away and cancels that task. The reload button installs a fresh client, so
 * those flags start over for each attempt.
 */
package com.brivovex.mobile.android.ballpark.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.injection.ActivityComponent;
import com.brivovex.mobile.android.ballpark.util.AppVersionUtils;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;
import com.brivovex.mobile.android.lib.calvetra_services.session.AccountSession;
import com.brivovex.mobile.android.lib.calvetra_services.session.SessionManager;
import com.brivovex.mobile.android.lib.calvetra_services.util.BackgroundExecutor;
import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class TDCWebViewActivity extends BaseDeviceActivity {
	private static final String TAG = TDCWebViewActivity.class.getSimpleName();
	/**
	 * When true, the overlay appears without the fade-in animation; the reload button sets it back
	 * to false.
	 */
	private boolean suppressFadeIn;
	TextView overlayText;
	View overlay;
	View discardButton;
	View reloadButton;
	
	WebView webView;
	Ballpark ballpark;
	String url;
	/**
	 * The pending delayed overlay display, kept so it can be cancelled once the page reports it
	 * loaded or when the activity is destroyed.
	 */
	Future<?> animationTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        setContentView(R.layout.tdcticketswebview);
        
        webView = (WebView)findViewById(R.id.TicketsWebViewActivity_webView);
        overlayText = (TextView) findViewById(R.id.overlay_text);
        

		// May be null when the extra is absent; it is only used for the override error text below.
		ballpark = (Ballpark)getIntent().getSerializableExtra("ballpark");
		overlay = findViewById(R.id.overlay);
		discardButton = findViewById(R.id.discard);
		reloadButton = findViewById(R.id.reload);
		
		reloadButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				suppressFadeIn = false;
				// A new client is needed because the old one keeps loadStarted true after its
				// first start, so it would never reschedule the overlay or reset its error flags.
				webView.setWebViewClient(createWebViewClient());
				loadPage(url);
			}
		});
		
		discardButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				hideOverlay();
			}
		});
		
		// The localized default is replaced only when a ballpark is present and supplies non-empty
		// override text.
		overlayText.setText(LocalizedStrings.getString("ballparkTDCTicketsErrorMessage"));
		if(ballpark != null && !TextUtils.isEmpty(ballpark.getTicketsOverrideErrorText())){
			overlayText.setText(ballpark.getTicketsOverrideErrorText());
		}
        
        configureWebView();
        
        // The field is set before loading because the client compares started and failing URLs
        // against it to tell main-page events from others.
        url = getIntent().getStringExtra("url");
        
        loadPage(url);
        
	}
	
	private void loadPage(String url)
    {
        // Any exception while reading the identity leaves the map empty, and the page still loads
        // without the header.
        Map<String, String> headers = new HashMap<String, String>();

        try
        {
            headers.put("X-MLBAM-IPID", SessionManager.getInstance().getIdentity((AccountSession) null).getIpid());
        }
        catch(Exception e){}

        webView.loadUrl(url, headers);
    }


    @Override
    public void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        setupActionBar();
    }

    public void setupActionBar()
    {
        Intent intent = getIntent();
        // Defaults to true when the extra is absent, so the up arrow shows unless a caller turns
        // it off.
        boolean setAsUp = intent.getBooleanExtra("actionBar_setAsUpEnabled", true);
        String title = intent.getStringExtra("actionBar_title");

        if(setAsUp)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Without this extra, the action bar keeps its default title.
        if(title != null)
            getSupportActionBar().setTitle(title);
    }

    
    
	private void configureWebView()
	{
		webView.getSettings().setBuiltInZoomControls(false);

		webView.setWebViewClient(createWebViewClient());

		webView.getSettings().setAllowFileAccess(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webView.clearSslPreferences();
		//Zooms out so the content fits in the view
		webView.getSettings().setLoadWithOverviewMode( true );
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		String databasePath = this.getApplicationContext().getDir("databases", Context.MODE_PRIVATE).getPath();
		webView.getSettings().setDatabasePath(databasePath);

		String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
		webView.getSettings().setAppCacheEnabled(true);
		webView.getSettings().setAppCachePath(appCachePath);
		webView.getSettings().setAllowFileAccess(true);
		// 1024 * 1024 * 8 = 8,388,608 bytes, an 8 MB limit for the application cache.
		webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
		// Cached resources are used even when expired, and the network is used only when nothing
		// is cached.
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		
		// Alerts and console messages are only logged; returning true from onConsoleMessage marks
		// the message as handled.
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


	
	/**
	 * Used by the discard button; the overlay is set to GONE only in onAnimationEnd, so it stays
	 * visible while it slides out over 500 ms.
	 */
	private void hideOverlay(){
	    Animation animFadeIn = AnimationUtils.loadAnimation(this, R.anim.push_left_out);
	    animFadeIn.setDuration(500);
	    animFadeIn.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				overlay.setVisibility(View.GONE);
			}
		});
	    overlay.startAnimation(animFadeIn);
	}
	
	
	protected WebViewClient createWebViewClient(){
		return new WebViewClient(){
			// Per-client state: a new client is created for each reload, so these start false on
			// every attempt.
			boolean pageLoaded = false;
			boolean pageError = false;
			boolean loadStarted = false;

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				// True tells the WebView not to load the URL itself; the activity handles the
				// close, tel and back cases.
				boolean retVal = true;
				
		       if (url.startsWith("atbat://close"))
		       {
					finish();
		        }
				else if(url.startsWith("tel:")){
					Intent callIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(callIntent);
				}
              //The page asks the native view to go back:
				//close the activity.
              else if(url.contains("json") && url.contains("action")
						&& url.contains("back"))
              {
				      	finish();

              }
			 
              else
              {

			       retVal = super.shouldOverrideUrlLoading(view, url);
             }
			 return retVal;
			}

			@Override
			public synchronized void onPageStarted(WebView view, final String url, Bitmap favicon)
			{
				super.onPageStarted(view, url, favicon);
				// Only the first start of the main url counts; other URLs, and later starts of the
				// same url on this client, are ignored.
				if(url.equals(TDCWebViewActivity.this.url) && !loadStarted){
					pageLoaded = false;
					pageError = false;
					reloadButton.setVisibility(View.GONE);
					loadStarted = true;
					Logger.debug(TAG, "onPageStarted " + url);
					// The task runs on a background thread after the configured delay in
					// milliseconds, so it hops to the UI thread before touching views. If the page
					// reports it loaded first, the task is cancelled and the overlay never
					// appears.
					animationTask = BackgroundExecutor.getExecutor().schedule(new Runnable() {
						public void run() {
							
							runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									Logger.debug(TAG, "animating");
									if(!suppressFadeIn){
										Animation animFadeIn = AnimationUtils.loadAnimation(TDCWebViewActivity.this,
										R.anim.fade_in);
										animFadeIn.setDuration(500);
										overlay.startAnimation(animFadeIn);
									}
									overlay.setVisibility(View.VISIBLE);

								}
							});
						}
					}, AppVersionUtils.getOverlayDelay(TDCWebViewActivity.this), TimeUnit.MILLISECONDS);
				}

			}


			@Override
			public void onReceivedError(WebView view, int errorCode,
			        String description, String failingUrl) {
				
				super.onReceivedError(view, errorCode, description, failingUrl);
				
				// Only a failure of the main url sets pageError and reveals the reload button;
				// failing subresources are just logged.
				if(TDCWebViewActivity.this.url.equals(failingUrl)){
					Logger.debug(TAG, "pageError = true");
					pageError = true;
					reloadButton.setVisibility(View.VISIBLE);
				}
				
				Logger.debug(TAG, "onReceivedError: " + errorCode + " " + description + " " + failingUrl);
				
			}
			
			@Override
			public void onPageFinished(WebView view, String url)
			{
				super.onPageFinished(view, url);
				Logger.debug(TAG, "onPageFinished " + url);
				
				// Once the page has loaded, each later finished URL is routed through
				// shouldOverrideUrlLoading, so close, tel and back URLs are handled there.
				if(pageLoaded){
					shouldOverrideUrlLoading(view, url);
				}
				else if(!pageError){
					if(url.contains("loaded=true")){
						pageLoaded = true;
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								Log.d(TAG, "hiding");
								Animation animFadeIn = AnimationUtils.loadAnimation(TDCWebViewActivity.this, R.anim.push_left_out);
								animFadeIn.setDuration(500);
								animFadeIn.setAnimationListener(new AnimationListener() {
									
									@Override
									public void onAnimationStart(Animation animation) {
										
									}
									
									@Override
									public void onAnimationRepeat(Animation animation) {
										
									}
									
									@Override
									public void onAnimationEnd(Animation animation) {
										overlay.setVisibility(View.GONE);
										reloadButton.setVisibility(View.GONE);
									}
								});
								overlay.startAnimation(animFadeIn);
							}
						});
					}
					// pageLoaded can only be true here if it was set just above. cancel(true)
					// stops the delayed overlay if it has not run yet; if it already ran, the
					// slide-out above hides the overlay.
					if(pageLoaded && animationTask != null){
						Log.d(TAG, "cancelling load thread");
						animationTask.cancel(true);
					}
					
				}
				
			}
			

			
		};
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Cancelling keeps the delayed task from touching views after the activity is gone.
		if(animationTask != null){
			animationTask.cancel(true);
		}
		
		if(webView != null){
			webView.stopLoading();
		    webView.destroy();
		}
	}
	
	@Override
	protected void injectDependencies() {
		 ActivityComponent.builder().appComponent(BallparkApplication.getInstance()).build().inject(this);
	}
	
}
