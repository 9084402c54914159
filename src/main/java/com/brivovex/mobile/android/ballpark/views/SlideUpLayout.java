/*
 * Stacks a background (child 0) and a sliding panel (child 1), and lets the panel be dragged or
 * tapped between a collapsed rest, where only the header band shows at the bottom, and an expanded
 * rest at the top. ViewDragHelper captures, clamps and settles the drag. computeScroll runs the
 * settling frames and then records viewState from where the panel stopped. viewState then decides
 * how onInterceptTouchEvent takes touches and where onLayout places the panel. headerHeight is
 * filled only in onMeasure.
 */
package com.brivovex.mobile.android.ballpark.views;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.brivovex.mobile.android.ballpark.R;

public class SlideUpLayout extends ViewGroup {
	private ViewDragHelper dragHelper;
	private boolean expanded;
	private DragListener dragListener;
	private float lastTouchY;
	// 0 = between positions, 1 = collapsed to the header, 2 = fully expanded
	private int viewState = 0;
	private int headerHeight;

	public SlideUpLayout(Context context) {
		this(context, null);
	}

	public SlideUpLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlideUpLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {

			@Override
			public boolean tryCaptureView(View child, int pointerId) {
				// Only a view with id info_container can be captured, and only after the finger
				// passes the vertical touch slop.
				if (child.getId() == R.id.info_container) {
					return dragHelper.checkTouchSlop(ViewDragHelper.DIRECTION_VERTICAL);
				} else {
					return false;
				}
			}

			@Override
			public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
				// Below the collapsed rest the background's top follows the panel; e.g. height
				// 1000, header 100 and panel top 950 set the background top to -50.
				if (top > getMeasuredHeight() - headerHeight) {
					getChildAt(0).setTop(top - getMeasuredHeight());
				}
			}

			@Override
			public int getViewVerticalDragRange(View child) {
				return getMeasuredHeight();
			}

			@Override
			public void onViewCaptured(View capturedChild, int activePointerId) {
				// The panel is disabled while dragged; computeScroll enables it again only when it
				// settles fully expanded.
				capturedChild.setEnabled(false);
			}

			@Override
			public void onViewReleased(View releasedChild, float xvel, float yvel) {
				// expanded holds the direction of the last drag step, so the panel settles the way
				// it was last moving, however far it got.
				if (expanded) {
					dragHelper.smoothSlideViewTo(releasedChild, 0, 0);
				} else {
					dragHelper.smoothSlideViewTo(releasedChild, 0, getMeasuredHeight() - headerHeight);
				}

				ViewCompat.postInvalidateOnAnimation(SlideUpLayout.this);
			}

			@Override
			public int clampViewPositionVertical(View child, int top, int dy) {
				// A dy of zero or less is an upward or still step, and it marks the drag as
				// expanding.
				if (dy <= 0) {
					expanded = true;
				} else {
					expanded = false;
				}

				// Keeps the top between 0 and the layout height, e.g. -40 becomes 0 and 1200
				// becomes 1000 in a layout 1000 high.
				return Math.min(Math.max(0, top), getMeasuredHeight());
			}
		});
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Collapsed: any touch on the panel is taken here, so taps and drags on the header reach
		// onTouchEvent.
		if (viewState == 1) {
			float x = ev.getX();
			float y = ev.getY();
			return dragHelper.isViewUnder(getChildAt(1), (int) x, (int) y);
		} else if (viewState == 2) {
			int action = ev.getAction();
			View childView = getChildAt(1);
			boolean interceptLocal = false;
			boolean intercept = false;

			switch (action) {

			case MotionEvent.ACTION_DOWN:
				float x = ev.getX();
				float y = ev.getY();

				// Only the down position is stored, so dy on later moves is measured from the
				// first touch and is positive when the finger has moved up.
				lastTouchY = y;

				break;

			case MotionEvent.ACTION_UP:
				onTouchRelease(ev.getX(), ev.getY());
				return true;

			case MotionEvent.ACTION_MOVE:
				x = ev.getX();
				y = ev.getY();
				float dy = lastTouchY - y;

				if (dragListener != null) {
					// The listener decides whether a move drags the panel or stays with its
					// content; with no listener every move is taken.
					interceptLocal = dragListener.onDrag(childView, dy);
				} else {
					interceptLocal = true;
				}
				break;

			}

			intercept = interceptLocal || dragHelper.shouldInterceptTouchEvent(ev);

			return intercept;
		} else {
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Consumes every event that reaches here, so the drag helper sees the whole gesture.
		dragHelper.processTouchEvent(ev);

		if (ev.getAction() == MotionEvent.ACTION_UP) {
			onTouchRelease(ev.getX(), ev.getY());
		}

		return true;
	}

	@Override
	public void computeScroll() {
		if (dragHelper.continueSettling(true)) {
			ViewCompat.postInvalidateOnAnimation(this);
		} else {
			// Once settled, top 0 is the expanded rest, the header band at the bottom is the
			// collapsed rest, and any other top is between.
			if (getChildAt(1).getTop() == 0) {
				setViewState(2);
				getChildAt(1).setEnabled(true);
			} else if (getChildAt(1).getTop() == getMeasuredHeight() - headerHeight) {
				setViewState(1);
			} else {
				setViewState(0);
			}
		}
	}

	public void collapse(boolean animate) {
		dragHelper
				.smoothSlideViewTo(getChildAt(1), 0, getMeasuredHeight() - headerHeight);
		ViewCompat.postInvalidateOnAnimation(this);
	}

	public void expand(boolean animate) {
		dragHelper.smoothSlideViewTo(getChildAt(1), 0, 0);
		ViewCompat.postInvalidateOnAnimation(this);
	}

	private void onTouchRelease(float x, float y) {
		// A touch counts as a tap only if it passed no slop, no drag or settle is running, and it
		// lands on the panel.
		if (!dragHelper.checkTouchSlop(ViewDragHelper.DIRECTION_ALL)
				&& dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE
				&& dragHelper.isViewUnder(getChildAt(1), (int) x, (int) y)) {

			if (getChildAt(1).getTop() == 0) {
				// When expanded, only a tap within the header height from the top collapses the
				// panel; otherwise any tap expands it.
				if (y < headerHeight) {
					collapse(true);
				}
			} else {
				expand(true);
			}
		}
	}

	private void setViewState(int state) {
		this.viewState = state;
	}

	public void setOnDragEvent(DragListener dragListener) {
		this.dragListener = dragListener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			// Each child gets this layout's own specs, so both measure to the same area.
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
		// A descendant with id header must exist; its height is the band left showing when
		// collapsed.
		headerHeight = findViewById(R.id.header).getMeasuredHeight();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		View background = getChildAt(0);
		background.layout(0, 0, background.getMeasuredWidth(), background.getMeasuredHeight());

		// the sliding panel starts laid out just below the visible area, later layouts keep its
		// resting or dragged position
		View foreground = getChildAt(1);
		int top = foreground.getMeasuredHeight();
		// During a drag or settle the panel keeps its current top, so a relayout does not make it
		// jump.
		if (dragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE) {
			top = foreground.getTop();
		} else if (viewState == 2) {
			top = 0;
		} else if (viewState == 1) {
			top = getMeasuredHeight() - headerHeight;
		}
		foreground.layout(0, top, foreground.getMeasuredWidth(),
				(top + foreground.getMeasuredHeight()));
	}

	public static interface DragListener {
		public boolean onDrag(View v, float dy);
	}

}
