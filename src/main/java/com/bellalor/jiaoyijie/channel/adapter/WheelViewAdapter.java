package com.bellalor.jiaoyijie.channel.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Unlike WheelAdapter, which returns strings, this adapter supplies item views and lets the wheel
 * register observers to hear of data changes.
 */
public interface WheelViewAdapter {

    /**
     * 返回View的总数
     * 
     * @return the count of wheel items
     */
    public int getItemsCount();

    /**
     * 填充模板
     * 
     * @param index
     *            the item number
     * @param convertView
     *            the view(convertView)
     * @param parent
     *            the parent view(ViewGroup)
     * @return the wheel item View
     */
    public View getItem(int index, View convertView, ViewGroup parent);

    /**
     * 返回空白模板（非必实现）
     * 
     * @param convertView
     *            the previous View
     * @param parent
     *            the parent view(ViewGroup)
     * @return the wheel empty item View.
     */
    public View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * 注册一个观察接口
     * 
     * @param observer
     *            观察的接口
     */
    public void registerDataSetObserver(DataSetObserver observer);

    /**
     * 注销一个观察接口
     * 
     * @param observer
     *            观察的接口
     */
    public void unregisterDataSetObserver(DataSetObserver observer);
}
