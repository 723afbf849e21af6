package com.bellalor.jiaoyijie.channel.adapter;

import android.content.Context;

import com.bellalor.jiaoyijie.bean.ForeExchgeModel;

import java.util.List;

/**
 * Grid of the codes of the chosen market that are not saved; it moves items in and out the same
 * way as the saved grid.
 */
public class UnFreedGridAdapter extends FreedGridAdapter {

	public UnFreedGridAdapter(Context context, List<ForeExchgeModel> foreList) {
		super(context, foreList);
	}
}
