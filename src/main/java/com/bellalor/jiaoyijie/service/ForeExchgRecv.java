/*
 * Passes queued tasks to the thread of a Handler, which hands each task id and payload to the
 * current fragment of MainActivity when that activity is on top. A background thread drains the
 * shared static queue and then waits on the runnable's monitor. addTask takes the same monitor
 * before it adds a task and notifies.
 */
package com.bellalor.jiaoyijie.service;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.activity.MainActivity;
import com.bellalor.jiaoyijie.bean.Task;
import com.bellalor.jiaoyijie.util.ActivityManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 处理远期外汇返回
 */
public class ForeExchgRecv {

	protected final static boolean Debug = true;
	protected final static String TAG = "ForeExchgRecv";

	private static List<Task> taskQueue = Collections.synchronizedList(new ArrayList<Task>());
	private static boolean isRunning = true;
	/**
	 * The no-argument Handler binds to the Looper of the thread that initializes this class, and
	 * handleMessage runs on that thread.
	 */
	private static Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			sendToForeExchgFragment(msg);// 处理外币兑换界面
		}
	};

	// 执行外币兑换界面请求
	private static Runnable runnable = new Runnable() {
		@Override
		public void run() {
			while (isRunning) {
				while (taskQueue.size() > 0) {
					// remove(0) takes tasks in the order they were added.
					Task task = taskQueue.remove(0);
					if (task != null) {
						doWork(task);
					}
				}
				synchronized (this) {
					try {
						// 队列为空时才等待，避免丢失已发出的通知
						if (taskQueue.isEmpty()) {
							this.wait();
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
	};

	private Thread mForeThread = null;

	/**
	 * Each instance starts another thread on the same static runnable and queue.
	 */
	public ForeExchgRecv() {
		mForeThread = new Thread(runnable);
		mForeThread.start();
		isRunning = true;
	}

	/**
	 * 添加任务到队列
	 * */
	public void addTask(Task task) {
		synchronized (runnable) {
			// A task equal to one still waiting is dropped, so repeats collapse into one until the
			// worker takes it.
			if (!taskQueue.contains(task)) {
				taskQueue.add(task);
				runnable.notify();
			}
		}
	}

	/**
	 * 获取主界面Fragment
	 * 
	 * @return
	 */
	private static BaseFragment getBaseFragment() {
		BaseFragment curFragment = null;
		Activity activity = ActivityManager.getCurrentScreen();// 获取顶层Activity
		if (activity instanceof MainActivity) {
			MainActivity instance = (MainActivity) activity;
			curFragment = instance.getCurFragment();
		}
		return curFragment;
	}

	private static void sendToForeExchgFragment(Message msg) {
		BaseFragment nCurFragment = getBaseFragment();
		// Messages that arrive while another screen is on top are discarded.
		if(nCurFragment !=null){
		nCurFragment.onUpdateUI(msg.what, msg.obj);
		}

	}

	/**
	 * 保证线程正常运行
	 */
	public void reStartThread() {
		// Only replaces a thread that was started and has since ended; a live thread is left
		// alone.
		if (mForeThread != null && !mForeThread.isAlive()) {
			isRunning = true;
			mForeThread = new Thread(runnable);
			mForeThread.start();
		}
	}

	private static void doWork(Task task) {
		if (handler != null) {
			Message msg = handler.obtainMessage();
			msg.what = task.getTaskId();
			msg.obj = task.getMessageData();
			handler.sendMessage(msg);
		}
	}
}
