/*
 * Abstract base for a row binding with logo images, a date, divider views and two score texts,
 * plus a GameListItemDataParcel variable whose setter a subclass implements. The static inflate
 * methods build it: the one-argument form fetches the default component and hands off to the
 * deprecated two-argument form, which inflates a fixed layout with no parent and casts the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brivovex.mobile.android.ballpark.ui.game.GameListItemDataParcel;
import com.brivovex.mobile.android.ballpark.R;

public abstract class GameListItemBinding2 extends ViewDataBinding {
    public final ImageView logoImage;
    public final View leftDivider;
    public final TextView dateText;
    public final View rightDivider;
    public final View bottomDivider;
    public final ImageView homeLogo;
    public final ImageView awayLogo;
    public final TextView homeScoreText;
    public final TextView awayScoreText;
    /**
     * Not assigned here. It stays null until setGameItem's implementation or other code stores an
     * item.
     */
    public GameListItemDataParcel gameItem;

    public GameListItemBinding2(Object bindingComponent, View root, int localFieldCount, ImageView logoImage, View leftDivider, TextView dateText, View rightDivider, View bottomDivider, ImageView homeLogo, ImageView awayLogo, TextView homeScoreText, TextView awayScoreText) {
        super(bindingComponent, root, localFieldCount);
        this.logoImage = logoImage;
        this.leftDivider = leftDivider;
        this.dateText = dateText;
        this.rightDivider = rightDivider;
        this.bottomDivider = bottomDivider;
        this.homeLogo = homeLogo;
        this.awayLogo = awayLogo;
        this.homeScoreText = homeScoreText;
        this.awayScoreText = awayScoreText;
    }

    public abstract void setGameItem(GameListItemDataParcel gameItem);

    @Deprecated
    public static GameListItemBinding2 inflate(LayoutInflater inflater, Object component) {
        // A null parent and false for attach give a detached root that the caller must add itself.
        // If the layout's binding is another class, the cast throws ClassCastException.
        return (GameListItemBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.promotion_main_fragment, null, false, component);
    }

    /**
     * Delegates with androidx.databinding.DataBindingUtil.getDefaultComponent() as the component argument.
     */
    public static GameListItemBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
