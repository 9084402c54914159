/*
 * Connects the title, description, buy and add-account fields of a TodayNoTicketView to children
 * of a source view, and nulls them on unbind. The two buttons are cast to BallparkButton and the
 * two texts to TextView. Any missing id or mismatched type makes the constructor fail.
 */
package com.brivovex.mobile.android.ballpark.today.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.views.BallparkButton;

public class TodayNoTicketView_ViewBinding implements Unbinder {
    private TodayNoTicketView target;

    public TodayNoTicketView_ViewBinding(TodayNoTicketView target, View source) {
        this.target = target;

        target.titleText = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleText'", TextView.class);
        target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.descriptionTextView, "field 'descriptionTextView'", TextView.class);
        target.buyButton = Utils.findRequiredViewAsType(source, R.id.buyButton, "field 'buyButton'", BallparkButton.class);
        target.addAccountButton = Utils.findRequiredViewAsType(source, R.id.addAccountButton, "field 'addAccountButton'", BallparkButton.class);
    }

    @Override
    public void unbind() {
        // unbind may run once; later calls throw because target was already set to null.
        TodayNoTicketView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleText = null;
        target.descriptionTextView = null;
        target.buyButton = null;
        target.addAccountButton = null;
    }
}
