/*
 * Supplies exactly two pages, login and register, for a pager. Both pages receive the email given
 * to the constructor, which may be null. Tab titles come from the held context's string resources.
 */
package com.brivovex.mobile.android.ballpark.onboard.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.fragments.FragmentCalvetraLogin;
import com.brivovex.mobile.android.ballpark.fragments.FragmentCalvetraRegister;

/**
 * The onboarding authentication screen's pages: log in (0) and register (1), both filled with the email
 * the screen was opened with (may be null).
 */
public class OnBoardPagerAdapter extends FragmentPagerAdapter {

    private final Context context;
    private final String email;

    public OnBoardPagerAdapter(Context context, FragmentManager fragmentManager, String email) {
        super(fragmentManager);
        this.context = context;
        this.email = email;
    }

    @Override
    public Fragment getItem(int position) {
        // Only position 0 gives the login page; every other position gives the register page. The
        // login page is created with true and a null third argument.
        return position == 0 ? FragmentCalvetraLogin.newInstance(true, email, null)
                : FragmentCalvetraRegister.newInstance(email);
    }

    @Override
    public int getCount() {
        // Fixed at two, so the pager only asks for positions 0 and 1.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Uses the same position test as getItem, so each title matches its page.
        return context.getString(position == 0 ? R.string.calvetra_login_button : R.string.onboard_register_tab);
    }
}
