/*
 * Holds a title and a subtitle TextView, plus the two string variables that concrete subclasses
 * store through setTitle and setSubtitle.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleSubtitleBinding2 extends ViewDataBinding {
    public final TextView subtitleText;

    public final TextView titleText;

    public String mSubtitle;

    public String mTitle;

    /**
     * The subtitle view comes before the title view in this parameter list.
     */
    public TitleSubtitleBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , TextView subtitleText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    public abstract void setSubtitle(String Subtitle);

    public abstract void setTitle(String Title);
}
