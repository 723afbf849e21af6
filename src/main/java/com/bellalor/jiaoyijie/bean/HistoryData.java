package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;

/**
 * An entry of BigDataBean's funds history list.
 */
public class HistoryData implements Serializable {

	private static final long serialVersionUID = 1L;

}
