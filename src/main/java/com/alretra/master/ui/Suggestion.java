/*
 * Feedback screen: the title bar's right button submits the typed text through CommonAPI.feedback,
 * and the left button closes the screen. Empty text is refused locally with a toast. On a
 * successful reply the server's message is shown, EventObject8 is posted on the default EventBus,
 * and the screen closes. A failed reply leaves the screen open with the text in place and shows
 * nothing.
 */
package com.alretra.master.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import butterknife.InjectView;

import com.alretra.master.R;
import com.alretra.master.core.BaseActivity;
import com.alretra.master.event.EventObject8;
import com.alretra.master.http.HTTPHandler;
import com.alretra.master.http.api.CommonAPI;
import com.alretra.master.http.request.FeedbackRequest;
import com.alretra.master.http.response.BaseResponse;
import com.alretra.master.utils.ToastUtils;
import com.alretra.master.view.TitleView;
import com.ypy.eventbus.EventBus;

/**
 * 意见反馈
 */
public class Suggestion extends BaseActivity {
    @InjectView(R.id.suggestion_titleView)
    TitleView suggestion_titleView;
    @InjectView(R.id.et_content)
    EditText et_content;

    @Override
    public void layout() {
        setContentView(R.layout.activity_suggestion);
    }

    @Override
    public void initView() {
        suggestion_titleView.setMiddle(getString(R.string.feedback));

        suggestion_titleView.setRight("提交", true, null, new OnClickListener() {
            @Override
            public void onClick(View v) {
                feedBack();
            }
        });

        suggestion_titleView.setLeft(null, true, null, new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void feedBack() {
        String content = et_content.getText().toString();
        // Only an empty string is refused; because the text is not trimmed, text made only of
        // spaces is sent as it is.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showTextToast(context, "请输入您宝贵的意见");
        } else {
            CommonAPI.feedback(new HTTPHandler() {
                @Override
                public void onFinish(BaseResponse response) {
                    if (response.isStatus()) {
                        ToastUtils.showTextToast(context, response.getMessage());
                        // EventObject8 carries no data; it only tells listeners that feedback was
                        // accepted.
                        EventBus.getDefault().post(new EventObject8());
                        finish();
                    }
                }
            }, new FeedbackRequest(content));
        }
    }
}
