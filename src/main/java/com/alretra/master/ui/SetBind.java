/*
 * Changes the bound mobile number. The user requests a code for a new number, types the code, and
 * presses the title bar's right button to submit the number, the code and the password handed in
 * by the opening screen. The get-code text starts a countdown alongside the code request. The
 * right button validates the input and calls the binding API, and success closes this screen
 * together with ChangeBind. The CountDown is created in initView and cancelled in onDestroy.
 */
package com.alretra.master.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alretra.master.R;
import com.alretra.master.core.AppManager;
import com.alretra.master.core.BaseActivity;
import com.alretra.master.http.HTTPHandler;
import com.alretra.master.http.api.AccountAPI;
import com.alretra.master.http.request.GetVerificationCodeRequest;
import com.alretra.master.http.request.MobileBindingRequest;
import com.alretra.master.http.response.BaseResponse;
import com.alretra.master.utils.CountDown;
import com.alretra.master.utils.StringUtil;
import com.alretra.master.utils.ToastUtils;
import com.alretra.master.view.TitleView;

/**
 * 描述: 更改绑定 .
 */
public class SetBind extends BaseActivity {

    //.........................UI引用..................................
    @InjectView(R.id.setbind_titleView)
    TitleView setbind_titleView;

    @InjectView(R.id.et_mobile)
    EditText et_mobile;

    @InjectView(R.id.et_verification)
    EditText et_verification;

    @InjectView(R.id.tv_get)
    TextView tv_get;

    //.........................业务逻辑变量..................................
    private CountDown time;

    //.........................变量..................................
    private String password;

    @Override
    public void layout() {
        setContentView(R.layout.activity_setbind);
    }

    @Override
    public void initView() {

        // The password is not entered here: it is read from the intent and forwarded unchanged in
        // the binding request, and it is null if the extra is missing.
        password = getIntent().getStringExtra("password");
        // One CountDown tied to tv_get is built per screen and reused by every get-code tap.
        time = new CountDown(60000, 1000, tv_get);

        setbind_titleView.setMiddle("更换绑定");


        setbind_titleView.setRight("完成", true, null, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getData();
            }
        });
        setbind_titleView.setLeft(null, true, null, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SetBind.this.finish();

            }
        });
    }

    @OnClick(R.id.tv_get)
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.tv_get: {
                visitServerVerification();
            }
            break;
          default:
              break;
        }


    }

    /**
     * 校验输入并提交绑定手机
     */
    private void getData() {
        String mobile = et_mobile.getText().toString().trim();
        String verification = et_verification.getText().toString().trim();
        // Checks stop at the first problem: an empty number, then a number that
        // StringUtil.isMobileNO rejects, then an empty code. The request is sent only when all
        // three pass.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showTextToast(context, "请输入手机号");
        } else if (!StringUtil.isMobileNO(mobile)) {
            ToastUtils.showTextToast(context, "手机号格式不正确");
        } else if (TextUtils.isEmpty(verification)) {
            ToastUtils.showTextToast(context, "请输入验证码");
        } else {

            //.........................绑定手机..................................
            AccountAPI.mobileBinding(new HTTPHandler() {

                @Override
                public void onFinish(BaseResponse response) {
                    if (response.isStatus()) {
                        ToastUtils.showTextToast(context, "绑定成功");
                        // AppManager is asked to finish ChangeBind too, so both screens of the
                        // change close on success.
                        AppManager.getAppManager().finishActivity(ChangeBind.class);
                        SetBind.this.finish();
                    }
                }
            }, new MobileBindingRequest(mobile, verification, password));

        }
    }

    /**
     * 访问服务器获得验证码数据
     */
    private void visitServerVerification() {
        if (TextUtils.isEmpty(et_mobile.getText().toString())) {
            ToastUtils.showTextToast(context, "请输入手机号");
        } else {
            // The countdown starts before the request is made and runs whatever the reply, since
            // onFinish ignores the response.
            time.start();
            //.........................获取验证码..................................
            AccountAPI.getVerificationCode(new HTTPHandler() {

                @Override
                public void onFinish(BaseResponse response) {
                }
            }, new GetVerificationCodeRequest(et_mobile.getText().toString().trim(), "resetpwd"));
        }
    }

    @Override
    protected void onDestroy() {
        // A countdown still running stops with the screen.
        time.cancel();
        super.onDestroy();
    }
}
