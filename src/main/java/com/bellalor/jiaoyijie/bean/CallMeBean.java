package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;

/**
 * 请求通话结果
 * 
 */
public class CallMeBean implements Serializable {
	/**
	 * Changing this value makes earlier serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 8242265984114465704L;

	/** 返回码 **/
	private int retcode;
	/** 返回消息 **/
	private String retmsg;

	/** 记录是否成功 **/
	private int issucced;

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
	 * @Explain 获取 记录是否成功
	 *
	 * @return int
	 */
	public int getIssucced() {
		// Success flag kept as an int, not a boolean; it reads 0 after the no-arg constructor.
		return issucced;
	}

	/**
	 * @Explain 设置 记录是否成功
	 *
	 * @param issucced
	 *            int
	 */
	public void setIssucced(int issucced) {
		this.issucced = issucced;
	}

	public CallMeBean(int retcode, String retmsg, int issucced) {
		super();
		this.retcode = retcode;
		this.retmsg = retmsg;
		this.issucced = issucced;
	}

	/**
	 * Leaves retcode and issucced at 0 and retmsg null.
	 */
	public CallMeBean() {
		super();
	}

	@Override
	public String toString() {
		return "CallMeBean [retcode=" + retcode + ", retmsg=" + retmsg
				+ ", issucced=" + issucced + "]";
	}

}
