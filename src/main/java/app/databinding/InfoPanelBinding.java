/*
 * Abstract binding for an info panel that holds a LinearLayout panel, a RelativeLayout banner and
 * two icon views. It also declares six String fields with matching abstract setters, which
 * subclasses implement to store and bind each text.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class InfoPanelBinding extends ViewDataBinding
{
    public final RelativeLayout bannerLayout;
    public final LinearLayout panelLayout;
    public final ImageView leftIconView;
    public final ImageView rightIconView;
    public String description;
    public String footnote;
    public String headline;
    public String label;
    public String subheadline;
    public String value;

    /**
     * The panel layout comes before the banner here, the reverse of the field declarations, so
     * subclass calls must pass them in this order.
     */
    public InfoPanelBinding(final Object userBindingComponent, final View root, final int localFieldCount, final LinearLayout panelLayout, final RelativeLayout bannerLayout, final ImageView leftIconView, final ImageView rightIconView)
    {
        super(userBindingComponent, root, localFieldCount);
        this.panelLayout = panelLayout;
        this.bannerLayout = bannerLayout;
        this.leftIconView = leftIconView;
        this.rightIconView = rightIconView;
    }

    public abstract void setDescription(final String description);
    public abstract void setFootnote(final String footnote);
    public abstract void setHeadline(final String headline);
    public abstract void setLabel(final String label);
    public abstract void setSubheadline(final String subheadline);
    public abstract void setValue(final String value);
}
