/*
 * Hosts the offer list screen, optionally topped by a check-in fragment, with a toolbar and a
 * share action. onCreate binds views and reads the welcome flag, login flag, ballpark, event and
 * check-in data from the launching intent into fields, then places the fragments. onPostCreate
 * runs later and uses those fields to pick the toolbar title and to decide whether the tinted
 * share button appears. Both the share button and the share menu item send the check-in text and
 * photo taken from that same intent.
 */
package com.brivovex.mobile.android.ballpark.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.injection.components.ActivityComponent;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.data.CheckinData;
import com.brivovex.mobile.android.ballpark.fragments.CheckInFragment;
import com.brivovex.mobile.android.ballpark.fragments.OfferListFragment;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.navigation.ActivityBackHandler;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleEvent;

/**
 * Displays the offer list, with a check-in header when the welcome is shown.
 */
public class OfferListActivity extends BaseDeviceActivity {

  public Ballpark ballpark;
  public boolean showWelcome;

  ActivityBackHandler backNavigator;

  @BindView(R.id.shareButton)
  Button shareButton;

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  private boolean isLoggedIn;

  /**
   * A launch made this way is marked logged in but gets no showWelcome extra. The screen therefore
   * has the title "Unlocked Offers", no check-in fragment and a hidden share button.
   */
  public static Intent newIntent(Context context, Ballpark ballpark) {
    Intent intent = new Intent(context, OfferListActivity.class);
    intent.putExtra("ballpark", ballpark);
    intent.putExtra("isLoggedIn", true);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_offer_list);
    // Binding here fills shareButton and toolbar before onPostCreate touches them.
    ButterKnife.bind(this);
    setupFragments();
  }

  private void setupFragments() {
    showWelcome = getIntent().getBooleanExtra("showWelcome", false);
    isLoggedIn = getIntent().getBooleanExtra("isLoggedIn", false);
    TicketScheduleEvent event = (TicketScheduleEvent) getIntent().getSerializableExtra("ticketScheduleEvent");
    ballpark = (Ballpark) getIntent().getSerializableExtra("ballpark");

    backNavigator = new ActivityBackHandler(this);

    FragmentTransaction tx = getSupportFragmentManager().beginTransaction();

    CheckinData checkinData = ((CheckinData) getIntent().getSerializableExtra("checkinData"));

    // The check-in fragment is added only in the welcome case. The offers fragment below is always
    // placed, and both go in one commit.
    if(showWelcome) {
      tx.replace(R.id.checkedin, CheckInFragment.newInstance(ballpark, event, checkinData));
    }

    // The whole launching intent is handed on, so the offers fragment reads its own extras from
    // it.
    tx.replace(R.id.offers_fragment, OfferListFragment.newInstance(getIntent()));
    tx.commit();
  }


  /**
   * Depends on the ballpark field, which is read from the intent in setupFragments, so this works
   * only after onCreate.
   */
  TeamModel getTeamModel() {
    return getTeamModelHelper().getTeamModelByTeamId(ballpark.getTeamId());
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);

    setupToolbar();
    setupShareButton();
  }

  private void setupToolbar() {
    setSupportActionBar(toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    // Example: showWelcome true with isLoggedIn false still gives "Unlocked Offers". Both must be
    // true for "Checked In".
    final String pageTitle = (showWelcome && isLoggedIn) ? "Checked In" : "Unlocked Offers";

    toolbar.setTitle(pageTitle);
  }

  public void setupShareButton() {
    if (showWelcome) {
      shareButton.setVisibility(View.VISIBLE);
      shareButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          shareCheckIn();
        }
      });
      applyTeamColor();
    }
  }

  public void applyTeamColor() {
    // Color.parseColor throws IllegalArgumentException when colorCode is not a colour string it
    // accepts, such as "#RRGGBB".
    int color = Color.parseColor(getTeamModel().colorCode);
    shareButton.setTextColor(color);

    // mutate() gives this button its own drawable state, so the colour filter does not spread to
    // other views that share the same background resource.
    Drawable shareButtonDrawable = shareButton.getBackground().mutate();
    shareButtonDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

    shareButton.setBackground(shareButtonDrawable);
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    // onPrepareOptionsMenu can run many times. Checking for the share item first keeps the menu
    // from being inflated twice.
    if (menu.findItem(R.id.menu_item_share) == null) {
      getMenuInflater().inflate(R.menu.checkin_share_menu, menu);
    }
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int menuItemId = item.getItemId();
    if (menuItemId == R.id.menu_item_share) {
      shareCheckIn();
    }


    // Every item, the share item included, is still passed to the superclass, and its return value
    // is returned.
    return super.onOptionsItemSelected(item);
  }

  public void shareCheckIn() {
    String text = getIntent().getStringExtra("checkIn_text");
    String photoUrl = getIntent().getStringExtra("photo_uri");

    // With no photo_uri extra, the send intent carries the text and a null stream.
    Uri imageUri = photoUrl == null ? null : Uri.parse(photoUrl);

    Intent shareIntent = new Intent();
    shareIntent.setAction(Intent.ACTION_SEND);
    shareIntent.setType("image/*");
    shareIntent.putExtra(Intent.EXTRA_TEXT, text);
    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
    startActivity(Intent.createChooser(shareIntent, ""));
  }

  @Override
  public void onBackPressed() {
    // The back handler gets the first chance. The default back behaviour runs only when it returns
    // false.
    if (!backNavigator.onBack()) {
      super.onBackPressed();
    }
  }

  @Override
  protected void injectDependencies() {
    ActivityComponent.builder().appComponent(BallparkApplication.getInstance()).build().inject(this);
  }
}
