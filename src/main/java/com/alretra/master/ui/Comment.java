/*
 * Lists the comments on one object, loading them in pages, and lets the user reply to a tapped
 * comment. initView reads the object id from the intent, builds the adapter and requests page 1.
 * When a scroll stops at the last row, the next page is requested, unless a request is pending or
 * the page count has been passed. Tapping a row shows the reply bar addressed to that comment's
 * author. The send icon posts the reply, and a successful reply puts the new comment at the top.
 * onDestroy posts an event before the activity is torn down.
 */
package com.alretra.master.ui;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alretra.master.R;
import com.alretra.master.adapter.CommonAdapter;
import com.alretra.master.core.BaseActivity;
import com.alretra.master.core.MasterApp;
import com.alretra.master.entity.CommentsBean;
import com.alretra.master.entity.CommentsData;
import com.alretra.master.event.EventObject16;
import com.alretra.master.http.HTTPHandler;
import com.alretra.master.http.api.CommentAPI;
import com.alretra.master.http.request.CommentsRequest;
import com.alretra.master.http.request.PostCommentRequest;
import com.alretra.master.http.response.BaseResponse;
import com.alretra.master.http.response.CommentsResponse;
import com.alretra.master.utils.ImageHelper;
import com.alretra.master.utils.LoadMoreHelper;
import com.alretra.master.utils.SoftInputUtil;
import com.alretra.master.utils.StringUtil;
import com.alretra.master.utils.ViewHolder;
import com.alretra.master.view.TitleView;
import com.alretra.master.view.utils.CircleImageView;
import com.alretra.master.view.utils.XListViewFooter;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

//评论
public class Comment extends BaseActivity {

    @InjectView(R.id.comment_titleView)
    TitleView comment_titleView;
    @InjectView(R.id.comment_list)
    ListView comment_list;
    @InjectView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @InjectView(R.id.et_content)
    EditText et_content;

    /**
     * The highest page asked for. A failed request steps it back so the same page is asked for
     * again.
     */
    private int pageIndex = 1;
    private long objectId;
    private LoadMoreHelper loadMoreHelper;
    private List<CommentsBean> listcomment = new ArrayList<CommentsBean>();
    private CommonAdapter<CommentsBean> adapter;
    private CommentsBean currentBean;

    @Override
    public void layout() {
        setContentView(R.layout.activity_comment);
    }

    @Override
    public void initView() {
        // Without the extra, the id is 0, and it is sent in requests as is.
        objectId = getIntent().getLongExtra("OBJECTID", 0);
        // Ties the footer helper to the list. It is used here only to show the no-more state.
        loadMoreHelper = new LoadMoreHelper(context, null, comment_list);
        initCommentList();
        comment_titleView.setMiddle("评论");
        comment_titleView.setLeft(null, true, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //加载评论
    private void initCommentList() {
        adapter = new CommonAdapter<CommentsBean>(context, listcomment, R.layout.item_message_priletter) {
            @Override
            public void convert(ViewHolder helper, final CommentsBean item) {
                CircleImageView head = helper.getView(R.id.priletter_head, CircleImageView.class);
                // The tag holds the URL last loaded into this recycled image view, so a reused row
                // with the same avatar skips the reload. getAvatarUrl must not be null here.
                if (!item.getAvatarUrl().equals(head.getTag())) {
                    ImageHelper.getInstance().displayImage(item.getAvatarUrl(), head, ImageHelper.avatarLoadingOptions);
                    head.setTag(item.getAvatarUrl());
                }
                helper.getView(R.id.priletter_name, TextView.class).setText(item.getUserDisplayName());
                // The body is colored up to its first colon by fontColor.
                helper.getView(R.id.priletter_content, TextView.class).setText(fontColor(item.getBody()));
                helper.getView(R.id.priletter_time, TextView.class).setText(item.getDateCreatedFormated());
            }
        };
        comment_list.setAdapter(adapter);
        visitServerComment();

        comment_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each tap clears the input. The bar is shown and the keyboard raised only if the
                // bar was INVISIBLE, which is the state a successful reply leaves it in.
                et_content.setText("");
                if(rl_bottom.getVisibility()== View.INVISIBLE){
                    rl_bottom.setVisibility(View.VISIBLE);
                    rl_bottom.requestFocus();
                    SoftInputUtil.showKeyBoard(context);
                }
                // replyComment reads currentBean, so a row must be tapped before a reply is sent.
                currentBean= (CommentsBean) parent.getItemAtPosition(position);
                et_content.setHint("@"+currentBean.getUserDisplayName()+": ");
            }
        });

        comment_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // Example: with 20 rows, last visible position 19 equals 20 - 1, and
                        // nothing pending, pageIndex goes from 1 to 2 and page 2 is requested.
                        // With pageCount 3 and pageIndex 3, a stop raises pageIndex to 4 and no
                        // request goes out.
                        if (view.getLastVisiblePosition() == (view.getCount() - 1) && pending == null) {
                            pageIndex++;
                            if (pageIndex <= pageCount) {
                                visitServerComment();
                            }
                        }

                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /**
     * Stays at MAX_VALUE until the first reply arrives, so paging is not blocked before the real
     * count is known.
     */
    private int pageCount = Integer.MAX_VALUE;
    /**
     * The page request on its way, null when none: the next page waits for it.
     */
    private HTTPHandler pending;

    private void visitServerComment() {
        // pending is assigned before the call, so any scroll stop during the request sees it.
        CommentAPI.comments(pending = new HTTPHandler() {
            @Override
            public void onFinish(BaseResponse response) {
                pending = null;
                if (response.isStatus()) {
                    CommentsData commentsData = ((CommentsResponse) response).getData();
                    pageCount = commentsData.getPageCount();
                    // The page index the server reports is compared with its page count. On the
                    // last page the footer switches to its no-more state.
                    if (commentsData.getPageIndex() >= pageCount) {
                        loadMoreHelper.setState(XListViewFooter.STATE_NO_MORE);
                    }
                    listcomment.addAll(commentsData.getComments());
                    adapter.notifyDataSetChanged();
                    // The list is made visible once any page has loaded.
                    comment_list.setVisibility(View.VISIBLE);
                } else {
                    pageIndex--;// asked for again at the next stop
                }
            }
        }, new CommentsRequest(pageIndex, objectId));
    }

    @OnClick({R.id.iv_send})
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_send:
                replyComment();
                break;
        }
    }

    private void replyComment() {
        // The new row is filled in only when the post succeeds, so a refused reply never reaches
        // the list.
        final CommentsBean commentsBean=new CommentsBean();
        if (!TextUtils.isEmpty(et_content.getText().toString())) {
            // The body as sent is the body shown, whatever the input holds when the reply comes.
            final String body = "@"+currentBean.getUserDisplayName()+": "+et_content.getText().toString();
            CommentAPI.postComment(new HTTPHandler() {
                @Override
                public void onFinish(BaseResponse response) {
                    // A refused reply keeps the reply bar and its text, and shows no row.
                    if (!response.isStatus()) {
                        return;
                    }
                    rl_bottom.setVisibility(View.INVISIBLE);
                    SoftInputUtil.hideKeyBoard(context);
                    commentsBean.setAvatarUrl(MasterApp.getCurrentUser().getAvatarUrl());
                    commentsBean.setUserDisplayName(MasterApp.getCurrentUser().getNickName());
                    commentsBean.setDateCreatedFormated(StringUtil.getData_HH_mm());
                    commentsBean.setBody(body);
                    listcomment.add(0, commentsBean);
                    adapter.notifyDataSetChanged();
                    comment_list.smoothScrollToPosition(0);
                }
            }, new PostCommentRequest(body, objectId, currentBean.getUserId()));
        }

    }

    /**
     * 设置字体颜色
     *
     * @param string
     * @return
     */
    private SpannableStringBuilder fontColor(String string) {
        // The span runs from index 0 up to, but not including, the position StringUtil returns for
        // ":" with argument 1. For "@Ann: hi", if that position is 4, "@Ann" is drawn in rgb(74,
        // 74, 74).
        int position = StringUtil.getCharacterPosition(string, ":", 1);
        SpannableStringBuilder style = new SpannableStringBuilder(string);
        style.setSpan(new ForegroundColorSpan(Color.rgb(74, 74, 74)), 0, position, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return style;
    }

    @Override
    protected void onDestroy() {
        // The event is posted before super.onDestroy, while the activity is still in place.
        EventBus.getDefault().post(new EventObject16());
        super.onDestroy();
    }
}
