/*
 * Extends Runnable with an update() method, so one object both runs and updates.
 */
package com.bellalor.jiaoyijie.activity.refresh;

public interface RefreshRunnable extends Runnable {
	public void update();
}
