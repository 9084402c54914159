/*
 * Adds, lists, marks and removes pending photo uploads through the BallparkLookup instance. Both
 * list methods sort the returned list in place with PendingPhoto.compareTo, which puts UPLOADED
 * photos after all others and orders the rest by creation time, oldest first.
 */
package com.brivovex.mobile.android.ballpark.data;

import android.content.Context;

import com.brivovex.mobile.android.ballpark.util.BallparkLookup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PendingPhotos {
	private PendingPhotos() {}
	
	public void addPhoto(PendingPhoto photo) {
		BallparkLookup.getInstance().addPhoto(photo);
	}
	
	public List<PendingPhoto> getPendingPhotos() {
		return getPendingPhotos((String)null);
	}
	
	/**
	 * A null venueId sends an empty venue list, and every call passes PENDING_DELETE as the single
	 * status argument.
	 */
	public List<PendingPhoto> getPendingPhotos(String venueId){
		List<String> venueSelect = new ArrayList<String>();
		if(venueId != null)
			venueSelect.add(venueId);
		List<PendingPhoto> photos = BallparkLookup.getInstance().query(venueSelect, Collections.singletonList(PendingPhoto.Status.PENDING_DELETE));
		Collections.sort(photos);
		return photos;
	}
	
	public static PendingPhotos from(Context context) {
		return new PendingPhotos();
	}
	
	public void remove(Context context, PendingPhoto row) {
		BallparkLookup.getInstance().removePhoto(row);
	}
	
	/**
	 * Only changes the status to PENDING_DELETE; removePhoto is reached through remove.
	 */
	public boolean prepareRemove(Context context, String uuid) {
		return BallparkLookup.getInstance().updateStatus(uuid, null, PendingPhoto.Status.PENDING_DELETE);
	}
	
	/**
	 * Passes every status except the given one, with a null venue list.
	 */
	public  List<PendingPhoto> getPendingPhotos(PendingPhoto.Status status) {
		List<PendingPhoto.Status> allStates = new ArrayList<PendingPhoto.Status>(Arrays.asList(PendingPhoto.Status.values()));
		allStates.remove(status);
		List<PendingPhoto> photos = BallparkLookup.getInstance().query(null, allStates);
		Collections.sort(photos);
		return photos;
	}
}
