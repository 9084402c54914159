/*
 * Declares a journal fragment type whose subclasses must implement refreshStats.
 */
package com.brivovex.mobile.android.ballpark.journal.fragments;

public abstract class JournalStatsFragment extends JournalBaseFragment {

    public abstract void refreshStats();
}
