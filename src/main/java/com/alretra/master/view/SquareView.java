/*
 * Shows a paged feed of photo galleries in a ListView that supports pull-to-refresh and loads the
 * next page when scrolling stops at the last row. Several triggers restart from page 1 through
 * getServerData: a pull-down, an hourly timer and a login-related event. Each of them shares
 * pageIndex, pageCount and the pending handler, so only the newest request's reply changes the
 * list. Each row is a two-page pager with a cover page and an author page, where users can praise
 * a work, follow its author and open details. Event-bus callbacks update counts in the rows
 * already loaded, and vertical flings over the view show or hide the title bar.
 */
package com.alretra.master.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alretra.master.R;
import com.alretra.master.adapter.CommonAdapter;
import com.alretra.master.adapter.ViewPagerAdapter;
import com.alretra.master.core.BaseView;
import com.alretra.master.core.MasterApp;
import com.alretra.master.core.UIHelper;
import com.alretra.master.entity.GivePraiseData;
import com.alretra.master.entity.PhotoGalleryBean;
import com.alretra.master.event.EventObject18;
import com.alretra.master.event.EventObject21;
import com.alretra.master.event.EventObject4;
import com.alretra.master.http.HTTPHandler;
import com.alretra.master.http.api.FollowAPI;
import com.alretra.master.http.api.PhotoGalleryAPI;
import com.alretra.master.http.api.PraiseAPI;
import com.alretra.master.http.request.FollowedUserRequest;
import com.alretra.master.http.request.GivePraiseRequest;
import com.alretra.master.http.request.SquarePhotoGalleryRequest;
import com.alretra.master.http.response.BaseResponse;
import com.alretra.master.http.response.GivePraiseResponse;
import com.alretra.master.http.response.SquarePhotoGalleryResponse;
import com.alretra.master.utils.AppHelper;
import com.alretra.master.utils.ImageHelper;
import com.alretra.master.utils.LoadMoreHelper;
import com.alretra.master.utils.ProgressModal;
import com.alretra.master.utils.ScreemHelper;
import com.alretra.master.utils.StringUtil;
import com.alretra.master.utils.ToastUtils;
import com.alretra.master.utils.ViewHolder;
import com.alretra.master.view.utils.CircleImageView;
import com.alretra.master.view.utils.WrapHeightViewPager;
import com.alretra.master.view.utils.XListViewFooter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SquareView extends BaseView implements GestureDetector.OnGestureListener {
    @InjectView(R.id.ptrFrameLayout)
    PtrClassicFrameLayout ptrFrameLayout;
    @InjectView(R.id.line)
    View line;
    @InjectView(R.id.titleView)
    TitleView titleView;
    @InjectView(R.id.lv_data)
    ListView lv_data;
    private List<PhotoGalleryBean> listData = new ArrayList<>();
    private CommonAdapter<PhotoGalleryBean> adapter;
    /**
     * One request object is reused for every page; only its page index is changed before each
     * call.
     */
    private SquarePhotoGalleryRequest request = new SquarePhotoGalleryRequest();
    private int pageIndex = 1;
    /**
     * Starts at the largest int, so paging has no upper limit until the first reply supplies the
     * real page count.
     */
    private int pageCount = Integer.MAX_VALUE;
    private SoundPool soundPool;
    private int sound_id;
    private GestureDetector detector;
    private Handler refreshhandle;
    private LoadMoreHelper loadMoreHelper;
    /**
     * The page request on its way, null when none: the next page waits for it, and a reply to a
     * request that a later one (a refresh) replaced is dropped.
     */
    private HTTPHandler pending;

    public SquareView(Context context) {
        super(context);
    }

    public SquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void layout(Context context) {
        View.inflate(context, R.layout.view_square, this);
    }

    @Override
    public void initView() {
        // The detector is fed from dispatchTouchEvent, and this view is its listener; only onFling
        // does any work.
        detector = new GestureDetector(this);
        titleView.setMiddle("加族");
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-down resets the footer and reloads from page 1. The reply then replaces
                // the list instead of appending to it.
                loadMoreHelper.setState(XListViewFooter.STATE_LOADING);
                pageIndex = 1;
                getServerData();
                // Offline, the pull-down indicator is closed right away rather than left waiting
                // on the reply's onFinish.
                if (!AppHelper.isNetworkConnected(MasterApp.instance)) {
                    ptrFrameLayout.refreshComplete();
                }
            }
        });
        ptrFrameLayout.disableWhenHorizontalMove(true);
        // Created before initListData, because the reply to that first request sets the footer
        // state through this helper.
        loadMoreHelper = new LoadMoreHelper(context, 160, lv_data);
        initListData();
        oneHourRefresh();
        initAnimationSound();
        lv_data.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // The next page is asked for only when the list has stopped at its last
                        // row and no request is in flight. With pageCount 3 and page 3 shown,
                        // pageIndex becomes 4 and no request is sent.
                        if (view.getLastVisiblePosition() == view.getCount() - 1 && pending == null) {
                            pageIndex = pageIndex + 1;
                            if (pageIndex <= pageCount) {
                                getServerData();
                            }
                        }
                        view.getFirstVisiblePosition();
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
     * Shows the progress modal only when online, since the reply's onFinish is what dismisses it.
     */
    private void initListData() {
        if (AppHelper.isNetworkConnected(MasterApp.instance)) {
            ProgressModal.getInstance().show(context.getWindow(), null);
        }
        getServerData();
        // Wraps listData itself, so adding to or clearing that list followed by
        // notifyDataSetChanged is how every change reaches the screen.
        adapter = new CommonAdapter<PhotoGalleryBean>(context, listData, R.layout.item_square) {
            @Override
            public void convert(ViewHolder helper, final PhotoGalleryBean item) {
                WrapHeightViewPager viewPager = helper.getView(R.id.viewPager, WrapHeightViewPager.class);
                // 初始化视图集合
                View item_squarecover, item_squareinfor;
                // A recycled row already has its two pages in the pager's adapter. Only a new row
                // inflates them, which avoids inflating two layouts per bind.
                if (viewPager.getAdapter() == null) {
                    List<View> views = new ArrayList<View>();
                    item_squarecover = LayoutInflater.from(context).inflate(
                            R.layout.item_squarecover, null);
                    views.add(item_squarecover);
                    item_squareinfor = LayoutInflater.from(context).inflate(
                            R.layout.item_squareinfor, null);
                    views.add(item_squareinfor);
                    ViewPagerAdapter adapterViewPager = new ViewPagerAdapter(views);
                    viewPager.setAdapter(adapterViewPager);
                } else {
                    ViewPagerAdapter adapterViewPager = (ViewPagerAdapter) viewPager.getAdapter();
                    item_squarecover = adapterViewPager.getView(0);
                    item_squareinfor = adapterViewPager.getView(1);
                    // A recycled row may still be on the author page, so it is turned back to the
                    // cover page before being filled with another item.
                    if (viewPager.getCurrentItem() != 0) {
                        viewPager.setCurrentItem(0);
                    }
                }
                // 作品点赞
                TextView works_praise = (TextView) item_squarecover.findViewById(R.id.works_praise);
                if (item.isPraised()) {
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_praise_select);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    works_praise.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_praise_default);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    works_praise.setCompoundDrawables(drawable, null, null, null);
                }
                // Appending an empty string turns the count into text; setText with a plain int
                // would treat it as a resource id.
                works_praise.setText(item.getPraiseCount() + "");
                // 作品浏览次数
                TextView works_see = (TextView) item_squarecover.findViewById(R.id.works_see);
                works_see.setText(item.getViewCount());
                // 作品名
                TextView works_name = (TextView) item_squarecover.findViewById(R.id.works_name);
                works_name.setText(item.getTitle());
                // 作品时间
                final TextView works_time = (TextView) item_squarecover.findViewById(R.id.works_time);
                works_time.setText(item.getDateCreatedFormated());
                final View coverView = item_squarecover;
                // The rocket and the sound start at once on tap, before the server answers. The
                // server reply then sets the real count and whether the work counts as praised.
                works_praise.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MasterApp.getCurrentUser() != null) {
                            RelativeLayout rl_bottom = (RelativeLayout) coverView.findViewById(R.id.rl_rocket);
                            loadRocket(rl_bottom);
                            playSound();
                            visitServerPraise(item);
                        } else {
                            UIHelper.gotoLogon(context);
                        }
                    }
                });
                // 头像
                CircleImageView iv_head = (CircleImageView) item_squareinfor.findViewById(R.id.iv_head);
                // The tag holds the URL last loaded into this image view. A recycled row showing
                // the same author skips reloading the avatar.
                if (!(item.getAuthorUser().getAvatarUrl().equals(iv_head.getTag()))) {
                    ImageHelper.getInstance().displayImage(item.getAuthorUser().getAvatarUrl(), iv_head, ImageHelper.avatarLoadingOptions);
                    iv_head.setTag(item.getAuthorUser().getAvatarUrl());
                }
                iv_head.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MasterApp.getCurrentUser() == null) {
                            UIHelper.gotoLogon(context);
                        } else {
                            UIHelper.gotoItInfor(context, item.getAuthorUser().getUserId());
                        }

                    }
                });
                // 用户名
                TextView user_name = (TextView) item_squareinfor.findViewById(R.id.user_name);
                user_name.setText(item.getAuthorUser().getNickName());
                // 作者角色/领域
                TextView user_profession = (TextView) item_squareinfor.findViewById(R.id.user_profession);
                user_profession.setText(StringUtil.setProfessionArea(item.getAuthorUser().getProfession())
                        + "/" + StringUtil.setProfessionArea(item.getAuthorUser().getArea()));
                // 作品封面
                ImageView ivWorks = (ImageView) item_squarecover.findViewById(R.id.iv_works);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivWorks.getLayoutParams();
                params.width = ScreemHelper.width - ScreemHelper.dp2px(context, 0);
                // The cover keeps a 5:8 width-to-height ratio. For a width of 1080 px the height
                // is 1080 * 8 / 5 = 1728 px.
                params.height = params.width * 8 / 5;
                ivWorks.setLayoutParams(params);
                // Same tag check as the avatar, keyed on the cover URL, so scrolling back to a row
                // does not restart its image load.
                if (!(item.getCoverImage().equals(ivWorks.getTag()))) {
                    ImageHelper.getInstance().displayImage(item.getCoverImage(), ivWorks, ImageHelper.loadingOptions);
                    ivWorks.setTag(item.getCoverImage());
                }
                ivWorks.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIHelper.gotoShowWorks(context, item.getPhotoGalleryId());
                    }
                });
                // 内容
                LinearLayout ll_content = (LinearLayout) item_squareinfor.findViewById(R.id.ll_content);
                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) ll_content.getLayoutParams();
                params1.width = ScreemHelper.width - ScreemHelper.dp2px(context, 0);
                // The author page gets the same height as the cover, so both pager pages match in
                // size.
                params1.height = params1.width * 8 / 5;
                ll_content.setLayoutParams(params1);
                // 作品关注
                ImageView attentionimageView = (ImageView) item_squareinfor.findViewById(R.id.works_attention);
                if (item.getAuthorUser().isHasFollowed()) {
                    attentionimageView.setImageResource(R.drawable.attention_select);
                } else {
                    attentionimageView.setImageResource(R.drawable.attention_none);
                }
                attentionimageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MasterApp.getCurrentUser() == null) {
                            UIHelper.gotoLogon(context);
                        } else {
                            // The local flag is checked first, so an author already marked as
                            // followed gets a toast and no request.
                            if (item.getAuthorUser().isHasFollowed()) {
                                ToastUtils.showTextToast(context, "该用户已关注");
                            } else {
                                FollowAPI.followUser(new HTTPHandler() {
                                    @Override
                                    public void onFinish(BaseResponse response) {
                                        if (response.isStatus()) {
                                            ToastUtils.showTextToast(context, response.getMessage());
                                            // One author can have several works in the feed, so
                                            // every row by that author is marked as followed, not
                                            // just the tapped one.
                                            for (PhotoGalleryBean bean : listData) {
                                                if (bean.getAuthorUser().getUserId() == item.getAuthorUser().getUserId()) {
                                                    bean.getAuthorUser().setHasFollowed(true);
                                                }
                                            }
                                            adapter.notifyDataSetChanged();
                                            MasterApp.setUserCount(2, 1);
                                        }
                                    }
                                }, new FollowedUserRequest(item.getAuthorUser().getUserId()));
                            }
                        }
                    }
                });
            }
        };
        lv_data.setAdapter(adapter);
    }

    @OnClick(R.id.titleView)
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.titleView:
                lv_data.smoothScrollToPosition(0);
                break;
            default:
                break;
        }
    }

    /**
     * The new handler is stored in pending before the request is sent. Any reply from an older
     * handler then fails the identity check in onFinish.
     */
    private void getServerData() {
        // 获取服务器数据
        request.setPageIndex(pageIndex);
        PhotoGalleryAPI.squarePhotoGallery(pending = new HTTPHandler() {
            @Override
            public void onFinish(BaseResponse response) {
                // The modal and the refresh indicator are closed before the staleness check, so
                // even a dropped reply ends them.
                ProgressModal.getInstance().dismiss();
                ptrFrameLayout.refreshComplete();
                if (pending != this) {
                    return;
                }
                pending = null;
                if (response.isStatus()) {
                    SquarePhotoGalleryResponse squarePhotoGalleryResponse = (SquarePhotoGalleryResponse) response;
                    // pageCount is taken from each successful reply, so the scroll listener's
                    // limit follows the server's latest total.
                    pageCount = squarePhotoGalleryResponse.getData().getPageCount();
                    List<PhotoGalleryBean> photoGalleryBeans = squarePhotoGalleryResponse.getData().getItems();
                    if (pageIndex == 1) {
                        listData.clear();
                    }
                    // The footer switches to no-more once the reply's own page index reaches the
                    // total. For example, page 3 of 3 does this.
                    if (squarePhotoGalleryResponse.getData().getPageIndex() >= pageCount) {
                        loadMoreHelper.setState(XListViewFooter.STATE_NO_MORE);
                    }
                    listData.addAll(photoGalleryBeans);
                    adapter.notifyDataSetChanged();
                    lv_data.setVisibility(View.VISIBLE);
                } else {
                    pageIndex--;// asked for again at the next stop
                }
            }
        }, request);
    }

    // 事件总线更新点赞数量
    public void onEvent(EventObject18 object) {
        // Every row with the matching gallery id gains the event's praise amount and is marked as
        // praised, with a redraw after each match.
        for (PhotoGalleryBean bean : listData) {
            if (bean.getPhotoGalleryId() == object.getPhotoGalleryId()) {
                bean.setPraiseCount(bean.getPraiseCount() + object.getNumPraise());
                bean.setPraised(true);
                adapter.notifyDataSetChanged();
            }
        }
    }

    // 事件总线更新浏览数量
    public void onEvent(EventObject21 object) {
        for (PhotoGalleryBean bean : listData) {
            // Only the first matching row whose count parses as a number is raised by one, for
            // example "12" becomes "13". A non-numeric count is left as it is.
            if (bean.getPhotoGalleryId() == object.getPhotoGalleryId() && StringUtil.isNumeric(bean.getViewCount())) {
                bean.setViewCount((Integer.parseInt(bean.getViewCount()) + 1) + "");
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    // 每1小时自动刷新数据
    private void oneHourRefresh() {
        refreshhandle = new Handler();
        // The first run comes one hour (3600 * 1000 ms) after setup. Each run re-posts itself
        // before refreshing, so the schedule continues even when the refresh throws.
        refreshhandle.postDelayed(new Runnable() {
            public void run() {
                try {
                    refreshhandle.postDelayed(this, 3600 * 1000);
                    // 刷新
                    loadMoreHelper.setState(XListViewFooter.STATE_LOADING);
                    pageIndex = 1;
                    getServerData();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 3600 * 1000);
    }

    /**
     * The server decides the result: isSupport true marks the item as praised and false clears it.
     * Both cases take the count from the reply, so a tap can toggle the praise.
     */
    private void visitServerPraise(final PhotoGalleryBean item) {
        // 访问服务器点赞
        PraiseAPI.givePraise(new HTTPHandler() {
            @Override
            public void onFinish(BaseResponse response) {
                if (response.isStatus()) {
                    GivePraiseData givePraiseData = ((GivePraiseResponse) response).getData();
                    if (givePraiseData.isSupport()) {
                        item.setPraiseCount(givePraiseData.getSupportCount());
                        item.setPraised(true);
                    } else {
                        item.setPraiseCount(givePraiseData.getSupportCount());
                        item.setPraised(false);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }, new GivePraiseRequest(item.getPhotoGalleryId()));
    }

    // SoundPool初始化声音引擎
    private void initAnimationSound() {
        soundPool = new SoundPool(5, AudioManager.STREAM_SYSTEM, 1);// 允许五路音源
        // load returns the id that playSound later passes to play.
        sound_id = soundPool.load(context, R.raw.biu, 1);
    }

    // 播放声音
    private void playSound() {
        // Plays the loaded sound once at full left and right volume and normal speed: loop 0 means
        // no repeat and rate 1 is unchanged speed.
        soundPool.play(sound_id, 1, 1, 1, 0, 1);
    }

    // 点赞的火箭动画
    private void loadRocket(RelativeLayout rl_bottom) {
        // A fresh image view is made for each tap and removed when its animation ends, so quick
        // repeated taps show several rockets at once.
        final ImageView mImageView = new ImageView(context);
        mImageView.setImageResource(R.drawable.ic_praise_rocket);
        mImageView.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Placed above the praise button and centred, inside the row's rocket layout passed in by
        // the click handler.
        param.addRule(RelativeLayout.ABOVE, R.id.works_praise);
        param.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mImageView.setLayoutParams(param);
        rl_bottom.addView(mImageView);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.rocket);
        mImageView.startAnimation(animation);
        // The listener is attached after startAnimation. That still works because the animation
        // runs during later draws, so its end comes after this call.
        animationListen(animation, mImageView);
    }

    // 点赞的火箭动画结束时监听函数
    private void animationListen(Animation animation, final ImageView mImageView) {
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Taken out of its row once the draw that ended the animation is over.
                post(new Runnable() {
                    public void run() {
                        ((ViewGroup) mImageView.getParent()).removeView(mImageView);
                    }
                });
            }
        });
    }

    /**
     * Reloads the feed from page 1 only when a user is logged in. Flags such as followed and
     * praised can then be shown for that user.
     */
    public void onEvent(EventObject4 object) {
        if (MasterApp.getCurrentUser() != null) {
            loadMoreHelper.setState(XListViewFooter.STATE_LOADING);
            pageIndex = 1;
            getServerData();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The screen is gone: no more hourly refreshes, and the sounds are freed.
        super.onDetachedFromWindow();
        refreshhandle.removeCallbacksAndMessages(null);
        soundPool.release();
    }

    // titleView隐藏与显示
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch goes to the detector before normal dispatch, so flings are seen even when
        // the list consumes the events; the detector's result is ignored.
        detector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onDown(MotionEvent event) {
        // The detector's return values are not used by dispatchTouchEvent, and the remaining
        // gesture callbacks do nothing.
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Vertical travel in pixels from the fling's start to its end, positive when the finger
        // moved down.
        float y = e2.getY() - e1.getY();
        // Moving down more than 100 px shows the title bar and line, and moving up more than 100
        // px hides them. For example, 500 to 350 gives -150 and hides them, while travel within
        // 100 px either way changes nothing.
        if (y > 100) {
            // 显示titleview
            titleView.setVisibility(VISIBLE);
            line.setVisibility(VISIBLE);
        } else if (y < 0 && -y > 100) {
            // 隐藏titleview
            titleView.setVisibility(GONE);
            line.setVisibility(GONE);
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }
}
