/*
 * Hosts a JournalPhotosFragment for one photo or one check-in, chosen from the launch intent's
 * extras, under a fixed "Photos" title with an up arrow that acts as back.
 */
package com.brivovex.mobile.android.ballpark.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.injection.components.ActivityComponent;
import com.brivovex.mobile.android.ballpark.data.JournalHomeCheckin;
import com.brivovex.mobile.android.ballpark.data.JournalPhoto;
import com.brivovex.mobile.android.ballpark.photos.journal.fragments.JournalPhotosFragment;

public class JournalPhotosActivity extends BaseBallparkActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photos);

		Intent intent = this.getIntent();
		JournalPhotosFragment fragment;
		// The intent must carry extras. A checkin_id takes priority over a checkin object and
		// pairs the photo with the check-in and event ids. Otherwise a checkin object alone, or
		// failing that a photo alone, builds the fragment with a null second argument.
		if(intent.getExtras().containsKey("checkin_id")) {
			fragment = JournalPhotosFragment.newInstance((JournalPhoto)intent.getSerializableExtra("photo"), intent.getStringExtra("checkin_id"), intent.getStringExtra("event_id"));
		} else	if(intent.getExtras().containsKey("checkin")) {
			fragment = JournalPhotosFragment.newInstance( (JournalHomeCheckin)intent.getSerializableExtra("checkin"), null );
		} else	{
			fragment = JournalPhotosFragment.newInstance( (JournalPhoto)intent.getSerializableExtra("photo"), null );
		}
		// The fragment is replaced on every onCreate, including recreation.
		getSupportFragmentManager().beginTransaction()
		.replace(R.id.photos_fragment, fragment)
		.commit();

		setActionBarTitle("Photos");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		int id = item.getItemId();
		// Home goes through onBackPressed and counts as handled; other items fall through to the
		// superclass.
		if (id == android.R.id.home) {
			onBackPressed();
		} else {
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	@Override
	protected void injectDependencies()
	{
		ActivityComponent.builder().applicationComponent(BallparkApplication.getInstance()).build().inject(this);
	}

}
