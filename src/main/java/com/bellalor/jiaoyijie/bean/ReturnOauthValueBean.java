package com.bellalor.jiaoyijie.bean;

/**
 * Third-party login reply. bind is "true" when the account is already bound; otherwise data
 * holds the third-party profile to bind.
 */
public class ReturnOauthValueBean {

	private String retcode;
	private String retmsg;
	private String bind;
	private DataS data;

	public String getRetcode() {
		return retcode;
	}

	public void setRetcode(String retcode) {
		this.retcode = retcode;
	}

	public void setRetmsg(String retmsg) {
		this.retmsg = retmsg;
	}

	public String getBind() {
		return bind;
	}

	public DataS getData() {
		return data;
	}

	public void setData(DataS data) {
		this.data = data;
	}

	public static class DataS {

		private String headimg;
		private String userName;
		private String thirdId;
		private String thirdType;

		public String getHeadimg() {
			return headimg;
		}

		public String getUserName() {
			return userName;
		}

		public String getThirdId() {
			return thirdId;
		}

		public String getThirdType() {
			return thirdType;
		}
	}

}
