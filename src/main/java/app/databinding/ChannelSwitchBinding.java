/*
 * Holds the views of a row with a title, a subtitle and a SwitchMaterial toggle, along with a
 * Channel variable. Subclasses pass the views in through the constructor and implement setChannel;
 * how the channel reaches the views is left to them.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brivovex.mobile.android.ballpark.profile.push.Channel;
import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class ChannelSwitchBinding extends ViewDataBinding {

    public ChannelSwitchBinding(Object _bindingComponent, View _root,int _localFieldCount
        , TextView titleView
        , TextView subtitleView
        , SwitchMaterial toggleSwitch
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.toggleSwitch = toggleSwitch;
    }
    public final TextView titleView;
    public final TextView subtitleView;
    public final SwitchMaterial toggleSwitch;
    public Channel channel;

    public abstract void setChannel(Channel channel);
}
