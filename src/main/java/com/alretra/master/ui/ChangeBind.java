/*
 * Lets a user start changing their phone binding by re-entering their mobile number and password.
 * The title bar's right button runs getData. getData reads both inputs and shows a toast for the
 * first check that fails. Otherwise it sends a login request, and only a successful response opens
 * the set-binding screen, with the password passed along. The left button closes the screen.
 */
package com.alretra.master.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.InjectView;

import com.alretra.master.R;
import com.alretra.master.core.BaseActivity;
import com.alretra.master.core.UIHelper;
import com.alretra.master.http.HTTPHandler;
import com.alretra.master.http.api.AccountAPI;
import com.alretra.master.http.request.LoginRequest;
import com.alretra.master.http.response.BaseResponse;
import com.alretra.master.utils.StringUtil;
import com.alretra.master.utils.ToastUtils;
import com.alretra.master.view.TitleView;

/**
 * 更改绑定
 */
public class ChangeBind extends BaseActivity {

    @InjectView(R.id.changebind_titleView)
    TitleView changebind_titleView;
    @InjectView(R.id.et_password)
    EditText et_password;
    @InjectView(R.id.et_mobile)
    EditText et_mobile;

    @Override
    public void layout() {
        setContentView(R.layout.activity_changebind);
    }

    @Override
    public void initView() {
        changebind_titleView.setMiddle("更换绑定");
        changebind_titleView.setRight("下一步", true, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
        changebind_titleView.setLeft(null, true, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Checks run in a fixed order: empty mobile, malformed mobile, then empty password. For
     * example, an input of only spaces trims to "" and gets the first toast, even when the
     * password is also empty.
     */
    private void getData() {
        final String mobile = et_mobile.getText().toString().trim();
        final String password = et_password.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showTextToast(context, "请输入手机号");
        } else if (!StringUtil.isMobileNO(mobile)) {
            ToastUtils.showTextToast(context, "手机号格式不正确");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.showTextToast(context, "请输入密码");
        } else {
            // A response whose status is false leaves the user on this screen with both inputs as
            // they were.
            AccountAPI.login(new HTTPHandler() {
                @Override
                public void onFinish(BaseResponse response) {
                    if (response.isStatus()) {
                        // The trimmed password is handed to the next screen rather than read again
                        // there.
                        UIHelper.gotoSetBind(context, password);
                    }
                }
            }, new LoginRequest(mobile, password));
        }
    }

}
