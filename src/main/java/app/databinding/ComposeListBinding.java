/*
 * Declares the base for a binding over a screen with a RecyclerView, title and subtitle texts, a
 * progress bar, a ComposeView, container layouts and a retry button, plus four bound values. The
 * getters read the m-prefixed fields directly, and the setters are abstract, so a concrete
 * subclass decides how each value is stored and which views it updates.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ticket.status.ActionListener;

public abstract class ComposeListBinding extends ViewDataBinding {

    public final RecyclerView list;

    public final TextView titleView;

    public final TextView subtitleView;

    public final ProgressBar progress;

    public final ComposeView composeView;

    public final FrameLayout container;

    public final LinearLayout content;

    public final Button retryButton;

    /**
     * Holds whatever setState last stored; getState returns it unchanged.
     */
    public ActionListener mState;

    /**
     * Defaults to false, as mVisible does, and mMessage defaults to null, until a subclass setter
     * assigns them.
     */
    public boolean mLoading;

    public String mMessage;

    public boolean mVisible;

    public ComposeListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView list, TextView titleView, TextView subtitleView, ProgressBar progress,
                                 ComposeView composeView, FrameLayout container, LinearLayout content, Button retryButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.progress = progress;
        this.composeView = composeView;
        this.container = container;
        this.content = content;
        this.retryButton = retryButton;
    }

    public ActionListener getState() {
        return mState;
    }

    public abstract void setState(ActionListener state);

    public boolean getLoading() {
        return mLoading;
    }

    public abstract void setLoading(boolean loading);

    public String getMessage() {
        return mMessage;
    }

    public abstract void setMessage(String message);

    public boolean getVisible() {
        return mVisible;
    }

    public abstract void setVisible(boolean visible);
}
