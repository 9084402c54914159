/*
 * Inflates a layout holding one description text view, fills it from an XML attribute, and routes
 * click handling through that text view rather than through this layout.
 */
package com.brivovex.mobile.android.ballpark.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;

/**
 * Game item view showing a description text. Click listeners are attached to
 * the description view and report clicks as coming from this view.
 */
public class BallparkGameItemView extends LinearLayout
{
    TextView descriptionView;

    public BallparkGameItemView( Context context )
    {
        this( context, null );
    }

    public BallparkGameItemView( Context context, AttributeSet attrs )
    {
        super( context, attrs );
        LayoutInflater inflater = LayoutInflater.from( context );
        inflater.inflate( R.layout.ballpark_game_item_view, this );
        // The lookup needs the inflate call above to have run first.
        descriptionView = (TextView) findViewById( R.id.BallparkGameItemView_description );
        TypedArray arry = context.obtainStyledAttributes( attrs,
                R.styleable.BallparkGameItemView );
        // Index 0 is the first BallparkGameItemView attribute; when it is absent getString returns
        // null and the text is left empty.
        CharSequence description = arry.getString( 0 );
        descriptionView.setText( description );
        arry.recycle();
    }

    /**
     * Replaces the text that came from XML.
     */
    public void setHeadline( String headline )
    {
        descriptionView.setText( headline );
    }

    @Override
    public void setOnClickListener( final OnClickListener event )
    {
        // Passing null disables the description view as well as removing its listener, so it stops
        // reacting to taps; passing a listener re-enables it.
        if ( event == null )
        {
            descriptionView.setEnabled( false );
            descriptionView.setOnClickListener( null );
        }
        else
        {
            descriptionView.setEnabled( true );
            descriptionView.setOnClickListener( new OnClickListener()
            {
                @Override
                public void onClick( View v )
                {
                    event.onClick( BallparkGameItemView.this );
                }
            } );
        }
    }
}
