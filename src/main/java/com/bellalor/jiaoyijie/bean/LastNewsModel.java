/*
 * Carries two unread counters that both default to 0; tradingring_count has no setter, so it stays
 * 0 unless a reflection-based parser fills it.
 */
package com.bellalor.jiaoyijie.bean;

/**
 * Unread counts of the personal page.
 */
public class LastNewsModel {

	private int notifications_count;
	private int tradingring_count;

	public int getNotifications_count() {
		return notifications_count;
	}

	public void setNotifications_count(int notifications_count) {
		this.notifications_count = notifications_count;
	}

	public int getTradingring_count() {
		return tradingring_count;
	}

}
