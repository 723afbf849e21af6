/*
 * Builds a three-column DragGrid backed by FreedGridAdapter over AG, AU and CU in a bare activity.
 * It then long-presses the first cell and drags it onto the third. The list given to the adapter
 * must end as AU, CU, AG: the dragged item moves to the end and the others shift left.
 */
package com.bellalor.jiaoyijie.common.view.channel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.bellalor.jiaoyijie.bean.ForeExchgeModel;
import com.bellalor.jiaoyijie.channel.adapter.FreedGridAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Sorting the favourites grid by dragging, whose order FreeAddNewFrag saves. */
@RunWith(RobolectricTestRunner.class)
public class DragGridTest {

	@Test
	public void longPressThenDragMovesTheItemInTheSavedList() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		List<ForeExchgeModel> list = new ArrayList<ForeExchgeModel>();
		for (String code : new String[] { "AG", "AU", "CU" }) {
			ForeExchgeModel m = new ForeExchgeModel();
			m.setCode(code);
			m.setChtName(code);
			list.add(m);
		}
		DragGrid grid = new DragGrid(activity);
		grid.setNumColumns(3);
		grid.setAdapter(new FreedGridAdapter(activity, list));
		activity.setContentView(grid);
		// The layout pass runs only when the looper idles, and until then the grid has no child
		// views to measure.
		shadowOf(Looper.getMainLooper()).idle();

		View first = grid.getChildAt(0);
		// With three columns all cells share one row, so this y crosses every cell.
		float y = first.getTop() + first.getHeight() / 2f;
		// Ten pixels inside the third cell's left edge, so the drop lands on it and not on its
		// border.
		float toX = grid.getChildAt(2).getLeft() + 10;
		grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, first.getLeft() + 10, y, 0));
		// Waits 200 ms beyond the long-press timeout so the long press has fired before the first
		// move arrives.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
		grid.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, toX, y, 0));
		grid.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, toX, y, 0));

		// The assertions read the same list object passed to the adapter, so the drag must reorder
		// that list in place.
		assertEquals("AU", list.get(0).getCode());
		assertEquals("CU", list.get(1).getCode());
		assertEquals("AG", list.get(2).getCode());
	}
}
