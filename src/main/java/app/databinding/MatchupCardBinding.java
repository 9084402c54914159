package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.adapter.StyleBindingAdapters;
import app.binding.adapter.ViewBindingAdapters;

import com.brivovex.mobile.android.ballpark.ui.home.Action;
import com.brivovex.mobile.android.ballpark.ui.home.GameMatchupV1;
import com.google.android.material.card.MaterialCardView;

import java.util.List;
import com.brivovex.mobile.android.ballpark.R;

public class MatchupCardBinding extends GameMatchupCardBinding
{
    public static final ViewDataBinding.IncludedLayouts          sIncludes          = null;
    /**
     * Only the divider and spacer are found by id, filling slots 13 and 14; slots 1 to 12 come
     * from binding tags.
     */
    public static final SparseIntArray                           sViewsWithIds      = new SparseIntArray();
    public long                                                  mDirtyFlags        = 0xFFFFFFFFFFFFFFFFL;
    public final ConstraintLayout                                rootLayout;

    static
    {
        sViewsWithIds.put(R.id.divider, 13);
        sViewsWithIds.put(R.id.spacer, 14);
    }

    @Override
    public void executeBindings()
    {
        long                 flags;
        long                 matchupDirty;
        long                 visibilityDirty;
        boolean              promotionsEmpty;
        int                  hidePromotions;
        int                  promotionsNull;
        int                  promotionsVisibility;
        GameMatchupV1        matchup;
        List<String>         promotions;
        String               homeTeamLogoSvgURL;
        String               homeTeamColor;
        String               bgColor;
        String               actionUrl;
        String               actionBgColor;
        String               awayTeamLogoSvgURL;
        String               title;
        String               actionTextColor;
        String               headerTextColor;
        String               awayTeamColor;
        String               actionText;
        String               venueName;
        String               startTimeLocalText;
        String               headerText;

        synchronized (this)
        {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // The matchup is read once after the flags are cleared. A setMatchup arriving during the
        // pass sets bit 1 again and schedules another pass.
        matchup = mMatchup;
        matchupDirty = flags & 3L;
        promotions = null;
        if (matchupDirty != 0L) {
            Action action;
            // With a null matchup every value is passed on as null, and the promotions end up
            // hidden.
            if (matchup != null) {
                homeTeamLogoSvgURL = matchup.getHomeTeamLogoSvgURL();
                homeTeamColor = matchup.getHomeTeamColor();
                bgColor = matchup.getBgColor();
                awayTeamLogoSvgURL = matchup.getAwayTeamLogoSvgURL();
                title = matchup.getTitle();
                promotions = matchup.getPromotions();
                action = matchup.getAction();
                headerTextColor = matchup.getHeaderTextColor();
                awayTeamColor = matchup.getAwayTeamColor();
                venueName = matchup.getVenueName();
                startTimeLocalText = matchup.getStartTimeLocalText();
                headerText = matchup.getHeaderText();
            } else {
                headerText = null;
                homeTeamLogoSvgURL = null;
                homeTeamColor = null;
                bgColor = null;
                awayTeamLogoSvgURL = null;
                title = null;
                promotions = null;
                action = null;
                headerTextColor = null;
                awayTeamColor = null;
                venueName = null;
                startTimeLocalText = null;
            }
            // A null list is not counted as empty here; the null case is caught later through bit
            // 4.
            if (promotions != null) {
                promotionsEmpty = promotions.isEmpty();
            } else {
                promotionsEmpty = false;
            }
            // Flags 4 and 8 record which branch of the promotions check was taken
            if (matchupDirty != 0L) {
                if (promotionsEmpty) {
                    flags |= 8L;
                } else {
                    flags |= 4L;
                }
            }
            // Without an action, the action colours, URL and text all stay null.
            if (action != null) {
                actionBgColor = action.getBgColor();
                actionUrl = action.getUrl();
                actionText = action.getText();
                actionTextColor = action.getTextColor();
            } else {
                actionBgColor = null;
                actionUrl = null;
                actionText = null;
                actionTextColor = null;
            }
        } else {
            awayTeamLogoSvgURL = null;
            actionBgColor = null;
            title = null;
            homeTeamLogoSvgURL = null;
            homeTeamColor = null;
            bgColor = null;
            actionUrl = null;
            headerTextColor = null;
            awayTeamColor = null;
            actionText = null;
            venueName = null;
            startTimeLocalText = null;
            actionTextColor = null;
            headerText = null;
            promotionsEmpty = false;
        }

        // Promotions are hidden when the list is empty or missing
        hidePromotions = 1;
        // promotionsNull is 1 only when the non-empty branch was taken (bit 4) and the list is
        // null.
        promotionsNull = (4L & flags) != 0L && promotions == null ? 1 : 0;
        visibilityDirty = flags & 3L;
        // An empty list keeps hidePromotions at 1, giving GONE. A null list takes bit 4 and sets
        // promotionsNull to 1, also giving GONE. A list such as ["A"] gives promotionsNull 0, so
        // the view is VISIBLE.
        if (visibilityDirty != 0L) {
            if (!promotionsEmpty) {
                hidePromotions = promotionsNull;
            }
            if (visibilityDirty != 0L) {
                flags |= hidePromotions != 0 ? 32L : 16L;
            }
            promotionsVisibility = hidePromotions != 0 ? View.GONE : View.VISIBLE;
        } else {
            promotionsVisibility = View.VISIBLE;
        }

        // Whenever bit 1 or 2 was set, all views are updated together; there is no per-field dirty
        // tracking.
        if ((flags & 3L) != 0L) {
            // Logo URLs go to loadSvgImage, one per team image view.
            ViewBindingAdapters.loadSvgImage(homeLogo, homeTeamLogoSvgURL);
            ViewBindingAdapters.loadSvgImage(awayLogo, awayTeamLogoSvgURL);
            // cardView takes the action: its visibility follows actionUrl and its background the
            // action colour, while homeTeamText carries the action's text and text colour.
            ViewBindingAdapters.setVisibleIfNotEmpty(cardView, actionUrl);
            StyleBindingAdapters.setBackgroundColor(cardView, actionBgColor);
            TextViewBindingAdapter.setText(homeTeamText, actionText);
            StyleBindingAdapters.setTextColor(homeTeamText, actionTextColor);
            // matchupCard takes the matchup background colour, and awayScoreText shows the venue
            // name.
            StyleBindingAdapters.setBackgroundColor(matchupCard, bgColor);
            TextViewBindingAdapter.setText(awayScoreText, venueName);
            ViewBindingAdapters.setVisibleIfNotEmpty(awayScoreText, venueName);
            // The visibility is set from the computed value before the promotions list itself is
            // handed to setPromotions.
            homeScoreText.setVisibility(promotionsVisibility);
            StyleBindingAdapters.setPromotions(homeScoreText, promotions);
            // awayTeamText, statusText and dateText show the start time, title and header text,
            // and each is also passed to setVisibleIfNotEmpty.
            TextViewBindingAdapter.setText(awayTeamText, startTimeLocalText);
            ViewBindingAdapters.setVisibleIfNotEmpty(awayTeamText, startTimeLocalText);
            TextViewBindingAdapter.setText(statusText, title);
            ViewBindingAdapters.setVisibleIfNotEmpty(statusText, title);
            TextViewBindingAdapter.setText(dateText, headerText);
            ViewBindingAdapters.setVisibleIfNotEmpty(dateText, headerText);
            StyleBindingAdapters.setTextColor(dateText, headerTextColor);
            // The away and home team colours tint liveIcon and favoriteIcon respectively.
            StyleBindingAdapters.setTint(liveIcon, awayTeamColor);
            StyleBindingAdapters.setTint(favoriteIcon, homeTeamColor);
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this)
        {
            if (mDirtyFlags != 0L)
            {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Bit 2 alone is enough because every view update checks mask 3.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void setMatchup(final GameMatchupV1 matchup)
    {
        this.mMatchup = matchup;
        synchronized (this)
        {
            // Bit 1 marks a new matchup; the property-change id is notified before a rebind is
            // requested.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId)
    {
        switch (localFieldId)
        {
        }

        // With a local field count of 0 nothing is observed, so change reports are ignored.
        return false;
    }

    public MatchupCardBinding(DataBindingComponent component, View view)
    {
        // Fifteen slots: the root at 0, tagged views at 1 to 12, and the divider and spacer at 13
        // and 14.
        this(component, view, mapBindings(component, view, 15, sIncludes, sViewsWithIds));
    }

    public MatchupCardBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindingResources)
    {
        // The parent receives the fourteen child views in the order its constructor declares; slot
        // 0 is kept here as rootLayout.
        super(bindingComponent, root, 0, (AppCompatImageView) bindingResources[6], (AppCompatImageView) bindingResources[5], (CardView) bindingResources[11], (TextView) bindingResources[12],
                (MaterialCardView) bindingResources[2], (TextView) bindingResources[9], (TextView) bindingResources[10], (TextView) bindingResources[8], (TextView) bindingResources[7],
                (TextView) bindingResources[1], (Space) bindingResources[14], (ImageView) bindingResources[3], (ImageView) bindingResources[4], (View) bindingResources[13]);

        // Each tagged view has its tag cleared after mapping; the divider and spacer are left as
        // they are.
        homeLogo.setTag(null);
        awayLogo.setTag(null);
        cardView.setTag(null);
        homeTeamText.setTag(null);
        matchupCard.setTag(null);
        awayScoreText.setTag(null);
        homeScoreText.setTag(null);
        awayTeamText.setTag(null);
        statusText.setTag(null);
        dateText.setTag(null);
        this.rootLayout = ((ConstraintLayout) bindingResources[0]);
        this.rootLayout.setTag(null);
        liveIcon.setTag(null);
        favoriteIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the matchup variable is accepted; other ids return false.
        if (com.brivovex.mobile.android.ballpark.BR.matchup == variableId) {
            setMatchup((GameMatchupV1) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
