/*
 * Holds static lookup tables from instrument codes to Chinese display names, filled once by the
 * static blocks when the class loads, and turns K-line period request ids into Chinese period
 * labels and radio button view ids. The per-currency maps group codes by currency, while
 * mapFutures repeats all of their entries and adds more, so a code added to one group has to be
 * added to mapFutures as well to be found in both. The two switch methods cover the same id range,
 * 1016 to 1026, and return an empty string or 0 for any other id.
 */
package com.bellalor.jiaoyijie.util;

import com.bellalor.jiaoyijie.R;

import java.util.HashMap;
import java.util.Map;

public class ForeExchgeUtil {
    /**
     * These maps are public, mutable and shared by every caller; the static blocks below run in
     * textual order at class load, after the field declared above each block is assigned.
     */
    public static Map<String, String> mapDollar = new HashMap<>();
    public static Map<String, String> mapEuro = new HashMap<>();
    public static Map<String, String> mapPound = new HashMap<>();
    public static Map<String, String> mapRMB = new HashMap<>();
    public static Map<String, String> mapAUD = new HashMap<>();
    public static Map<String, String> mapNZD = new HashMap<>();

    //金融品种代码与中文名称对应表--初始化数据
    static {
        // Each code is a key and its Chinese name is the value; codes here belong to the dollar
        // group, and the same code, such as USD, is also put into mapFutures below.
        mapDollar.put("USD", "美元指数");
        mapDollar.put("DJIA", "道琼斯指数");
        mapDollar.put("CRB", "CRB指数");
        mapDollar.put("HSI", "恒生指数");
        mapDollar.put("INDI", "道琼斯");
        mapDollar.put("NQCI", "纳斯达克");
        mapDollar.put("SPCI", "标普指数");
        mapDollar.put("FTSTI", "海峡时报");
        mapDollar.put("SENSEX", "印度指数");
        mapDollar.put("TWI", "台湾加权");
        mapDollar.put("DXc1", "美元连续");

        mapEuro.put("EURJPY", "欧元日元");
        mapEuro.put("EURGBP", "欧元英镑");
        mapEuro.put("EURCHF", "欧元瑞郎");
        mapEuro.put("EURUSD", "欧元美元");
        mapEuro.put("DAX", "德国DAX");
        mapEuro.put("FCHI", "法国CAC");
        mapEuro.put("UROv1", "欧元连续");

        mapPound.put("GBPJPY", "英镑日元");
        mapPound.put("GBPCHF", "英镑瑞郎");
        mapPound.put("FT100", "英金融时报指数");
        mapPound.put("GBPUSD", "英镑美元");
        mapPound.put("BPv1", "英镑连续");

        mapAUD.put("AUDUSD", "澳元美元");
        mapAUD.put("AUDJPY", "澳元日元");
        mapAUD.put("AUDCAD", "澳元加元");
        mapAUD.put("ADv1", "澳元连续");
        mapAUD.put("AOI", "澳洲综合AOI");

        mapNZD.put("NZDUSD", "纽元美元");
        mapNZD.put("NZDJPY", "纽元日元");
        mapNZD.put("NEv1", "纽元连续");

        mapRMB.put("IF", "沪深300");
        mapRMB.put("SSEC", "上证综合");
        mapRMB.put("SZSC", "深证成分");
    }

    /**
     * Superset table: every entry of the six per-currency maps, plus USD, JPY and Nikkei codes
     * that belong to no group map.
     */
    public static Map<String, String> mapFutures = new HashMap<>();

    //金融品种代码与中文名称对应表--初始化数据
    static {
        mapFutures.put("USD", "美元指数");
        mapFutures.put("DJIA", "道琼斯指数");
        mapFutures.put("CRB", "CRB指数");
        mapFutures.put("HSI", "恒生指数");
        mapFutures.put("INDI", "道琼斯");
        mapFutures.put("NQCI", "纳斯达克");
        mapFutures.put("SPCI", "标普指数");
        mapFutures.put("FTSTI", "海峡时报");
        mapFutures.put("SENSEX", "印度指数");
        mapFutures.put("TWI", "台湾加权");
        mapFutures.put("DXc1", "美元连续");

        mapFutures.put("EURJPY", "欧元日元");
        mapFutures.put("EURGBP", "欧元英镑");
        mapFutures.put("EURCHF", "欧元瑞郎");
        mapFutures.put("EURUSD", "欧元美元");
        mapFutures.put("DAX", "德国DAX");
        mapFutures.put("FCHI", "法国CAC");
        mapFutures.put("UROv1", "欧元连续");

        mapFutures.put("GBPJPY", "英镑日元");
        mapFutures.put("GBPCHF", "英镑瑞郎");
        mapFutures.put("FT100", "英金融时报指数");
        mapFutures.put("GBPUSD", "英镑美元");
        mapFutures.put("BPv1", "英镑连续");

        mapFutures.put("AUDUSD", "澳元美元");
        mapFutures.put("AUDJPY", "澳元日元");
        mapFutures.put("AUDCAD", "澳元加元");
        mapFutures.put("ADv1", "澳元连续");
        mapFutures.put("AOI", "澳洲综合AOI");

        mapFutures.put("NZDUSD", "纽元美元");
        mapFutures.put("NZDJPY", "纽元日元");
        mapFutures.put("NEv1", "纽元连续");

        mapFutures.put("IF", "沪深300");
        mapFutures.put("SSEC", "上证综合");
        mapFutures.put("SZSC", "深证成分");

        // NZDUSD, NEv1 and NZDJPY were already put above with the same names; a HashMap keeps one
        // entry per key, so putting them again changes nothing.
        mapFutures.put("USDCHF", "美元瑞郎");
        mapFutures.put("USDCAD", "美元加元");
        mapFutures.put("NZDUSD", "纽元美元");
        mapFutures.put("NEv1", "纽元连续");
        mapFutures.put("NZDJPY", "纽元日元");
        mapFutures.put("NIXI", "日经指数");
        mapFutures.put("USDJPY", "美元日元");
        mapFutures.put("JYv1", "日元连续");
    }

    /**
     * Oil codes are kept only here and are not in mapFutures, so a lookup in mapFutures for LCOv1
     * or CLv1 returns null.
     */
    public static Map<String, String> mapOil = new HashMap<>();

    static {
        mapOil.put("LCOv1", "布伦特油连续");
        mapOil.put("CLv1", "美原油连续");
    }

    //K线图各个周期的中文转换（1016~1026 为各周期的请求序号）
    public static String switchMessage(int mKline_SeqId) {
        // Stays empty for any id outside 1016 to 1026, so callers get "" rather than null.
        String desc = "";
        // Example: switchMessage(1022) matches case 1022 and returns "4小时"; switchMessage(1000)
        // matches no case and returns "".
        switch (mKline_SeqId) {
            case 1016:
                desc = "1分钟";
                break;
            case 1017:
                desc = "5分钟";
                break;
            case 1018:
                desc = "15分钟";
                break;
            case 1019:
                desc = "30分钟";
                break;
            case 1020:
                desc = "1小时";
                break;
            case 1021:
                desc = "2小时";
                break;
            case 1022:
                desc = "4小时";
                break;
            case 1023:
                desc = "8小时";
                break;
            case 1024:
                desc = "日线";
                break;
            case 1025:
                desc = "周线";
                break;
            case 1026:
                desc = "月线";
                break;
        }
        return desc;
    }

    //K线图各个周期轮询请求对应的RadioButton的Id值
    public static int switchCycle(int mKline_SeqId) {
        // Zero is returned for any id without a case, which includes 1021 and 1023 even though
        // switchMessage has labels for them, so callers should treat 0 as meaning no matching
        // button.
        int viewId = 0;
        switch (mKline_SeqId) {
            case 1016:
                viewId = R.id.rb_one_minute;
                break;
            case 1017:
                viewId = R.id.rb_five_minute;
                break;
            case 1018:
                viewId = R.id.rb_fifteen_minute;
                break;
            case 1019:
                viewId = R.id.rb_thirty_minute;
                break;
            case 1020:
                viewId = R.id.rb_one_hour;
                break;
            case 1022:
                viewId = R.id.rb_four_hour;
                break;
            case 1024:
                viewId = R.id.rb_day;
                break;
            case 1025:
                viewId = R.id.rb_week;
                break;
            case 1026:
                viewId = R.id.rb_month;
                break;
        }
        return viewId;
    }
}
