/*
 * Adapts a caller's list of ForeExchgeModel to grid cells, each showing the model's getChtName. At
 * most two cells are hidden during a move: the one at removePosition and, while isVisible is
 * false, the last one. addItem, setRemove and remove change the shared list or the mark and then
 * redraw.
 */
package com.bellalor.jiaoyijie.channel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.bean.ForeExchgeModel;

import java.util.List;

/**
 * Grid of the saved (自选) codes, showing each name. While an item flies in, the last cell is
 * blank (setVisible(false) then addItem); an item flying out stays blank from setRemove until
 * remove() drops it.
 */
public class FreedGridAdapter extends BaseAdapter {

	private Context context;
	private List<ForeExchgeModel> foreList;
	private boolean isVisible = true;
	/**
	 * -1 means no cell is marked. remove() sets it back to -1 after dropping the item.
	 */
	private int removePosition = -1;

	public FreedGridAdapter(Context context, List<ForeExchgeModel> foreList) {
		this.context = context;
		this.foreList = foreList;
	}

	@Override
	public int getCount() {
		// A null list gives an empty grid instead of a crash in the count.
		return foreList == null ? 0 : foreList.size();
	}

	@Override
	public ForeExchgeModel getItem(int position) {
		return foreList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.free_grid_item, parent, false);
		}
		TextView textItem = (TextView) convertView.findViewById(R.id.text_item);
		textItem.setText(getItem(position).getChtName());
		// Cells are recycled, so visibility must be set on every call, or a reused view would stay
		// INVISIBLE. Example: with 5 items, isVisible false and removePosition -1, only position 4
		// is hidden.
		boolean hidden = position == removePosition || (!isVisible && position == getCount() - 1);
		convertView.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
		return convertView;
	}

	public List<ForeExchgeModel> getForeList() {
		return foreList;
	}

	/**
	 * Does not redraw by itself. The new value shows at the next notifyDataSetChanged, such as the
	 * one in addItem.
	 */
	public void setVisible(boolean visible) {
		isVisible = visible;
	}

	public void addItem(ForeExchgeModel model) {
		foreList.add(model);
		notifyDataSetChanged();
	}

	public void setRemove(int position) {
		removePosition = position;
		notifyDataSetChanged();
	}

	public void remove() {
		// The bounds check turns a call with no mark, or with a stale position past the end, into
		// a redraw that only clears the mark.
		if (removePosition >= 0 && removePosition < getCount()) {
			foreList.remove(removePosition);
		}
		removePosition = -1;
		notifyDataSetChanged();
	}
}
