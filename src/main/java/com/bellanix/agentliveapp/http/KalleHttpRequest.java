/*
 * Sends API calls as a single POST to BaseUrl and reports the outcome to an OnResponseListener.
 * The params object is turned into JSON by GsonWrapper, encoded with DES3 and sent as the form
 * field "rest"; a successful reply is DES3-decoded before it is passed on. Every failure, whether
 * from transport or from a bad reply, is mapped in onException to a Chinese user-facing message
 * and delivered through onFailure. A cancel tag given to request lets cancle abort that request
 * later; the shorter overloads pass a null tag and, in the one-argument form, a null listener too.
 */
package com.bellanix.agentliveapp.http;

import android.text.TextUtils;

import com.bellanix.agentliveapp.utils.L;
import com.bellanix.agentliveapp.utils.encodeutils.DES3;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.exception.ConnectTimeoutError;
import com.yanzhenjie.kalle.exception.HostError;
import com.yanzhenjie.kalle.exception.NetworkError;
import com.yanzhenjie.kalle.exception.ParseError;
import com.yanzhenjie.kalle.exception.ReadTimeoutError;
import com.yanzhenjie.kalle.exception.URLError;
import com.yanzhenjie.kalle.exception.WriteException;
import com.yanzhenjie.kalle.simple.Callback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

/**
 * 网络请求类
 */
public class KalleHttpRequest {
    /**
     * 域名
     */
    public static final String BaseUrl = "http://pc02.app-server.example/appClient";
    /**
     * Both constants end in a query parameter and '=', so the caller appends the id value straight
     * onto the string.
     */
    public static final String PlayAuthUrl = "http://pc02.app-server.example/getAuth?videoIds=";
    public static final String PlayUrlUrl = "https://pc01.app-server.example/getPlayUrl?videoId=";

    /**
     * Sends with no cancel tag, so the request cannot be aborted through cancle.
     */
    public static void request(Object params, OnResponseListener listener) {
        request(params, null, listener);
    }

    /**
     * Sends without a tag or listener; the reply is decoded but nothing receives it.
     */
    public static void request(Object params) {
        request(params, null, null);
    }

    /**
     * 请求时需要传入请求参数和listener，如果不需要回调可以置为null
     */
    public static void request(Object params, String cancleTag, final OnResponseListener listener) {
        String jsonParams = GsonWrapper.instanceOf().toJson(params);
        L.Li("wyy", "加密前=====" + jsonParams);

        // Defaults to the plain JSON, so if DES3.encode throws, the unencoded JSON is what goes
        // out in "rest".
        String rest = jsonParams;
        try {
            rest = DES3.encode(jsonParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

        L.Li("wyy", "加密后=====" + rest);

        Kalle.post(BaseUrl).tag(cancleTag).param("rest", rest).perform(new Callback<String, Object>() {
            @Override
            public void onStart() {
                if (null != listener) {
                    listener.onStart();
                }
            }

            @Override
            public void onResponse(SimpleResponse<String, Object> response) {
                // Success needs four checks in turn: a non-null response, isSucceed, HTTP code 200
                // and a non-empty decoded body. Any other branch calls onException with a plain
                // Exception, which matches none of the Kalle error types and so becomes the
                // "unknown error" message. For example, a 200 reply whose body fails DES3.decode
                // leaves resultResponse null and ends up as that message.
                if (null != response) {
                    if (response.isSucceed()) {
                        if (response.code() == 200) {//成功
                            String resultResponse = null;
                            try {
                                resultResponse = DES3.decode(response.succeed());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (!TextUtils.isEmpty(resultResponse)) {
                                if (null != listener) {
                                    L.Li("gll", resultResponse);
                                    listener.onSucess(resultResponse);//成功！
                                }
                            } else {
                                onException(new Exception());
                            }
                        } else {
                            onException(new Exception());
                        }
                    } else {
                        onException(new Exception());
                    }
                } else {
                    onException(new Exception());
                }
            }

            @Override
            public void onException(Exception e) {
                L.Li("=========================请求发生错误========================" + e.getMessage());
                // The original exception is not passed on: the listener gets a new Exception that
                // carries only the chosen message, so callers should show getMessage rather than
                // test the exception type.
                String errorMsg = "";
                if (e instanceof NetworkError) {//网络不可用
                    errorMsg = "网络不可用";
                } else if (e instanceof URLError) {//URL格式错误
                    errorMsg = "Url格式错误";
                } else if (e instanceof HostError) {//没有找到Url对应的服务器
                    errorMsg = "没有找到Url指定服务器";
                } else if (e instanceof ConnectTimeoutError) {//连接服务器超时
                    errorMsg = "连接服务器超时，请重试";
                } else if (e instanceof WriteException) {//发送数据错误
                    errorMsg = "发送数据错误，请检查网络";
                } else if (e instanceof ReadTimeoutError) {//读取服务器数据超时
                    errorMsg = "读取服务器数据超时，请检查网络";
                } else if (e instanceof ParseError) {//解析数据异常
                    errorMsg = "解析数据时发生异常";
                } else {//其他异常
                    errorMsg = "发生未知异常，请稍后重试";
                }
                if (null != listener) {
                    listener.onFailure(new Exception(errorMsg));
                }
            }

            @Override
            public void onCancel() {
                if (null != listener) {
                    listener.onCancle();
                }
            }

            @Override
            public void onEnd() {
                // Forwarded as onFinish.
                if (null != listener) {
                    listener.onFinish();
                }
            }
        });
    }

    /**
     * Aborts pending requests that were sent with the same tag. Requests sent through the
     * overloads had a null tag and cannot be singled out here.
     */
    public static final void cancle(String cancleTag) {
        Kalle.cancel(cancleTag);
    }

}
