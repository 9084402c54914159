/*
 * Binds the check-in screen's views to the activity's fields by id, and clears them again on
 * unbind. Every lookup is required, so a missing id or a view of another type throws during
 * binding instead of leaving a null field. unbind drops the activity reference first, so calling
 * it twice throws IllegalStateException.
 */
package com.brivovex.mobile.android.ballpark.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.views.BallparkCheckinTeamsView;
import com.brivovex.mobile.android.ballpark.views.CircleView;

public class BallparkCheckinActivity_ViewBinding implements Unbinder {
  private BallparkCheckinActivity target;

  public BallparkCheckinActivity_ViewBinding(BallparkCheckinActivity target, View view) {
    this.target = target;

    // Confirm button, teams view and the text views for special event, venue and message count;
    // the field names mostly follow the ids.
    target._confirmCheckinButton = Utils.findRequiredViewAsType(view, R.id.confirmcheckinbutton, "field '_confirmCheckinButton'", Button.class);
    target.teamsView = Utils.findRequiredViewAsType(view, R.id.teams_view, "field 'teamsView'", BallparkCheckinTeamsView.class);
    target.specialEvent = Utils.findRequiredViewAsType(view, R.id.specialevent, "field 'specialEvent'", TextView.class);
    target.venue = Utils.findRequiredViewAsType(view, R.id.venue, "field 'venue'", TextView.class);
    target._optionalMessageCount = Utils.findRequiredViewAsType(view, R.id.optionalmessagecount, "field '_optionalMessageCount'", TextView.class);
    // Row, seat and section inputs; note that _sectionEdit is bound to the id sect.
    target._rowEdit = Utils.findRequiredViewAsType(view, R.id.row, "field '_rowEdit'", EditText.class);
    target._seatEdit = Utils.findRequiredViewAsType(view, R.id.seat, "field '_seatEdit'", EditText.class);
    target._sectionEdit = Utils.findRequiredViewAsType(view, R.id.sect, "field '_sectionEdit'", EditText.class);
    // findRequiredView checks only that the id exists, so this field and _photoContainer below are
    // plain Views with no type check.
    target._checkinContainer = Utils.findRequiredView(view, R.id.checkin_container, "field '_checkinContainer'");
    // The photo preview and the views used to remove it: an image, its container and a circle
    // view.
    target.photo = Utils.findRequiredViewAsType(view, R.id.photo_to_upload, "field 'photo'", ImageView.class);
    target.photoRemoveView = Utils.findRequiredViewAsType(view, R.id.photo_remove, "field 'photoRemoveView'", ImageView.class);
    target.photoRemoveContainer = Utils.findRequiredViewAsType(view, R.id.photo_remove_container, "field 'photoRemoveContainer'", ViewGroup.class);
    target.circleRemoveView = Utils.findRequiredViewAsType(view, R.id.circle_remove, "field 'circleRemoveView'", CircleView.class);
    target.gameTime = Utils.findRequiredViewAsType(view, R.id.game_time, "field 'gameTime'", TextView.class);
    // The ids with the BallparkCheckInActivity_ prefix; the camera is checked as an ImageView,
    // while the photo container is taken as a plain View.
    target._seatInfoContainer = Utils.findRequiredViewAsType(view, R.id.BallparkCheckInActivity_seatInfoContainer, "field '_seatInfoContainer'", ViewGroup.class);
    target._photoContainer = Utils.findRequiredView(view, R.id.BallparkCheckInActivity_photoContainer, "field '_photoContainer'");
    target._photoCamera = Utils.findRequiredViewAsType(view, R.id.BallparkCheckInActivity_photo_camera, "field '_photoCamera'", ImageView.class);
    // The optional message input; its count is shown in _optionalMessageCount, which is bound
    // above.
    target._checkinMessage = Utils.findRequiredViewAsType(view, R.id.checkinoptionalmessage, "field '_checkinMessage'", EditText.class);
  }

  @Override
  public void unbind() {
    BallparkCheckinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target marks this binder as used up; the fields are then reset through the local
    // copy.
    this.target = null;

    // Each of the eighteen fields set in the constructor is reset here, so the activity keeps no
    // view after unbind; the two lists have to stay in step.
    target._confirmCheckinButton = null;
    target.teamsView = null;
    target.specialEvent = null;
    target.venue = null;
    target._optionalMessageCount = null;
    target._rowEdit = null;
    target._seatEdit = null;
    target._sectionEdit = null;
    target._checkinContainer = null;
    target.photo = null;
    target.photoRemoveView = null;
    target.photoRemoveContainer = null;
    target.circleRemoveView = null;
    target.gameTime = null;
    target._seatInfoContainer = null;
    target._photoContainer = null;
    target._photoCamera = null;
    target._checkinMessage = null;
  }
}
