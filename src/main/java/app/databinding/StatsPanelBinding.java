/*
 * Abstract binding that holds the twenty-three views of a stats panel layout (fifteen TextViews,
 * seven LinearLayouts and one RelativeLayout) and an EmailListItem view model slot. A subclass
 * implements setViewModel and the binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ticket.status.EmailListItem;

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
    /**
     * summaryRow is the only RelativeLayout, so it is the one view whose argument type alone fixes
     * its position.
     */
    public final RelativeLayout summaryRow;
    public final LinearLayout chartRow;
    public final LinearLayout bottomRow;
    public final LinearLayout extraRow;

    /**
     * Never assigned in this class, so it stays null until something writes it.
     */
    public EmailListItem mViewModel;

    /**
     * Views are stored one to one. With fifteen TextView and seven LinearLayout parameters, a
     * caller that swaps two of the same type still compiles but fills the wrong fields, so
     * argument order must match the order listed here.
     */
    public StatsPanelBinding(Object component, View root, int localFieldCount, TextView titleText,
                             LinearLayout headerRow, TextView valueText, TextView labelText, TextView subtitleText,
                             LinearLayout statsRow, TextView scoreText, LinearLayout detailsRow,
                             TextView rankText, TextView averageText, TextView totalText, LinearLayout footerRow,
                             TextView dateText, TextView opponentText, TextView homeText, TextView awayText,
                             TextView winsText, TextView lossesText, TextView savesText, RelativeLayout summaryRow,
                             LinearLayout chartRow, LinearLayout bottomRow, LinearLayout extraRow) {
        // localFieldCount is passed straight to ViewDataBinding, which sizes its observer slots
        // from it.
        super(component, root, localFieldCount);
        this.titleText = titleText;
        this.headerRow = headerRow;
        this.valueText = valueText;
        this.labelText = labelText;
        this.subtitleText = subtitleText;
        this.statsRow = statsRow;
        this.scoreText = scoreText;
        this.detailsRow = detailsRow;
        this.rankText = rankText;
        this.averageText = averageText;
        this.totalText = totalText;
        // footerRow takes the parameter named footerRow, and bottomRow below takes the one
        // named bottomRow. Keep positions, not names, in step with callers.
        this.footerRow = footerRow;
        this.dateText = dateText;
        this.opponentText = opponentText;
        this.homeText = homeText;
        this.awayText = awayText;
        this.winsText = winsText;
        this.lossesText = lossesText;
        this.savesText = savesText;
        this.summaryRow = summaryRow;
        this.chartRow = chartRow;
        this.bottomRow = bottomRow;
        this.extraRow = extraRow;
    }

    /**
     * Abstract; this class does not copy the argument into mViewModel itself.
     */
    public abstract void setViewModel(EmailListItem viewModel);
}
