package com.alretra.master.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alretra.master.R;
import com.alretra.master.core.BaseActivity;
import com.alretra.master.core.MasterApp;
import com.alretra.master.core.UIHelper;
import com.alretra.master.event.EventObject16;
import com.alretra.master.event.EventObject17;
import com.alretra.master.event.EventObject4;
import com.alretra.master.event.EventObject5;
import com.alretra.master.http.HTTPHandler;
import com.alretra.master.http.api.MessageAPI;
import com.alretra.master.http.response.BaseResponse;
import com.alretra.master.http.response.UnReadCountResponse;
import com.alretra.master.receiver.HomeRegister;
import com.alretra.master.utils.TemplateHelper;

/**
 * 首页：广场、发现、消息、我的四个页面（fl_content 里依次排列）和底部标签栏；"index" 选择显示的页面
 */
public class Home extends BaseActivity implements View.OnClickListener {

    private ImageView[] tabs;
    private View[] pages;
    private TextView tv_unread;
    private static final int[] TAB_NONE = {R.drawable.square_none, R.drawable.find_none, R.drawable.message_none, R.drawable.personal_none};
    private static final int[] TAB_SELECT = {R.drawable.square_select, R.drawable.find_select, R.drawable.message_select, R.drawable.personal_select};

    @Override
    public void layout() {
        setContentView(R.layout.activity_home);
    }

    @Override
    public void initView() {
        tabs = new ImageView[]{(ImageView) findViewById(R.id.iv_square), (ImageView) findViewById(R.id.iv_find),
                (ImageView) findViewById(R.id.iv_message), (ImageView) findViewById(R.id.iv_personal)};
        FrameLayout fl_content = (FrameLayout) findViewById(R.id.fl_content);
        pages = new View[tabs.length];
        for (int i = 0; i < tabs.length; i++) {
            pages[i] = fl_content.getChildAt(i);
            tabs[i].setOnClickListener(this);
        }
        findViewById(R.id.iv_publish).setOnClickListener(this);
        tv_unread = (TextView) findViewById(R.id.tv_unread);
        select(getIntent().getIntExtra("index", 0));
        HomeRegister.registerHomeKeyReceiver(this);
        TemplateHelper.init();
        loadUnRead();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        select(intent.getIntExtra("index", 0));
    }

    private void select(int index) {
        if (index == 3 && MasterApp.getCurrentUser() == null) {
            UIHelper.gotoLogon(context);
            return;
        }
        if (pages[index] instanceof ViewStub)
            pages[index] = ((ViewStub) pages[index]).inflate();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setImageResource(i == index ? TAB_SELECT[i] : TAB_NONE[i]);
            pages[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_publish) {
            if (MasterApp.getCurrentUser() == null)
                UIHelper.gotoLogon(context);
            else
                UIHelper.gotoPublish(context);
            return;
        }
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v)
                select(i);
        }
    }

    private void loadUnRead() {
        if (MasterApp.getCurrentUser() == null) {
            tv_unread.setVisibility(View.GONE);
            return;
        }
        MessageAPI.unReadCount(new HTTPHandler() {
            @Override
            public void onFinish(BaseResponse response) {
                if (response.isStatus()) {
                    int count = ((UnReadCountResponse) response).getData().getNoticeUnReadCount()
                            + ((UnReadCountResponse) response).getData().getMessageUnReadCount();
                    MasterApp.setNewsCount(count);
                    MasterApp.setNews(count > 0);
                    tv_unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                    tv_unread.setText(String.valueOf(count));
                }
            }
        });
    }

    public void onEventMainThread(EventObject16 object) {
        loadUnRead();
    }

    public void onEventMainThread(EventObject4 object) {
        loadUnRead();
    }

    public void onEventMainThread(EventObject17 object) {// 会话已读
        loadUnRead();
    }

    public void onEventMainThread(EventObject5 object) {
        loadUnRead();
    }

    @Override
    protected void onDestroy() {
        HomeRegister.unregisterHomeKeyReceiver(this);
        super.onDestroy();
    }
}
