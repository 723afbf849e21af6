/*
 * Lets one list mix row layouts. Each position's view type and layout come from the
 * MultiItemTypeSupport, and ViewHolder.get reuses a row only when it was built from the same
 * layout.
 */
package com.bellalor.jiaoyijie.common.listview;

import android.content.Context;

import java.util.List;

/**
 * CommonAdapter whose row layout and view type come from a MultiItemTypeSupport per item.
 */
public abstract class MultiItemCommonAdapter<T> extends CommonAdapter<T> {
	protected MultiItemTypeSupport<T> mMultiItemTypeSupport;

	public MultiItemCommonAdapter(Context context, List<T> datas, MultiItemTypeSupport<T> multiItemTypeSupport) {
		// The base class's single layout id is set to -1. getLayoutId below is overridden, so the
		// shown getView never passes the -1 on.
		super(context, -1, datas);
		mMultiItemTypeSupport = multiItemTypeSupport;
	}

	@Override
	public int getViewTypeCount() {
		return mMultiItemTypeSupport.getViewTypeCount();
	}

	@Override
	public int getItemViewType(int position) {
		// BaseAdapter recycling needs this to lie in 0 to getViewTypeCount()-1.
		return mMultiItemTypeSupport.getItemViewType(position, getItem(position));
	}

	@Override
	protected int getLayoutId(int position) {
		return mMultiItemTypeSupport.getLayoutId(position, getItem(position));
	}
}
