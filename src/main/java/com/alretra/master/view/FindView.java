/*
 * Shows two paged lists of photo galleries, a newest list and a friends list that needs a current
 * user, each inside a pull-to-refresh frame with a loading footer. Each list keeps its own data,
 * request, page index, page count and pending handler. A pull resets the index to 1 and reloads,
 * reaching the bottom while idle loads the next page, and a successful reply clears the list on
 * page 1 before appending. The two tabs switch which frame is visible through page and setPage.
 * The onEvent methods adjust praise and view counts, reload or remove items, and vertical flings
 * show or hide the top bar.
 */
package com.alretra.master.view;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alretra.master.R;
import com.alretra.master.adapter.FindViewAdaper;
import com.alretra.master.core.BaseView;
import com.alretra.master.core.MasterApp;
import com.alretra.master.core.UIHelper;
import com.alretra.master.entity.PhotoGalleryBean;
import com.alretra.master.entity.PhotoGalleryData;
import com.alretra.master.event.EventObject18;
import com.alretra.master.event.EventObject21;
import com.alretra.master.event.EventObject23;
import com.alretra.master.event.EventObject25;
import com.alretra.master.event.EventObject4;
import com.alretra.master.http.HTTPHandler;
import com.alretra.master.http.api.PhotoGalleryAPI;
import com.alretra.master.http.request.DiscoverFriendsPhotoGalleryRequest;
import com.alretra.master.http.request.DiscoverPhotoGalleryRequest;
import com.alretra.master.http.response.BaseResponse;
import com.alretra.master.http.response.DiscoverFriendsPhotoGalleryResponse;
import com.alretra.master.http.response.DiscoverPhotoGalleryResponse;
import com.alretra.master.utils.AppHelper;
import com.alretra.master.utils.StringUtil;
import com.alretra.master.view.utils.XListViewFooter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnGestureListener only for onFling; the other callbacks return false or do nothing.
 */
public class FindView extends BaseView  implements GestureDetector.OnGestureListener{

	@InjectView(R.id.re_top)
	RelativeLayout re_top;
	@InjectView(R.id.navigation_one)
	ImageView navigation_one;
	@InjectView(R.id.navigation_two)
	ImageView navigation_two;
	@InjectView(R.id.sGridView_newdata)
	ListView sGridView_newdata;// 最新
	@InjectView(R.id.find_ptrFrameLayout)
	PtrClassicFrameLayout find_ptrFrameLayout;
	@InjectView(R.id.attention_ptrFrameLayout)
	PtrClassicFrameLayout attention_ptrFrameLayout;
	@InjectView(R.id.sGridView_attention)
	ListView sGridView_attention;//关注
	
	/**
	 * The code only clears and appends to this list and then calls notifyDataSetChanged; it never
	 * assigns a new list.
	 */
	private List<PhotoGalleryBean> new_listData = new ArrayList<PhotoGalleryBean>();
	/**
	 * The one request object is reused for every page; only its page index is set before each
	 * send.
	 */
	private DiscoverPhotoGalleryRequest new_request = new DiscoverPhotoGalleryRequest();
	/**
	 * Page last requested, starting at 1. It is raised before a scroll load and lowered back by
	 * one when the reply reports a failed status.
	 */
	private int new_pageIndex = 1;
	private FindViewAdaper new_adapter;
	private XListViewFooter newfooter;

	
	private List<PhotoGalleryBean> attention_listData = new ArrayList<PhotoGalleryBean>();
	private DiscoverFriendsPhotoGalleryRequest attention_request = new DiscoverFriendsPhotoGalleryRequest();
	private int attention_pageIndex = 1;
	private FindViewAdaper attention_adapter;
	private XListViewFooter attentionfooter;
	// 最大页码
	private int newPageCount = Integer.MAX_VALUE;
	/**
	 * Both counts start at Integer.MAX_VALUE, so the bound check in the scroll listeners passes
	 * until a successful reply sets the real count.
	 */
	private int attentionPageCount = Integer.MAX_VALUE;
	/**
	 * The request of each list that is on its way, null when none: the next page waits for it, and
	 * a reply to a request that a later one (a refresh) replaced is dropped.
	 */
	private HTTPHandler newPending, attentionPending;

	/**
	 * 0 selects the newest tab and 1 the attention tab; setPage and onFling read it.
	 */
	private int page = 0;// 当前页
	
	 /**
	  * Saved each time the list's first visible item is 0. onClickEvent only tests these for null
	  * before scrolling back to the top.
	  */
	 Parcelable newState,attentionState;
	  

	public FindView(Context context) {
		super(context);
	}

	public FindView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FindView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void layout(Context context) {
		inflate(context, R.layout.view_find, this);
	}

	@Override
	public void initView() {
		// Fed every touch by dispatchTouchEvent; only onFling acts on what it reports.
		detector = new GestureDetector(this);
		
		attentionfooter = new XListViewFooter(context);
		attentionfooter.setState(XListViewFooter.STATE_LOADING);
		attentionfooter.setBottomMargin(160);
		// Added as a non-selectable footer. It counts in getCount(), which the bottom check in the
		// scroll listeners relies on.
		sGridView_attention.addFooterView(attentionfooter,null,false);
		
		newfooter = new XListViewFooter(context);
		newfooter.setState(XListViewFooter.STATE_LOADING);
		newfooter.setBottomMargin(160);
		sGridView_newdata.addFooterView(newfooter,null,false);
	
		// The adapter is set before the first request goes out, so the reply's
		// notifyDataSetChanged has an adapter to call.
		initListData();// 初始化列表
		new_Refresh();
		// The attention list is built only when getCurrentUser() is non-null. Otherwise its adapter and
		// handlers stay unset until EventObject4 arrives.
		if (MasterApp.getCurrentUser() != null) {
			initattention();// 初始化列表
			attention_Refresh();
		}

		
	}

	private void initListData() {
		new_adapter = new FindViewAdaper(context, new_listData);
		sGridView_newdata.setAdapter(new_adapter);
		newVisitServer();
	}

	private void initattention() {
		attention_adapter = new FindViewAdaper(context, attention_listData);
		sGridView_attention.setAdapter(attention_adapter);
		attentionVisitServer();
	}

	/**
	 * The handler is stored in newPending while the argument list is evaluated, so it counts as
	 * pending before discoveryPhotoGallery runs.
	 */
	private void newVisitServer() {
		new_request.setPageIndex(new_pageIndex);
		PhotoGalleryAPI.discoveryPhotoGallery(newPending = new HTTPHandler() {

			@Override
			public void onFinish(BaseResponse response) {
				// Runs for every reply, dropped ones included, so the pull header always closes.
				find_ptrFrameLayout.refreshComplete();
				if (newPending != this) {
					return;
				}
				newPending = null;
				if (response.isStatus()) {
					PhotoGalleryData data = ((DiscoverPhotoGalleryResponse) response).getData();
					
					// Example: a pageCount of 3 and a reply for page 3 set the footer to NO_MORE.
					// A later refresh sets it back to LOADING.
					newPageCount = data.getPageCount();
					// Page 1 means a first load or a refresh, so the old items go first and the
					// list is replaced rather than doubled.
					if (new_pageIndex == 1) {
						new_listData.clear();
					}
					if (data.getPageIndex() >= newPageCount) {
						newfooter.setState(XListViewFooter.STATE_NO_MORE);
					}
				
					new_listData.addAll(data.getItems());
					new_adapter.notifyDataSetChanged();
					sGridView_newdata.setVisibility(View.VISIBLE);
				} else {
					new_pageIndex--;// asked for again at the next stop
				}
			}
		}, new_request);
	}

	private void attentionVisitServer() {
		attention_request.setPageIndex(attention_pageIndex);
		PhotoGalleryAPI.discoveryFriendsPhotoGallery(attentionPending = new HTTPHandler() {

			@Override
			public void onFinish(BaseResponse response) {
				attention_ptrFrameLayout.refreshComplete();
				if (attentionPending != this) {
					return;
				}
				attentionPending = null;
				if (response.isStatus()) {
					PhotoGalleryData data = ((DiscoverFriendsPhotoGalleryResponse) response).getData();
					// Same flow as newVisitServer; this handler is stored in attentionPending and
					// checked against it.
					if (attention_pageIndex == 1) {
						attention_listData.clear();
					}
					attentionPageCount = data.getPageCount();
					if (data.getPageIndex() >= attentionPageCount) {
						attentionfooter.setState(XListViewFooter.STATE_NO_MORE);
					}
					attention_listData.addAll(data.getItems());
					attention_adapter.notifyDataSetChanged();
					// The list is only switched from INVISIBLE; a GONE list stays gone.
					if(sGridView_attention.getVisibility() == View.INVISIBLE){
						sGridView_attention.setVisibility(View.VISIBLE);
					}
				} else {
					attention_pageIndex--;// asked for again at the next stop
				}
			}
		}, attention_request);
	}

	private void new_Refresh() {
		find_ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				newfooter.setState(XListViewFooter.STATE_LOADING);
				new_pageIndex = 1;
				newVisitServer();
				// Without a network the header is closed at once, but the request was still sent.
				// Its replacing of newPending makes any older reply be dropped.
				if (!AppHelper.isNetworkConnected(MasterApp.instance)) {
					find_ptrFrameLayout.refreshComplete();
				}

			}
		});
		sGridView_newdata.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					// 判断是否滚动到底部
					if (view.getLastVisiblePosition() == view.getCount() - 1 && newPending == null) {
						// The bottom is reached when the last visible position equals getCount() -
						// 1, and that count includes the footer. A request goes out only while the
						// index stays within newPageCount, and none is on its way.
						new_pageIndex = new_pageIndex + 1;
						// Example: with newPageCount 3 and the index at 3, the index becomes 4 and
						// no request is sent.
						if (new_pageIndex <= newPageCount) {
							newVisitServer();
						}
					}
					// 判断滚动到顶部
					if (view.getFirstVisiblePosition() == 0) {

					}
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (firstVisibleItem == 0) {
					// Saved on every scroll callback while the top item is visible.
					newState = sGridView_newdata.onSaveInstanceState();
				}

			}
		});

	}
 
	private void attention_Refresh() {
		attention_ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				attentionfooter.setState(XListViewFooter.STATE_LOADING);
				attention_pageIndex = 1;
				attentionVisitServer();
				if (!AppHelper.isNetworkConnected(MasterApp.instance)) {
					attention_ptrFrameLayout.refreshComplete();
				}

			}
		});
		
		
		sGridView_attention.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					// 判断是否滚动到底部
					if (view.getLastVisiblePosition() == view.getCount() - 1 && attentionPending == null) {
						// Same bound rule as the newest list, using attentionPageCount and
						// attentionPending.
						attention_pageIndex = attention_pageIndex + 1;
						if (attention_pageIndex <= attentionPageCount) {
							attentionVisitServer();
						}
					}
					// 判断滚动到顶部
					if (view.getFirstVisiblePosition() == 0) {

					}
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (firstVisibleItem == 0) {
					attentionState = sGridView_attention.onSaveInstanceState();
				}

			}
		});
	}

	@OnClick({ R.id.tv_newdata, R.id.tv_attention })
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.tv_newdata:
			// Tapping the tab already shown scrolls its list back to the top, but only after a
			// state has been saved. Tapping the other tab switches to it.
			if (page == 0) {
				if(newState!=null){
					sGridView_newdata.smoothScrollToPosition(0);
				}
			}else{
				page = 0;
				setPage();	
			}
			break;
		case R.id.tv_attention:
			// The attention tab requires getCurrentUser() to be non-null. Otherwise it opens logon and
			// leaves page unchanged.
			if (MasterApp.getCurrentUser() == null) {
				UIHelper.gotoLogon(context);
				return;
			}
			// Tapping the attention tab while it is shown scrolls to the top, again only once
			// attentionState is set; from the newest tab it switches.
			if (page == 1) {
				if(attentionState!=null){
					sGridView_attention.smoothScrollToPosition(0);
				}
			}else{
				page = 1;
				setPage();
			}
			break;
		}
	}

	private void setPage() {
		// Everything is hidden first, then the indicator and frame for page are shown. A page
		// value other than 0 or 1 would leave both frames hidden.
		navigation_one.setVisibility(View.INVISIBLE);
		navigation_two.setVisibility(View.INVISIBLE);
		attention_ptrFrameLayout.setVisibility(View.INVISIBLE);
		find_ptrFrameLayout.setVisibility(View.INVISIBLE);
		switch (page) {
		case 0:
			navigation_one.setVisibility(View.VISIBLE);
			find_ptrFrameLayout.setVisibility(View.VISIBLE);
			break;
		case 1:
			navigation_two.setVisibility(View.VISIBLE);
			attention_ptrFrameLayout.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * Each call builds a new adapter and reinstalls both listeners for the attention list, which
	 * loads the new user's list from page 1.
	 */
	public void onEvent(EventObject4 object) {
		if (MasterApp.getCurrentUser() != null) {
			// The footer goes back to LOADING, because a previous user's list may have left it at
			// NO_MORE.
			attentionfooter.setState(XListViewFooter.STATE_LOADING);
			attention_pageIndex = 1;
			initattention();// 初始化列表
			attention_Refresh();
		}
	}

	/**
	 * Adds getNumPraise to every matching item in both lists and marks it praised. The loops do
	 * not break, so duplicate entries each get the increment, and longValue() makes the id
	 * comparison numeric.
	 */
	public void onEvent(EventObject18 object) {// 点赞
		for (PhotoGalleryBean bean : new_listData) {
			if (bean.getPhotoGalleryId() == object.getPhotoGalleryId().longValue()) {
				bean.setPraiseCount(bean.getPraiseCount() + object.getNumPraise());
				bean.setPraised(true);
				new_adapter.notifyDataSetChanged();
			}
		}
		for (PhotoGalleryBean bean : attention_listData) {
			if (bean.getPhotoGalleryId() == object.getPhotoGalleryId().longValue()) {
				bean.setPraiseCount(bean.getPraiseCount() + object.getNumPraise());
				bean.setPraised(true);
				attention_adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Adds one to the view count of the first matching item in each list whose count is numeric,
	 * for example "12" becomes "13". A matching item whose count is not numeric is skipped, and
	 * the search goes on.
	 */
	public void onEvent(EventObject21 object) {//浏览
		for (PhotoGalleryBean bean : new_listData) {
			if (bean.getPhotoGalleryId() == object.getPhotoGalleryId().longValue()) {
				if (StringUtil.isNumeric(bean.getViewCount())) {
					int count = Integer.parseInt(bean.getViewCount());
					bean.setViewCount(String.valueOf((count + 1)));
					new_adapter.notifyDataSetChanged();
					break;
				}
			}
		}
		for (PhotoGalleryBean bean : attention_listData) {
			if (bean.getPhotoGalleryId() == object.getPhotoGalleryId().longValue()) {
				if (StringUtil.isNumeric(bean.getViewCount())) {
					int count = Integer.parseInt(bean.getViewCount());
					bean.setViewCount(String.valueOf((count + 1)));
					attention_adapter.notifyDataSetChanged();
					break;
				}
			}
		}
	}
	
	/**
	 * Reloads only the newest list, from page 1, which clears it when the reply arrives.
	 */
	public void onEvent(EventObject23 object) {//发布图片后刷新列表
		newfooter.setState(XListViewFooter.STATE_LOADING);
		new_pageIndex = 1;
		newVisitServer();
	
	}
	
	/**
	 * 删除后刷新列表
	 * 
	 * @param object
	 */
	public void onEvent(EventObject25 object) {
		// Removes the first matching item from the newest list only. The break is needed because
		// the for-each would throw ConcurrentModificationException if it continued after remove.
		for (PhotoGalleryBean bean : new_listData) {
			if (bean.getPhotoGalleryId() == object.getGalleryId()) {
				new_listData.remove(bean);
				new_adapter.notifyDataSetChanged();
				break;
			}
		}
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The detector sees each event first; the result of super still decides whether the touch
		// is consumed, so child views keep receiving it.
		detector.onTouchEvent(ev);
		
		return super.dispatchTouchEvent(ev);
	}

	
	
	
	private GestureDetector detector;

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Threshold in pixels of vertical travel. Example: dy 150 shows the top bar. dy -150 hides
		// it only when the shown tab's list holds more than 2 items. Travel between -100 and 100
		// changes nothing.
		float line = 100;
		//滑动的方向
		float dy = e2.getY()-e1.getY();
		if (dy > line) {
			// down
			re_top.setVisibility(View.VISIBLE);
		}else if (dy < 0 ){
			if(-dy>line ){
				// up
				if(page==0&&new_listData.size()>2){
					re_top.setVisibility(View.GONE);
				}else if(page==1&&attention_listData.size()>2){
					re_top.setVisibility(View.GONE);
				}
			
			}
		}
		return false;
	}
}
