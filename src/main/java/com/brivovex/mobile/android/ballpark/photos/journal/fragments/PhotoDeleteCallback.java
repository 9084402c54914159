package com.brivovex.mobile.android.ballpark.photos.journal.fragments;

/**
 * Deletes one of the journal's photos, named by its address: the journal photos screen hands it to its
 * pager (JournalPagerAdapter) and the photo pages (PagingPhotoFragment), whose delete action calls it.
 */
public interface PhotoDeleteCallback {

    void deletePhoto(String photoUrl);
}
