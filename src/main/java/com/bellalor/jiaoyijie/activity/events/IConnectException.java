package com.bellalor.jiaoyijie.activity.events;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;

/**定义异常信息处理接口，包括错误通用状态码等
 */
public interface IConnectException {
	
	/**
	 *@param session 获得连接信息
	 *@param buffer 获得本次事件回调传入的数据
	 *@param errCode 错误状态码 可以执行某些更新操作
	 */
	public void connectFail(IoSession session,IoBuffer buffer, int errCode);

}
