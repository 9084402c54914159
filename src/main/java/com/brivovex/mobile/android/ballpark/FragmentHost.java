package com.brivovex.mobile.android.ballpark;

/**
 * The screen that hosts a fragment (the journal screens keep it as their host). Its users call no member
 * of it yet.
 */
public interface FragmentHost {
}
