/*
 * Static helpers that each build RequestParams with a UTF-8 JSON content type and send a POST
 * through the XRequest instance, passing the caller's callback on unchanged. Only the first
 * overload attaches a request body; the others send the content type alone. Exceptions raised
 * while building or sending are printed and swallowed, so callers never see an exception from
 * these methods.
 */
package com.syrerel.teenager.http;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.entity.StringEntity;

public class Http {

    public static void getResponseData(String path,String json,RequestCallBack callBack){
        try {
            RequestParams params = new RequestParams();
            // json becomes the UTF-8 request body; the StringEntity constructor throws for an
            // unsupported charset name, and the catch prints that exception.
            params.setBodyEntity(new StringEntity(json, "UTF-8"));
            params.setContentType("application/json;charset=utf-8");
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST,path, params, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void getResponseData1(String path,RequestCallBack callBack){
        try {
            RequestParams params = new RequestParams();
            params.setContentType("application/json;charset=utf-8");
            // Unlike the other helpers, this one goes through send3 instead of send.
            XRequest.getInstence().send3(HttpRequest.HttpMethod.POST,path, params, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void getResponseData(String path,RequestCallBack callBack){
        try {
            RequestParams params = new RequestParams();
            params.setContentType("application/json;charset=utf-8");
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST,path, params, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds and sends the same request as the two-argument getResponseData.
     */
    public static void getReportData(String path,RequestCallBack callBack){
        try {
            RequestParams params = new RequestParams();
            params.setContentType("application/json;charset=utf-8");
            XRequest.getInstence().send(HttpRequest.HttpMethod.POST,path, params, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
