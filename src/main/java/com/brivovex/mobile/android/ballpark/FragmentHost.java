package com.brivovex.mobile.android.ballpark;

/**
 * The screen that hosts a fragment (the journal screens keep it as their host).
 */
public interface FragmentHost {

    /** Whether the hosted fragment shows its top level (no page opened inside it). */
    void setTopLevel(boolean topLevel);
}
