/*
 * Holds a logo image and a radio group with three radio buttons, plus one variable typed as a
 * bottom-sheet fragment; setTeamFilter is abstract and there is no getter, so mTeamFilter is read
 * straight from the public field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import com.brivovex.mobile.android.ballpark.ui.history.MyHistoryTeamFilterBottomSheetFragment;

public abstract class TeamFilterBinding
  extends ViewDataBinding
{
  public MyHistoryTeamFilterBottomSheetFragment mTeamFilter;
  public final ImageView logoView;
  public final RadioButton allTeamsButton;
  public final RadioGroup filterGroup;
  public final RadioButton favoriteButton;
  public final RadioButton recentButton;
  
  /**
   * Views are assigned by position; the three RadioButton arguments share a type, so their order
   * must match the caller's.
   */
  public TeamFilterBinding(Object bindingComponent, View root, int localFieldCount, ImageView logoView, RadioButton allTeamsButton, RadioGroup filterGroup, RadioButton favoriteButton, RadioButton recentButton)
  {
    super(bindingComponent, root, localFieldCount);
    this.logoView = logoView;
    this.allTeamsButton = allTeamsButton;
    this.filterGroup = filterGroup;
    this.favoriteButton = favoriteButton;
    this.recentButton = recentButton;
  }
  
  public abstract void setTeamFilter(MyHistoryTeamFilterBottomSheetFragment teamFilter);
}
