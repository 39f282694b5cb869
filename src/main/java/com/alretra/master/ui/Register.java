/*
 * Collects a nickname and a password typed twice, checks them, and registers the account with the
 * mobile number and verification code passed in by the screen that opened this one. Clicks on the
 * finish button and the close icon arrive at onClickEvent, which either closes the screen or
 * starts the checks.
 */
package com.alretra.master.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alretra.master.R;
import com.alretra.master.core.BaseActivity;
import com.alretra.master.http.HTTPHandler;
import com.alretra.master.http.api.AccountAPI;
import com.alretra.master.http.request.RegisterRequest;
import com.alretra.master.http.response.BaseResponse;
import com.alretra.master.utils.ToastUtils;

/**
 * 描述:注册 .
 */
public class Register extends BaseActivity {

    @InjectView(R.id.et_password)
    EditText et_password;

    @InjectView(R.id.et_secondpassword)
    EditText et_secondpassword;

    @InjectView(R.id.cb_agreement)
    CheckBox cb_agreement;

    @InjectView(R.id.et_nickname)
    EditText et_nickname;

    @Override
    public void layout() {
        setContentView(R.layout.activity_register);

    }

    @Override
    public void initView() {

    }

    @OnClick({R.id.bt_finishregister, R.id.iv_close})
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.bt_finishregister: {
                getServerData();
            }
            break;
            default:
                break;
        }
    }

    private void getServerData() {
        String nickname = et_nickname.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        String secondpassword = et_secondpassword.getText().toString().trim();
        // The mobile number and code come from the starting intent's extras and are passed on
        // unchecked; only the fields typed on this screen are validated.
        Bundle bundle = context.getIntent().getExtras();
        String mobile = bundle.getString("mobile");
        String verificationCode = bundle.getString("verificationCode");
        // Checks run in order and only the first failure is shown: nickname "a" with passwords "x"
        // and "y" stops at the mismatch. Values are trimmed, so a field holding only spaces counts
        // as empty.
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.showTextToast(context, "请输入昵称");
        } else {
            if (TextUtils.isEmpty(password) || TextUtils.isEmpty(secondpassword)) {
                ToastUtils.showTextToast(context, "请输入密码");
            } else if (!password.equals(secondpassword)) {
                ToastUtils.showTextToast(context, "两次输入密码不一样");
            } else if (!cb_agreement.isChecked()) {
                ToastUtils.showTextToast(context, "请阅读协议");
            } else {
                //.........................注册..................................
                AccountAPI.register(new HTTPHandler() {

                    @Override
                    public void onFinish(BaseResponse response) {
                        // On success the server's message is shown and the screen closes. On
                        // failure nothing happens here and the form stays filled.
                        if (response.isStatus()) {
                            ToastUtils.showTextToast(context, response.getMessage());
                            finish();
                        }
                    }
                }, new RegisterRequest(mobile, verificationCode, password, nickname));


            }

        }

    }

}
