/*
 * Binds one game list row: a GameListItemDataParcel supplies team names, a venue and date parts,
 * which executeBindings joins into strings and writes to three text views. Setting the item
 * through setGameItem or setVariable raises dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2 to force a full pass. mDirtyFlags is shared by the setters and
 * executeBindings and is only read or written under the object's lock. The item itself is not
 * observed, so edits inside it appear only after setGameItem is called again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brivovex.mobile.android.ballpark.ui.game.GameListItemDataParcel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import com.brivovex.mobile.android.ballpark.R;

public class GameListItemBinding3 extends GameListItemBinding2 {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps the ids of views that carry no binding expression to slots 4 to 9 of the array that
     * mapBindings fills; slot 0 is the root and slots 1 to 3 are the three bound text views.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_divider, 4);
        sViewsWithIds.put(R.id.away_logo, 5);
        sViewsWithIds.put(R.id.divider_4, 6);
        sViewsWithIds.put(R.id.logo_image, 7);
        sViewsWithIds.put(R.id.home_logo, 8);
        sViewsWithIds.put(R.id.bottom_divider_2, 9);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x2 before
     * any bind runs.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout constraintRoot;

    public GameListItemBinding3(DataBindingComponent bindingComponent, View root) {
        // Asks for 10 slots so the array covers every index used below, the highest being 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, sViewsWithIds));
    }

    public GameListItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as localFieldCount because the row observes no object; each cast must match the
        // view type at that slot in the layout.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[7]
                , (android.view.View) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[6]
                , (android.view.View) bindings[9]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
        );
        // Clears the tags that mapBindings used to find these bound views, now that the references
        // are held in fields.
        this.dateText.setTag(null);
        this.homeScoreText.setTag(null);
        this.awayScoreText.setTag(null);
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        // Links the root view to this binding so the binding can be found from the view later.
        setRootTag(root);
        // Requests the first pass so the three texts are written even before any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 belongs to no variable; every check in executeBindings uses mask 0x3,
                // which contains it, so a full invalidation rewrites all three texts.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;

        synchronized(this) {
            // Read and clear all bits in this object
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits in one locked step means a setter that runs during this
            // pass raises fresh bits and requests another pass instead of being lost.
            mDirtyFlags = 0;
        }

        // Reads the field once into a local so every getter below works on the same item even if
        // setGameItem runs meanwhile.
        GameListItemDataParcel gameItem = this.gameItem;
        java.lang.String gameItemAwayTeamName = null;
        java.lang.String gameItemHomeTeamNameCgameItemAwayTeamName = null;
        java.lang.String gameItemDayOfWeekCgameItemHomeTeamName = null;
        java.lang.String gameItemMonthCgameItemHomeTeamName = null;
        java.lang.String gameItemHomeTeamName = null;
        java.lang.String gameItemDayOfMonthCgameItemHomeTeamName = null;
        java.lang.String gameItemDayOfWeek = null;
        java.lang.String gameItemVenueName = null;
        java.lang.String gameItemMonth = null;
        java.lang.String gameItemDayOfMonth = null;

        // Either bit of 0x3 leads here: 0x1 from setGameItem or 0x2 from invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null item all six strings stay null, yet the joins below still run, and Java
            // string concatenation writes each null as the text null.
            if (gameItem != null) {
                // read gameItem.getAwayTeamName()
                gameItemAwayTeamName = gameItem.getAwayTeamName();
                // read gameItem.getHomeTeamName()
                gameItemHomeTeamName = gameItem.getHomeTeamName();
                // read gameItem.getMonth()
                gameItemMonth = gameItem.getMonth();
                // read gameItem.getDayOfWeek()
                gameItemDayOfWeek = gameItem.getDayOfWeek();
                // read gameItem.getVenueName()
                gameItemVenueName = gameItem.getVenueName();
                // read gameItem.getDayOfMonth()
                gameItemDayOfMonth = gameItem.getDayOfMonth();
            }


            // read (gameItem.getAwayTeamName()) + (" @ ")
            gameItemHomeTeamNameCgameItemAwayTeamName = (gameItemAwayTeamName) + (" @ ");
            // read (gameItem.getDayOfWeek()) + (", ")
            gameItemDayOfWeekCgameItemHomeTeamName = (gameItemDayOfWeek) + (", ");
            // read ((gameItem.getAwayTeamName()) + (" @ ")) + (gameItem.getHomeTeamName())
            gameItemHomeTeamNameCgameItemAwayTeamName = (gameItemHomeTeamNameCgameItemAwayTeamName) + (gameItemHomeTeamName);
            // read ((gameItem.getDayOfWeek()) + (", ")) + (gameItem.getMonth())
            gameItemMonthCgameItemHomeTeamName = (gameItemDayOfWeekCgameItemHomeTeamName) + (gameItemMonth);
            // read (((gameItem.getDayOfWeek()) + (", ")) + (gameItem.getMonth())) + (" ")
            gameItemDayOfMonthCgameItemHomeTeamName = (gameItemMonthCgameItemHomeTeamName) + (" ");
            // read ((((gameItem.getDayOfWeek()) + (", ")) + (gameItem.getMonth())) + (" ")) + (gameItem.getDayOfMonth())
            gameItemDayOfMonthCgameItemHomeTeamName = (gameItemDayOfMonthCgameItemHomeTeamName) + (gameItemDayOfMonth);
        }
        // Example: day of week Sat, month Jun and day 14 give Sat, Jun 14 for dateText; away team
        // Hawks and home team Owls give Hawks @ Owls for awayScoreText.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.dateText, gameItemDayOfMonthCgameItemHomeTeamName);
            // homeScoreText receives the venue name, not a score.
            TextViewBindingAdapter.setText(this.homeScoreText, gameItemVenueName);
            TextViewBindingAdapter.setText(this.awayScoreText, gameItemHomeTeamNameCgameItemAwayTeamName);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with localFieldCount 0 no object is registered, so no field change can
        // arrive for this row.
        return false;
    }

    @Override
    public void setGameItem(GameListItemDataParcel gameItem) {
        // No updateRegistration call here, so later changes inside the parcel do not mark the row
        // dirty.
        this.gameItem = gameItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change listeners on this binding before the rebind is requested.
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id leaves the binding untouched and returns false, so callers can
        // tell this layout does not declare that variable.
        if (com.brivovex.mobile.android.ballpark.BR.gameItem == variableId) {
            setGameItem((GameListItemDataParcel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
