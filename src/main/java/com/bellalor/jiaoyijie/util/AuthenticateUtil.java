/*
 * Classifies a server JSON reply by its R1 and R4 fields and posts EventBus events when the reply
 * calls for stopping requests or logging in again. checkAuth resets the static fields, parses into
 * them, then returns 0 for no action, 1 for a code in mapCode1 and 2 for a code in mapCode2. The
 * parse result lives in static fields, so each check depends on reset running first.
 */
package com.bellalor.jiaoyijie.util;

import android.text.TextUtils;

import com.bellalor.jiaoyijie.transaction.Events;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AuthenticateUtil
{
    /**
     * 交易请求
     */
    private static boolean isTransactionRequest;

    /**
     * 字段R1
     */
    private static boolean R1;
    /**
     * 字段R4
     */
    private static String R4;

    /**
     * 令牌无效
     */
    private static HashMap<String, String> mapCode1;

    /**
     * 被踢下线
     */
    private static HashMap<String, String> mapCode2;

    private static final int codeLength = 6;

    static
    {
        mapCode1 = new HashMap<String, String>();
        mapCode1.put("5802", "令牌不匹配,用户未登录错误");
        mapCode1.put("5803", "令牌无效,用户未登录错误");

        mapCode2 = new HashMap<String, String>();
        mapCode2.put("5805", "用户已经掉线,需要重新登录");

        mapCode2.put("5800", "令牌不匹配,用户未登录错误");
        mapCode2.put("20201", "账户验证失败，请重新登入");
        mapCode2.put("22001", "账户验证失败，请重新登入");
    }

    /**
     * 重置状态
     */
    private static void reset()
    {
        isTransactionRequest = false;

        R1 = false;
        R4 = "";
    }

    /**
     * 解析json
     */
    private static void paserJson(String pJson)
    {
        try
        {
            // Only text that begins with { and ends with } is parsed; anything else keeps the
            // reset values, so checkAuth returns 0.
            if (!TextUtils.isEmpty(pJson) && pJson.startsWith("{") && pJson.endsWith("}"))
            {
                JSONObject mJSONObject = new JSONObject(pJson);

                boolean hasR1 = mJSONObject.has("R1");
                boolean hasR4 = mJSONObject.has("R4");

                if (hasR1 && hasR4)
                {
                    // Set before R1 is read, so if R1 is not a boolean the exception leaves R1
                    // false and R4 empty, which checkAuth turns into 0.
                    isTransactionRequest = true;

                    R1 = mJSONObject.getBoolean("R1");

                    if (!R1)
                    {
                        R4 = mJSONObject.getString("R4");
                        // R4 is cut to its first 6 characters, for example "1234567" becomes
                        // "123456".
                        if (R4.length() > codeLength)
                            R4 = R4.substring(0, 6);
                    }
                }
            }
        } catch (Exception ignored)
        {

        }

    }

    public static int checkAuth(String pJson)
    {
        reset();
        paserJson(pJson);

        if (isTransactionRequest && !R1)
        {
            if (TextUtils.isEmpty(R4))
                return 0;

            if (mapCode1.containsKey(R4))
            {
                EventBus.getDefault().post(new Events.StopRequstEvent());
                EventBus.getDefault().post(new Events.LoginEvent(1));
                return 1;
            }

            if (mapCode2.containsKey(R4))
            {
                EventBus.getDefault().post(new Events.StopRequstEvent());
                EventBus.getDefault().post(new Events.LoginEvent(2));
                return 2;
            }

            // This code posts only the stop event, with no login event, and the method still
            // returns 0.
            if ("5510".equals(R4))
            {
                EventBus.getDefault().post(new Events.StopRequstEvent());
            }

        }
        return 0;
    }


}
