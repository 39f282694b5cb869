/*
 * Mobile verification screen: the user requests a code, types it in, and once the server confirms
 * it is sent on with the mobile and code. The JUMP extra from the caller picks the next screen:
 * the register form for "register" and the password screen for any other value. A 60-second
 * CountDown, handed the code-request text, starts with each request and is cancelled in onDestroy.
 */
package com.alretra.master.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alretra.master.R;
import com.alretra.master.core.BaseActivity;
import com.alretra.master.core.UIHelper;
import com.alretra.master.http.HTTPHandler;
import com.alretra.master.http.api.AccountAPI;
import com.alretra.master.http.request.CheckVerificationCodeRequest;
import com.alretra.master.http.request.GetVerificationCodeRequest;
import com.alretra.master.http.response.BaseResponse;
import com.alretra.master.utils.CountDown;
import com.alretra.master.utils.StringUtil;
import com.alretra.master.utils.ToastUtils;

public class Verification extends BaseActivity {
    @InjectView(R.id.et_mobile)
    EditText et_mobile;
    @InjectView(R.id.tv_verification)
    TextView tv_verification;
    @InjectView(R.id.et_verificationCode)
    EditText et_verificationCode;

    private CountDown time;
    /**
     * JUMP value read in initView; the only test made on it is equality to "register".
     */
    private String intentString;

    @Override
    public void layout() {
        setContentView(R.layout.activity_verification);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        intentString = intent.getExtras().getString("JUMP");
        // 60 * 1000 gives 60000 ms in total with a 1000 ms step, so the countdown runs for 60
        // one-second steps.
        time = new CountDown(60 * 1000, 1000, tv_verification);
    }

    @OnClick({R.id.iv_close, R.id.tv_verification, R.id.bt_next})
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_verification:
                visitServerVerification();
                break;
            case R.id.bt_next:
                getServerData();
                break;
        }
    }

    private void getServerData() {
        // Both inputs are trimmed, so surrounding spaces neither fail the format check nor reach
        // the server.
        final String mobile = et_mobile.getText().toString().trim();
        final String verificationCode = et_verificationCode.getText().toString().trim();
        // Checks run in order: empty mobile, mobile format via StringUtil.isMobileNO, then empty
        // code. Only the first failure is toasted, and the request goes out only when all three
        // pass.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showTextToast(context, "请输入手机号");
        } else if (!StringUtil.isMobileNO(mobile)) {
            ToastUtils.showTextToast(context, "手机号格式不正确");
        } else if (TextUtils.isEmpty(verificationCode)) {
            ToastUtils.showTextToast(context, "请输入验证码");
        } else {
            AccountAPI.checkVerificationCode(new HTTPHandler() {
                @Override
                public void onFinish(BaseResponse response) {
                    if (response.isStatus()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("mobile", mobile);
                        bundle.putString("verificationCode", verificationCode);
                        ToastUtils.showTextToast(context, response.getMessage());
                        if (intentString.equals("register")) {
                            UIHelper.gotoRegister(context, bundle);
                        } else {
                            UIHelper.gotoPassWord(context, bundle);
                        }
                        // The screen closes only after success; a rejected code leaves it open
                        // with no message.
                        finish();
                    }
                }
            }, new CheckVerificationCodeRequest(mobile, verificationCode));
        }
    }

    private void visitServerVerification() {
        // Here only emptiness is tested, on the untrimmed text; the format check runs only before
        // the next step.
        if (TextUtils.isEmpty(et_mobile.getText().toString())) {
            ToastUtils.showTextToast(context, "请输入手机号");
        } else {
            // The countdown starts before the request is sent, whatever the reply. The request
            // always carries the type "register", whatever JUMP holds.
            time.start();
            AccountAPI.getVerificationCode(new HTTPHandler() {
                @Override
                public void onFinish(BaseResponse response) {

                }
            }, new GetVerificationCodeRequest(et_mobile.getText().toString().trim(), "register"));
        }
    }

    @Override
    protected void onDestroy() {
        // A countdown still running stops with the screen.
        time.cancel();
        super.onDestroy();
    }
}
