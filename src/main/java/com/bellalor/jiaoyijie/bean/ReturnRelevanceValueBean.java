/*
 * Getter-only reply of the binding call: retcode and retmsg strings plus a nested DataS holding
 * the logged-in user's token, avatar, invitation data, rank, type, id, names and role. retcode is
 * a String here, unlike the int retcode of other beans in this package, so it is compared as text.
 */
package com.bellalor.jiaoyijie.bean;

/**
 * Reply of binding a third-party login to a phone number; data is the logged-in user.
 */
public class ReturnRelevanceValueBean {

	private String retcode;
	private String retmsg;
	/**
	 * Can be null when the reply carries no data object; nothing in this class guards against
	 * that.
	 */
	private DataS data;

	public String getRetcode() {
		return retcode;
	}

	public String getRetmsg() {
		return retmsg;
	}

	public DataS getData() {
		return data;
	}

	/**
	 * Numbers (rank, user_type, userid, role) arrive as strings.
	 */
	public static class DataS {

		/**
		 * Stored as the server sent it; this class keeps no expiry or refresh information
		 * alongside it.
		 */
		private String access_token;
		private String avatar_url;
		private String invited_user_type;
		private String rank;
		private String self_invited_code;
		private String user_type;
		private String userid;
		private String username;
		private String nick_name;
		private String role;

		public String getAccess_token() {
			return access_token;
		}

		public String getAvatar_url() {
			return avatar_url;
		}

		public String getInvited_user_type() {
			return invited_user_type;
		}

		public String getRank() {
			return rank;
		}

		public String getSelf_invited_code() {
			return self_invited_code;
		}

		public String getUser_type() {
			return user_type;
		}

		public String getUserid() {
			return userid;
		}

		public String getUsername() {
			return username;
		}

		public String getNick_name() {
			return nick_name;
		}

		public String getRole() {
			return role;
		}
	}

}
