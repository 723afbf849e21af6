/*
 * Describes one request: a task id, an optional int id, string parameters, a type, an optional
 * host, a path and a progress flag, plus a MessageData slot for the reply. All six constructors
 * delegate to the seven-argument one, filling id with 0, taskHost with null and isShowProgress
 * with false when they are omitted. Only taskId and messageData have getters, and nothing in this
 * class sets messageData, so it reads null unless reflection fills it.
 */
package com.bellalor.jiaoyijie.bean;

import com.bellalor.jiaoyijie.protobuf.MessageData;

import java.util.Map;

/**
 * 任务：业务ID、参数、类型、主机、路径，以及回包数据
 */
public class Task {

	private int taskId;
	private int id;
	/**
	 * Stored as passed, not copied, so later changes to the caller's map show through.
	 */
	private Map<String, String> params;
	private String taskType;
	private String taskHost;
	private String taskPath;
	private boolean isShowProgress;
	private MessageData messageData;

	public Task(int taskId, int id, Map<String, String> params, String taskType, String taskHost,
			String taskPath, boolean isShowProgress) {
		this.taskId = taskId;
		this.id = id;
		this.params = params;
		this.taskType = taskType;
		this.taskHost = taskHost;
		this.taskPath = taskPath;
		this.isShowProgress = isShowProgress;
	}

	public Task(int taskId, int id, Map<String, String> params, String taskType, String taskHost,
			String taskPath) {
		// For example, new Task(5, 9, p, t, h, path) gives id 9 and isShowProgress false.
		this(taskId, id, params, taskType, taskHost, taskPath, false);
	}

	public Task(int taskId, Map<String, String> params, String taskType, String taskHost,
			String taskPath, boolean isShowProgress) {
		this(taskId, 0, params, taskType, taskHost, taskPath, isShowProgress);
	}

	public Task(int taskId, Map<String, String> params, String taskType, String taskHost,
			String taskPath) {
		this(taskId, 0, params, taskType, taskHost, taskPath, false);
	}

	/**
	 * Leaves taskHost null; it differs from the constructor above only by the missing host string,
	 * so a call that passes three strings picks that one instead.
	 */
	public Task(int taskId, Map<String, String> params, String taskType, String taskPath,
			boolean isShowProgress) {
		this(taskId, 0, params, taskType, null, taskPath, isShowProgress);
	}

	public Task(int taskId, Map<String, String> params, String taskType, String taskPath) {
		this(taskId, 0, params, taskType, null, taskPath, false);
	}

	public int getTaskId() {
		return taskId;
	}

	public MessageData getMessageData() {
		return messageData;
	}
}
