/*
 * Wraps the xUtils HTTP client so that every request passes through one of three header builders
 * before it is dispatched. A single shared instance is created lazily and can be dropped so that
 * the next lookup builds a fresh one. Each send variant builds a new header list at call time,
 * giving a fresh timestamp per request, adds it to the caller's params, and then calls the base
 * send.
 */
package com.syrerel.teenager.http;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.syrerel.teenager.utils.SpDataUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public class XRequest extends HttpUtils {
    private static XRequest httpUtils;

    /**
     * Synchronized, so concurrent first calls create only one instance; after cancle a new one is
     * built on the next call.
     */
    public static synchronized XRequest getInstence() {
        if (httpUtils == null) {
            httpUtils = new XRequest();
        }
        return httpUtils;
    }

    /**
     * Always uses POST. Params must be non-null, because headers are added to them before sending.
     */
    public <T> HttpHandler<T> send(String url, RequestParams params, RequestCallBack<T> callBack) {
        List<Header> list = getParamsListAll();
        params.addHeaders(list);
        return super.send(HttpMethod.POST, url, params, callBack);
    }

    /**
     * Calls super.send directly, so the overriding send below does not also add the default
     * headers; this keeps only the version-less list.
     */
    public <T> HttpHandler<T> send3(HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack) {
        List<Header> list = getParamsListAll3();
        params.addHeaders(list);
        return super.send(method, url, params, callBack);
    }

    public <T> HttpHandler<T> send2(HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack) {
        List<Header> list = getParamsListAll2();
        params.addHeaders(list);
        return super.send(method, url, params, callBack);
    }

    /**
     * Overrides the base method, so even calls made through an HttpUtils reference get the default
     * headers.
     */
    @Override
    public <T> HttpHandler<T> send(HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack) {
        List<Header> list = getParamsListAll();
        params.addHeaders(list);
        return super.send(method, url, params, callBack);
    }

    public static List<Header> getParamsListAll() {
        List<Header> l = new ArrayList<>();
        // Whole seconds: a clock of 12,999 ms gives 12, sent as "12", and the same text feeds the
        // SignInfo digest, so both headers always agree.
        long time = System.currentTimeMillis() / 1000;
        l.add(new BasicHeader("version", "10"));
        l.add(new BasicHeader("Timestamp", time + ""));
        //添加请求头里面，检验获取token的合法性
        l.add(new BasicHeader("SignInfo", MD5.code(time + "SIGN_SALT_PLACEHOLDER")));
        l.add(new BasicHeader("client_type", "1"));
        // The token header is added only when a non-empty token is stored.
        if (!SpDataUtils.readToken().equals("")) {
            l.add(new BasicHeader("token", SpDataUtils.readToken()));
        }
        return l;
    }

    /**
     * Same as getParamsListAll except that the version header is left out.
     */
    public static List<Header> getParamsListAll3() {
        List<Header> l = new ArrayList<>();
        long time = System.currentTimeMillis() / 1000;
        l.add(new BasicHeader("Timestamp", time + ""));
        //添加请求头里面，检验获取token的合法性
        l.add(new BasicHeader("SignInfo", MD5.code(time + "SIGN_SALT_PLACEHOLDER")));
        l.add(new BasicHeader("client_type", "1"));
        if (!SpDataUtils.readToken().equals("")) {
            l.add(new BasicHeader("token", SpDataUtils.readToken()));
        }
        return l;
    }

    /**
     * Same as getParamsListAll except that no token header is ever added.
     */
    public static List<Header> getParamsListAll2() {
        List<Header> l = new ArrayList<>();
        long time = System.currentTimeMillis() / 1000;
        l.add(new BasicHeader("version", "10"));
        l.add(new BasicHeader("Timestamp", time + ""));
        //添加请求头里面，检验获取token的合法性
        l.add(new BasicHeader("SignInfo", MD5.code(time + "SIGN_SALT_PLACEHOLDER")));
        l.add(new BasicHeader("client_type", "1"));
        return l;
    }


    public static void cancle() {
        // Only clears the shared reference; handlers already returned, and any caller still
        // holding the old instance, are not affected.
        httpUtils = null;
    }

}
