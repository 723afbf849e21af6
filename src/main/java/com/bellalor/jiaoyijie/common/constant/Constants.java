/*
 * Holds app-wide constants: numeric ids for market plates, periods, server messages, tasks and
 * trading requests, plus the string codes paired with plates and periods, preference names,
 * storage paths and K-line parameters. The paths and CLIENT_INFO_ARGS are computed once when the
 * class is first initialized. Several int, double and String fields are non-final, so any code may
 * reassign them and every later reader sees the new value.
 */
package com.bellalor.jiaoyijie.common.constant;

import android.os.Build;

import com.bellalor.jiaoyijie.service.SystemService;

public final class Constants {

	/**
	 * Plate ids 101 to 112 follow the same order as the PLATE_ strings below, e.g. SZPEX_SEPID 102
	 * pairs with PLATE_SZPEX; 113 to 116 are cache and sync ids, not plates.
	 */
	public static final int TJPME_SEPID = 101; // 天津贵金属
	public static final int SZPEX_SEPID = 102; // 深圳有色金属
	public static final int BPEX_SEPID = 103; // 渤海商品交易
	public static final int HQMCE_SEPID = 104; // 华祺商品交易
	public static final int YUEGUIYIN_SEPID = 105; // 粤贵银
	public static final int METAL_EGHS_SEPID = 106; // 环球金属
	public static final int Metal_SEPID = 107; // 环球金银
	public static final int COMEX_SEPID = 108; // 国际贵金属
	public static final int Oil_SEPID = 109; // 国际原油
	public static final int Direct_SEPID = 110; // 国际外汇直盘
	public static final int Cross_SEPID = 111; // 国际外汇交叉盘
	public static final int Index_SEPID = 112; // 全球指数
	public static final int FREE_SEQID = 113; // 自选行情缓存
	public static final int FREE_SYNC_UPDATE = 114; // 自选同步更新
	public static final int FREE_SYNC_DOWNLOAD = 115; // 自选同步下载
	public static final int References_SEQID = 116; // 实时参考数据更新

	/**
	 * Codes are case-sensitive as written: PLATE_Metal is "Metal" while PLATE_METAL_EGHS is
	 * "METAL_EGHS".
	 */
	public static final String PLATE_TJPME = "TJPME";
	public static final String PLATE_SZPEX = "SZPEX";
	public static final String PLATE_BPEX = "BPEX";
	public static final String PLATE_HQMCE = "HQMCE";
	public static final String PLATE_YUEGUIYIN = "YUEGUIYIN";
	public static final String PLATE_METAL_EGHS = "METAL_EGHS";
	public static final String PLATE_Metal = "Metal";
	public static final String PLATE_COMEX = "COMEX";
	public static final String PLATE_Oil = "Oil";
	public static final String PLATE_Direct = "Foreign(Direct)";
	public static final String PLATE_Cross = "Foreign(Cross)";
	public static final String PLATE_Index = "Index";

	/**
	 * Period codes; their realtime ids below run from 1016 for Min1 up to 1026 for Monthly in this
	 * same order.
	 */
	public static final String ONE_MINUTES = "Min1";
	public static final String FIVE_MINUTES = "Min5";
	public static final String FIFTEEN_MINUTES = "Min15";
	public static final String THIRTY_MINUTES = "Min30";
	public static final String ONE_HOUR = "Hour1";
	public static final String TWO_HOUR = "Hour2";
	public static final String FOUR_HOUR = "Hour4";
	public static final String EIGHT_HOUR = "Hour8";
	public static final String DAILY = "Daily";
	public static final String WEEKLY = "Weekly";
	public static final String MONTH = "Monthly";

	public static final String CACHE_DIR = "jiaoyijie";
	/**
	 * Ids are not declared in numeric order: FIVE_MINUTES_REALTIME_SEQID 1017 and the detail ids
	 * 1012 to 1015 come after the other period ids.
	 */
	public static final int ONE_MINUTES_REALTIME_SEQID = 1016;
	public static final int FIFTEEN_MINUTES_REALTIME_SEQID = 1018;
	public static final int THIRTY_MINUTES_REALTIME_SEQID = 1019;
	public static final int ONE_HOUR_REALTIME_SEQID = 1020;
	public static final int TWO_HOUR_REALTIME_SEQID = 1021;
	public static final int FOUR_HOUR_REALTIME_SEQID = 1022;
	public static final int EIGHT_HOUR_REALTIME_SEQID = 1023;
	public static final int DAILY_REALTIME_SEQID = 1024;
	public static final int WEEKLY_REALTIME_SEQID = 1025;
	public static final int MONTH_REALTIME_SEQID = 1026;
	public static final int FORE_DETAIL_REALTIME_SEQID = 1012;
	public static final int K_LINE_DETAIL_REALTIME_SEQID = 1014;
	public static final int TIME_LINE_DETAIL_REALTIME_SEQID = 1013;
	public static final int PRICE_LINE_DETAIL_REALTIME_SEQID = 1015;
	public static final int FIVE_MINUTES_REALTIME_SEQID = 1017;

	/** 服务器段获取实时行情信息 */
	public static final int MSGID_REALTIME_MARKET_REQUEST = 1001;
	/** 服务器段获取K线图信息 */
	public static final int MSGID_KLINEVIEW_REQUEST = 1002;
	/** 服务器段获取交易数据 */
	public static final int MSGID_TRADING_DATA_REQUEST = 1003;
	/** 服务器段获取分时图信息 */
	public static final int MSGID_TIMELINE_REQUEST = 1004;
	/**
	 * For the first three pairs a request and its response share the last digits (1001/2001,
	 * 1002/2002, 1003/2003), but the timeline response is 2007, not 2004.
	 */
	public static final int MSGID_REALTIME_MARKET = 2001;
	public static final int MSGID_KLINEVIEW = 2002;
	public static final int MSGID_TRADING_DATA = 2003;
	public static final int MSGID_TIMELINE = 2007;
	public static final int MSGID_SUBSCRIBE = 7013;
	/**
	 * Non-final and starting at 0; a change from any class is seen everywhere.
	 */
	public static int INTORDERID = 0;

	/**
	 * Non-final and starting empty, so its value depends on what code assigns it at runtime.
	 */
	public static String ACCESS_TOKEN = "";
	/** gtmessage **/
	public static final String STREAM_TYPE_TASK = "stream";
	/**
	 * Task ids are unique only within their own group: 1001 here equals
	 * MSGID_REALTIME_MARKET_REQUEST and 1016 equals ONE_MINUTES_REALTIME_SEQID, so code comparing
	 * these values must know which group it is reading.
	 */
	public static final int INFO_TASK = 1001;
	public static final int CALADER_DATA_TASK = 1002;
	public static final int CALADER_ADVERT_TASK = 1003;
	public static final int CALADER_COMING_TASK = 1004;
	public static final int SOFT_REQUEST_TASK = 1005;
	public static final int STRATEGY_LIST_TASK = 1006;
	public static final int STRATEGY_DETAIL_STRATEGY_TASK = 1007;
	public static final int STRATEGY_DETAIL_DOCUMENT_TASK = 1008;
	public static final int CALL_ME_TASK = 1009;
	public static final int USER_VERFY_TASK = 1010;
	public static final int USER_REGISTER_TASK = 1011;
	public static final int USER_LOGIN_TASK = 1012;
	public static final int PERSONAL_FROM_LOGIN = 1013;
	public static final int INFO_FREE_TASK = 1014;
	public static final int LIVE_EXPRESS_TASK = 1015;
	public static final int CUSTOM_HIS_REQUEST_TASK = 1016;
	public static final int CUSTOM_COMMENT_TASK = 1017;
	public static final int USER_UNREAD_TASK = 1018;
	public static final int FOREEXCHG_TASK = 1019;
	public static final int INFO_DETAIL_TASK = 1020;
	public static final int USER_LOGOUT_TASK = 1021;
	public static final int USER_NEWS_TIPS_TASK = 1022;
	public static final int INFO_COLLECT_ADD_TASK = 1023;
	public static final int INFO_COLLECT_DEL_TASK = 1024;
	public static final int INFO_PRAISE_ADD＿TASK = 1025;
	public static final int INFO_PRAISE_DEL＿TASK = 1026;
	public static final int USER_RESET_UNREAD_TASK = 1027;
	public static final int USER_LOGOUT_BY_FORCED = 1028;
	public static final int USER_VERFY_FIND_PWD_TASK = 1029;
	public static final int USER_FIND_PWD_TASK = 1030;
	public static final int ANALIST_COLUMN_TASK = 1031;
	public static final int IMG_UPLOAD_TASK = 1032;
	public static final int FEEDBACK_TASK = 1033;
	public static final int BIGDATA_TASK = 1034;
	public static final int BIGDATA_VOTE_TASK = 1035;
	public static final int USER_UPDATE_TASK = 1036;
	public static final int USER_QUERY_TASK = 1037;
	public static final int Day_Night_Mode_Changed = 1038;
	public static final int LIVE_RADIO_TASK = 1039;
	public static final int PERSON_HEAD_CALLBACK = 1040;
	public static final int ANALYST_TEACHER_QUERY_TASK = 1041;
	public static final int WORD_LIVE_QUERY_TASK = 1042;
	public static final int QUESTION_HISTORY_QUERY_TASK = 1043;
	public static final int QUESTION_SUBMIT_TASK = 1044;
	public static final int OPEN_PLATFORM_QUERY_TASK = 1045;
	public static final int TRADE_BANK_QUERY_TASK = 1046;
	public static final int OPEN_UPLOAD_OPEN_INFO_TASK = 1047;
	public static final int OPEN_ACCOUNT_ACCOUNT_INFO_TASK = 1048;
	public static final int OPEN_CHECK_BANK_CARD_TASK = 1049;
	public static final int OPEN_HISTORY_QUERY_TASK = 1050;
	public static final int OPEN_INTENT_INFO_TASK = 1051;
	public static final int SHARE_CONTENT_TASK = 1052;

	/**
	 * Download tasks start at 1101, so 1053 to 1100 are unused in this class.
	 */
	public static final int VERSON_DOWNLOAD_TASK = 1101;
	public static final int CODELIST_DOWNLOAD_TASK = 1102;

	public static final int NOTICE_TASK = 1202;
	public static final int SPECIAL_SUBJECT_TASK = 1203;
	public static final int STREETS_TASK = 1204;
	public static final int ADVERTISE_FLOATING_TASK = 1205;
	public static final int ADVERTISE_LAUNCHING_TASK = 1206;
	public static final int LIVE_INFO_TASK = 1207;
	public static final int COUNT_DOWNLOADS_TASK = 1208;
	public static final int USER_ACTIVE_TASK = 1209;
	
	/**
	 * ADVERTISE_TASK 1201 completes the 1202 to 1209 run above, and GROUP_CHAT_MSG_TASK 2000 leads
	 * the chat run. Several chat ids equal response ids, e.g. CHAT_MSG_TASK and
	 * MSGID_REALTIME_MARKET are both 2001, and CALL_REMIND_TASK and MSGID_TIMELINE are both 2007.
	 */
	public static final int ADVERTISE_TASK = 1201;
	public static final int CHAT_MSG_TASK = 2001;
	public static final int CHAT_HIS_TASK = 2002;
	public static final int MEMBER_LIST_TASK = 2003;
	public static final int ROOM_LIST_TASK = 2004;
	public static final int CALL_REQUEST_LIST_TASK = 2005;
	public static final int ROOM_DELETE_TASK = 2006;
	public static final int CALL_REMIND_TASK = 2007;
	public static final int RELATION_CUSTOM_TASK = 2008;
	public static final int GROUP_CHAT_MSG_TASK = 2000;
	
	/*绑定接口参数*/
	public static final int BIND_TASK = 3002;
	
	/**
	 * Small ids 31 to 33, kept apart from the four-digit task ranges.
	 */
	public static final int FOREEXCHGE_FREE_GET = 31;
	public static final int FOREEXCHGE_FREE_SAVE = 32;
	public static final int FOREEXCHGE_FREE_CHECK = 33;
			
	/**
	 * Names of preference files.
	 */
	public static final String PREFS_USERINFO = "userinfo";
	public static final String PREFS_TRANSACTION_LOG = "transactionLog";
	public static final String PREFS_HASFREEEDIT = "hasfreeedit";
	public static final String PREFS_USERELATION="relation";
	/*********交易模块***********/
	//交易端参数
	public static final int GET_USER_INFO = 3000;
	/**
	 * USER_BIND_REGISTER_TASK and EXPRESS_AUTO_KEY share 3001, so one switch statement cannot list
	 * both as case labels.
	 */
	public static final int USER_BIND_REGISTER_TASK = 3001;
	public static final int TRANSACTION_LOG_NUMBER = 5;				//记录历史登录数量
	public static final int EXPRESS_AUTO_KEY = 3001;
	/*交易请求*/
	public static final int TRANSACTION_NEWEST_PRICE_REQUEST = 9005;//最新出市盈亏价
	public static final int TRANSACTION_MARKET_ORDER_BUY = 9006;	//市场买单
	public static final int TRANSACTION_SHEEL_ORDER_BUY = 9007;		//平仓卖单
	public static final int TRANSACTION_CAPITAL_REQUEST = 9008;		//资金明细
	public static final int TRANSACTION_LOG_DETAIL = 9009;			//卖单详细信息
	public static final int TRANSACTION_EXCHANGE_DETAIL = 9010;		//卖单成交记录	
	public static final int TRANSACTION_GET_TELEPHONE_CODE = 9011;	//获取验证码
	public static final int TRANSACTION_CONFIRM_TELEPHONE_CODE = 9012;	//确认验证码
	public static final int TRANSACTION_MODIFY_PWD = 9013;			//修改密码
	public static final int TRANSACTION_FIND_PWD = 9014;			//找回密码
	public static final int TRANSACTION_IDCARD_PHOTO = 9015;		//身份证照片
	public static final int TRANSACTION_REGISTER = 9016;			//注册
	public static final int TRANSACTION_GET_MORE_BANK = 9017;		//更多银行
	public static final int TRANSACTION_BIND_BANK = 9018;			//绑定银行卡
	public static final int TRANSACTION_LAST_EXCHANGE = 9019;		//最后一手单 
	public static final int TRANSACTION_CAPITAL_IN = 9020;			//资金充入
	public static final int TRANSACTION_CAPITAL_OUT = 9021;			//资金提取
	public static final int TRANSACTION_CAPITAL_QUERY = 9022;		//充入提取查询
	
	/*交易接口*/
	public static final int TRANSACTION_GOODS_DETAIL_REQUEST = 9004;//商品详情
	/**
	 * Login 9003 and goods detail 9004 sit just below the 9005 to 9022 requests, while record and
	 * position queries use 9095 to 9100.
	 */
	public static final int TRANSACTION_LIMIT_PRICE_REQUEST = 9097;//限价委托查询
	public static final int TRANSACTION_LOGIN_REQUEST = 9003;		//交易后登陆请求
	public static final int TRANSACTION_RECORD_LIST_REQUEST = 9098;	//委托交易记录
	public static final int TRANSACTION_HISTORY_RECORD_LIST_REQUEST = 9095;	//委托交易历史记录查询
	public static final int TRANSACTION_ENTRUST_HISTORY_RECORD_LIST_REQUEST = 9096;//成交历史记录查询
	public static final int TRANSACTION_ENTRUST_RECORD_LIST_REQUEST = 9099;	//成交记录查询
	public static final int TRANSACTION_POSITIONS_LIST_REQUEST = 9100;	//持仓列表
	
	
	/**本地存储路径**/	
	public static final String FORE_DETAIL_PAHT = SystemService.getSDCardRootPath()+"/wisegeek/fore/";
	public static final String TLINE_PATH = SystemService.getSDCardRootPath() + "/jiaoyijie/tline";
	public static final String KLINE_PATH = SystemService.getSDCardRootPath() + "/jiaoyijie/kline";
	public static final String FREE_PAHT = SystemService.getSDCardRootPath() + "/jiaoyijie/free";
	public static final String MARKET_PAHT = SystemService.getSDCardRootPath() + "/jiaoyijie/market";
	public static final String LOGINFREE_PAHT = SystemService.getSDCardRootPath() + "/jiaoyijie/userfree";
	public static final String TRANSACTION_LOG_PATH = SystemService.getSDCardRootPath() + "/jiaoyijie/transaction";
	/***k线图参数*****/
	public static int MA1 = 5;
	public static int MA2 = 10;
	public static int MA3 = 20;
	public static int BOLLDEVIATION = 20;
	public static int BOLLWIDTH = 2;
	public static int KDJDAY1 = 9;
	public static int KDJDAY2 = 3;
	public static int KDJDAY3 = 3;
	public static int MACD1 = 12;
	public static int MACD2 = 26;
	public static int MACD3 = 9;
	public static int RSI1 = 6;
	public static int RSI2 = 12;
	public static int RSI3 = 24;
	public static int ZHUGEMA = 28;
	public static int ZHUGEDEVIATION = 16;
	public static double ZHUGEWIDTH1 = 2.2;
	public static double ZHUGEWIDTH2 = 2.5;
	public static int FIRSTVISIBLECOUNT = 200;

	/**
	 * ROOT_PAHT must stay declared above CODE_VERSON_PATH and PAGE_CACHE_PATH. It is not a
	 * compile-time constant, so static fields initialize in text order, and a later declaration
	 * would make those paths start with "null".
	 */
	public static final String ROOT_PAHT = SystemService.getSDCardRootPath() + "/jiaoyijie";
	public static final String CODE_VERSON_PATH = Constants.ROOT_PAHT + "/nativecodecontrol";
	/**
	 * Model, SDK level and release joined as MODEL:SDK,RELEASE, e.g. model "X1" on SDK 19, release
	 * 4.4 gives "X1:19,4.4".
	 */
	public static final String CLIENT_INFO_ARGS = Build.MODEL + ":"
			+ Build.VERSION.SDK + ","
			+ Build.VERSION.RELEASE;
	/**
	 * Non-final string holding "1"; a reassignment elsewhere changes every comparison made against
	 * it.
	 */
	public static String RET_OK = "1";

	/**
	 * Non-final int, 0x100 (256).
	 */
	public static int takephoto = 0x100;
	public static final String PAGE_CACHE_PATH = Constants.ROOT_PAHT + "/pageCache";
}
