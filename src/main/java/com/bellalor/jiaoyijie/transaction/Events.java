/*
 * Plain data classes that one screen builds and another screen receives. Each one is a static
 * nested class with no behaviour: it either carries nothing and works only by its type, or it
 * holds public fields that its constructor fills in. Receivers read those fields directly.
 */
package com.bellalor.jiaoyijie.transaction;

/*
 * 所有的跨界面传递的事件都写在这里便于管理
 * 
 * */
public class Events {
	
	/***
	 * 网络连接状态的变化事件
	 * 
	 */
	public static class NetConnetionEvent{
		public NetConnetionEvent(boolean has){
			// The flag is stored exactly as passed. No derived state is kept, so a receiver sees
			// the sender's value unchanged.
			this.isConnention = has;
		}
		public boolean isConnention;
	}
	
	/***
	 * 开启刷新UI事件
	 */
	public static class StartRequstEvent{}
	
	/***
	 * 暂停刷新UI事件
	 */
	public static class StopRequstEvent{}
	
	/***
	 * 获取资金刷新界面UI事件
	 */
	public static class RequestUpdateCapitalEvent{
		/**
		 * The first argument is stored in the field isOnlyReloadCapitalInfo, whose name differs
		 * from the parameter's. Anyone reading the event must use the field name. Both flags are
		 * independent and can be combined freely.
		 */
		public RequestUpdateCapitalEvent(boolean isOnlyLoadCapitalInfo,boolean showProgressBar){
			this.isOnlyReloadCapitalInfo = isOnlyLoadCapitalInfo;
			this.showProgressBar = showProgressBar;
		}
		public boolean isOnlyReloadCapitalInfo;
		public  boolean showProgressBar;
	}
	
	/***
	 * 请求汇报委托单列表刷新
	 */
	public static class RequestRefreshEntrustListEvent{
		/**
		 * This class and the four refresh events below are identical except for their type.
		 * Because the carried flag is the same, a receiver tells them apart only by class.
		 */
		public RequestRefreshEntrustListEvent(boolean showProgressBar){
			this.showProgressBar = showProgressBar;
		}
		public  boolean showProgressBar;
	}
	
	/***
	 * 请求汇报持仓列表刷新
	 */
	public static class RequestRefreshPositionsListEvent{
		public RequestRefreshPositionsListEvent(boolean showProgressBar){
			this.showProgressBar = showProgressBar;
		}
		public  boolean showProgressBar;
	}
	
	/***
	 * 请求汇报当前委托列表刷新
	 */
	public static class RequestRefreshCurrentListEvent{
		public RequestRefreshCurrentListEvent(boolean showProgressBar){
			this.showProgressBar = showProgressBar;
		}
		public  boolean showProgressBar;
	}
	
	/***
	 * 请求汇报历史成交列表刷新
	 */
	public static class RequestRefreshRecordListEvent{
		public RequestRefreshRecordListEvent(boolean showProgressBar){
			this.showProgressBar = showProgressBar;
		}
		public  boolean showProgressBar;
	}
	
	/***
	 *请求汇报价格上限下限列表刷新
	 */
	public static class RequestRefreshLimitListEvent{
		public RequestRefreshLimitListEvent(boolean showProgressBar){
			this.showProgressBar = showProgressBar;
		}
		public  boolean showProgressBar;
	}
	
	/***
	 * 切换显示交易界面的子界面
	 */
	public static class TransactionFragmentPageSwidthEvent{
		/**
		 * The page index is stored without any range check. A receiver gets whatever int the
		 * sender passed, including negative or out-of-range values.
		 */
		public TransactionFragmentPageSwidthEvent(int page){
			this.page = page;
		}
		public int page;
	}
	
	/***
	 * 更新他所知道的最新价格变化
	 */
	public static class NewestPriceChangeEvent{}
	
	/**
	 * 请求用户资金变化
	 * 
	 */
	public static class CapitalChangeEvent{}
	
	/***
	 * 注销事件
	 */
	public static class UnregisterEvent{}
	
	
	/**
	 * loginType is meant to hold one of the six constants 0 to 5 declared here. The constructor
	 * accepts any int, so a receiver should compare against these constants rather than assume the
	 * value is valid.
	 */
	public static class LoginEvent{
	    public static final int NORMAL = 0 ;  //正常登录
	    public static final int AUTO = 1 ; //自动登录
		public static final int COMFRIM = 2  ; //第一次验证是否登录成功
		public static final int SUCCESS = 3  ; //登录成功
		public static final int FAILURE = 4 ; //登录过期
		public static final int LOGOUT = 5  ; //注销登录
		
		public LoginEvent(int loginType){
			this.loginType = loginType ;
		}
		
		public int loginType ;
	}
	
}
