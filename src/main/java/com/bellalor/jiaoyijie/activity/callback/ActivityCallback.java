package com.bellalor.jiaoyijie.activity.callback;

/**接口回调，子线程请求结果与主线程交互
 */
public interface ActivityCallback {
	
	/**更新ui并传输数据
	 *@param what
	 *@param obj
	 */
	public void onUpdateUI(int what, Object obj);
	
	
}
