/*
 * Shows the users who praised one object as a paged list. initView reads the object id, builds the
 * adapter over listPraise and asks for page 1. Each reply clears pending, records the page count
 * and appends its rows. The scroll listener asks for the next page only when the list comes to
 * rest with its last row visible and no request in flight. pageIndex, pageCount, pending and
 * listPraise are shared between the scroll listener and the reply handler.
 */
package com.alretra.master.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.alretra.master.R;
import com.alretra.master.adapter.CommonAdapter;
import com.alretra.master.core.BaseActivity;
import com.alretra.master.core.MasterApp;
import com.alretra.master.entity.GetPraisedUsersData;
import com.alretra.master.entity.PraiseUsersBean;
import com.alretra.master.event.EventObject16;
import com.alretra.master.event.EventObject22;
import com.alretra.master.http.HTTPHandler;
import com.alretra.master.http.api.PraiseAPI;
import com.alretra.master.http.request.GetPraisedUsersRequest;
import com.alretra.master.http.response.BaseResponse;
import com.alretra.master.http.response.GetPraisedUsersResponse;
import com.alretra.master.utils.ImageHelper;
import com.alretra.master.utils.LoadMoreHelper;
import com.alretra.master.utils.ViewHolder;
import com.alretra.master.view.TitleView;
import com.alretra.master.view.utils.CircleImageView;
import com.alretra.master.view.utils.XListViewFooter;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 点赞列表
 */
public class Praise extends BaseActivity {

    @InjectView(R.id.praise_list)
    ListView praise_list;

    @InjectView(R.id.praise_titleView)
    TitleView praise_titleView;

    //.........................adapter..................................
    private CommonAdapter<PraiseUsersBean> adapter;

    //.........................HTTP请求参数..................................
    private int pageIndex = 1;
    private List<PraiseUsersBean> listPraise = new ArrayList<PraiseUsersBean>();
    /**
     * The count is unknown until the first reply, so it starts at the largest int and the scroll
     * check cannot stop paging before the server has reported one.
     */
    private int pageCount = Integer.MAX_VALUE;
    /**
     * The page request on its way, null when none: the next page waits for it.
     */
    private HTTPHandler pending;
    /**
     * Taken from the OBJECTID extra, and 0 when that extra is absent; sent with every page request
     * and posted in EventObject22 on pause.
     */
    private long objectId;

    private LoadMoreHelper loadMoreHelper;

    @Override
    public void layout() {
        setContentView(R.layout.activity_praise);
    }

    @Override
    public void initView() {
        objectId = getIntent().getLongExtra("OBJECTID", 0);
        loadMoreHelper = new LoadMoreHelper(context, null, praise_list);

        initPraiseList();
        visitServerPraise();

        praise_titleView.setMiddle("赞");
        praise_titleView.setLeft(null, true, null, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Praise.this.finish();

            }
        });
    }

    private void initPraiseList() {
        adapter = new CommonAdapter<PraiseUsersBean>(context, listPraise,
                R.layout.item_message_priletter) {
            @Override
            public void convert(ViewHolder helper, PraiseUsersBean item) {
                CircleImageView head = helper.getView(R.id.priletter_head, CircleImageView.class);
                // The tag records which URL a recycled row's image already shows, so the image is
                // loaded again only when the row now holds a different avatar.
                if (!(item.getAvatarUrl().equals(head.getTag()))) {
                    ImageHelper.getInstance().displayImage(item.getAvatarUrl(),
                            head, ImageHelper.avatarLoadingOptions);
                    head.setTag(item.getAvatarUrl());
                }
                helper.getView(R.id.priletter_name, TextView.class)
                        .setText(item.getNickName());
                helper.getView(R.id.priletter_time, TextView.class).setText(item.getPraiseTimeFormatted());
                TextView tvcontent = helper.getView(R.id.priletter_content, TextView.class);
                // setCompoundDrawables draws with the drawable's existing bounds, so they are set
                // first to its minimum size.
                Drawable d = getResources().getDrawable(R.drawable.ic_praise_red);
                d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                tvcontent.setCompoundDrawables(null, null, d, null); // 设置右图标
            }
        };
        praise_list.setAdapter(adapter);
        praise_list.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: {
                        // Example: with 20 rows the last index is 19, so paging triggers only when
                        // row 19 is visible; pending blocks a second request while one is running.
                        if (view.getLastVisiblePosition() == view.getCount() - 1 && pending == null) {
                            pageIndex++;
                            // pageIndex is raised before the check: with pageCount 3 and pageIndex
                            // 3 it becomes 4, and no request is made.
                            if (pageIndex <= pageCount) {
                                visitServerPraise();
                            }
                        }
                        view.getFirstVisiblePosition();
                    }
                    break;
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });
    }

    private void visitServerPraise() {
        // pending is assigned inside the argument, so it is already set when the request starts
        // and the scroll guard sees it at once.
        PraiseAPI.getPraisedUsers(pending = new HTTPHandler() {

            @Override
            public void onFinish(BaseResponse response) {
                // Cleared before the status is checked, so a failed reply also lets the next stop
                // request again.
                pending = null;
                // On failure no rows are added, the list is not made visible here, and the page
                // is asked for again at the next stop.
                if (response.isStatus()) {
                    GetPraisedUsersData data = ((GetPraisedUsersResponse) response)
                            .getData();
                    pageCount = data.getPageCount();
                    listPraise.addAll(data.getPraiseUsers());
                    adapter.notifyDataSetChanged();
                    praise_list.setVisibility(View.VISIBLE);
                    // Uses the page index the server returns: with pageCount 2, the reply for page
                    // 2 puts the footer into its no-more state.
                    if (data.getPageIndex() >= pageCount) {
                        // no more pages to load
                        loadMoreHelper.setState(XListViewFooter.STATE_NO_MORE);
                    }
                } else {
                    // For a failed first page this gives 0, which the next scroll raises back to
                    // 1.
                    pageIndex--;
                }
            }
        }, new GetPraisedUsersRequest(objectId, pageIndex));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, not only when leaving, so both events are posted and the chat id is
        // cleared each time the screen goes to the background.
        EventBus.getDefault().post(new EventObject16());
        EventBus.getDefault().post(new EventObject22(objectId));
        MasterApp.setChatId(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
