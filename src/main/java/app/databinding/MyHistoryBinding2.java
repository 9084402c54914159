/*
 * Binds a MyHistoryMainLayoutViewState to a history row that shows either two teams with scores
 * and logos or a single event name. The state is not observed (localFieldCount 0), so the row
 * refreshes only when setViewState is called or the binding is invalidated; both paths set a bit
 * and executeBindings then re-applies every view at once. Within a pass, the historic and game
 * flags choose the text colors and the visibility of the team, event, divider and icon views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.adapter.ViewBindingAdapters;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.brivovex.mobile.android.ballpark.viewstate.MyHistoryMainLayoutViewState;
import com.brivovex.mobile.android.ballpark.R;

public class MyHistoryBinding2 extends MyHistoryMainBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 is a new view state and bit 2 full invalidation; either one re-binds every view, since
     * all view updates share mask 3.
     */
    public long mDirtyFlags;

    public MyHistoryBinding2(DataBindingComponent bindingComponent, View view) {
        // Fourteen slots: 0 is the ConstraintLayout, 1 to 12 the bound views, 13 the id-only
        // spacer.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 2 alone, which mask 3 includes, so a full pass follows.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so there are no field changes to handle.
        return false;
    }

    @Override
    public void setViewState(MyHistoryMainLayoutViewState myHistoryMainLayoutViewState) {
        // Stored without updateRegistration, so later changes inside the state are not seen until
        // this setter runs again.
        this.viewState = myHistoryMainLayoutViewState;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(197);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MyHistoryMainLayoutViewState myHistoryMainLayoutViewState = this.viewState;
        // Bits 1 and 2 have the same effect, so a single mask 3 gates every read and every view
        // update below.
        long dirtyFlagsViewState = dirtyFlags & 3;
        String awayName = null;
        String homeScore;
        boolean historic;
        String awayTeamLogoUrl;
        int awayNameColor;
        int awayScoreColor;
        int homeScoreColor;
        int eventVisibility;
        String awayScore;
        String contentDescription;
        int homeTeamLogoResourceId;
        boolean notGame;
        int teamVisibility;
        String homeTeamLogoUrl;
        boolean game;
        int awayTeamLogoResourceId;
        String eventName;
        int homeNameColor;
        String homeName;
        if (dirtyFlagsViewState != 0) {
            // A null state leaves texts null, logo resource ids 0 and both flags false, which
            // renders as a non-game, non-historic row.
            if (myHistoryMainLayoutViewState != null) {
                eventName = myHistoryMainLayoutViewState.getEventName();
                homeName = myHistoryMainLayoutViewState.getHomeName();
                awayTeamLogoUrl = myHistoryMainLayoutViewState.getAwayTeamLogoUrl();
                homeTeamLogoResourceId = myHistoryMainLayoutViewState.getHomeTeamLogoResourceId();
                homeScore = myHistoryMainLayoutViewState.getHomeScore();
                awayScore = myHistoryMainLayoutViewState.getAwayScore();
                game = myHistoryMainLayoutViewState.isGame();
                homeTeamLogoUrl = myHistoryMainLayoutViewState.getHomeTeamLogoUrl();
                awayTeamLogoResourceId = myHistoryMainLayoutViewState.getAwayTeamLogoResourceId();
                historic = myHistoryMainLayoutViewState.isHistoric();
                awayName = myHistoryMainLayoutViewState.getAwayName();
            } else {
                awayScore = null;
                homeName = null;
                eventName = null;
                awayTeamLogoUrl = null;
                homeScore = null;
                homeTeamLogoUrl = null;
                homeTeamLogoResourceId = 0;
                game = false;
                awayTeamLogoResourceId = 0;
                historic = false;
            }
            if (dirtyFlagsViewState != 0) {
                long branchFlags;
                long lastBranchFlag;
                if (historic) {
                    branchFlags = dirtyFlags | 8 | 128 | 8192 | 32768 | 131072;
                    lastBranchFlag = 8388608;
                } else {
                    branchFlags = dirtyFlags | 4 | 64 | 4096 | 16384 | 65536;
                    lastBranchFlag = 4194304;
                }
                dirtyFlags = branchFlags | lastBranchFlag;
            }
            notGame = !game;
            TextView textView = this.subtitleText;
            // Historic rows take the four score and name colors from one color resource and other
            // rows from R.color.history_team_text; each color is resolved against the TextView it
            // will be applied to.
            awayNameColor = historic ? ViewDataBinding.getColorFromResource(textView, 2131099700) : ViewDataBinding.getColorFromResource(textView, R.color.history_team_text);
            TextView textView2 = this.labelText;
            if (historic) {
                homeNameColor = ViewDataBinding.getColorFromResource(textView2, 2131099700);
            } else {
                homeNameColor = ViewDataBinding.getColorFromResource(textView2, R.color.history_team_text);
            }
            TextView textView3 = this.dateText;
            awayScoreColor = historic ? ViewDataBinding.getColorFromResource(textView3, 2131099700) : ViewDataBinding.getColorFromResource(textView3, R.color.history_team_text);
            TextView textView4 = this.valueText;
            homeScoreColor = historic ? ViewDataBinding.getColorFromResource(textView4, 2131099700) : ViewDataBinding.getColorFromResource(textView4, R.color.history_team_text);
            // The content description joins away name, away score, home name and home score with
            // no separator, e.g. Hawks, 3, Owls and 5 give Hawks3Owls5.
            String awayText = awayName + awayScore;
            if ((dirtyFlags & 3) != 0) {
                long branchFlags;
                long lastBranchFlag;
                if (notGame) {
                    branchFlags = dirtyFlags | 2048;
                    lastBranchFlag = 2097152;
                } else {
                    branchFlags = dirtyFlags | 1024;
                    lastBranchFlag = 1048576;
                }
                dirtyFlags = branchFlags | lastBranchFlag;
            }
            // Team names, scores and logos are shown only for games and the event name only for
            // non-games; INVISIBLE keeps the space of the hidden views in the layout.
            teamVisibility = notGame ? View.INVISIBLE : View.VISIBLE;
            eventVisibility = notGame ? View.VISIBLE : View.INVISIBLE;
            String awayTextAndHomeName = awayText + homeName;
            contentDescription = awayTextAndHomeName + homeScore;
        } else {
            awayScore = null;
            homeTeamLogoUrl = null;
            homeName = null;
            awayName = null;
            awayTeamLogoUrl = null;
            homeScore = null;
            contentDescription = null;
            eventName = null;
            homeTeamLogoResourceId = 0;
            awayNameColor = 0;
            homeNameColor = 0;
            awayScoreColor = 0;
            homeScoreColor = 0;
            teamVisibility = View.VISIBLE;
            awayTeamLogoResourceId = 0;
            notGame = false;
            game = false;
            historic = false;
            eventVisibility = View.VISIBLE;
        }
        long dirtyFlagsForDividers = dirtyFlags & 3;
        int dividerVisibility;
        int mainDividerVisibility;
        int iconVisibility;
        // After this block, game stays true only for a historic game, and notGame is true unless
        // the row is a non-historic game. Worked out: a historic game shows both dividers and the
        // separator and hides the left and right icons; a non-historic game hides both dividers
        // and the separator and shows the icons; any non-game shows both dividers and hides the
        // icons and the separator.
        if (dirtyFlagsForDividers != 0) {
            // only a historic game counts as a game here; everything else is shown as non-game
            if (!historic) {
                game = false;
            }
            if (historic) {
                notGame = true;
            }
            if (dirtyFlagsForDividers != 0) {
                dirtyFlags |= game ? 524288 : 262144;
            }
            if ((dirtyFlags & 3) != 0) {
                long branchFlags;
                long lastBranchFlag;
                if (notGame) {
                    branchFlags = dirtyFlags | 32;
                    lastBranchFlag = 512;
                } else {
                    branchFlags = dirtyFlags | 16;
                    lastBranchFlag = 256;
                }
                dirtyFlags = branchFlags | lastBranchFlag;
            }
            dividerVisibility = notGame ? View.VISIBLE : View.INVISIBLE;
            iconVisibility = notGame ? View.INVISIBLE : View.VISIBLE;
            mainDividerVisibility = game ? View.VISIBLE : View.INVISIBLE;
        } else {
            dividerVisibility = View.VISIBLE;
            mainDividerVisibility = View.VISIBLE;
            iconVisibility = View.VISIBLE;
        }
        // All views are updated together: away score and name go to dateText and subtitleText,
        // home score and name to valueText and labelText, the logos to logoImage and iconImage,
        // and the event name to footerText.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.dateText, awayScore);
            this.dateText.setTextColor(awayScoreColor);
            this.dateText.setVisibility(teamVisibility);
            this.logoImage.setVisibility(teamVisibility);
            // loadLogo receives both a URL and a resource id for each side; with a null state they
            // are null and 0.
            ViewBindingAdapters.loadLogo(this.logoImage, awayTeamLogoUrl, awayTeamLogoResourceId);
            TextViewBindingAdapter.setText(this.subtitleText, awayName);
            this.subtitleText.setTextColor(awayNameColor);
            this.subtitleText.setVisibility(teamVisibility);
            this.divider.setVisibility(dividerVisibility);
            this.separator.setVisibility(mainDividerVisibility);
            TextViewBindingAdapter.setText(this.valueText, homeScore);
            this.valueText.setTextColor(homeScoreColor);
            this.valueText.setVisibility(teamVisibility);
            this.iconImage.setVisibility(teamVisibility);
            ViewBindingAdapters.loadLogo(this.iconImage, homeTeamLogoUrl, homeTeamLogoResourceId);
            TextViewBindingAdapter.setText(this.labelText, homeName);
            this.labelText.setTextColor(homeNameColor);
            this.labelText.setVisibility(teamVisibility);
            this.leftIcon.setVisibility(iconVisibility);
            this.rightIcon.setVisibility(iconVisibility);
            TextViewBindingAdapter.setText(this.footerText, eventName);
            this.footerText.setVisibility(eventVisibility);
            this.footerDivider.setVisibility(dividerVisibility);
            // The content description is set only when the build SDK int is at least 4.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.container.setContentDescription(contentDescription);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit left since the last pass, either 1 or 2, counts as pending work.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // spacer has an id but no expression, so it takes slot 13 and reaches the superclass as
        // the Space.
        sparseIntArray.put(R.id.spacer, 13);
    }

    public MyHistoryBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // localFieldCount 0 because this binding observes no objects; views are passed in the
        // superclass's parameter order, not slot order.
        super(bindingComponent, view, 0, (TextView) bindings[11], (ImageView) bindings[7], (TextView) bindings[9], (View) bindings[2], (ConstraintLayout) bindings[0], (View) bindings[3], (TextView) bindings[12], (ImageView) bindings[8], (TextView) bindings[10], (Space) bindings[13], (ImageView) bindings[5], (ImageView) bindings[6], (TextView) bindings[4], (View) bindings[1]);
        // -1 is replaced with 2 by invalidateAll below, so the first pass binds every view.
        this.mDirtyFlags = -1L;
        this.dateText.setTag(null);
        this.logoImage.setTag(null);
        this.subtitleText.setTag(null);
        this.divider.setTag(null);
        this.container.setTag(null);
        this.separator.setTag(null);
        this.valueText.setTag(null);
        this.iconImage.setTag(null);
        this.labelText.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.footerText.setTag(null);
        this.footerDivider.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only viewState is accepted; any other id returns false.
        if (com.brivovex.mobile.android.ballpark.BR.viewState == variableId) {
            setViewState((MyHistoryMainLayoutViewState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
