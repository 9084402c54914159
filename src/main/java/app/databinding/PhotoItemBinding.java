/*
 * Abstract binding base for a photo item: it holds the card, photo image and selection indicator
 * views plus a selected flag and a BallparkPhoto, exposes getters for both, and leaves the setters
 * to subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.brivovex.mobile.android.ballpark.data.BallparkPhoto;

public abstract class PhotoItemBinding extends ViewDataBinding {

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView photoImage;

  @NonNull
  public final AppCompatImageView selectionIndicator;

  /**
   * False until a subclass setter stores a value.
   */
  public boolean mIsSelected;

  /**
   * Null until set, so getPhoto may return null.
   */
  public BallparkPhoto mPhoto;

  public PhotoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, AppCompatImageView photoImage, AppCompatImageView selectionIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.photoImage = photoImage;
    this.selectionIndicator = selectionIndicator;
  }

  public boolean getIsSelected() {
    return mIsSelected;
  }

  public abstract void setIsSelected(boolean isSelected);

  @Nullable
  public BallparkPhoto getPhoto() {
    return mPhoto;
  }

  public abstract void setPhoto(@Nullable BallparkPhoto photo);
}
