/*
 * Sets a new password after a verification step. The screen expects "mobile" and
 * "verificationCode" in its launch extras. It checks that the two typed passwords are present, of
 * valid length and equal, then sends them with the code to AccountAPI.resetPassword. On success it
 * opens the log-in screen and closes itself.
 */
package com.alretra.master.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alretra.master.R;
import com.alretra.master.core.BaseActivity;
import com.alretra.master.core.UIHelper;
import com.alretra.master.http.HTTPHandler;
import com.alretra.master.http.api.AccountAPI;
import com.alretra.master.http.request.ResetPasswordRequest;
import com.alretra.master.http.response.BaseResponse;
import com.alretra.master.utils.StringUtil;
import com.alretra.master.utils.ToastUtils;

public class PassWord extends BaseActivity {
    @InjectView(R.id.et_password)
    EditText et_password;

    @InjectView(R.id.et_secondpassword)
    EditText et_secondpassword;

    @Override
    public void layout() {
        setContentView(R.layout.activity_password);
    }

    @Override
    public void initView() {}

    /**
     * 事件监听的方法一定要是public
     */
    @OnClick({R.id.iv_close, R.id.bt_finish})
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.bt_finish:
               getServerData();
                break;
        }
    }

    /**
     * 重置密码接口数据
     */
    private void getServerData() {
        String password = et_password.getText().toString().trim();
        String secondpassword = et_secondpassword.getText().toString().trim();

        /* 获取传递过来的键值对 */
        Bundle bundle = context.getIntent().getExtras();
        // The extras are read before validation, on every tap of the finish button; the values are
        // used only in the request.
        final String mobile = bundle.getString("mobile");
        final String verificationCode = bundle.getString("verificationCode");

        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(secondpassword)) {
            ToastUtils.showTextToast(context, "请输入密码");
            return;
        }
        // A true result from StringUtil.IsPasswLength on either box rejects the input. The empty
        // check comes first, so an empty box gets its own message before the length one.
        if (StringUtil.IsPasswLength(password) || StringUtil.IsPasswLength(secondpassword)){
            ToastUtils.showTextToast(context, "请确认密码长度 (6-16位)");
            return;
        }
        if (!password.equals(secondpassword)){
            ToastUtils.showTextToast(context, "两次输入密码不一样");
            return;
        }

        HTTPHandler handler = new HTTPHandler() {
            @Override
            public void onFinish(BaseResponse response) {
                if (response.isStatus()) {
                    ToastUtils.showTextToast(context,"重置密码成功");
                    UIHelper.gotoLogon(context);
                    finish();
                }
            }
        };

        // The argument order is code, password, mobile.
        AccountAPI.resetPassword(handler, new ResetPasswordRequest(verificationCode,password,mobile));
    }
}
