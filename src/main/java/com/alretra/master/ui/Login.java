/*
 * Drives the log-in screen: a mobile number and password log-in, three third-party log-ins through
 * the Umeng social SDK, and links to the registration and forgotten-password flows. onClickEvent
 * dispatches taps by view id. The third-party path sets accountTypeKey and the platform, runs
 * Umeng OAuth in threadLogin and pulls the token and user id out of the result, falling back to
 * getInfo when no token was found. It then posts the shared accessToken, openid and accountTypeKey
 * fields to AccountAPI.thirdLogin. umController is created in layout(), which must run before any
 * log-in or onActivityResult.
 */
package com.alretra.master.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alretra.master.R;
import com.alretra.master.core.BaseActivity;
import com.alretra.master.core.UIHelper;
import com.alretra.master.http.HTTPHandler;
import com.alretra.master.http.api.AccountAPI;
import com.alretra.master.http.request.LoginRequest;
import com.alretra.master.http.request.ThirdLoginRequest;
import com.alretra.master.http.response.BaseResponse;
import com.alretra.master.utils.LogHelper;
import com.alretra.master.utils.QqHelper;
import com.alretra.master.utils.StringUtil;
import com.alretra.master.utils.ToastUtils;
import com.alretra.master.utils.UmHelper;
import com.alretra.master.utils.WbHelper;
import com.alretra.master.utils.WxHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.Map;

public class Login extends BaseActivity {

    /**
     * Server name for the chosen platform ("qq", "sinaweibo" or "weixin"); it is set just before
     * OAuth starts and sent with the third-party log-in request.
     */
    private String accountTypeKey;

    /**
     * Filled from the OAuth result or from the platform info. These fields are never cleared, so a
     * value from an earlier attempt on this screen stays unless a later one overwrites it.
     */
    private String accessToken;
    private String openid;
    @InjectView(R.id.et_mobile)
    EditText et_mobile;
    @InjectView(R.id.et_password)
    EditText et_password;
    @InjectView(R.id.bt_register)
    Button bt_register;
    @InjectView(R.id.iv_close)
    ImageView iv_close;
    private UMSocialService umController;
    /**
     * Platform of the most recent third-party attempt; threadLogin receives it as an argument and
     * its callbacks use that argument rather than this field.
     */
    private SHARE_MEDIA threadLoginType;

    @Override
    public void layout() {
        setContentView(R.layout.activity_logon);
        // One Umeng controller is shared by OAuth, platform info, OAuth removal and the SSO result
        // hand-off, so it has to exist before any of those paths run.
        umController = UmHelper.getInstance();
    }

    @Override
    public void initView() {

    }

    /**
     * 事件监听的方法一定要是public
     */
    @OnClick({R.id.iv_close, R.id.tv_forgetpw, R.id.bt_logon, R.id.bt_register, R.id.wx_login, R.id.qq_login, R.id.wb_login})
    public void onClickEvent(View view) {
        // The register and forgotten-password paths both open the verification screen with a mode
        // string and close this one. The three social ids start OAuth without closing the screen.
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_forgetpw:
                UIHelper.gotoVerification(this,"forgetpw");
                finish();
                break;
            case R.id.bt_logon:// 普通用户登录
                accountLogin();
                break;
            case R.id.bt_register://前往注册界面
                UIHelper.gotoVerification(this,"register");
                finish();
                break;
            case R.id.wx_login:// 微信登录
                wxLogin();
                break;
            case R.id.qq_login:// QQ登录
                qqLogin();
                break;
            case R.id.wb_login:// 微博登录
                wbLogin();
                break;
        }
    }

    /**
     * umeng SSO 授权回调
     * @param requestCode   请求码
     * @param resultCode   结果码
     * @param data      返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 根据requestCode获取对应的SsoHandler
        UMSsoHandler ssoHandler = umController.getConfig().getSsoHandler(
                requestCode);
        // SSO authorisation in another app returns here. Passing the result to the handler Umeng
        // holds for this request code lets it finish OAuth and call the listener given in
        // threadLogin. A request code with no handler gets only the superclass handling.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * 普通用户登录
     */
    private void accountLogin() {
        final  String mobile = et_mobile.getText().toString().trim();
        final  String password = et_password.getText().toString().trim();

        // Checks run in order and stop at the first failure, each with its own toast: empty
        // mobile, then a mobile that StringUtil.isMobileNO rejects, then an empty password. The
        // password is not checked for length here.
        if (TextUtils.isEmpty(mobile)){
            ToastUtils.showTextToast(context,"请输入手机号");
            return;
        }else if (!StringUtil.isMobileNO(mobile)){
            ToastUtils.showTextToast(context,"手机号格式不正确");
            return;
        }else if (TextUtils.isEmpty(password)){
            ToastUtils.showTextToast(context,"请输入密码");
            return;
        }

        // Only a successful status is handled; on any other reply the screen and its input stay as
        // they are.
        HTTPHandler handler = new HTTPHandler() {
            @Override
            public void onFinish(BaseResponse response) {
                if (response.isStatus()){
                    ToastUtils.showTextToast(context,"登录成功");
                    finish();
                }
            }
        };

        AccountAPI.login(handler, new LoginRequest(mobile,password));

    }
    /**
     * QQ登录
     */
    private void qqLogin() {
        QqHelper.getInstance(context);
        // accountTypeKey must be set before threadLogin because the completion callbacks read it
        // when they build the request.
        accountTypeKey = "qq";
        threadLoginType = SHARE_MEDIA.QQ;
        threadLogin(threadLoginType);

    }

    /**
     * wb登录
     */
    private void wbLogin() {
        WbHelper.init();
        accountTypeKey = "sinaweibo";
        threadLoginType = SHARE_MEDIA.SINA;
        threadLogin(threadLoginType);
    }

    /**
     * 微信登录
     */
    private void wxLogin() {
        WxHelper.getInstance(context);
        accountTypeKey = "weixin";
        threadLoginType = SHARE_MEDIA.WEIXIN;
        threadLogin(threadLoginType);
    }

    /**
     * 第三方登录
     */
    private void threadLogin(final SHARE_MEDIA share_MEDIA) {
        // OAuth runs asynchronously. onStart and onCancel only show a toast and onError only logs,
        // so none of them changes any field.
        umController.doOauthVerify(context, share_MEDIA,
                new SocializeListeners.UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                        ToastUtils.showTextToast(context, "授权开始");
                    }

                    @Override
                    public void onError(SocializeException e,
                                        SHARE_MEDIA platform) {
                        LogHelper.d("授权错误");
                    }

                    @Override
                    public void onComplete(Bundle value, SHARE_MEDIA platform) {
                        // The bundle's toString text is cut by two characters at each end and
                        // split on commas. Each piece containing a key takes the text after its
                        // first "=". Example: a piece " access_token=abc" sets accessToken to
                        // "abc". A value that itself contains a comma ends at that comma.
                        String aa = value.toString();
                        String[] info = aa.substring(2, (aa.length() - 2))
                                .split(",");
                        for (int i = 0; i < info.length; i++) {
                            if (-1 < info[i].indexOf("openid")) {
                                openid = info[i];
                                openid = openid.substring(openid.indexOf("=") + 1);
                            }
                            // For Sina the piece containing "uid" is also taken as openid. Both
                            // checks run on every piece, so the later matching piece in the text
                            // wins.
                            if (SHARE_MEDIA.SINA == share_MEDIA) { // 微博
                                if (-1 < info[i].indexOf("uid")) {
                                    openid = info[i];
                                    openid = openid.substring(openid.indexOf("=") + 1);
                                }
                            }
                            if (-1 < info[i].indexOf("access_token")) {
                                accessToken = info[i];
                                accessToken = accessToken.substring(accessToken.indexOf("=") + 1);
                            }
                        }
                        // When the OAuth result carries no token, getInfo makes a second round
                        // trip: it sets the token from the platform's user info and sends the same
                        // log-in request.
                        if (TextUtils.isEmpty(accessToken)) {
                            getInfo(share_MEDIA);
                        } else {
                            HTTPHandler handler = new HTTPHandler() {
                                @Override
                                public void onFinish(BaseResponse response) {
                                    // A refusal leaves the screen open, as for a mobile log-in.
                                    if (response.isStatus()) {
                                        ToastUtils.showTextToast(context,"登录成功");
                                        finish();
                                    }
                                }
                            };

                            // The request uses whatever the three fields hold at this point,
                            // including an openid from an earlier attempt if no piece matched this
                            // time.
                            AccountAPI.thirdLogin(handler,new ThirdLoginRequest(accountTypeKey,accessToken,openid));

                            LogHelper.d("accountTypeKey="+accountTypeKey+"--"+"openid="+openid);
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        ToastUtils.showTextToast(context, "授权取消");
                    }
                });

    }


    /**
     * 获取用户信息
     */
    private void getInfo(final SHARE_MEDIA share_MEDIA) {
        // The listener reads its own share_MEDIA argument, so the branch follows the platform
        // passed in, not threadLoginType.
        umController.getPlatformInfo(context, share_MEDIA,
                new SocializeListeners.UMDataListener() {
                    @Override
                    public void onStart() {
                        ToastUtils.showTextToast(context, "获取平台数据开始...");
                    }

                    @Override
                    public void onComplete(int status, Map<String, Object> info) {
                        // Only status 200 with a non-null map proceeds; anything else is logged
                        // and no request is sent.
                        if (status == 200 && info != null) {
                            // QQ only refreshes accessToken, so openid keeps whatever the OAuth
                            // parse left. QQ and Sina then drop their stored authorisation through
                            // deleteLogin; Weixin does not.
                            if (SHARE_MEDIA.QQ == share_MEDIA) {
                                accessToken = info.get("access_token")
                                        .toString();
                                deleteLogin(2);
                            } else if (SHARE_MEDIA.SINA == share_MEDIA) {
                                accessToken = info.get("access_token")
                                        .toString();
                                openid = info.get("uid").toString();
                                deleteLogin(3);
                            } else if (SHARE_MEDIA.WEIXIN == share_MEDIA) {
                                accessToken = info.get("access_token")
                                        .toString();
                                openid = info.get("openid").toString();
                            }

                            // The request is sent after the branch for every platform. For a
                            // platform outside these three, it carries whatever values the fields
                            // already hold.
                            HTTPHandler handler = new HTTPHandler() {
                                @Override
                                public void onFinish(BaseResponse response) {
                                    if (response.isStatus()) {
                                        ToastUtils.showTextToast(context,"登录成功");
                                        finish();
                                    }
                                }
                            };

                            AccountAPI.thirdLogin(handler,new ThirdLoginRequest(accountTypeKey,accessToken,openid));

                            LogHelper.d("accountTypeKey="+accountTypeKey+"--"+"openid="+openid);
                        } else {
                            LogHelper.d("发生错误：" + status);
                        }
                    }
                });
    }

    /**
     * Maps 1, 2 and 3 to Weixin, QQ and Sina; any other number returns without calling Umeng. The
     * removal listener ignores its result, so a failed removal goes unnoticed.
     */
    private void deleteLogin(int platformType) {
        SHARE_MEDIA share_Media = null;
        if (1 == platformType) { // 微信
            share_Media = SHARE_MEDIA.WEIXIN;
        } else if (2 == platformType) { // QQ
            share_Media = SHARE_MEDIA.QQ;
        } else if (3 == platformType) { // 微博
            share_Media = SHARE_MEDIA.SINA;
        } else {
            return;
        }
        umController.deleteOauth(context, share_Media,
                new SocializeListeners.SocializeClientListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete(int status, SocializeEntity entity) {
                    }
                });
    }
}
