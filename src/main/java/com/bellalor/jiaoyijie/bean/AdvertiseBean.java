package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 广告
 * 
 */
public class AdvertiseBean implements Serializable {
	/**
	 * Changing this value makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = -6983228300597025393L;
	/** 返回码 **/
	private int retcode;
	/** 返回消息 **/
	private String retmsg;
	/** 请求结果内容 **/
	private List<AdvertiseModel> result_list;

	/**
	 * @Explain 获取 返回码
	 *
	 * @return int
	 */
	public int getRetcode() {
		return retcode;
	}

	/**
	 * @Explain 设置 返回码
	 *
	 * @param retcode
	 *            int
	 */
	public void setRetcode(int retcode) {
		this.retcode = retcode;
	}

	/**
	 * @Explain 获取 返回消息
	 *
	 * @return String
	 */
	public String getRetmsg() {
		return retmsg;
	}

	/**
	 * @Explain 设置 返回消息
	 *
	 * @param retmsg
	 *            String
	 */
	public void setRetmsg(String retmsg) {
		this.retmsg = retmsg;
	}

	/**
	 * @Explain 获取 请求结果内容
	 *
	 * @return List<AdvertiseModel>
	 */
	public List<AdvertiseModel> getResult_list() {
		// Returns the held list itself, not a copy; null until set or passed to the constructor.
		return result_list;
	}

	/**
	 * @Explain 设置 请求结果内容
	 *
	 * @param result_list
	 *            List<AdvertiseModel>
	 */
	public void setResult_list(List<AdvertiseModel> result_list) {
		this.result_list = result_list;
	}

	/**
	 * Leaves retcode at 0 and both references null until setters run.
	 */
	public AdvertiseBean() {
		super();
	}

	public AdvertiseBean(int retcode, String retmsg,
			List<AdvertiseModel> result_list) {
		super();
		this.retcode = retcode;
		this.retmsg = retmsg;
		this.result_list = result_list;
	}

	@Override
	public String toString() {
		return "AdvertiseBean [retcode=" + retcode + ", retmsg=" + retmsg
				+ ", result_list=" + result_list + "]";
	}

}
