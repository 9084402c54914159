/*
 * Builds launch intents for an in-app web page and then hosts that page in a WebViewFragment. Each
 * static factory first checks the URL for the external-browser marker; a match yields a plain
 * ACTION_VIEW intent for the system, otherwise it fills extras that onCreate reads back. onCreate
 * calls configureFromIntent for tracking, title, action bar and share state. It then picks a
 * fragment variant by whether a tier and headers are present, and adds it only on a fresh start.
 * The share fields set during configuration are read later by onCreateOptionsMenu, so
 * configuration must come before menu creation.
 */
package com.brivovex.mobile.android.ballpark.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.ShareActionProvider;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.injection.components.ActivityComponent;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.data.Tier;
import com.brivovex.mobile.android.ballpark.fragments.WebViewFragment;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.models.tickets.Event;
import com.brivovex.mobile.android.ballpark.tracking.AnalyticsTracker2;
import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;

import java.util.HashMap;
import java.util.Map;

public class EmbeddedWebViewActivity extends AdWrapperActivity 
{
	private static final String TAG = EmbeddedWebViewActivity.class.getSimpleName();
	
	/**
	 * Bundle tags
	 */
	private static final String EXTRA_URL = "url";
	private static final String EXTRA_ACTION_BAR_AS_UP_ENABLED = "actionBar_setAsUpEnabled";
	private static final String EXTRA_ACTION_BAR_TITLE = "actionBar_title";
	private static final String EXTRA_CAN_GO_BACK = "can_go_back";
	private static final String EXTRA_BALLPARK_ID = "ballparkId";
	private static final String EXTRA_EVENT_ID = "eventId";
	private static final String EXTRA_EVENT = "event";
	private static final String EXTRA_HEADERS = "headers";
	private static final String EXTRA_ENABLE_STORAGE = "enableStorage";
	private static final String EXTRA_HIDE_NAV_BAR = "hide_nav_bar";
	private static final String EXTRA_SHARE_URL = "intent_share_url";
	private static final String EXTRA_SHARE_TEXT = "intent_share_text";
	private static final String EXTRA_AUTO_SELECT_BALLPARK = "autoSelectBallpark";
	private static final String EXTRA_PROMO_WEBVIEW = "promoWebview";
	
	private static final String EXTERNAL_BROWSER_QUERY_PARAM = "externalbrowser=true";
	
	/**
	 * Filled by configureFromIntent; a null or empty value hides the share item in the options
	 * menu.
	 */
	private String shareUrl;
	/**
	 * Subject for the share intent; falls back to the shareDefaultText string when the intent
	 * carries none.
	 */
	private String shareText;
	
	/**
	 * Plain page launch: up navigation and back are enabled, and the title and storage flag are
	 * passed through. A URL with the external-browser marker ignores title and storage and opens
	 * outside the app instead.
	 */
	public static Intent newIntent(Context context, String url, String title, boolean enableStorage)
	{
		Intent result = null;
		
		if (isExternalBrowserUrl(url))
		{
			result = createViewIntent(url);
		}
		else
		{
			result = new Intent(context, EmbeddedWebViewActivity.class);
			result.putExtra(EXTRA_URL, url);
			result.putExtra(EXTRA_ACTION_BAR_AS_UP_ENABLED, true);
			result.putExtra(EXTRA_CAN_GO_BACK, true);
			result.putExtra(EXTRA_ACTION_BAR_TITLE, title);
			result.putExtra(EXTRA_ENABLE_STORAGE, enableStorage);
		}
		
		return result;
	}
	
	/**
	 * Promo launch for a tier; the tier must not be null, since its link URL is read first.
	 * tagValue is stored as the ballpark id. When promoPlacement is non-empty, tagValue is also
	 * sent with promoPlacement as the two request headers. The promo and auto-select flags set
	 * here make onCreate track the promo tap and select the ballpark.
	 */
	public static Intent newIntentForTier(Context context, Tier tier, String tagValue, String promoPlacement)
	{
		Intent result;
		if (isExternalBrowserUrl(tier.getLinkURL()))
		{
			result = createViewIntent(tier.getLinkURL());
		}
		else
		{
			result = new Intent(context, EmbeddedWebViewActivity.class);
			result.putExtra(EXTRA_BALLPARK_ID, tagValue);
			result.putExtra("tier", tier);
			if (!TextUtils.isEmpty(promoPlacement))
			{
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("XMLBAM-VENUEID", tagValue);
				headers.put("XMLBAM-LOCID", promoPlacement);
				result.putExtra(EXTRA_HEADERS, headers);
			}
			result.putExtra(EXTRA_ACTION_BAR_AS_UP_ENABLED, true);
			result.putExtra(EXTRA_CAN_GO_BACK, true);
			result.putExtra(EXTRA_AUTO_SELECT_BALLPARK, true);
			result.putExtra(EXTRA_PROMO_WEBVIEW, true);
		}
		return result;
	}
	
	/**
	 * The tier page of a ballpark for the guide screens: the string is the schedule id of the event the page
	 * is for (callers pass the event's schedule id), the event may be null. Hands on to newIntentForEvent.
	 */
	public static Intent newIntentForTier(Context context, Tier tier, Ballpark ballpark, String eventId, Event event)
	{
		return newIntentForEvent(context, tier, ballpark, eventId, event);
	}
	
	/**
	 * Delegates to newIntent and then adds the ballpark id to whichever intent it returned,
	 * embedded or ACTION_VIEW.
	 */
	public static Intent newIntentWithBallpark(Context context, String url, String title, boolean enableStorage, Ballpark ballpark)
	{
		Intent result = newIntent(context, url, title, enableStorage);
		
		if (ballpark != null)
		{
			result.putExtra(EXTRA_BALLPARK_ID, ballpark.getId());
		}
		
		return result;
	}
	
	/**
	 * tier must be non-null; its display name becomes the action bar title. The event id and event
	 * are stored even when null, and the ballpark id only when a ballpark is given.
	 */
	public static Intent newIntentForEvent(final Context context, final Tier tier, final Ballpark ballpark, final String eventId, final Event event)
	{
		Intent result;
		
		if (isExternalBrowserUrl(tier.getLinkURL()))
		{
			result = createViewIntent(tier.getLinkURL());
		}
		else
		{
			result = new Intent(context, EmbeddedWebViewActivity.class);
			
			if (ballpark != null)
			{
				result.putExtra(EXTRA_BALLPARK_ID, ballpark.getId());
			}

			result.putExtra(EXTRA_EVENT_ID, eventId);
			result.putExtra(EXTRA_EVENT, event);
			result.putExtra("tier", tier);
			result.putExtra(EXTRA_ACTION_BAR_TITLE, tier.getDisplayName());
		}
		
		return result;
	}
	
	public static Intent newIntentWithHeaders(Context context, String url, Map<String, String> headers)
	{
		Intent result = null;
		if (isExternalBrowserUrl(url))
		{
			result = createViewIntent(url);
		}
		else
		{
			result = new Intent(context, EmbeddedWebViewActivity.class);
			result.putExtra(EXTRA_URL, url);

			// Intent extras need a Serializable value, so a HashMap is passed as is and any other
			// Map is copied into one; onCreate reads it back as a Map.
			if (headers != null) 
			{
			    if (headers instanceof HashMap<?, ?>) 
			    {
			        result.putExtra(EXTRA_HEADERS, (HashMap<String, String>)headers);
			    } 
			    else 
			    {
			        result.putExtra(EXTRA_HEADERS, new HashMap<String, String>(headers));
			    }
			}
			
		}

		return result;
	}
	
	private static Intent createViewIntent(String url)
	{
		Intent result = new Intent(Intent.ACTION_VIEW);
		result.setData(Uri.parse(url));
		return result;
	}
	
	private static boolean isExternalBrowserUrl(String url)
	{
		// Null or empty URLs are never external, so they go to the embedded page.
		return !TextUtils.isEmpty(url) && url.contains(EXTERNAL_BROWSER_QUERY_PARAM);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_embedded_web_view);
		
		Intent intent = getIntent();
		
		// Runs before the tier branch below, so a tier's header setting overrides the action bar
		// visibility and title set in configureFromIntent.
		configureFromIntent();
		WebViewFragment fragment;		
		
		if (intent.hasExtra("tier"))
		{
		    Tier tier = (Tier)intent.getParcelableExtra("tier");
		    Logger.debug(TAG, "tier is " + tier);
		    // A webview header value of "N", in any case, hides the bar; anything else, including
		    // null, shows it with the tier's name.
		    if ("N".equalsIgnoreCase(tier.getWebviewHeader())) {
                getSupportActionBar().hide();
            } else{
                setActionBarTitle(tier.getDisplayName());
                getSupportActionBar().show();
            }
			// Only the promo factory attaches headers together with a tier, so this path passes
			// the promo flag, while the event path passes the event id and event.
			if (intent.hasExtra(EXTRA_HEADERS))
            {
                fragment = WebViewFragment.newInstanceForTierAndHeaders(intent.getStringExtra(EXTRA_BALLPARK_ID),
                        tier,
                        (Map<String, String>)this.getIntent().getSerializableExtra(EXTRA_HEADERS),
                        intent.getBooleanExtra(EXTRA_PROMO_WEBVIEW, false));
            }
            else
            {
                fragment = WebViewFragment.newInstance(intent.getStringExtra(EXTRA_BALLPARK_ID),
				        tier,
				        intent.getStringExtra(EXTRA_EVENT_ID),
				        (Event)intent.getParcelableExtra(EXTRA_EVENT));
            }
		}
		else
		{
			if (this.getIntent().hasExtra(EXTRA_HEADERS))
			{
				fragment = WebViewFragment.newInstance(this.getIntent().getStringExtra(EXTRA_URL),
							(Map<String, String>)this.getIntent().getSerializableExtra(EXTRA_HEADERS));
				
			}
			else
			{
				fragment = WebViewFragment.newInstance(this.getIntent().getStringExtra(EXTRA_URL));
			}
		
		}
		
		// Both conditions must hold; a ballpark id alone, as the event factories set it, does not
		// change the selection.
		if (intent.getBooleanExtra(EXTRA_AUTO_SELECT_BALLPARK, false) && intent.getStringExtra(EXTRA_BALLPARK_ID) != null)
		{
		    Ballpark ballpark = getBallparkManager().getBallparkById(intent.getStringExtra(EXTRA_BALLPARK_ID));
            getBallparkManager().setSelectedBallpark(ballpark);
		}
		
		if (savedInstanceState == null && intent.getBooleanExtra(EXTRA_PROMO_WEBVIEW, false))
		{
		    // Only newIntentForTier sets the promo flag. This fires on the first onCreate for such an
		    // intent, not on recreation.
		    getTrackingManager().trackEvent((String)null, true, "User taps on promo notification|user taps promo notification successfully");
		}

		// On recreation the fragment manager restores the previous fragment, so the one built
		// above is left unused rather than added twice.
		if (savedInstanceState == null)
		{
			getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment, fragment)
				.commit();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		this.getMenuInflater().inflate(R.menu.menu_embeddedwebview, menu);
		
		// Define the Share Menu Item
		if(TextUtils.isEmpty(shareUrl))
		{
			// With no share URL, the item stays in the inflated menu but is hidden and disabled.
			MenuItem shareItem = menu.findItem(R.id.ActionBarMenuItem_share);
			shareItem.setVisible(false);
			shareItem.setEnabled(false);
		}
		else
		{
			MenuItem shareItem = menu.findItem(R.id.ActionBarMenuItem_share);
			// Fetch the ShareActionProvider and set its share intent
			ShareActionProvider shareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(shareItem);
			// The provider shares plain text, with shareText as the subject and the URL as the
			// body.
			shareActionProvider.setShareIntent(new Intent(Intent.ACTION_SEND)
				.setType("text/plain")
				.putExtra(Intent.EXTRA_SUBJECT, shareText)
				.putExtra(Intent.EXTRA_TEXT, shareUrl));
		}
		// Return results
		return super.onCreateOptionsMenu(menu);
	}

	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) 
	{
		super.onPostCreate(savedInstanceState);

	}
	
	/**
	 * Looks up the team through the ballpark resolved from the intent; returns null when there is
	 * no ballpark id or no matching ballpark.
	 */
	TeamModel getTeamModel(Intent intent)
	{
		Ballpark ballpark = getBallpark(intent);
		TeamModel result = (ballpark != null) ? getTeamManager().getTeamModelByTeamId(ballpark.getTeamId()) : null;

		return result;
	}
	
	/**
	 * Resolves the ballpark again from the intent, so each call repeats the lookup.
	 */
	String getBallparkName(Intent intent)
	{
		Ballpark ballpark = getBallpark(intent);

		return (ballpark != null) ? ballpark.getName() : null;
	}
	
	Ballpark getBallpark(Intent intent)
	{
		return (intent != null && intent.hasExtra(EXTRA_BALLPARK_ID)) ? getBallparkManager().getBallparkById(intent.getStringExtra(EXTRA_BALLPARK_ID)) : null;
	}
	
	/**
	 * Reads display and share settings from the launch intent into the action bar and the share
	 * fields, and records a page view.
	 */
	void configureFromIntent()
	{
		Intent intent = this.getIntent();
		
		boolean setAsUpEnabled = intent.getBooleanExtra(EXTRA_ACTION_BAR_AS_UP_ENABLED, false);
		String title = intent.getStringExtra(EXTRA_ACTION_BAR_TITLE);
		
	    boolean trackRewardsTab = intent.getBooleanExtra("trackRewardsTab", false);
		TeamModel teamModel = getTeamModel(intent);
		// With a known team, the page is tracked under its upper-cased code, e.g. "sf" becomes
		// "SF", with an empty string for a missing title. Otherwise only the title is tracked,
		// possibly null.
		if (teamModel != null && !TextUtils.isEmpty(teamModel.teamCode))
		{
			if(trackRewardsTab){
				getTrackingManager().trackRewardsPage(teamModel.teamCode.toUpperCase(), !TextUtils.isEmpty(title) ? title : "", getBallparkName(intent));
			} else {
				getTrackingManager().trackWebViewPage(teamModel.teamCode.toUpperCase(), !TextUtils.isEmpty(title) ? title : "", getBallparkName(intent));
			}
		}
		else
		{
			getTrackingManager().trackWebViewTitle(title);
		}
		
		this.setActionBarTitle(title);
		
		if (setAsUpEnabled)
		{
			this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		
		// When the bar is not hidden, home-as-up is turned on here regardless of the earlier
		// up-enabled flag.
		if(intent.getBooleanExtra(EXTRA_HIDE_NAV_BAR, false))
		{
			getSupportActionBar().hide();
		}
		else
		{
			getSupportActionBar().show();
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		
		if(intent.hasExtra(EXTRA_SHARE_URL))
		{
			shareUrl = intent.getStringExtra(EXTRA_SHARE_URL);
		}
		else
		{
			shareUrl = null;
		}
		
		if(intent.hasExtra(EXTRA_SHARE_TEXT))
		{
			shareText = intent.getStringExtra(EXTRA_SHARE_TEXT);
		}
		else
		{
			shareText = this.getResources().getString(R.string.shareDefaultText);
		}
		
	}

	/**
	 * Single accessor for the shared tracker instance, used by configureFromIntent and onCreate.
	 */
	AnalyticsTracker2 getTrackingManager()
	{
		return AnalyticsTracker2.getInstance();
	}

	@Override
	protected void injectDependencies()
	{
		// Builds an activity component on the application's component and injects this activity
		// with it.
		ActivityComponent.builder().applicationComponent(BallparkApplication.getInstance()).build().inject(this);
	}

}
