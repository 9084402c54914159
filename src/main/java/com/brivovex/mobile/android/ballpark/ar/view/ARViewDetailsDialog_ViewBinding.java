/*
 * Binds the views of an ARViewDetailsDialog from a source view into the dialog's fields and wires
 * two click handlers that call the dialog's viewOfferDetails and dismissThis methods. The title
 * and description lookups are required. The details button and the dismiss view are optional, and
 * each gets a listener only when it is found. unbind reverses this work and may run only once per
 * binding.
 */
package com.brivovex.mobile.android.ballpark.ar.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

/**
 * Class <code>ARViewDetailsDialog_ViewBinding</code> - Butter Knife class.
 * Used to bind the Views declared in ARViewDetailsDialog to its fields
 */
public class ARViewDetailsDialog_ViewBinding implements Unbinder
{
    /**
     * Dialog being bound; unbind sets it to null, and that null is how a second unbind call is
     * detected.
     */
    private ARViewDetailsDialog target;

    /**
     * Views that hold listeners, kept so unbind can detach them; each stays null when its view was
     * not found.
     */
    private View viewDetailsView;
    private View dismissView;

    public ARViewDetailsDialog_ViewBinding( final ARViewDetailsDialog target, View source )
    {
        this.target = target;

        View view;
        // Required lookups go through Butter Knife's findRequiredViewAsType, which fails when the
        // id is absent or the view is not a TextView.
        target.arTitle = Utils.findRequiredViewAsType( source, R.id.arTitle, "field 'arTitle'", TextView.class );
        target.arDesc = Utils.findRequiredViewAsType( source, R.id.arDescription, "field 'arDesc'", TextView.class );
        view = source.findViewById( R.id.viewDetails );
        target.viewDetailsButton = Utils.castView( view, R.id.viewDetails, "field 'viewDetailsButton'", Button.class );
        if ( view != null )
        {
            viewDetailsView = view;
            // Butter Knife's debouncing listener drops rapid repeated clicks, so viewOfferDetails
            // runs once per burst.
            view.setOnClickListener( new DebouncingOnClickListener()
            {
                @Override
                public void doClick( View clickedView )
                {
                    target.viewOfferDetails();
                }
            } );
        }
        // The dismiss view has no field on the dialog; only its click handler is bound.
        view = source.findViewById( R.id.dismiss );
        if ( view != null )
        {
            dismissView = view;
            view.setOnClickListener( new DebouncingOnClickListener()
            {
                @Override
                public void doClick( View clickedView )
                {
                    target.dismissThis();
                }
            } );
        }
    }

    /**
     * Method <code>unbind</code> - Unbinds the data in this class from the original views if no longer needed.
     */
    @Override
    public void unbind()
    {
        // A null target means bindings were already cleared. Clearing this.target before nulling
        // the fields makes any later unbind call throw.
        ARViewDetailsDialog target = this.target;
        if ( target == null )
        {
            throw new IllegalStateException( "Bindings already cleared." );
        }
        this.target = null;

        target.arTitle = null;
        target.arDesc = null;
        target.viewDetailsButton = null;

        if ( viewDetailsView != null )
        {
            // Detaching the listener releases the anonymous listener, which holds a reference to
            // the dialog.
            viewDetailsView.setOnClickListener( null );
            viewDetailsView = null;
        }
        if ( dismissView != null )
        {
            dismissView.setOnClickListener( null );
            dismissView = null;
        }
    }
}
