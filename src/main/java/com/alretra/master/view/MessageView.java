/*
 * Shows two switchable lists, notices and private-message sessions, each in its own
 * pull-to-refresh frame, with an unread marker on each tab header. initView wires the views,
 * selects the notices tab and calls refresh. refresh loads both lists and the unread counts
 * through MessageAPI when a user is logged in, and empties everything otherwise. Each HTTP
 * callback refills its backing list in place and notifies the adapter. EventBus handlers reload
 * the affected part after login, logout, new messages or notices and read-state changes; marking
 * something read posts EventObject16, which in turn reloads the unread counts.
 */
package com.alretra.master.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alretra.master.R;
import com.alretra.master.adapter.NoticeAdapter;
import com.alretra.master.adapter.PriletterAdapter;
import com.alretra.master.core.BaseView;
import com.alretra.master.core.MasterApp;
import com.alretra.master.core.UIHelper;
import com.alretra.master.entity.GetSessionsData;
import com.alretra.master.entity.NoticesData;
import com.alretra.master.event.EventObject16;
import com.alretra.master.event.EventObject17;
import com.alretra.master.event.EventObject22;
import com.alretra.master.event.EventObject4;
import com.alretra.master.event.EventObject5;
import com.alretra.master.event.EventObject8;
import com.alretra.master.event.EventObject9;
import com.alretra.master.http.HTTPHandler;
import com.alretra.master.http.api.MessageAPI;
import com.alretra.master.http.request.GetSessionsRequest;
import com.alretra.master.http.request.NoticesRequest;
import com.alretra.master.http.request.UnReadNoticeRequest;
import com.alretra.master.http.request.UnReadSessionRequest;
import com.alretra.master.http.response.BaseResponse;
import com.alretra.master.http.response.GetSessionsResponse;
import com.alretra.master.http.response.NoticesResponse;
import com.alretra.master.http.response.UnReadCountResponse;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 消息页：通知与私信两个列表，各自下拉刷新，标题上显示未读标记
 */
public class MessageView extends BaseView {

    private View rl_notice, rl_privateletter;
    private ListView notice_list, privateletter_list;
    private PtrFrameLayout notice_ptrFrameLayout, priletter_ptrFrameLayout;
    private TextView tv_notice_unread, tv_privateletter_unread;

    /**
     * The adapters hold these exact list instances, so the lists are only cleared and refilled,
     * never reassigned.
     */
    private List<NoticesData.Notices> notices = new ArrayList<NoticesData.Notices>();
    private List<GetSessionsData.Session> sessions = new ArrayList<GetSessionsData.Session>();
    private NoticeAdapter noticeAdapter;
    private PriletterAdapter priletterAdapter;

    public MessageView(Context context) {
        super(context);
    }

    public MessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void layout(Context context) {
        inflate(context, R.layout.view_message, this);
    }

    @Override
    public void initView() {
        rl_notice = findViewById(R.id.rl_notice);
        rl_privateletter = findViewById(R.id.rl_privateletter);
        notice_list = (ListView) findViewById(R.id.notice_list);
        privateletter_list = (ListView) findViewById(R.id.privateletter_list);
        notice_ptrFrameLayout = (PtrFrameLayout) findViewById(R.id.notice_ptrFrameLayout);
        priletter_ptrFrameLayout = (PtrFrameLayout) findViewById(R.id.priletter_ptrFrameLayout);
        tv_notice_unread = (TextView) findViewById(R.id.tv_notice_unread);
        tv_privateletter_unread = (TextView) findViewById(R.id.tv_privateletter_unread);

        noticeAdapter = new NoticeAdapter(getContext(), notices);
        notice_list.setAdapter(noticeAdapter);
        priletterAdapter = new PriletterAdapter(getContext(), sessions);
        privateletter_list.setAdapter(priletterAdapter);

        rl_notice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showNotice(true);
            }
        });
        rl_privateletter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showNotice(false);
            }
        });
        // 通知：评论打开评论页，赞打开赞的列表
        notice_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NoticesData.Notices item = notices.get(position);
                // Marking an unread notice read runs asynchronously and does not hold up the
                // navigation that follows.
                if (!item.isRead())
                    readNotice(item);
                if (item.getTypeId() == 2)
                    UIHelper.gotoComment(getContext(), item.getObjectId());
                else
                    UIHelper.gotoPraise(getContext(), item.getObjectId());
            }
        });
        privateletter_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The session object from the list is passed on, so the chat screen gets the one
                // loaded by the last loadSessions.
                UIHelper.gotoChat(getContext(), sessions.get(position));
            }
        });
        notice_ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadNotices();
            }
        });
        priletter_ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadSessions();
            }
        });
        showNotice(true);
        refresh();
    }

    /**
     * Only one frame is visible at a time, and the selected state of the two headers mirrors which
     * frame is shown.
     */
    private void showNotice(boolean notice) {
        rl_notice.setSelected(notice);
        rl_privateletter.setSelected(!notice);
        notice_ptrFrameLayout.setVisibility(notice ? View.VISIBLE : View.GONE);
        priletter_ptrFrameLayout.setVisibility(notice ? View.GONE : View.VISIBLE);
    }

    /**
     * 重新读取两个列表和未读数；未登录时清空
     */
    public void refresh() {
        // Without a user, the lists are emptied, the adapters notified and both unread markers
        // hidden, and no request is made. Otherwise the three loads run independently and may
        // finish in any order.
        if (MasterApp.getCurrentUser() == null) {
            notices.clear();
            sessions.clear();
            noticeAdapter.notifyDataSetChanged();
            priletterAdapter.notifyDataSetChanged();
            tv_notice_unread.setVisibility(View.GONE);
            tv_privateletter_unread.setVisibility(View.GONE);
            return;
        }
        loadNotices();
        loadSessions();
        loadUnRead();
    }

    private void loadNotices() {
        MessageAPI.notices(new HTTPHandler() {
            @Override
            public void onFinish(BaseResponse response) {
                // refreshComplete runs before the status check so the pull-to-refresh header also
                // closes when the request fails. On failure the old notices stay on screen.
                notice_ptrFrameLayout.refreshComplete();
                if (response.isStatus()) {
                    notices.clear();
                    notices.addAll(((NoticesResponse) response).getData().getNotices());
                    noticeAdapter.notifyDataSetChanged();
                }
            }
        }, new NoticesRequest(1));
    }

    private void loadSessions() {
        MessageAPI.getSessions(new HTTPHandler() {
            @Override
            public void onFinish(BaseResponse response) {
                // As with notices, the header closes on any result, and a failed response leaves
                // the previous sessions in place.
                priletter_ptrFrameLayout.refreshComplete();
                if (response.isStatus()) {
                    sessions.clear();
                    sessions.addAll(((GetSessionsResponse) response).getData().getSessions());
                    priletterAdapter.notifyDataSetChanged();
                }
            }
        }, new GetSessionsRequest(1));
    }

    private void loadUnRead() {
        MessageAPI.unReadCount(new HTTPHandler() {
            @Override
            public void onFinish(BaseResponse response) {
                // A marker shows only for a count above zero; a failed response leaves both
                // markers as they were.
                if (response.isStatus()) {
                    int notice = ((UnReadCountResponse) response).getData().getNoticeUnReadCount();
                    int message = ((UnReadCountResponse) response).getData().getMessageUnReadCount();
                    tv_notice_unread.setVisibility(notice > 0 ? View.VISIBLE : View.GONE);
                    tv_privateletter_unread.setVisibility(message > 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    /** 标为已读，再更新列表和未读数（首页角标也随 EventObject16 更新）；标的是此时列表里同一条通知 */
    private void readNotice(final NoticesData.Notices item) {
        MessageAPI.unReadNotice(new HTTPHandler() {
            @Override
            public void onFinish(BaseResponse response) {
                // The loop matches by notice id instead of using item directly, because the list
                // may have been reloaded while the request ran and item may no longer be one of
                // its objects. If the notice is gone from the list, nothing is marked and only the
                // redraw and the event happen.
                if (response.isStatus()) {
                    for (NoticesData.Notices notice : notices)
                        if (notice.getNoticeId() == item.getNoticeId())
                            notice.setRead(true);
                    noticeAdapter.notifyDataSetChanged();
                    // This view's onEventMainThread(EventObject16) reloads the unread counts on
                    // this event.
                    EventBus.getDefault().post(new EventObject16());
                }
            }
        }, new UnReadNoticeRequest(item.getNoticeId()));
    }

    /**
     * Login and logout both go through refresh, which decides from the current user whether to
     * load or to clear.
     */
    public void onEventMainThread(EventObject4 object) {// 登录
        refresh();
    }

    public void onEventMainThread(EventObject5 object) {// 退出
        refresh();
    }

    public void onEventMainThread(EventObject8 object) {// 新私信
        loadSessions();
    }

    public void onEventMainThread(EventObject9 object) {// 新通知
        loadNotices();
    }

    public void onEventMainThread(EventObject16 object) {// 未读数变化
        loadUnRead();
    }

    public void onEventMainThread(EventObject17 object) {// 会话已读：从他人主页打开的会话没有 id，按对方在列表里找
        // For example, a passed session with id 0 and other user 7 that matches a listed session
        // with id 12 is replaced by the listed one, so the request uses 12. With no match, the
        // passed session is kept.
        GetSessionsData.Session session = object.getSession();
        for (GetSessionsData.Session item : sessions)
            if (item.getOtherUserId() == session.getOtherUserId())
                session = item;
        if (session.getSessionId() == 0) {// 还没有会话，没有可标的
            loadSessions();
            loadUnRead();
            return;
        }
        // The response handler reloads sessions and posts EventObject16 whatever the status, so
        // the list and the unread counts refresh even if marking failed.
        MessageAPI.unReadSession(new HTTPHandler() {
            @Override
            public void onFinish(BaseResponse response) {
                loadSessions();
                EventBus.getDefault().post(new EventObject16());
            }
        }, new UnReadSessionRequest(session.getSessionId()));
    }

    /**
     * Only the notices list is reloaded here; the unread markers change only if an EventObject16
     * also arrives.
     */
    public void onEventMainThread(EventObject22 object) {// 赞已读
        loadNotices();
    }
}
