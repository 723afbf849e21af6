package com.bellalor.jiaoyijie.channel.adapter;

/**
 * Wheel adapter interface
 */
public interface WheelAdapter {

    /**
     * 功能:得到元素长度
     * @return
     */
    public int getItemsCount();

    /**
     * 功能:得到元素
     * @param index
     * @return
     */
    public String getItem(int index);
    
    /**
     * 功能:得到编码(ID)
     * @param index
     * @return
     */
    public String getCurrentId(int index);
    
    /**
     * 功能:最大长度
     * @return
     */
    public int getMaximumLength();
}
