/*
 * Shows the current user's profile header above three tabbed lists: works, followed users and
 * followers. initView wires up pull-to-refresh, paging at the list bottom and swipe menus; each
 * list's visitServer method then requests a page through a fresh HTTPHandler, whose reply fills
 * that list and its adapter. Per list, a page index, a page count and a pending handler form the
 * paging state. A refresh resets the index to 1 and replaces the handler, paging waits while a
 * request is pending, and a failed reply steps the index back. Follow, unfollow and blacklist
 * actions edit the lists in place and adjust counters held in MasterApp.
 */
package com.alretra.master.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.alretra.master.R;
import com.alretra.master.adapter.CommonAdapter;
import com.alretra.master.adapter.MyWorksAdaper;
import com.alretra.master.core.BaseView;
import com.alretra.master.core.MasterApp;
import com.alretra.master.core.UIHelper;
import com.alretra.master.entity.FollowedUsersData;
import com.alretra.master.entity.FollowersData;
import com.alretra.master.entity.PhotoGalleryBean;
import com.alretra.master.entity.UserInfo;
import com.alretra.master.entity.UserPhotoGalleryData;
import com.alretra.master.event.EventObject14;
import com.alretra.master.event.EventObject19;
import com.alretra.master.event.EventObject4;
import com.alretra.master.event.EventObject6;
import com.alretra.master.event.EventObject7;
import com.alretra.master.http.HTTPHandler;
import com.alretra.master.http.api.FollowAPI;
import com.alretra.master.http.api.PhotoGalleryAPI;
import com.alretra.master.http.api.UserAPI;
import com.alretra.master.http.request.CancleFollowRequest;
import com.alretra.master.http.request.CreateStopedUserRequest;
import com.alretra.master.http.request.FollowedUserRequest;
import com.alretra.master.http.request.FollowedUsersRequest;
import com.alretra.master.http.request.FollowersRequest;
import com.alretra.master.http.request.userPhotoGalleryRequest;
import com.alretra.master.http.response.BaseResponse;
import com.alretra.master.http.response.FollowedUsersResponse;
import com.alretra.master.http.response.FollowersResponse;
import com.alretra.master.http.response.userPhotoGalleryResponse;
import com.alretra.master.utils.AppHelper;
import com.alretra.master.utils.FontHelper;
import com.alretra.master.utils.ImageHelper;
import com.alretra.master.utils.LoadMoreHelper;
import com.alretra.master.utils.StringUtil;
import com.alretra.master.utils.ToastUtils;
import com.alretra.master.utils.ViewHolder;
import com.alretra.master.view.utils.CircleImageView;
import com.alretra.master.view.utils.XListViewFooter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class PersonalView extends BaseView implements GestureDetector.OnGestureListener {

	/**
	 * View types of the follower adapter, which double as swipe-menu types. A row whose user is
	 * already followed uses FOLLOWED; any other row uses UN_FOLLOWED.
	 */
	public static final int FOLLOWED = 0;
	public static final int UN_FOLLOWED = 1;
	/**
	 * Next page to request for each list, counting from 1. A refresh resets it to 1, and a failed
	 * reply lowers it by one.
	 */
	private int worksIndex = 1;
	private int attentionIndex = 1;
	private int fansIndex = 1;
	/**
	 * Selected tab: 0 works, 1 followed users, 2 followers. clearSelectedState shows the matching
	 * frame, and onFling reads the value.
	 */
	private int pageIndex = 0;

	@InjectView(R.id.iv_head)
	ImageView iv_head;
	@InjectView(R.id.works_list)
	ListView	works_list;
	@InjectView(R.id.tv_name)
	TextView	tv_name;
	@InjectView(R.id.tv_attention)
	TextView	tv_attention;
	@InjectView(R.id.tv_fans_num)
	TextView tv_fans_num;
	@InjectView(R.id.tv_works)
	TextView tv_works;
	@InjectView(R.id.tv_fans)
	TextView tv_fans;
	@InjectView(R.id.tv_profession)
	TextView tv_profession;
	@InjectView(R.id.attention_list)
	SwipeMenuListView attention_list;
	@InjectView(R.id.attention_ptrFrameLayout)
	PtrClassicFrameLayout attention_ptrFrameLayout;
	@InjectView(R.id.tv_attention_num)
	TextView tv_attention_num;
	@InjectView(R.id.re_top)
	RelativeLayout re_top;
	@InjectView(R.id.fans_ptrFrameLayout)
	PtrClassicFrameLayout fans_ptrFrameLayout;
	@InjectView(R.id.tv_works_num)
	TextView tv_works_num;
	@InjectView(R.id.works_ptrFrameLayout)
	PtrClassicFrameLayout works_ptrFrameLayout;
	@InjectView(R.id.fans_list)
	SwipeMenuListView fans_list;

	/**
	 * Footer helpers for the three lists. A refresh sets its list's helper to loading, and a reply
	 * sets it to no more once the last page arrives.
	 */
	private LoadMoreHelper workLoadMoreHelper, attentionLoadMoreHelper, fansLoadMoreHelper;
	/**
	 * Backing lists handed to the adapters. Every change made to them in this class is followed by
	 * that adapter's notifyDataSetChanged.
	 */
	private List<UserInfo> listFans = new ArrayList<UserInfo>();
	private List<PhotoGalleryBean> listWorks = new ArrayList<PhotoGalleryBean>();
	private List<UserInfo> listatTtention = new ArrayList<UserInfo>();
	private MyWorksAdaper adapterWorks;
	private CommonAdapter<UserInfo> adapteraTtention, adapterFans;

	/**
	 * Fed every touch from dispatchTouchEvent; of its callbacks, only onFling acts.
	 */
	private GestureDetector detector;

	/**
	 * 作品，关注，粉丝最多页数
	 */
	private int workPageCount = Integer.MAX_VALUE;
	/**
	 * Like workPageCount, these start at MAX_VALUE, so paging never stops before a reply has set
	 * the real count.
	 */
	private int attentionPageCount = Integer.MAX_VALUE;
	private int fansPageCount = Integer.MAX_VALUE;
	/**
	 * The request of each list that is on its way, null when none: the next page waits for it, and
	 * a reply to a request that a later one (a refresh) replaced is dropped.
	 */
	private HTTPHandler worksPending, attentionPending, fansPending;

	public PersonalView(Context context) {
		super(context);
	}

	public PersonalView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PersonalView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void layout(Context context) {
		// Inflates view_personal with this view as its parent, so the ids used by the fields are
		// found beneath it.
		inflate(context, R.layout.view_personal, this);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void initView() {
		works_list.setVerticalFadingEdgeEnabled(false);

		detector = new GestureDetector(this);
		// The refresh and scroll listeners are installed before the LoadMoreHelpers exist. This
		// works because the listeners read the helper fields only when a later refresh or scroll
		// happens.
		pullRefresh();
		loadMore();
		// pageIndex is still 0 at this point, so the works tab starts out visible and highlighted.
		clearSelectedState();
		workLoadMoreHelper = new LoadMoreHelper(context, 160, works_list);
		attentionLoadMoreHelper = new LoadMoreHelper(context, 160, attention_list);
		fansLoadMoreHelper = new LoadMoreHelper(context, 160, fans_list);

		// Without a current user, no list gets an adapter or a first request. Every visitServer
		// method reads getCurrentUser().
		if (MasterApp.getCurrentUser() != null) {
			initPriletterList();
			initWorksList();
			initFansList();
			tv_name.setText(MasterApp.getCurrentUser().getNickName());
			// Profession and area each go through StringUtil.setProfessionArea and are joined with
			// a slash.
			tv_profession.setText(StringUtil.setProfessionArea(MasterApp.getCurrentUser().getProfession()) + "/" + StringUtil.setProfessionArea(MasterApp.getCurrentUser().getArea()));
			ImageHelper.getInstance().displayImage(MasterApp.getCurrentUser().getAvatarUrl(), iv_head, ImageHelper.avatarLoadingOptions);
		}
	}

	/**
	 * 列表下拉刷新监听
	 */
	private void pullRefresh() {

		// Only the two lists with swipe menus ignore horizontal drags for pull-to-refresh, so
		// swiping a row open does not start a refresh. The works frame keeps its default
		// behaviour.
		attention_ptrFrameLayout.disableWhenHorizontalMove(true);
		fans_ptrFrameLayout.disableWhenHorizontalMove(true);

		attention_ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				attentionLoadMoreHelper.setState(XListViewFooter.STATE_LOADING);
				// Each refresh restarts at page 1, and the new request replaces the pending
				// handler, so a reply still due for an older page is dropped. Without a network,
				// the spinner is stopped right away instead of waiting for a reply.
				attentionIndex = 1;
				visitServeratTtention();
				if (!AppHelper.isNetworkConnected(MasterApp.instance)) {
					attention_ptrFrameLayout.refreshComplete();
				}
			}
		});
		works_ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				workLoadMoreHelper.setState(XListViewFooter.STATE_LOADING);
				// Same steps as the followed-users refresh, applied to the works list and its
				// index.
				worksIndex = 1;
				visitServerWorks();
				if (!AppHelper.isNetworkConnected(MasterApp.instance)) {
					works_ptrFrameLayout.refreshComplete();
				}
			}
		});
		fans_ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				fansLoadMoreHelper.setState(XListViewFooter.STATE_LOADING);
				// Same steps again, applied to the follower list and its index.
				fansIndex = 1;
				visitServerFans();
				if (!AppHelper.isNetworkConnected(MasterApp.instance)) {
					fans_ptrFrameLayout.refreshComplete();
				}
			}
		});
	}

	/**
	 * 列表上拉加载更多监听
	 */
	private void loadMore() {
		works_list.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					// A request goes out only when scrolling stops with the last row visible and
					// no request pending. The index is raised first and then compared with the
					// page count. With 3 pages and an index of 3, the index becomes 4 and nothing
					// is sent.
					if (view.getLastVisiblePosition() == view.getCount() - 1 && worksPending == null) {
						worksIndex++;
						if (worksIndex <= workPageCount) {
							visitServerWorks();
						}
					}
					break;
				default:
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		});

		attention_list.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					// Same rule as the works list, using the followed-users index, page count and
					// pending handler.
					if (view.getLastVisiblePosition() == view.getCount() - 1 && attentionPending == null) {
						attentionIndex++;
						if (attentionIndex <= attentionPageCount) {
							visitServeratTtention();
						}
					}
					break;
				default:
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		});

		fans_list.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					// Same rule, using the follower index, page count and pending handler.
					if (view.getLastVisiblePosition() == view.getCount() - 1 && fansPending == null) {
						fansIndex++;
						if (fansIndex <= fansPageCount) {
							visitServerFans();
						}
					}
					break;
				default:
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		});
	}

	private void initFansList() {

		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				// The menu is built per view type, so followed and unfollowed rows get different
				// first items. In both menus, item 0 toggles the follow and item 1 adds to the
				// blacklist.
				switch (menu.getViewType()) {
				case FOLLOWED:
					addFollowMenuItem(menu, true);
					addBlackMenuItem(menu);
					break;
				case UN_FOLLOWED:
					addFollowMenuItem(menu, false);
					addBlackMenuItem(menu);
					break;
				}
			}
		};
		fans_list.setMenuCreator(creator);
		fans_list.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
				// position indexes listFans directly. The flag is flipped and the adapter
				// refreshed before the request is sent, which moves the row to the other view type
				// and menu at once.
				final UserInfo item = listFans.get(position);
				switch (menu.getViewType()) {
				case FOLLOWED:
					switch (index) {
					case 0:
						listFans.get(position).setHasFollowed(false);
						adapterFans.notifyDataSetChanged();
						deleteFollow(item);
						break;
					default:
						addBlack(item);
						break;
					}
					break;
				case UN_FOLLOWED:
					switch (index) {
					case 0:
						listFans.get(position).setHasFollowed(true);
						adapterFans.notifyDataSetChanged();
						addFollow(item);
						break;
					default:
						addBlack(item);
						break;
					}
					break;
				}
				return false;
			}

		});

		adapterFans = new CommonAdapter<UserInfo>(context, listFans, R.layout.item_fans) {

			@Override
			public int getViewTypeCount() {
				return 2;
			}

			@Override
			public int getItemViewType(int position) {
				UserInfo userInfo = getItem(position);
				// The row's type follows hasFollowed. getViewTypeCount returns 2, so FOLLOWED and
				// UN_FOLLOWED are both valid types.
				return userInfo.isHasFollowed() ? FOLLOWED : UN_FOLLOWED;
			}

			@Override
			public void convert(ViewHolder helper, UserInfo item) {
				CircleImageView head = helper.getView(R.id.head, CircleImageView.class);
				// The tag holds the URL last loaded into this recycled image view, so the image is
				// reloaded only when the row's avatar URL differs from it.
				if (!item.getAvatarUrl().equals(head.getTag())) {
					ImageHelper.getInstance().displayImage(item.getAvatarUrl(), head, ImageHelper.avatarLoadingOptions);
					head.setTag(item.getAvatarUrl());
				}
				helper.getView(R.id.name, TextView.class).setText(item.getNickName());
				helper.getView(R.id.content, TextView.class).setText(StringUtil.setProfessionArea(item.getProfession()) + "/" + StringUtil.setProfessionArea(item.getArea()));
			}
		};
		fans_list.setAdapter(adapterFans);
		fans_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The clicked user is read from the adapter view, and its user id opens that
				// user's info screen.
				UserInfo item = (UserInfo) parent.getItemAtPosition(position);
				UIHelper.gotoItInfor(context, item.getUserId());
			}
		});

		visitServerFans();
	}

	private void addFollowMenuItem(SwipeMenu menu, boolean isFollow) {
		SwipeMenuItem openItem = new SwipeMenuItem(context);
		openItem.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
		// dp2px keeps the 90 dp width at the same physical size on every screen density.
		openItem.setWidth(dp2px(90));
		// isFollow picks the label: true for a user already followed, false to offer following.
		if (isFollow) {
			openItem.setTitle("已关注");
		} else {
			openItem.setTitle("加关注");
		}

		openItem.setTitleSize(18);
		openItem.setTypeface(FontHelper.font);
		openItem.setTitleColor(Color.WHITE);
		menu.addMenuItem(openItem);
	}

	private void addBlackMenuItem(SwipeMenu menu) {
		SwipeMenuItem deleteItem = new SwipeMenuItem(context);
		deleteItem.setBackground(new ColorDrawable(Color.rgb(201, 201, 206)));
		deleteItem.setWidth(dp2px(90));
		deleteItem.setTitle("黑名单");
		deleteItem.setTitleSize(18);
		deleteItem.setTypeface(FontHelper.font);
		deleteItem.setTitleColor(Color.WHITE);
		menu.addMenuItem(deleteItem);
	}

	private void initPriletterList() {

		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				// Every followed-users row gets this one item, so index 0 is the only case the
				// click listener handles.
				SwipeMenuItem openItem = new SwipeMenuItem(context);
				openItem.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
				openItem.setWidth(dp2px(90));
				openItem.setTitle("取消关注");
				openItem.setTitleSize(18);
				openItem.setTypeface(FontHelper.font);
				openItem.setTitleColor(Color.WHITE);
				menu.addMenuItem(openItem);

			}
		};
		attention_list.setMenuCreator(creator);
		attention_list.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
				final UserInfo item = listatTtention.get(position);
				switch (index) {
				case 0:
					visitServeratCancelTtention(item);
					break;
				}
				return false;
			}

		});

		// Uses the same row layout and binding as the follower list but keeps a single view type,
		// since every row here is a followed user.
		adapteraTtention = new CommonAdapter<UserInfo>(context, listatTtention, R.layout.item_fans) {

			@Override
			public void convert(ViewHolder helper, UserInfo item) {
				CircleImageView head = helper.getView(R.id.head, CircleImageView.class);
				if (!item.getAvatarUrl().equals(head.getTag())) {
					ImageHelper.getInstance().displayImage(item.getAvatarUrl(), head, ImageHelper.avatarLoadingOptions);
					head.setTag(item.getAvatarUrl());
				}
				helper.getView(R.id.name, TextView.class).setText(item.getNickName());
				helper.getView(R.id.content, TextView.class).setText(StringUtil.setProfessionArea(item.getProfession()) + "/" + StringUtil.setProfessionArea(item.getArea()));
			}
		};
		attention_list.setAdapter(adapteraTtention);
		attention_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				UserInfo item = (UserInfo) parent.getItemAtPosition(position);
				UIHelper.gotoItInfor(context, item.getUserId());
			}
		});

		visitServeratTtention();
	}

	private void initWorksList() {
		adapterWorks = new MyWorksAdaper(context, listWorks);
		works_list.setAdapter(adapterWorks);
		visitServerWorks();
	}

	/**
	 * 我的作品
	 */
	private void visitServerWorks() {
		// Requests the current worksIndex page. Note that this request takes the page before the
		// user id, while the follower requests take the user id first. Both read
		// MasterApp.getCurrentUser(), so a user must be present.
		PhotoGalleryAPI.userPhotoGallery(worksPending = new HTTPHandler() {
			@Override
			public void onFinish(BaseResponse response) {
				// The spinner is stopped on any reply, including one that is dropped right after.
				works_ptrFrameLayout.refreshComplete();
				// A refresh or an event has started a newer request since this one, so this
				// reply's page no longer matches worksIndex.
				if (worksPending != this) {
					return;
				}
				// Clearing the pending handler lets the next stop at the bottom request another
				// page.
				worksPending = null;
				if (response.isStatus()) {
					UserPhotoGalleryData photoGalleryData = ((userPhotoGalleryResponse) response).getData();
					workPageCount = photoGalleryData.getPageCount();
					// Page 1 replaces the list and later pages append to it, so a refresh clears
					// the old rows only once its own reply arrives.
					if (worksIndex == 1) {
						listWorks.clear();
					}
					// Reaching the last page sets the footer to no more. For example, a reply for
					// page 3 with a page count of 3 does this; a reply for page 2 does not.
					if (photoGalleryData.getPageIndex() >= workPageCount) {
						workLoadMoreHelper.setState(XListViewFooter.STATE_NO_MORE);
					}
					listWorks.addAll(photoGalleryData.getBlogs());
					adapterWorks.notifyDataSetChanged();
					works_list.setVisibility(View.VISIBLE);
				} else {
					worksIndex--;// asked for again at the next stop
				}
			}
		}, new userPhotoGalleryRequest(worksIndex, MasterApp.getCurrentUser().getUserId()));
	}

	/**
	 * 我的粉丝
	 */
	private void visitServerFans() {
		// Same reply handling as visitServerWorks, applied to the follower list, index, page count
		// and pending handler.
		FollowAPI.followers(fansPending = new HTTPHandler() {
			@Override
			public void onFinish(BaseResponse response) {
				fans_ptrFrameLayout.refreshComplete();
				if (fansPending != this) {
					return;
				}
				fansPending = null;
				if (response.isStatus()) {
					FollowersData followersData = ((FollowersResponse) response).getData();
					fansPageCount = followersData.getPageCount();
					if (followersData.getPageIndex() >= fansPageCount) {
						fansLoadMoreHelper.setState(XListViewFooter.STATE_NO_MORE);
					}
					if (fansIndex == 1) {
						listFans.clear();
					}
					listFans.addAll(followersData.getFollowers());
					adapterFans.notifyDataSetChanged();
					fans_list.setVisibility(View.VISIBLE);
				} else {
					fansIndex--;// asked for again at the next stop
				}
			}
		}, new FollowersRequest(MasterApp.getCurrentUser().getUserId(), fansIndex));
	}

	/**
	 * 我的关注
	 */
	private void visitServeratTtention() {
		// Same reply handling as visitServerWorks, applied to the followed-users list, index, page
		// count and pending handler.
		FollowAPI.followedUsers(attentionPending = new HTTPHandler() {
			@Override
			public void onFinish(BaseResponse response) {
				attention_ptrFrameLayout.refreshComplete();
				if (attentionPending != this) {
					return;
				}
				attentionPending = null;
				if (response.isStatus()) {
					FollowedUsersData usersData = ((FollowedUsersResponse) response).getData();
					attentionPageCount = usersData.getPageCount();
					if (usersData.getPageIndex() >= attentionPageCount) {
						attentionLoadMoreHelper.setState(XListViewFooter.STATE_NO_MORE);
					}
					if (attentionIndex == 1) {
						listatTtention.clear();
					}
					listatTtention.addAll(usersData.getFollowedUsers());
					adapteraTtention.notifyDataSetChanged();
					attention_list.setVisibility(View.VISIBLE);
				} else {
					attentionIndex--;// asked for again at the next stop
				}
			}
		}, new FollowedUsersRequest(MasterApp.getCurrentUser().getUserId(), attentionIndex));
	}

	/**
	 * 取消关注
	 * 
	 * @param item
	 */
	private void visitServeratCancelTtention(final UserInfo item) {
		// Nothing changes until the server confirms. Then the row is removed, the label shows one
		// less than MasterApp.getUserCount(2), that value is stored as the user's followed count,
		// and the same user in the follower list is marked as not followed.
		FollowAPI.cancelFollow(new HTTPHandler() {
			@Override
			public void onFinish(BaseResponse response) {
				if (response.isStatus()) {
					listatTtention.remove(item);
					adapteraTtention.notifyDataSetChanged();
					tv_attention_num.setText(String.valueOf(MasterApp.getUserCount(2) - 1));
					MasterApp.getCurrentUser().setFollowedCount(MasterApp.getUserCount(2) - 1);
					for (UserInfo userInfo : listFans) {
						if (item.getUserId() == userInfo.getUserId()) {
							userInfo.setHasFollowed(false);
							adapterFans.notifyDataSetChanged();
						}
					}
				}
			}
		}, new CancleFollowRequest(item.getUserId()));
	}

	/**
	 * 添加黑名单
	 * 
	 * @param userInfo
	 */
	private void addBlack(final UserInfo userInfo) {
		// On success, the server's message is shown, the user leaves the follower list, and
		// MasterApp.setUserCount(3, -1) is applied. If the same id is in the followed-users list,
		// that row is removed too and the followed count is lowered.
		UserAPI.createStopedUser(new HTTPHandler() {
			@Override
			public void onFinish(BaseResponse response) {
				if (response.isStatus()) {
					ToastUtils.showTextToast(context, response.getMessage());
					listFans.remove(userInfo);
					adapterFans.notifyDataSetChanged();
					tv_fans_num.setText(String.valueOf(MasterApp.getUserCount(3) - 1));
					MasterApp.setUserCount(3, -1);

					for (UserInfo infor : listatTtention) {
						if (userInfo.getUserId() == infor.getUserId()) {
							listatTtention.remove(infor);
							adapteraTtention.notifyDataSetChanged();

							tv_attention_num.setText(String.valueOf(MasterApp.getUserCount(2) - 1));
							MasterApp.getCurrentUser().setFollowedCount(MasterApp.getUserCount(2) - 1);
							// the list was modified, so stop iterating over it
							break;
						}
					}
				}
			}
		}, new CreateStopedUserRequest(userInfo.getUserId()));
	}

	/**
	 * Runs after the menu click has already marked the row followed. On success, it only raises
	 * the MasterApp count by one.
	 */
	private void addFollow(final UserInfo userInfo) {
		FollowAPI.followUser(new HTTPHandler() {
			@Override
			public void onFinish(BaseResponse response) {
				if (response.isStatus()) {
					MasterApp.setUserCount(2, 1);
				}
			}
		}, new FollowedUserRequest(userInfo.getUserId()));
	}

	/**
	 * Runs after the menu click has already cleared the row's followed flag. On success, it only
	 * lowers the MasterApp count by one.
	 */
	private void deleteFollow(final UserInfo userInfo) {
		FollowAPI.cancelFollow(new HTTPHandler() {
			@Override
			public void onFinish(BaseResponse response) {
				if (response.isStatus()) {
					MasterApp.setUserCount(2, -1);
				}
			}
		}, new CancleFollowRequest(userInfo.getUserId()));
	}

	@OnClick({ R.id.iv_setting, R.id.ll_works, R.id.ll_attention, R.id.ll_fans })
	public void onclickEvent(View v) {
		// The three tabs only change pageIndex and redraw through clearSelectedState. The settings
		// icon opens another screen and leaves the tab unchanged.
		switch (v.getId()) {
		case R.id.ll_works:
			pageIndex = 0;
			clearSelectedState();
			break;
		case R.id.ll_attention:
			pageIndex = 1;
			clearSelectedState();
			break;
		case R.id.iv_setting:
			UIHelper.gotoSetting(context);
			break;
		case R.id.ll_fans:
			pageIndex = 2;
			clearSelectedState();
			break;
		}
	}

	private void clearSelectedState() {

		// Re-reads all three counters from the current user each time a tab is chosen, so the
		// labels also pick up counts changed elsewhere. With no user they keep their text.
		if (MasterApp.getCurrentUser() != null) {
			tv_works_num.setText(String.valueOf(MasterApp.getCurrentUser().getPhotoGalleryCount()));
			tv_attention_num.setText(String.valueOf(MasterApp.getCurrentUser().getFollowedCount()));
			tv_fans_num.setText(String.valueOf(MasterApp.getCurrentUser().getFollowerCount()));
		}

		// All labels are dimmed and all frames hidden first, so the switch below only needs to
		// show and highlight one. A pageIndex outside 0 to 2 would leave every frame hidden.
		tv_works_num.setTextColor(Color.parseColor("#CCCCCC"));
		tv_works.setTextColor(Color.parseColor("#CCCCCC"));

		tv_attention_num.setTextColor(Color.parseColor("#CCCCCC"));
		tv_attention.setTextColor(Color.parseColor("#CCCCCC"));

		tv_fans_num.setTextColor(Color.parseColor("#CCCCCC"));
		tv_fans.setTextColor(Color.parseColor("#CCCCCC"));

		attention_ptrFrameLayout.setVisibility(View.GONE);
		works_ptrFrameLayout.setVisibility(View.GONE);
		fans_ptrFrameLayout.setVisibility(View.GONE);

		switch (pageIndex) {
		case 0:
			works_ptrFrameLayout.setVisibility(View.VISIBLE);
			tv_works_num.setTextColor(Color.parseColor("#FFFFFF"));
			tv_works.setTextColor(Color.parseColor("#FFFFFF"));
			break;
		case 1:
			attention_ptrFrameLayout.setVisibility(View.VISIBLE);
			tv_attention_num.setTextColor(Color.parseColor("#FFFFFF"));
			tv_attention.setTextColor(Color.parseColor("#FFFFFF"));
			break;
		case 2:
			fans_ptrFrameLayout.setVisibility(View.VISIBLE);
			tv_fans_num.setTextColor(Color.parseColor("#FFFFFF"));
			tv_fans.setTextColor(Color.parseColor("#FFFFFF"));
			break;
		}
	}

	private int dp2px(int dp) {
		// Converts dp to pixels with the screen's density and truncates the result; at density
		// 2.0, dp2px(90) is 180.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}

	/**
	 * 刷新界面
	 * 
	 * @param object
	 */
	public void onEvent(EventObject4 object) {
		// Every list restarts at page 1, and each call replaces that list's pending handler, so
		// replies to older requests are dropped. The labels are then reloaded from the current
		// user.
		if (MasterApp.getCurrentUser() != null) {
			worksIndex = 1;
			attentionIndex = 1;
			fansIndex = 1;
			visitServerFans();
			visitServeratTtention();
			visitServerWorks();
			tv_works_num.setText(String.valueOf(MasterApp.getCurrentUser().getPhotoGalleryCount()));
			tv_attention_num.setText(String.valueOf(MasterApp.getCurrentUser().getFollowedCount()));
			tv_fans_num.setText(String.valueOf(MasterApp.getCurrentUser().getFollowerCount()));
			tv_name.setText(MasterApp.getCurrentUser().getNickName());
			tv_profession.setText(StringUtil.setProfessionArea(MasterApp.getCurrentUser().getProfession()) + "/" + StringUtil.setProfessionArea(MasterApp.getCurrentUser().getArea()));
			ImageHelper.getInstance().displayImage(MasterApp.getCurrentUser().getAvatarUrl(), iv_head, ImageHelper.avatarLoadingOptions);
		}
	}

	/**
	 * 刷新关注
	 * 
	 * @param object
	 */
	public void onEvent(EventObject6 object) {
		// Reloads only the followed-users list from page 1. The label takes
		// MasterApp.getUserCount(2) rather than the user's followed count.
		if (MasterApp.getCurrentUser() != null) {
			attentionIndex = 1;
			visitServeratTtention();
			tv_attention_num.setText(String.valueOf(MasterApp.getUserCount(2)));
		}
	}

	/**
	 * 刷新作品数
	 * 
	 * @param object
	 */
	public void onEvent(EventObject14 object) {
		// Reloads only the works list from page 1, and the label takes MasterApp.getUserCount(1).
		if (MasterApp.getCurrentUser() != null) {
			worksIndex = 1;
			visitServerWorks();
			tv_works_num.setText(String.valueOf(MasterApp.getUserCount(1)));
		}
	}
	
	/**
	 * 修改用户信息
	 * 
	 * @param object
	 */
	public void onEvent(EventObject7 object) {
		// Only the avatar is redrawn, from the current user's URL.
		ImageHelper.getInstance().displayImage(MasterApp.getCurrentUser().getAvatarUrl(), iv_head, ImageHelper.avatarLoadingOptions);
	}

	public void onEvent(EventObject19 object) {
		// Finds followers by user id and sets their flag from the event. This can switch a row's
		// view type and swipe menu; only listFans is searched.
		for (UserInfo userInfo : listFans) {
			if (object.getUserId()==userInfo.getUserId()) {
				userInfo.setHasFollowed(object.isAttention());
				adapterFans.notifyDataSetChanged();
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every touch goes to the detector before normal dispatch. Its result is ignored, so
		// flings are observed without taking events away from the lists.
		detector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Apart from onFling, the listener methods return false or do nothing.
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
	public void onLongPress(MotionEvent e) {}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// disY is the vertical distance of the fling. For example, from y=500 to
		// y=350 it is -150.
		float disY = e2.getY() - e1.getY();
		float limitDis = 100; // 边界剪切距离
		// A downward fling of more than 100, such as from y=350 to y=500, shows the header on any
		// tab. An upward fling of more than 100 hides it only on the works tab when there are more
		// than two works.
		if (disY > limitDis) {
			re_top.setVisibility(View.VISIBLE);
		} else if (disY < 0 && -disY > limitDis && pageIndex == 0 && listWorks.size()>2) {
			re_top.setVisibility(View.GONE);
		}
		return false;
	}
}
