/*
 * Shows a ball image that swings to one side of a dotted line and back, then to the other side and
 * back, growing to 1.5 times its size on each swing, in an endless loop. Every constructor
 * inflates the same layout and binds the two image views; animateBall then builds an AnimatorSet
 * of two chained animators and keeps it in animatorSet. A listener on the set restarts it when it
 * ends normally, and the attach and detach callbacks cancel and resume that same set, so
 * animateBall must run once before anything moves.
 */
package com.brivovex.mobile.android.ballpark.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.R;

public class AnimatedBallView extends FrameLayout
{
	@BindView( R.id.view_animate_dotted_line ) ImageView dottedLine;
	@BindView( R.id.view_animate_shape ) ImageView animateShapeImageView;

	/**
	 * The running set, or null until animateBall is first called; replaced on every call.
	 */
	private AnimatorSet animatorSet;

	public AnimatedBallView( Context context )
	{
		super( context );
		setupView( context );
	}

	public AnimatedBallView( Context context, AttributeSet attrs )
	{
		super( context, attrs );
		setupView( context );
	}

	public AnimatedBallView( Context context, AttributeSet attrs, int defStyleAttr )
	{
		super( context, attrs, defStyleAttr );
		setupView( context );
	}

	@TargetApi( Build.VERSION_CODES.LOLLIPOP )
	public AnimatedBallView( Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes )
	{
		super( context, attrs, defStyleAttr, defStyleRes );
		setupView( context );
	}

	/**
	 * Inflating with this as root adds the layout's views as children, which ButterKnife.bind
	 * needs in order to find the two fields.
	 */
	private void setupView( Context context )
	{
		LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		inflater.inflate( R.layout.view_animated_ball, this );
		ButterKnife.bind( this );
	}

	public void animateBall()
	{
		// Offsets are half the dotted line's intrinsic width, computed in integer division before
		// becoming a float, e.g. a 101px line gives 50 and -50; with a single value each holder
		// animates from the view's current value to that target.
		PropertyValuesHolder translateX1 = PropertyValuesHolder.ofFloat( View.TRANSLATION_X, dottedLine.getDrawable().getIntrinsicWidth() / 2 );
		PropertyValuesHolder translateX2 = PropertyValuesHolder.ofFloat( View.TRANSLATION_X, -dottedLine.getDrawable().getIntrinsicWidth() / 2 );
		PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat( View.SCALE_X, 1.5f );
		PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat( View.SCALE_Y, 1.5f );

		ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder( animateShapeImageView, translateX1, scaleX, scaleY );
		// REVERSE with one repeat plays the swing out and then back, so each animator takes 2000
		// ms in total.
		animator.setRepeatMode( ValueAnimator.REVERSE );
		animator.setRepeatCount( 1 );
		animator.setDuration( 1000 );

		// Both animators share the same scale holders; this one swings to the opposite side.
		ObjectAnimator animator2 = ObjectAnimator.ofPropertyValuesHolder( animateShapeImageView, scaleX, scaleY, translateX2 );
		animator2.setRepeatMode( ValueAnimator.REVERSE );
		animator2.setRepeatCount( 1 );
		animator2.setDuration( 1000 );

		// Stops the earlier set before replacing it so it no longer drives the same view.
		if ( animatorSet != null )
		{
			animatorSet.cancel();
		}
		animatorSet = new AnimatorSet();
		// The set is cancelled when animateBall is called again or the view is detached, and
		// restarted when the view is attached again.
		animatorSet.addListener( new AnimatorListenerAdapter()
		{
			// Lets onAnimationEnd tell a normal finish from one caused by cancel, since a
			// cancelled set also reports its end.
			private boolean cancelled;

			@Override
			public void onAnimationStart( Animator animation )
			{
				cancelled = false;
			}

			@Override
			public void onAnimationCancel( Animator animation )
			{
				cancelled = true;
			}

			@Override
			public void onAnimationEnd( Animator animation )
			{
				// restart the whole set so the animation loops
				if ( !cancelled )
				{
					animation.start();
				}
			}
		} );
		// animator2 starts only after animator has ended.
		animatorSet.play( animator ).before( animator2 );
		animatorSet.start();
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// isStarted keeps an already running set from being started again.
		if ( animatorSet != null && !animatorSet.isStarted() )
		{
			animatorSet.start();
		}
	}

	@Override
	protected void onDetachedFromWindow()
	{
		if ( animatorSet != null )
		{
			// Cancelling sets the listener's flag, so the set is not restarted after the view
			// leaves the window.
			animatorSet.cancel();
		}
		super.onDetachedFromWindow();
	}
}
