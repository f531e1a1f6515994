/*
 * Linear layout manager, vertical by default, whose smooth scrolling stops with the target item
 * aligned to the start of the list, rather than stopping as soon as the item is visible.
 */
package com.brirolin.appconfig;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutManagerWithSmoothScroller extends
		LinearLayoutManager
{

	public LinearLayoutManagerWithSmoothScroller(Context context)
	{
		super(context, VERTICAL, false);
	}

	public LinearLayoutManagerWithSmoothScroller(Context context,
			int orientation, boolean reverseLayout)
	{
		super(context, orientation, reverseLayout);
	}

	@Override
	public void smoothScrollToPosition(RecyclerView recyclerView,
			RecyclerView.State state, int position)
	{

		RecyclerView.SmoothScroller smoothScroller = new TopSnappedSmoothScroller(
				recyclerView.getContext());
		smoothScroller.setTargetPosition(position);
		startSmoothScroll(smoothScroller);
	}

	private class TopSnappedSmoothScroller extends LinearSmoothScroller
	{
		public TopSnappedSmoothScroller(Context context)
		{
			super(context);
		}

		@Override
		public PointF computeScrollVectorForPosition(int targetPosition)
		{
			// Delegates to the manager so the scroller learns which direction the target lies in,
			// taking orientation and reverse layout into account.
			return LinearLayoutManagerWithSmoothScroller.this
					.computeScrollVectorForPosition(targetPosition);
		}

		@Override
		protected int getVerticalSnapPreference()
		{
			// Aligns the item's start edge with the list's start even when the scroll runs
			// backward.
			return LinearSmoothScroller.SNAP_TO_START;
		}
	}

}
