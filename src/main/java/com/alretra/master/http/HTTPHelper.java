/*
 * Sends GET and POST requests through one shared static AsyncHttpClient. Each entry point first
 * checks connectivity. When offline, it shows a toast and sends nothing, so the response handler
 * is never called. When online, it appends the shared base parameters to the url, logs the request
 * and hands it to the client, which reports the result through the given handler.
 */
package com.alretra.master.http;

import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.alretra.master.core.MasterApp;
import com.alretra.master.http.request.BaseRequestParams;
import com.alretra.master.utils.AppHelper;
import com.alretra.master.utils.BeanMapHelper;
import com.alretra.master.utils.LogHelper;
import com.alretra.master.utils.ToastUtils;

import java.util.Map;

import org.apache.http.entity.StringEntity;

public class HTTPHelper {

    public static String         BASE_URL = "http://test.example/";
    public static AsyncHttpClient client = new AsyncHttpClient();

    static {
        // 1000 * 10 milliseconds sets a 10-second timeout for every request made through the
        // shared client.
        client.setTimeout(1000 * 10);
    }

    public static void get(String url, RequestParams params, AsyncHttpResponseHandler res) {
        if(AppHelper.isNetworkConnected(MasterApp.instance)){
        	url = addBaseParams(url);
			LogHelper.d("请求："+url);
            client.get(url, params, res);
        }else{
			ToastUtils.showTextToast(MasterApp.instance, "请检测网络连接");
		}
    }

    public static void post(String url, String json, AsyncHttpResponseHandler res) {
        if(AppHelper.isNetworkConnected(MasterApp.instance)){
			url = addBaseParams(url);
			LogHelper.d("请求："+url+"--"+json);
            StringEntity entity;
            try {
                // Encodes the JSON body as UTF-8. If this or the post throws, the error is only
                // printed and res is never called, so the caller receives no callback.
                entity = new StringEntity(json, "UTF-8");
                client.post(MasterApp.instance, url, entity, "application/json", res);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
			ToastUtils.showTextToast(MasterApp.instance, "请检测网络连接");
		}
    }

    /**
     * Unlike the JSON overload, this one sends form RequestParams and passes no Context to the
     * client.
     */
    public static void post(String url, RequestParams params, AsyncHttpResponseHandler res) {
        if(AppHelper.isNetworkConnected(MasterApp.instance)){
			url = addBaseParams(url);
			LogHelper.d("请求："+url);
            try {
                client.post(url, params, res);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
			ToastUtils.showTextToast(MasterApp.instance, "请检测网络连接");
		}
    }
    
    
    /**
     * Appends the shared base request parameters to the url's query string.
     */
    public static String addBaseParams(String url){
    	Map<String, String> baseParams = BeanMapHelper.objectToMap(BaseRequestParams.getInstance());
    	String params = BeanMapHelper.getUrlParamsByMap(baseParams);
    	// An empty parameter string leaves the url as it was, with no trailing separator added.
    	if(!TextUtils.isEmpty(params)){
    		// Chooses the separator so an existing query is extended: with parameters P, "a/b"
    		// becomes "a/b?P" and "a/b?x=1" becomes "a/b?x=1&P".
    		if(url.contains("?")){
    			url +="&"+params;
    		}else{
    			url +="?"+params;
    		}
    	}
    	return url;
    }
}
