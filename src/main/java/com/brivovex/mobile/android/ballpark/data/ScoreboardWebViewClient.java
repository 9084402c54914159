/*
 * Shows a progress spinner while the WebView loads a page and hides it when loading ends. Each
 * change is posted through the given handler, so the spinner is touched on that handler's thread.
 */
package com.brivovex.mobile.android.ballpark.data;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public class ScoreboardWebViewClient extends WebViewClient
{
	private Handler _handler;
	private ProgressBar _progressSpinner;

	public ScoreboardWebViewClient(Handler handler, ProgressBar progressSpinner)
	{
		_handler = handler;
		_progressSpinner = progressSpinner;
	}

    public void onPageFinished(WebView view, String url)
    {
    	_handler.post(new Runnable()
    	{
    		public void run()
    		{
    	    	_progressSpinner.setVisibility(View.GONE);
    		}
    	});
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
    	// Also runs for loads started by shouldOverrideUrlLoading, so the spinner reappears for
    	// each followed link.
    	_handler.post(new Runnable()
    	{
    		public void run()
    		{
    			// reorder in the stack so the spinner is drawn above its siblings
    			_progressSpinner.bringToFront();
    			_progressSpinner.setVisibility(View.VISIBLE);
    		}
    	});
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // Keeps every clicked link in this same WebView.
        view.loadUrl(url);

        // return true: WebView should not follow the link automatically
        return true;
    }

}
