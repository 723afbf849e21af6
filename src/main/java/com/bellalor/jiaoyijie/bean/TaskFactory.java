/*
 * Builds Task objects from an action id, request parameters, host, path, type and optionally an
 * extra id and a progress flag, through static overloads that differ only in which of these they
 * take. The array overloads return null when the action id is zero; otherwise they zip the
 * parallel key and value arrays into a new HashMap and pass it with the other arguments to the
 * matching Task constructor. The Map overload instead rejects ids at or below zero and null or
 * empty maps, and hands the caller's map straight to Task.
 */
package com.bellalor.jiaoyijie.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * 构建任务的工厂
 *
 */
public class TaskFactory {

    /**
     * Takes host, path and progress flag; the Task constructor receives the type before host and
     * path, so the argument order differs from this method's parameter order.
     */
    public static Task generateTask(int mActionID, String[] mParamsKeys,
                                    String[] mParamsValues, String mTaskHost, String mTaskPath,
                                    String mTaskType, boolean isShowProgress) {
        // Only zero is refused here, so negative action ids still produce a Task in the array
        // overloads.
        Task mTask = null;
        // 如果业务ID为零，不允许建立任务
        if (mActionID == 0) {
            return mTask;
        }
        // The map is always created, so a Task is still built when the arrays are null, empty or
        // of unequal length; for example 2 keys and 3 values give a Task with an empty parameter
        // map.
        Map<String, String> mParams = new HashMap<String, String>();
        if (mParamsKeys != null && mParamsValues != null
                && mParamsKeys.length > 0 && mParamsValues.length > 0
                && mParamsKeys.length == mParamsValues.length) {
            int length = mParamsKeys.length;
            for (int i = 0; i < length; i++) {
                // Duplicate keys keep the last value: keys {"a","a"} with values {"1","2"} leave
                // a=2, and a null key is accepted because HashMap allows one.
                mParams.put(mParamsKeys[i], mParamsValues[i]);
            }
        }

        mTask = new Task(mActionID, mParams, mTaskType, mTaskHost, mTaskPath, isShowProgress);

        return mTask;
    }

    /**
     * Same as the host overload above but without a host, using the Task constructor that takes
     * only type and path.
     */
    public static Task generateTask(int mActionID, String[] mParamsKeys,
                                    String[] mParamsValues, String mTaskPath, String mTaskType,
                                    boolean isShowProgress) {
        Task mTask = null;
        // 如果业务ID为零，不允许建立任务
        if (mActionID == 0) {
            return mTask;
        }
        Map<String, String> mParams = new HashMap<String, String>();
        if (mParamsKeys != null && mParamsValues != null
                && mParamsKeys.length > 0 && mParamsValues.length > 0
                && mParamsKeys.length == mParamsValues.length) {
            int length = mParamsKeys.length;
            for (int i = 0; i < length; i++) {
                mParams.put(mParamsKeys[i], mParamsValues[i]);
            }
        }

        mTask = new Task(mActionID, mParams, mTaskType, mTaskPath, isShowProgress);

        return mTask;
    }


    /**
     * Same as the first overload but without the progress flag.
     */
    public static Task generateTask(int mActionID, String[] mParamsKeys,
                                    String[] mParamsValues, String mTaskHost, String mTaskPath,
                                    String mTaskType) {
        Task mTask = null;
        // 如果业务ID为零，不允许建立任务
        if (mActionID == 0) {
            return mTask;
        }
        Map<String, String> mParams = new HashMap<String, String>();
        if (mParamsKeys != null && mParamsValues != null
                && mParamsKeys.length > 0 && mParamsValues.length > 0
                && mParamsKeys.length == mParamsValues.length) {
            int length = mParamsKeys.length;
            for (int i = 0; i < length; i++) {
                mParams.put(mParamsKeys[i], mParamsValues[i]);
            }
        }

        mTask = new Task(mActionID, mParams, mTaskType, mTaskHost, mTaskPath);

        return mTask;
    }

    /**
     * Narrowest array overload: no host, no progress flag, only type and path.
     */
    public static Task generateTask(int mActionID, String[] mParamsKeys,
                                    String[] mParamsValues, String mTaskPath, String mTaskType) {
        Task mTask = null;
        // 如果业务ID为零，不允许建立任务
        if (mActionID == 0) {
            return mTask;
        }
        Map<String, String> mParams = new HashMap<String, String>();
        if (mParamsKeys != null && mParamsValues != null
                && mParamsKeys.length > 0 && mParamsValues.length > 0
                && mParamsKeys.length == mParamsValues.length) {
            int length = mParamsKeys.length;
            for (int i = 0; i < length; i++) {
                mParams.put(mParamsKeys[i], mParamsValues[i]);
            }
        }

        mTask = new Task(mActionID, mParams, mTaskType, mTaskPath);

        return mTask;
    }

    /**
     * Adds an extra int id, passed to Task right after the action id, alongside host, path and
     * progress flag.
     */
    public static Task generateTask(int mActionID, int mId,
                                    String[] mParamsKeys, String[] mParamsValues, String mTaskHost,
                                    String mTaskPath, String mTaskType, boolean isShowProgress) {
        Task mTask = null;
        // 如果业务ID为零，不允许建立任务
        if (mActionID == 0) {
            return mTask;
        }
        Map<String, String> mParams = new HashMap<String, String>();
        if (mParamsKeys != null && mParamsValues != null
                && mParamsKeys.length > 0 && mParamsValues.length > 0
                && mParamsKeys.length == mParamsValues.length) {
            int length = mParamsKeys.length;
            for (int i = 0; i < length; i++) {
                mParams.put(mParamsKeys[i], mParamsValues[i]);
            }
        }

        mTask = new Task(mActionID, mId, mParams, mTaskType, mTaskHost, mTaskPath, isShowProgress);

        return mTask;
    }

    /**
     * Extra-id variant without the progress flag.
     */
    public static Task generateTask(int mActionID, int mId,
                                    String[] mParamsKeys, String[] mParamsValues, String mTaskHost,
                                    String mTaskPath, String mTaskType) {
        Task mTask = null;
        // 如果业务ID为零，不允许建立任务
        if (mActionID == 0) {
            return mTask;
        }
        Map<String, String> mParams = new HashMap<String, String>();
        if (mParamsKeys != null && mParamsValues != null
                && mParamsKeys.length > 0 && mParamsValues.length > 0
                && mParamsKeys.length == mParamsValues.length) {
            int length = mParamsKeys.length;
            for (int i = 0; i < length; i++) {
                mParams.put(mParamsKeys[i], mParamsValues[i]);
            }
        }

        mTask = new Task(mActionID, mId, mParams, mTaskType, mTaskHost, mTaskPath);

        return mTask;
    }

    /**
     * 生成任务
     *
     * @param mParams
     * @param mActionID
     * @return
     */
    public static Task generateTask(int mActionID, Map<String, String> mParams, String mTaskHost,
                                    String mTaskPath, String mTaskType) {
        Task mTask = null;
        // 如果业务ID不大于零或参数为空，不允许建立任务
        if (mActionID <= 0 || null == mParams || mParams.size() <= 0) {
            return mTask;
        }

        // The caller's map is handed to Task as it is, so later changes to it by the caller are
        // not isolated by this factory.
        mTask = new Task(mActionID, mParams, mTaskType, mTaskHost, mTaskPath);

        return mTask;
    }

}
