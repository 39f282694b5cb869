/*
 * Shows one user's profile screen. It reads the user id from the launching intent, loads the
 * profile and the first page of that user's works, and loads further pages when the list comes to
 * rest on its last row. Clicks go through onClickEvent, which needs the loaded profile for
 * everything but closing. The follow button toggles by its label and updates the follower count
 * when the server confirms. onPause reports a confirmed follow change over the event bus, and a
 * vertical fling shows or hides the top panel.
 */
package com.alretra.master.ui;

import android.content.Intent;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alretra.master.R;
import com.alretra.master.adapter.UserWorksAdaper;
import com.alretra.master.core.BaseActivity;
import com.alretra.master.core.MasterApp;
import com.alretra.master.core.UIHelper;
import com.alretra.master.entity.GetSessionsData;
import com.alretra.master.entity.PhotoGalleryBean;
import com.alretra.master.entity.UserInfo;
import com.alretra.master.event.EventObject19;
import com.alretra.master.http.HTTPHandler;
import com.alretra.master.http.api.FollowAPI;
import com.alretra.master.http.api.PhotoGalleryAPI;
import com.alretra.master.http.api.UserAPI;
import com.alretra.master.http.request.CancleFollowRequest;
import com.alretra.master.http.request.FollowedUserRequest;
import com.alretra.master.http.request.GetUserInfoRequest;
import com.alretra.master.http.request.userPhotoGalleryRequest;
import com.alretra.master.http.response.BaseResponse;
import com.alretra.master.http.response.GetUserInfoResponse;
import com.alretra.master.http.response.userPhotoGalleryResponse;
import com.alretra.master.utils.ImageHelper;
import com.alretra.master.utils.StringUtil;
import com.alretra.master.utils.ToastUtils;
import com.ypy.eventbus.EventBus;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 茫师主页
 */
public class ItInfor extends BaseActivity implements GestureDetector.OnGestureListener {
	@InjectView(R.id.tv_add)
	Button tv_add;
	@InjectView(R.id.works_list)
	ListView works_list;
	@InjectView(R.id.tv_profession)
	TextView tv_profession;// 行业
	@InjectView(R.id.tv_letter)
	Button tv_letter;// 发私信
	@InjectView(R.id.ll_top)
	LinearLayout ll_top;
	@InjectView(R.id.ptrFrameLayout)
	PtrClassicFrameLayout ptrFrameLayout; // 下拉刷新view
	@InjectView(R.id.iv_head)
	ImageView iv_head; // 头像
	@InjectView(R.id.tv_followerCount)
	TextView tv_followerCount; // 粉丝数
	@InjectView(R.id.tv_name)
	TextView tv_name;// 昵称
	@InjectView(R.id.tv_followedCount)
	TextView tv_followedCount;// 关注数
	
	/**
	 * Fed every touch by dispatchTouchEvent. Of its callbacks, only onFling acts.
	 */
	private GestureDetector detector;
	private UserInfo userinfo;
	/**
	 * Defaults to 0 when the intent has no USERID extra, and that value is then sent in both
	 * requests.
	 */
	private long userid;
	private UserWorksAdaper adapterWorks;
	// 作品
	private int worksIndex = 1;
	/**
	 * worksIndex is the page last asked for, starting at 1. The page count starts at
	 * Integer.MAX_VALUE so that worksIndex < worksPageCount holds until a reply supplies the real
	 * count.
	 */
	private int worksPageCount = Integer.MAX_VALUE;
	/**
	 * The page request on its way, null when none: the next page waits for it.
	 */
	private HTTPHandler pending;
	/**
	 * Passed to UserWorksAdaper in initView. visitServerPhotoGallery edits this list in place and
	 * then calls notifyDataSetChanged.
	 */
	List<PhotoGalleryBean> listWorks = new ArrayList<PhotoGalleryBean>();

	/**
	 * Set to true on the first follow or unfollow that the server confirms. onPause posts
	 * EventObject19 only when it is true, so a visit with no such change sends nothing.
	 */
	private boolean isAttentionStatus = false;
	// 是否关注
	private boolean isAttention = false;

	@Override
	public void layout() {
		setContentView(R.layout.activity_itinfor);
	}

	@Override
	public void initView() {
		// The activity is its own gesture listener.
		detector = new GestureDetector(this);

		Intent intent = getIntent();
		userid = intent.getLongExtra("USERID", 0);
		// Both requests go out together and nothing orders their replies. The userinfo check in
		// onClickEvent covers taps that come before the profile arrives.
		visitServerInfo();
		visitServerPhotoGallery();

		adapterWorks = new UserWorksAdaper(context, listWorks);
		works_list.setAdapter(adapterWorks);

		ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// A pull only ends the refresh indicator 500 ms later. It does not reload the
				// profile or the works.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						ptrFrameLayout.refreshComplete();
					}
				}, 500);
			}
		});

		works_list.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
					break;
				// Example: with 20 rows, last visible position 19 equals getCount() - 1. With no
				// request pending and worksIndex 1 < worksPageCount 3, page 2 is requested.
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					// 滚动到底部时加载下一页
					if (view.getLastVisiblePosition() == view.getCount() - 1 && pending == null && worksIndex < worksPageCount) {
						// The page number advances before the request reads it, and steps back if
						// the request fails.
						++worksIndex;
						visitServerPhotoGallery();
					}
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
	}

	@OnClick({ R.id.iv_close, R.id.ll_fans, R.id.ll_attention, R.id.tv_letter, R.id.tv_add })
	public void onClickEvent(View v) {
		// Until the user's info is in, only closing does anything.
		if (userinfo == null && v.getId() != R.id.iv_close) {
			return;
		}
		switch (v.getId()) {
		case R.id.iv_close:
			finish();
			break;
		case R.id.ll_fans:// 粉丝
			UIHelper.gotoFans(context, userid, userinfo.getNickName());
			break;
		case R.id.ll_attention:// 关注
			UIHelper.gotoAttention(context, userid, userinfo.getNickName());
			break;
		case R.id.tv_letter:// 发私信
			GetSessionsData.Session session = new GetSessionsData.Session();
			session.setOtherAvatarUrl(userinfo.getAvatarUrl());
			session.setOtherUserId(userinfo.getUserId());
			session.setOtherDisplayName(userinfo.getNickName());
			UIHelper.gotoChat(context, session);
			break;
		case R.id.tv_add:// 关注
			// The button label carries the follow state. Only "加关注" sends a follow; any other
			// label sends a cancel. Successful callbacks and visitServerInfo set the label. The
			// button takes no tap while its request is on its way.
			tv_add.setEnabled(false);
			if (tv_add.getText().equals("加关注")) {
				FollowAPI.followUser(new HTTPHandler() {
					@Override
					public void onFinish(BaseResponse response) {
						// The button is re-enabled before the status check. A failed follow
						// therefore leaves the label unchanged and the button usable for another
						// try.
						tv_add.setEnabled(true);
						if (response.isStatus()) {
							// The state the server confirmed is what onPause reports.
							isAttentionStatus = true;
							isAttention = true;
							ToastUtils.showTextToast(context, "关注成功");
							tv_add.setText("已关注");
							// The count is adjusted locally by one rather than by reloading the
							// profile. MasterApp.setUserCount is given the same step.
							userinfo.setFollowerCount(userinfo.getFollowerCount()+1);
							tv_followerCount.setText(userinfo.getFollowerCount()+"");
							MasterApp.setUserCount(2, 1);
						}
					}

				}, new FollowedUserRequest(userinfo.getUserId()));
			} else {
				FollowAPI.cancelFollow(new HTTPHandler() {
					@Override
					public void onFinish(BaseResponse response) {
						tv_add.setEnabled(true);
						if (response.isStatus()) {
							isAttentionStatus = true;
							isAttention = false;
							ToastUtils.showTextToast(context, "取消关注成功");
							tv_add.setText("加关注");
							userinfo.setFollowerCount(userinfo.getFollowerCount()-1);
							tv_followerCount.setText(userinfo.getFollowerCount()+"");
							MasterApp.setUserCount(2, -1);
						}
					}

				}, new CancleFollowRequest(userinfo.getUserId()));
			}
			break;
		}
	}

	private void visitServerInfo() {

		UserAPI.getUser(new HTTPHandler() {

			@Override
			public void onFinish(BaseResponse response) {
				if (response.isStatus()) {
					// Stores the profile that onClickEvent checks. Until this runs, every tap
					// except close is ignored.
					userinfo = ((GetUserInfoResponse) response).getData();

					ImageHelper.getInstance().displayImage(
							userinfo.getAvatarUrl(), iv_head,
							ImageHelper.loadingOptions);

					tv_followerCount.setText(userinfo.getFollowerCount() + "");
					tv_followedCount.setText(userinfo.getFollowedCount() + "");

					// Profession and area each pass through StringUtil.setProfessionArea and are
					// shown joined as profession/area.
					tv_profession.setText(StringUtil.setProfessionArea(userinfo
							.getProfession())
							+ "/"
							+ StringUtil.setProfessionArea(userinfo.getArea()));
					tv_name.setText(userinfo.getNickName());

					// Sets the label that the follow button reads on tap. isAttention is not set
					// here, so it only reflects changes made on this screen.
					if (userinfo.isHasFollowed()) {
						tv_add.setText("已关注");
					} else {
						tv_add.setText("加关注");
					}

				}
			}
		}, new GetUserInfoRequest(userid));
	}

	/**
	 * 用户个人录
	 */
	private void visitServerPhotoGallery() {
		// pending is assigned before the request is handed on and is cleared first in onFinish.
		// While a page is out, the scroll listener therefore asks for no other.
		PhotoGalleryAPI.userPhotoGallery(pending = new HTTPHandler() {
			@Override
			public void onFinish(BaseResponse response) {
				pending = null;
				if (response.isStatus()) {
					// Each successful reply refreshes the page count, so scroll checks stop once
					// worksIndex reaches it.
					worksPageCount = ((userPhotoGalleryResponse) response).getData().getPageCount();
					// Page 1 replaces the list and later pages append to it. Example: page 1 with
					// 10 works, then page 2 with 10, gives 20 rows.
					if (worksIndex == 1) {
						listWorks.clear();
					}

					listWorks.addAll(((userPhotoGalleryResponse) response)
							.getData().getBlogs());
					adapterWorks.notifyDataSetChanged();
					works_list.setVisibility(View.VISIBLE);
				} else {
					worksIndex--;// asked for again at the next stop
				}
			}

		}, new userPhotoGalleryRequest(worksIndex, userid));
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (isAttentionStatus) {
			// Carries the viewed user's id and the last confirmed follow state. It is posted on
			// every pause after a change, not only the first.
			EventBus.getDefault().post(new EventObject19(userid, isAttention));
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every touch reaches the detector first, and its result is ignored, so gesture handling
		// never stops normal dispatch to the views.
		detector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onDown(MotionEvent arg0) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Positive means a downward swipe. Example: from y 500 to y 350 gives -150, which hides
		// ll_top only when more than two works are listed. From 350 to 500 gives 150, which shows
		// ll_top.
		float distanceY = e2.getY() - e1.getY();
		if (distanceY > 100)
			ll_top.setVisibility(LinearLayout.VISIBLE);
		else if (distanceY < 0 && (-distanceY) > 100  && listWorks.size()>2)
			ll_top.setVisibility(LinearLayout.GONE);
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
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
