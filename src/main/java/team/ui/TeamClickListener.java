/*
 * Receives team taps; isClickable lets TeamViewHolder ignore them.
 */
package team.ui;

import app.ballpark.media.Team2;

public interface TeamClickListener {
    public void onTeamClick(final Team2 team);
    public boolean isClickable();
}
