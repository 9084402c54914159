package com.brivovex.mobile.android.ballpark.data;

import android.database.Cursor;
import android.net.Uri;

import java.io.File;
import java.io.Serializable;

/**
 * Sorts uploaded photos after every other status, and otherwise by creation time, oldest first.
 * Instances are built only through Builder.
 */
public class PendingPhoto implements Serializable, Comparable<PendingPhoto>{
	private static final long serialVersionUID = 1L;

	/**
	 * The codes here are separate from the names; from(Cursor) reads the status column by enum
	 * name, not by code.
	 */
	public static enum Status {
		PENDING(0), UPLOADING(1), PAUSED(2), UPLOADED(3), PENDING_DELETE(4);
		
		private int code;
		
		private Status(int code) {
			this.code = code;
		}
		
		/**
		 * Returns null for a code no constant carries, so callers must handle a missing status.
		 */
		public static Status from(int code) {
			for(Status status: values()) {
				if(status.code == code)
					return status;
			}
			return null;
		}
	}
	
	/**
	 * Removes the local photo and thumbnail files and skips any path that is null. The result of
	 * delete() is ignored, so files that are already gone are not an error.
	 */
	public void cleanup() {
		if(getFileNameString() != null)
			new File(getFileNameString()).delete();
		if(getThumbnail() != null)
			new File(getThumbnail()).delete();
	}
	
	/**
	 * The builder wraps this same instance rather than a copy, so its setters change this photo
	 * directly.
	 */
	public Builder buildUpon() {
		return new Builder(this);
	}
	
	private PendingPhoto() {}
	
	private String uuid; //The local UUID of the photo.
	private String eventId; //The eventId of the upload.
	private String hash;
	private String checkinId; //The checkinId of the checkin associated with the photo upload
	private String fileName; //The full path of the photo on the filesystem.
	private long length; //the size of the upload
	private Status status; //The current status of the upload
	private long created; //The timestamp of when the photo was first created, also used for sorting
	private long updated; //The timestamp of when the photo was last updated.
	private int retryCount; //How many times the photo has been re-uploaded
	private String thumbnail; //The local thumbnail for this photo
	private String userComments; //Any user-entered metadata about the upload
	private boolean checkinPhoto; //Was this photo taken at a BallPark Checkin
	private String venueId; //The venueId for this photo
	private long progress; //The upload progress.
	private String teamid; //The teamId for this upload
	private String mediaId; //The associated mediaId, if available.
	private boolean sharePhoto; //Can we share this photo publicly?
	private boolean shareOnFacebook; //Initially, share on FB?
	private boolean shareOnTwitter; //Initially, share on Twitter?
	

	public String getUUID() {
		return uuid;
	}
	public String getEventId() {
		return eventId;
	}
	public String getHash() {
		return hash;
	}
	public String getCheckinId() {
		return checkinId;
	}
	public Uri getFileName() {
		return Uri.parse(fileName);
	}
	public long getLength() {
		return length;
	}
	
	public String getFileNameString() {
		return fileName;
	}
	
	/**
	 * Indicate the current upload status of this photo.
	 */
	public Status getStatus() {
		return status;
	}
	
	/**
	 * Get the timestamp of when the photo was first created.
	 * @return timestamp
	 */
	public long getCreated() {
		return created;
	}
	
	/**
	 * Get the timestamp of when the photo was last updated
	 * @return timestamp
	 */
	public long getUpdated() {
		return updated;
	}
	
	/**
	 * How many times has this photo been retried?
	 * @return count
	 */
	public int getRetryCount() {
		return retryCount;
	}
	
	/**
	 * Get the local thumbnail path.
	 * @return absolute path
	 */
	public String getThumbnail() {
		return thumbnail;
	}
	
	/**
	 * Get the upload progress of this file.
	 */
	public long getProgress() {
		return progress;
	}
	
	/**
	 * Mark this file as retried.
	 */
	public void retried() {
		// Counts one more retry and stamps the update time with it, so updated always moves along
		// with retryCount.
		this.retryCount++;
		this.updated = System.currentTimeMillis();
	}
	
	@Override
	public int compareTo(PendingPhoto another) {
		Status mine = getStatus();
		Status theirs = another.getStatus();
		// An UPLOADED photo ranks after any other status. Two photos that are both uploaded, or
		// both not uploaded, fall through to created order. For example, a pending photo created
		// at 200 sorts before an uploaded one created at 100.
		if(mine == Status.UPLOADED && theirs != Status.UPLOADED)
			return 1;
		else if(theirs == Status.UPLOADED && mine != Status.UPLOADED)
			return -1;
		else
			return Long.valueOf(getCreated()).compareTo(another.getCreated());
	}
	public String getMediaId() {
		return mediaId;
	}
	
	public String getTeamId() {
		return teamid;
	}
	
	public String getVenueId() {
		return venueId;
	}
	
	public boolean canSharePhoto() {
		return sharePhoto;
	}
	
	public boolean shareOnFacebook() {
		return shareOnFacebook;
	}
	
	public boolean shareOnTwitter() {
		return shareOnTwitter;
	}
	
	public String getUserComments() {
		return userComments;
	}
	
	/**
	 * Sets the status only; the updated timestamp is left as it was.
	 */
	public void update(Status newState) {
		this.status = newState;
	}
	
	public boolean isCheckinPhoto() {
		return checkinPhoto;
	}
	
	/**
	 * Every setter writes straight into the wrapped photo. build() returns that same object, so
	 * building twice yields one shared instance.
	 */
	public static class Builder {
		private PendingPhoto photo;
		public Builder() {
			photo = new PendingPhoto();
		}
		
		private Builder(PendingPhoto base) {
			photo = base;
		}
		
		public Builder setUUID(String uuid) {
			photo.uuid = uuid;
			return this;
		}
		
		public Builder setProgress(long progress) {
			photo.progress = progress;
			return this;
		}
		
		public Builder setEventId(String eventId) {
			photo.eventId = eventId;
			return this;
		}
		
		public Builder setHash(String hash) {
			photo.hash = hash;
			return this;
		}
		
		public Builder setMediaId(String id) {
			photo.mediaId = id;
			return this;
		}
		
		public Builder setFileName(String path) {
			photo.fileName = path;
			return this;
		}
		
		public Builder setThumbnail(String path) {
			photo.thumbnail = path;
			return this;
		}
		
		public Builder setTeamId(String teamId) {
			photo.teamid = teamId;
			return this;
		}
		
		public Builder setVenueId(String venueId) {
			photo.venueId = venueId;
			return this;
		}
		
		public Builder setCreated(long time) {
			photo.created = time;
			return this;
		}
		
		public Builder setUpdated(long time) {
			photo.updated = time;
			return this;
		}
		
		public Builder setRetryCount(int count) {
			photo.retryCount = count;
			return this;
		}
		
		public Builder setSharePhoto(boolean canShare) {
			photo.sharePhoto = canShare;
			return this;
		}
		
		public Builder setCheckinPhoto(boolean isCheckinPhoto) {
			photo.checkinPhoto = isCheckinPhoto;
			return this;
		}
		
		public Builder setShareOnFacebook(boolean shareOnFacebook) {
			photo.shareOnFacebook = shareOnFacebook;
			return this;
		}
		
		public Builder setShareOnTwitter(boolean shareOnTwitter) {
			photo.shareOnTwitter = shareOnTwitter;
			return this;
		}
		
		public Builder setStatus(Status status) {
			photo.status = status;
			return this;
		}
		
		public Builder setCheckinId(String checkinId) {
			photo.checkinId = checkinId;
			return this;
		}
		
		public Builder setLength(long length) {
			photo.length = length;
			return this;
		}
		
		public Builder setUserComments(String userComments){
			photo.userComments = userComments;
			return this;
		}
		
		public PendingPhoto build() {
			// A created value of 0 counts as unset and becomes the current time. Because created
			// drives the sort order, rows without a timestamp sort as the newest.
			if(photo.created == 0)
				photo.created = System.currentTimeMillis();
			// A photo with no status is treated as waiting to upload.
			if(photo.status == null)
				photo.status = Status.PENDING;
			return photo;
		}
	}
	
	/**
	 * Expects a cursor already positioned on a row that has every named column. Most numeric flags
	 * are stored as ints, where any nonzero value means true.
	 */
	public static PendingPhoto from(Cursor cursor) {
		Builder builder = new Builder();
		builder.setUUID(cursor.getString(cursor.getColumnIndex("uuid")));
		builder.setRetryCount(cursor.getInt(cursor.getColumnIndex("retryCount")));
		builder.setCreated(cursor.getLong(cursor.getColumnIndex("created")));
		builder.setTeamId(cursor.getString(cursor.getColumnIndex("teamId")));
		builder.setVenueId(cursor.getString(cursor.getColumnIndex("venueId")));
		builder.setCheckinPhoto(cursor.getInt(cursor.getColumnIndex("isCheckinPhoto")) != 0);
		builder.setHash(cursor.getString(cursor.getColumnIndex("hash")));
		builder.setEventId(cursor.getString(cursor.getColumnIndex("eventId")));
		builder.setLength(cursor.getLong(cursor.getColumnIndex("length")));
		builder.setFileName(cursor.getString(cursor.getColumnIndex("fileName")));
		builder.setMediaId(cursor.getString(cursor.getColumnIndex("mediaId")));
		// The status column holds the enum name as text. A value that matches no constant makes
		// valueOf throw IllegalArgumentException.
		builder.setStatus(Status.valueOf(cursor.getString(cursor.getColumnIndex("status"))));
		builder.setUserComments(cursor.getString(cursor.getColumnIndex("userComments")));
		builder.setThumbnail(cursor.getString(cursor.getColumnIndex("thumbnail")));
		builder.setSharePhoto(cursor.getInt(cursor.getColumnIndex("canSharePhoto")) != 0);
		builder.setCheckinId(cursor.getString(cursor.getColumnIndex("checkinId")));
		builder.setCheckinPhoto(cursor.getInt(cursor.getColumnIndex("isCheckinPhoto")) != 0);
		builder.setShareOnFacebook(cursor.getInt(cursor.getColumnIndex("shareOnFacebook")) != 0);
		builder.setShareOnTwitter(cursor.getInt(cursor.getColumnIndex("shareOnTwitter")) != 0);
		builder.setProgress(cursor.getLong(cursor.getColumnIndex("progress")));
		return builder.build();
	}
}
