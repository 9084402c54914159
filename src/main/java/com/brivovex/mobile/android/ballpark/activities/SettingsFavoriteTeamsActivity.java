/*
 * Settings screen that hosts the favourite-teams fragment inside the titled toolbar activity.
 */
package com.brivovex.mobile.android.ballpark.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.fragments.FavoriteTeamsFragment;

public class SettingsFavoriteTeamsActivity extends BaseToolbarTitledActivity
{

	public static Intent createIntent(final Context context)
	{
		final Intent intent = new Intent(context, SettingsFavoriteTeamsActivity.class);
		// The title is resolved from a string resource through the passed context, so it follows
		// the app's current locale. The back extra is set true.
		intent.putExtra("title", context.getString(R.string.activityTitle_favoriteTeams));
		intent.putExtra("back", true);
		return intent;
	}

	@Override
	public Fragment createFragment()
	{
		return FavoriteTeamsFragment.newInstance();
	}
}
