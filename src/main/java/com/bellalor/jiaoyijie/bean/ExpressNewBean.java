package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of flash news (the data object); direction is "latest" or "history".
 */
public class ExpressNewBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String direction;
	private List<ExpressNewModel> result_list;

	public String getDirection() {
		return direction;
	}

	public List<ExpressNewModel> getResult_list() {
		return result_list;
	}

}
