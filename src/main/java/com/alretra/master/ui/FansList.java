/*
 * Shows the followers of one user, one page at a time. initView reads the user from the intent,
 * builds the adapter and fetches page 1. Each time scrolling stops on the last row, the next page
 * is fetched. The scroll listener and the reply callback share fansIndex, pageCount and pending:
 * pending stops a second request while one is out, pageCount stops paging past the last page, and
 * a failed page is counted back so the same index is asked for again. Tapping a follower opens
 * that user's profile and closes this list.
 */
package com.alretra.master.ui;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.alretra.master.R;
import com.alretra.master.adapter.CommonAdapter;
import com.alretra.master.core.AppManager;
import com.alretra.master.core.BaseActivity;
import com.alretra.master.core.UIHelper;
import com.alretra.master.entity.FollowersData;
import com.alretra.master.entity.UserInfo;
import com.alretra.master.http.HTTPHandler;
import com.alretra.master.http.api.FollowAPI;
import com.alretra.master.http.request.FollowersRequest;
import com.alretra.master.http.response.BaseResponse;
import com.alretra.master.http.response.FollowersResponse;
import com.alretra.master.utils.ImageHelper;
import com.alretra.master.utils.LoadMoreHelper;
import com.alretra.master.utils.StringUtil;
import com.alretra.master.utils.ViewHolder;
import com.alretra.master.view.TitleView;
import com.alretra.master.view.utils.CircleImageView;
import com.alretra.master.view.utils.XListViewFooter;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of the users who follow one user (粉丝), the twin of AttentionList. Each new page is
 * appended when the list is scrolled to the bottom.
 */
public class FansList extends BaseActivity {

    @InjectView(R.id.titleView)
    TitleView titleView;
    @InjectView(R.id.list)
    ListView listview;

    /**
     * The page last asked for, starting at 1; it is raised before each next-page request and
     * lowered again when that request fails.
     */
    private int fansIndex = 1;
    private List<UserInfo> list = new ArrayList<UserInfo>();
    private long userId;
    private String username;
    private CommonAdapter<UserInfo> adapter;
    /**
     * MAX_VALUE until the first reply sets the real count, so paging is not blocked before then.
     */
    private int pageCount = Integer.MAX_VALUE;
    /**
     * The page request on its way, null when none: the next page waits for it.
     */
    private HTTPHandler pending;
    private LoadMoreHelper loadMoreHelper;

    @Override
    public void layout() {
        setContentView(R.layout.activity_fanslist);
    }

    @Override
    public void initView() {
        // userId goes into every page request and defaults to 0 when the extra is absent; username
        // is used only for the title.
        userId=getIntent().getLongExtra("USERID",0);
        username=getIntent().getStringExtra("NAME");

        loadMoreHelper = new LoadMoreHelper(context, null, listview);
        // Builds the adapter and sends the page 1 request, so userId must already be read at this
        // point.
        initBlackList();
        titleView.setMiddle(username+"的粉丝");
        titleView.setLeft(null, true, null, new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                switch (scrollState) {

                    case SCROLL_STATE_IDLE:
                        // The pending check keeps one page from being requested twice when
                        // scrolling stops again before the reply has come back.
                        if (view.getLastVisiblePosition() == view.getCount() - 1 && pending == null) { // 加载更多
                            fansIndex++;
                            // With pageCount 3, once page 3 is loaded the next stop raises
                            // fansIndex to 4 and no request goes out.
                            if (fansIndex <= pageCount) {
                                visitServer();
                            }
                        }
                        break;

                    default:
                        break;
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {

            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UserInfo item = (UserInfo) parent.getItemAtPosition(position);
                UIHelper.gotoItInfor(context, item.getUserId());
                // The profile opens first, then this list is finished through AppManager, which
                // also drops it from the screen stack.
                AppManager.getAppManager().finishActivity(context);
            }
        });
    }

    private void initBlackList() {
        adapter = new CommonAdapter<UserInfo>(context, list, R.layout.item_fans) {

            @Override
            public void convert(ViewHolder helper, final UserInfo item) {
                CircleImageView head = helper.getView(R.id.head, CircleImageView.class);
                // The tag keeps the URL last loaded into this recycled row, so an unchanged avatar
                // is not reloaded on every bind; avatarUrl must not be null.
                if (!item.getAvatarUrl().equals(head.getTag())) {
                    ImageHelper.getInstance().displayImage(item.getAvatarUrl(), head,
                            ImageHelper.avatarLoadingOptions);
                    head.setTag(item.getAvatarUrl());
                }
                helper.getView(R.id.name, TextView.class).setText(item.getNickName());
                helper.getView(R.id.content, TextView.class).setText(StringUtil.setProfessionArea(item.getProfession())
                        + "/" + StringUtil.setProfessionArea(item.getArea()));


            }
        };
        listview.setAdapter(adapter);
        visitServer();
    }

    private void visitServer() {
        FollowersRequest request = new FollowersRequest(userId, fansIndex);
        // pending is set before the call goes out, so scroll stops are ignored until onFinish
        // clears it.
        FollowAPI.followers(pending = new HTTPHandler() {

            @Override
            public void onFinish(BaseResponse response) {
                // pending is cleared first, on success and failure alike, so paging can resume in
                // either case.
                pending = null;
                if (response.isStatus()) {
                    FollowersData data = ((FollowersResponse) response).getData();
                    pageCount = data.getPageCount();
                    // When the reply is for the last page, the footer switches to no-more.
                    if (data.getPageIndex() >= pageCount) {
                        loadMoreHelper.setState(XListViewFooter.STATE_NO_MORE);
                    }
                    // Pages are appended rather than replaced, and since only one request is out
                    // at a time they arrive in order.
                    list.addAll(data.getFollowers());
                    adapter.notifyDataSetChanged();
                    listview.setVisibility(View.VISIBLE);
                } else {
                    fansIndex--;// asked for again at the next stop
                }
            }
        }, request);
    }

}
