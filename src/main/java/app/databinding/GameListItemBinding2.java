package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brivovex.mobile.android.ballpark.ui.game.GameListItemDataParcel;
import com.brivovex.mobile.android.ballpark.R;

/**
 * Row binding for one game list item. Only gameItem is a variable; the rest are view references.
 */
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
     * Null until setGameItem stores a value.
     */
    public GameListItemDataParcel gameItem;

    public GameListItemBinding2(Object paramObject, View paramView, int paramInt, ImageView paramImageView, View paramView2, TextView paramTextView1, View paramView3, View paramView4, ImageView paramImageView2, ImageView paramImageView3, TextView paramTextView2, TextView paramTextView3) {
        super(paramObject, paramView, paramInt);
        this.logoImage = paramImageView;
        this.leftDivider = paramView2;
        this.dateText = paramTextView1;
        this.rightDivider = paramView3;
        this.bottomDivider = paramView4;
        this.homeLogo = paramImageView2;
        this.awayLogo = paramImageView3;
        this.homeScoreText = paramTextView2;
        this.awayScoreText = paramTextView3;
    }

    public abstract void setGameItem(GameListItemDataParcel paramGameListItemDataParcel);

    /**
     * Passes a null parent and false for attach, so the caller must add the returned root view
     * itself.
     */
    @Deprecated
    public static GameListItemBinding2 inflate(LayoutInflater paramLayoutInflater, Object paramObject) {
        return (GameListItemBinding2) ViewDataBinding.inflateInternal(paramLayoutInflater, R.layout.promotion_main_fragment, null, false, paramObject);
    }

    /**
     * Delegates with androidx.databinding.DataBindingUtil.getDefaultComponent() as the component argument.
     */
    public static GameListItemBinding2 inflate(LayoutInflater paramLayoutInflater) {
        return inflate(paramLayoutInflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
