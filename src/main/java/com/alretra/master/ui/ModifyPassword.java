/*
 * Lets the user change their password. initView sets up the title bar with a "完成" button that runs
 * getData and a back button that closes the screen. getData checks the three inputs before sending
 * the current and new password to AccountAPI.changePassword. The view fields must be injected
 * before initView runs, because it uses modifypw_titleView directly.
 */
package com.alretra.master.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.InjectView;

import com.alretra.master.R;
import com.alretra.master.core.BaseActivity;
import com.alretra.master.http.HTTPHandler;
import com.alretra.master.http.api.AccountAPI;
import com.alretra.master.http.request.ChangePasswordRequest;
import com.alretra.master.http.response.BaseResponse;
import com.alretra.master.utils.StringUtil;
import com.alretra.master.utils.ToastUtils;
import com.alretra.master.view.TitleView;

public class ModifyPassword extends BaseActivity {
    @InjectView(R.id.modifypw_titleView)
    TitleView modifypw_titleView;
    @InjectView(R.id.et_password)
    EditText et_password;
    @InjectView(R.id.et_newpassword)
    EditText et_newpassword;
    @InjectView(R.id.et_okpassword)
    EditText et_okpassword;

    @Override
    public void layout() {
        setContentView(R.layout.activity_modifypassword);
    }

    @Override
    public void initView() {
        modifypw_titleView.setMiddle(getString(R.string.change_pass));
        modifypw_titleView.setRight("完成", true, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
        modifypw_titleView.setLeft(null, true, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getData() {
        String password = et_password.getText().toString().trim();
        final String newpassword = et_newpassword.getText().toString().trim();
        final String okpassword = et_okpassword.getText().toString().trim();
        // Checks stop at the first failure: an empty current, new or confirm box, then a new
        // password that StringUtil.IsPasswLength flags (a true result rejects it with the 6-16
        // length toast), then a confirm box that differs. Only the new password is length-checked;
        // the confirm box must equal it to pass.
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showTextToast(context, "请输入当前密码");
            return;
        } else if (TextUtils.isEmpty(newpassword)) {
            ToastUtils.showTextToast(context, "请输入新密码");
            return;
        } else if (TextUtils.isEmpty(okpassword)) {
            ToastUtils.showTextToast(context, "请输入确认密码");
            return;
        } else if (StringUtil.IsPasswLength(newpassword)) {
            ToastUtils.showTextToast(context, "请确认密码长度 (6-16位)");
            return;
        } else if (!newpassword.equals(okpassword)) {
            ToastUtils.showTextToast(context, "密码不一致");
            return;
        }
        HTTPHandler handler = new HTTPHandler() {
            @Override
            public void onFinish(BaseResponse response) {
                // On success the server's own message is shown rather than a fixed text, and the
                // screen closes. Other replies leave it open with the input kept.
                if (response.isStatus()) {
                    ToastUtils.showTextToast(context,response.getMessage());
                    finish();
                }
            }
        };
        AccountAPI.changePassword(handler, new ChangePasswordRequest(password,newpassword));
    }
}
