package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ticket.status.EmailListItem;

/**
 * Abstract holder for the stats panel views. A subclass implements setViewModel and fills these
 * views from viewModel.
 */
public abstract class StatsPanelBinding extends ViewDataBinding {

    public final TextView titleText;
    public final LinearLayout headerRow;
    public final TextView valueText;
    public final TextView labelText;
    public final TextView subtitleText;
    public final LinearLayout statsRow;
    public final TextView scoreText;
    public final LinearLayout detailsRow;
    public final TextView rankText;
    public final TextView averageText;
    public final TextView totalText;
    public final LinearLayout footerRow;
    public final TextView dateText;
    public final TextView opponentText;
    public final TextView homeText;
    public final TextView awayText;
    public final TextView winsText;
    public final TextView lossesText;
    public final TextView savesText;
    public final RelativeLayout summaryRow;
    public final LinearLayout chartRow;
    public final LinearLayout bottomRow;
    public final LinearLayout extraRow;

    /**
     * Starts null.
     */
    public EmailListItem mViewModel;

    /**
     * Each view reaches its field by argument position, so callers must pass views in exactly this
     * order. Views of the same type can be swapped with no error.
     */
    public StatsPanelBinding(Object component, View root, int index, TextView txtTitle,
                             LinearLayout header, TextView txtValue, TextView txtLabel, TextView txtSubtitle,
                             LinearLayout statsLayout, TextView txtScore, LinearLayout details,
                             TextView txtRank, TextView txtAverage, TextView txtTotal, LinearLayout bottomLayout,
                             TextView txtDate, TextView txtOpponent, TextView txtHome, TextView txtAway,
                             TextView txtWins, TextView txtLosses, TextView txtSaves, RelativeLayout summary,
                             LinearLayout chartLayout, LinearLayout footer, LinearLayout extra) {
        super(component, root, index);
        this.titleText = txtTitle;
        this.headerRow = header;
        this.valueText = txtValue;
        this.labelText = txtLabel;
        this.subtitleText = txtSubtitle;
        this.statsRow = statsLayout;
        this.scoreText = txtScore;
        this.detailsRow = details;
        this.rankText = txtRank;
        this.averageText = txtAverage;
        this.totalText = txtTotal;
        // footerRow takes the parameter named bottomLayout, and bottomRow below takes the one
        // named footer. Keep positions, not names, in step with callers.
        this.footerRow = bottomLayout;
        this.dateText = txtDate;
        this.opponentText = txtOpponent;
        this.homeText = txtHome;
        this.awayText = txtAway;
        this.winsText = txtWins;
        this.lossesText = txtLosses;
        this.savesText = txtSaves;
        this.summaryRow = summary;
        this.chartRow = chartLayout;
        this.bottomRow = footer;
        this.extraRow = extra;
    }

    public abstract void setViewModel(EmailListItem viewModel);
}
