/*
 * Fills AnimatedBallView's two image fields by looking up their ids in the given source view,
 * failing when a view is missing or of another type, and clears them again in unbind. Because
 * target is set to null first, unbind may run only once; a second call throws.
 */
package com.brivovex.mobile.android.ballpark.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class AnimatedBallView_ViewBinding implements Unbinder
{
	private AnimatedBallView target;

	public AnimatedBallView_ViewBinding( AnimatedBallView target, View source )
	{
		this.target = target;

		target.animateShapeImageView = Utils.findRequiredViewAsType( source, R.id.view_animate_shape, "field 'animateShapeImageView'", ImageView.class );
		target.dottedLine = Utils.findRequiredViewAsType( source, R.id.view_animate_dotted_line, "field 'dottedLine'", ImageView.class );
	}

	@Override
	public void unbind()
	{
		AnimatedBallView target = this.target;
		if( target == null ) throw new IllegalStateException( "Bindings already cleared." );
		this.target = null;

		target.animateShapeImageView = null;
		target.dottedLine = null;
	}
}
