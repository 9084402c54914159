/*
 * Declares the views of a list screen: an empty view, a content layout, a retry button, a message
 * text, a progress area and a RecyclerView. It also holds a loading variable. Subclasses pass the
 * views in through the constructor and implement setLoading; how loading affects these views is
 * left to them.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ButtonListBinding extends ViewDataBinding {

    public ButtonListBinding(Object _bindingComponent, View _root,int _localFieldCount
        , View emptyView
        , LinearLayout contentLayout
        , Button retryButton
        , TextView messageView
        , RelativeLayout progressLayout
        , RecyclerView listView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.contentLayout = contentLayout;
        this.retryButton = retryButton;
        this.messageView = messageView;
        this.progressLayout = progressLayout;
        this.listView = listView;
    }
    public final View emptyView;
    public final LinearLayout contentLayout;
    public final Button retryButton;
    public final TextView messageView;
    public final RelativeLayout progressLayout;
    public final RecyclerView listView;
    public boolean loading;

    public abstract void setLoading(boolean loading);
}
