/*
 * Binds the views of one schedule row layout to the fields of a ScheduleGameViewHolder, and later
 * releases them. The constructor looks up each view in the source view by its resource id and
 * stores it in the matching holder field. unbind drops the holder reference and sets every one of
 * those fields back to null. The two steps pair once per binding: a second unbind throws because
 * the holder reference was already cleared.
 */
package com.brivovex.mobile.android.ballpark.schedule.adapters.viewholders;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class ScheduleGameViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled. It is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private ScheduleGameViewHolder holder;

  public ScheduleGameViewHolder_ViewBinding(ScheduleGameViewHolder target, View source) {
    this.holder = target;

    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view has the wrong type. The layout must therefore contain all thirteen views.
    target.vsText = Utils.findRequiredViewAsType(source, R.id.vsText, "field 'vsText'", TextView.class);
    target.otherTeamName = Utils.findRequiredViewAsType(source, R.id.otherTeamName, "field 'otherTeamName'", TextView.class);
    target.eventDateDay = Utils.findRequiredViewAsType(source, R.id.eventDateDay, "field 'eventDateDay'", TextView.class);
    target.eventDateDayOfWeek = Utils.findRequiredViewAsType(source, R.id.eventDateDayOfWeek, "field 'eventDateDayOfWeek'", TextView.class);
    target.matchupTime = Utils.findRequiredViewAsType(source, R.id.matchupTime, "field 'matchupTime'", TextView.class);
    target.winLoss = Utils.findRequiredViewAsType(source, R.id.winLoss, "field 'winLoss'", TextView.class);
    target.pitcherLine = Utils.findRequiredViewAsType(source, R.id.pitcherLine, "field 'pitcherLine'", TextView.class);
    target.descLine = Utils.findRequiredViewAsType(source, R.id.descLine, "field 'descLine'", TextView.class);
    target.promoIndicatorRow = Utils.findRequiredViewAsType(source, R.id.promoIndicatorRow, "field 'promoIndicatorRow'", LinearLayout.class);
    target.promoIndicatorText = Utils.findRequiredViewAsType(source, R.id.promoIndicatorText, "field 'promoIndicatorText'", TextView.class);
    target.otherTeamLogo = Utils.findRequiredViewAsType(source, R.id.otherTeamLogo, "field 'otherTeamLogo'", ImageView.class);
    target.tLinkButton = Utils.findRequiredViewAsType(source, R.id.tLinkButton, "field 'tLinkButton'", Button.class);
    // The spacer is kept as a plain View, so no type check is requested for it.
    target.missingLogoSpacer = Utils.findRequiredView(source, R.id.missingLogoSpacer, "field 'missingLogoSpacer'");
  }

  @Override
  public void unbind() {
    ScheduleGameViewHolder target = this.holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is cleared before the fields are nulled, so the binding no longer
    // points at the holder once unbind returns.
    this.holder = null;

    target.vsText = null;
    target.otherTeamName = null;
    target.eventDateDay = null;
    target.eventDateDayOfWeek = null;
    target.matchupTime = null;
    target.winLoss = null;
    target.pitcherLine = null;
    target.descLine = null;
    target.promoIndicatorRow = null;
    target.promoIndicatorText = null;
    target.otherTeamLogo = null;
    target.tLinkButton = null;
    target.missingLogoSpacer = null;
  }
}
