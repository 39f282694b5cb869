/*
 * Wraps each account endpoint of the server in a static call that sends one request and reports
 * the outcome through the caller's HTTPHandler. Each call builds its URL from HTTPHelper.BASE_URL
 * and posts the request as JSON, except getVerificationCode, which sends it as GET query
 * parameters. An anonymous HttpResponseHandler then parses the reply into a BaseResponse or
 * LoginResponse. In both callbacks the response goes to HTTPErrorHandler.handler first and to
 * httpHandler.onFinish second. Login, thirdLogin and register fill the session held in MasterApp
 * and call loginHX; logout calls logoutHX and clears that session.
 */
package com.alretra.master.http.api;

import com.loopj.android.http.RequestParams;
import com.alretra.master.core.MasterApp;
import com.alretra.master.event.EventObject4;
import com.alretra.master.event.EventObject5;
import com.alretra.master.http.HTTPErrorHandler;
import com.alretra.master.http.HTTPHandler;
import com.alretra.master.http.HTTPHelper;
import com.alretra.master.http.HttpResponseHandler;
import com.alretra.master.http.request.ChangePasswordRequest;
import com.alretra.master.http.request.CheckVerificationCodeRequest;
import com.alretra.master.http.request.EditProfileRequest;
import com.alretra.master.http.request.GetVerificationCodeRequest;
import com.alretra.master.http.request.LoginRequest;
import com.alretra.master.http.request.MobileBindingRequest;
import com.alretra.master.http.request.RegisterRequest;
import com.alretra.master.http.request.ResetPasswordRequest;
import com.alretra.master.http.request.ThirdLoginRequest;
import com.alretra.master.http.response.BaseResponse;
import com.alretra.master.http.response.LoginResponse;
import com.alretra.master.utils.BeanMapHelper;
import com.alretra.master.utils.GsonHelper;
import com.alretra.master.utils.HXHelper;
import com.ypy.eventbus.EventBus;

import org.apache.http.Header;

/**
 * Holds no state of its own; the session these calls change lives in MasterApp, so they are used
 * statically, without an instance.
 */
public class AccountAPI {

    /**
     * Posts the serialized LoginRequest. On a reply whose status is true, the returned user and
     * token are stored in MasterApp before EventObject4 is posted and before the caller's onFinish
     * runs.
     */
    public static void login(final HTTPHandler httpHandler, LoginRequest loginRequest){
        // The path is appended to BASE_URL with no separator, so BASE_URL has to end in a slash
        // for the result to read .../api/Account/Login.
        final String url = HTTPHelper.BASE_URL+  "api/Account/Login";
        HTTPHelper.post(url, GsonHelper.toJson(loginRequest), new HttpResponseHandler(url){
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                try {
                    // The superclass call must stay first: the parse below reads the inherited
                    // result field, which is not assigned anywhere in this method.
                    super.onSuccess(statusCode, headers, bytes);
                    LoginResponse loginResponse = GsonHelper.fromJson(result, LoginResponse.class);
                    // A null parse result makes isStatus throw a NullPointerException, and so does
                    // a true status with getData() returning null; the catch sends both cases down
                    // the onFailure path.
                    if (loginResponse.isStatus()) {
                        // User and token are stored before loginHX runs and before EventObject4 is
                        // posted, so MasterApp already holds the new session when either of those
                        // happens.
                        MasterApp.setUser(loginResponse.getData().getUser());
                        MasterApp.setToken(loginResponse.getData().getToken());
                        HXHelper.getInstance().loginHX();
                        EventBus.getDefault().post(new EventObject4());
                    }
                    // Runs for true and false statuses alike, and always before
                    // httpHandler.onFinish.
                    HTTPErrorHandler.handler(loginResponse);
                    httpHandler.onFinish(loginResponse);
                }catch (Exception e){
                    e.printStackTrace();
                    // Any exception from parsing, storing the session or notifying is rerouted to
                    // onFailure, so the caller still gets an onFinish carrying a false status.
                    onFailure(statusCode, headers, bytes, e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                try {
                    super.onFailure(statusCode, headers, bytes, throwable);
                    LoginResponse loginResponse = new LoginResponse();
                    loginResponse.setStatus(false);
                    HTTPErrorHandler.handler(loginResponse);
                    httpHandler.onFinish(loginResponse);
                }catch (Exception e){
                    // If HTTPErrorHandler or onFinish throws here, the exception is only printed
                    // and nothing further is sent to the caller.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same success handling as login, but it posts a ThirdLoginRequest to ThirdLogin. The reply
     * has the LoginResponse shape, so a true status opens the session just as a password login
     * does.
     */
    public static void thirdLogin(final HTTPHandler httpHandler, ThirdLoginRequest thirdLoginRequest){
        final String url = HTTPHelper.BASE_URL+  "api/Account/ThirdLogin";
        HTTPHelper.post(url, GsonHelper.toJson(thirdLoginRequest), new HttpResponseHandler(url){
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                try {
                    super.onSuccess(statusCode, headers, bytes);
                    LoginResponse loginResponse = GsonHelper.fromJson(result, LoginResponse.class);
                    if (loginResponse.isStatus()) {
                        MasterApp.setUser(loginResponse.getData().getUser());
                        MasterApp.setToken(loginResponse.getData().getToken());
                        HXHelper.getInstance().loginHX();
                        EventBus.getDefault().post(new EventObject4());
                    }
                    HTTPErrorHandler.handler(loginResponse);
                    httpHandler.onFinish(loginResponse);
                }catch (Exception e){
                    e.printStackTrace();
                    onFailure(statusCode, headers, bytes, e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                try {
                    super.onFailure(statusCode, headers, bytes, throwable);
                    // A LoginResponse rather than a BaseResponse is built here, so onFinish
                    // receives the same type on both paths.
                    LoginResponse loginResponse = new LoginResponse();
                    loginResponse.setStatus(false);
                    HTTPErrorHandler.handler(loginResponse);
                    httpHandler.onFinish(loginResponse);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends an empty string as the body; this method passes nothing about the current session to
     * the request.
     */
    public static void logout(final HTTPHandler httpHandler){
        final String url = HTTPHelper.BASE_URL+  "api/Account/Logout";
        HTTPHelper.post(url, "", new HttpResponseHandler(url){
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                try {
                    super.onSuccess(statusCode, headers, bytes);
                    BaseResponse baseResponse = GsonHelper.fromJson(result, BaseResponse.class);
                    // Local teardown happens only on a true status. On an HTTP failure or a parse
                    // error, the user and token stay set in MasterApp.
                    if (baseResponse.isStatus()) {
                        // logoutHX runs before user and token are cleared to null, and
                        // EventObject5 is posted last, once MasterApp no longer holds a session.
                        HXHelper.getInstance().logoutHX();
                        MasterApp.setUser(null);
                        MasterApp.setToken(null);
                        EventBus.getDefault().post(new EventObject5());
                    }
                    HTTPErrorHandler.handler(baseResponse);
                    httpHandler.onFinish(baseResponse);
                }catch (Exception e){
                    e.printStackTrace();
                    onFailure(statusCode, headers, bytes, e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                try {
                    super.onFailure(statusCode, headers, bytes, throwable);
                    BaseResponse baseResponse = new BaseResponse();
                    baseResponse.setStatus(false);
                    HTTPErrorHandler.handler(baseResponse);
                    httpHandler.onFinish(baseResponse);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A successful registration is handled as a login. The reply is parsed as a LoginResponse, and
     * on a true status the returned user and token are stored, loginHX runs and EventObject4 is
     * posted, in the same order as in login.
     */
    public static void register(final HTTPHandler httpHandler, RegisterRequest registerRequest){
        final String url = HTTPHelper.BASE_URL+  "api/Account/Register";
        HTTPHelper.post(url, GsonHelper.toJson(registerRequest), new HttpResponseHandler(url){
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                try {
                    super.onSuccess(statusCode, headers, bytes);
                    LoginResponse loginResponse = GsonHelper.fromJson(result, LoginResponse.class);
                    if (loginResponse.isStatus()) {
                        MasterApp.setUser(loginResponse.getData().getUser());
                        MasterApp.setToken(loginResponse.getData().getToken());
                        HXHelper.getInstance().loginHX();
                        EventBus.getDefault().post(new EventObject4());
                    }
                    HTTPErrorHandler.handler(loginResponse);
                    httpHandler.onFinish(loginResponse);
                }catch (Exception e){
                    e.printStackTrace();
                    onFailure(statusCode, headers, bytes, e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                try {
                    super.onFailure(statusCode, headers, bytes, throwable);
                    LoginResponse loginResponse = new LoginResponse();
                    loginResponse.setStatus(false);
                    HTTPErrorHandler.handler(loginResponse);
                    httpHandler.onFinish(loginResponse);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The only GET in this class. BeanMapHelper turns the request object into a map and
     * RequestParams wraps it, so its values travel as query parameters instead of a JSON body.
     */
    public static void getVerificationCode(final HTTPHandler httpHandler, GetVerificationCodeRequest verificationCodeRequest){
        final String url = HTTPHelper.BASE_URL+  "api/Account/GetVerificationCode";
        HTTPHelper.get(url, new RequestParams(BeanMapHelper.objectToMap(verificationCodeRequest)), new HttpResponseHandler(url){
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                try {
                    super.onSuccess(statusCode, headers, bytes);
                    // No session state changes here, whatever the status.
                    BaseResponse baseResponse = GsonHelper.fromJson(result, BaseResponse.class);
                    HTTPErrorHandler.handler(baseResponse);
                    httpHandler.onFinish(baseResponse);
                }catch (Exception e){
                    e.printStackTrace();
                    onFailure(statusCode, headers, bytes, e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                try {
                    super.onFailure(statusCode, headers, bytes, throwable);
                    BaseResponse baseResponse = new BaseResponse();
                    baseResponse.setStatus(false);
                    HTTPErrorHandler.handler(baseResponse);
                    httpHandler.onFinish(baseResponse);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts the code as JSON and passes the outcome on as a BaseResponse. Nothing is stored
     * locally on either path.
     */
    public static void checkVerificationCode(final HTTPHandler httpHandler, CheckVerificationCodeRequest checkVerificationCodeRequest){
        final String url = HTTPHelper.BASE_URL+  "api/account/checkVerificationCode";
        HTTPHelper.post(url, GsonHelper.toJson(checkVerificationCodeRequest), new HttpResponseHandler(url){
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                try {
                    super.onSuccess(statusCode, headers, bytes);
                    BaseResponse baseResponse = GsonHelper.fromJson(result, BaseResponse.class);
                    HTTPErrorHandler.handler(baseResponse);
                    httpHandler.onFinish(baseResponse);
                }catch (Exception e){
                    e.printStackTrace();
                    onFailure(statusCode, headers, bytes, e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                try {
                    super.onFailure(statusCode, headers, bytes, throwable);
                    BaseResponse baseResponse = new BaseResponse();
                    baseResponse.setStatus(false);
                    HTTPErrorHandler.handler(baseResponse);
                    httpHandler.onFinish(baseResponse);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Does not touch MasterApp: the stored token and user stay as they were, whatever the server
     * replies.
     */
    public static void changePassword(final HTTPHandler httpHandler, ChangePasswordRequest changePasswordRequest){
        final String url = HTTPHelper.BASE_URL+  "api/account/changePassword";
        HTTPHelper.post(url, GsonHelper.toJson(changePasswordRequest), new HttpResponseHandler(url){
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                try {
                    super.onSuccess(statusCode, headers, bytes);
                    BaseResponse baseResponse = GsonHelper.fromJson(result, BaseResponse.class);
                    HTTPErrorHandler.handler(baseResponse);
                    httpHandler.onFinish(baseResponse);
                }catch (Exception e){
                    e.printStackTrace();
                    onFailure(statusCode, headers, bytes, e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                try {
                    super.onFailure(statusCode, headers, bytes, throwable);
                    BaseResponse baseResponse = new BaseResponse();
                    baseResponse.setStatus(false);
                    HTTPErrorHandler.handler(baseResponse);
                    httpHandler.onFinish(baseResponse);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same reply handling as changePassword; the outcome reaches the caller only through the
     * BaseResponse status, with no session change.
     */
    public static void resetPassword(final HTTPHandler httpHandler, ResetPasswordRequest resetPasswordRequest){
        final String url = HTTPHelper.BASE_URL+  "api/account/resetPassword";
        HTTPHelper.post(url, GsonHelper.toJson(resetPasswordRequest), new HttpResponseHandler(url){
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                try {
                    super.onSuccess(statusCode, headers, bytes);
                    BaseResponse baseResponse = GsonHelper.fromJson(result, BaseResponse.class);
                    HTTPErrorHandler.handler(baseResponse);
                    httpHandler.onFinish(baseResponse);
                }catch (Exception e){
                    e.printStackTrace();
                    onFailure(statusCode, headers, bytes, e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                try {
                    super.onFailure(statusCode, headers, bytes, throwable);
                    BaseResponse baseResponse = new BaseResponse();
                    baseResponse.setStatus(false);
                    HTTPErrorHandler.handler(baseResponse);
                    httpHandler.onFinish(baseResponse);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The reply is parsed as a plain BaseResponse, so no updated user is read back and the user
     * object in MasterApp stays as it was before the edit.
     */
    public static void editProfile(final HTTPHandler httpHandler, EditProfileRequest editProfileRequest){
        final String url = HTTPHelper.BASE_URL+  "api/account/editProfile";
        HTTPHelper.post(url, GsonHelper.toJson(editProfileRequest), new HttpResponseHandler(url){
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                try {
                    super.onSuccess(statusCode, headers, bytes);
                    BaseResponse baseResponse = GsonHelper.fromJson(result, BaseResponse.class);
                    HTTPErrorHandler.handler(baseResponse);
                    httpHandler.onFinish(baseResponse);
                }catch (Exception e){
                    e.printStackTrace();
                    onFailure(statusCode, headers, bytes, e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                try {
                    super.onFailure(statusCode, headers, bytes, throwable);
                    BaseResponse baseResponse = new BaseResponse();
                    baseResponse.setStatus(false);
                    HTTPErrorHandler.handler(baseResponse);
                    httpHandler.onFinish(baseResponse);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts the binding request as JSON. Like editProfile, it leaves the user in MasterApp
     * unchanged, so this call does not write a newly bound number there.
     */
    public static void mobileBinding(final HTTPHandler httpHandler, MobileBindingRequest mobileBindingRequest){
        final String url = HTTPHelper.BASE_URL+  "api/account/mobileBinding";
        HTTPHelper.post(url, GsonHelper.toJson(mobileBindingRequest), new HttpResponseHandler(url){
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                try {
                    super.onSuccess(statusCode, headers, bytes);
                    BaseResponse baseResponse = GsonHelper.fromJson(result, BaseResponse.class);
                    HTTPErrorHandler.handler(baseResponse);
                    httpHandler.onFinish(baseResponse);
                }catch (Exception e){
                    e.printStackTrace();
                    onFailure(statusCode, headers, bytes, e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                try {
                    super.onFailure(statusCode, headers, bytes, throwable);
                    BaseResponse baseResponse = new BaseResponse();
                    baseResponse.setStatus(false);
                    HTTPErrorHandler.handler(baseResponse);
                    httpHandler.onFinish(baseResponse);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

}
