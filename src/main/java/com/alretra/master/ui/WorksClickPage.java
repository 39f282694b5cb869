/*
 * Shows a work's author along with its praise and follow state, and lets a signed-in user toggle
 * praise and follow. initView reads a PhotoGalleryBean from the intent, fills the views from it
 * and sets three click handlers; each handler sends a user with no current user to the logon page
 * instead. Praise and follow taps send a request, and only a reply whose status is true changes
 * the icon, the counter and the bean. Praise replies also adjust cunt, which onPause posts as an
 * EventObject18 with the gallery id. Any touch left unhandled by the views finishes the page.
 */
package com.alretra.master.ui;

import android.media.AudioManager;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alretra.master.R;
import com.alretra.master.core.BaseActivity;
import com.alretra.master.core.MasterApp;
import com.alretra.master.core.UIHelper;
import com.alretra.master.entity.GivePraiseData;
import com.alretra.master.entity.PhotoGalleryBean;
import com.alretra.master.event.EventObject18;
import com.alretra.master.event.EventObject20;
import com.alretra.master.http.HTTPHandler;
import com.alretra.master.http.api.FollowAPI;
import com.alretra.master.http.api.PraiseAPI;
import com.alretra.master.http.request.CancleFollowRequest;
import com.alretra.master.http.request.FollowedUserRequest;
import com.alretra.master.http.request.GivePraiseRequest;
import com.alretra.master.http.response.BaseResponse;
import com.alretra.master.http.response.GivePraiseResponse;
import com.alretra.master.utils.ImageHelper;
import com.alretra.master.utils.StringUtil;
import com.alretra.master.view.utils.CircleImageView;
import com.ypy.eventbus.EventBus;

/**
 * 作品：点赞页
 */
public class WorksClickPage extends BaseActivity {

	@InjectView(R.id.tv_attentionpage)
	TextView tv_attentionpage;// 关注数量
	@InjectView(R.id.iv_praise)
	ImageView iv_praise;// 是否点赞
	@InjectView(R.id.iv_head)
	CircleImageView iv_head;
	@InjectView(R.id.tv_name)
	TextView tv_name;
	@InjectView(R.id.tv_profession)
	TextView tv_profession;
	@InjectView(R.id.tv_praisepage)
	TextView tv_praisepage;// 点赞数量
	@InjectView(R.id.iv_attention)
	ImageView iv_attention;// 是否关注
	/**
	 * Set on the first praise reply, whatever its status, and never set back to false; onPause
	 * checks it together with cunt.
	 */
	private boolean isPraiseStatus = false;// 是否有点赞动作
	/**
	 * Net praise change made on this page since onPause last posted one: +1 for each reply that
	 * turns the heart on, -1 for each that turns it off. For example, on, off, on gives 1.
	 */
	private int cunt = 0;// 点赞的数量
	/**
	 * Praise and follow replies update this bean's count and followed flag, so later taps branch
	 * on the new state.
	 */
	private PhotoGalleryBean photoGalleryBean;

	/**
	 * Created in initView and released in onDestroy; sound_id is the handle that load returned,
	 * and playSound uses it.
	 */
	private SoundPool soundPool;// 声音
	private int sound_id;

	@Override
	public void layout() {
		setContentView(R.layout.activity_worksclickpage);
	}

	@Override
	public void initView() {
		initAnimationSound();// 初始化声音
		// Keyed by the bean class's simple name, so the caller must put the bean under that key;
		// the lines below read it directly.
		photoGalleryBean = (PhotoGalleryBean) getIntent().getSerializableExtra(
				PhotoGalleryBean.class.getSimpleName());
		ImageHelper.getInstance()
				.displayImage(
						photoGalleryBean.getAuthorUser().getAvatarUrl(),
						iv_head, ImageHelper.avatarLoadingOptions);
		tv_name.setText(photoGalleryBean.getAuthorUser().getNickName());
		// Profession and area are each passed through StringUtil.setProfessionArea, then joined
		// with a slash.
		tv_profession
				.setText(StringUtil.setProfessionArea(photoGalleryBean
						.getAuthorUser().getProfession())
						+ "/"
						+ StringUtil.setProfessionArea(photoGalleryBean
								.getAuthorUser().getArea()));
		// The starting icons follow the bean's praised and followed flags; later the handlers
		// switch them from reply data.
		if (photoGalleryBean.isPraised()) {
			iv_praise.setImageResource(R.drawable.bg_dianzan_select);
		} else {
			iv_praise.setImageResource(R.drawable.bg_dianzan_unselect);
		}
		if (photoGalleryBean.getAuthorUser().isHasFollowed()) {
			iv_attention.setImageResource(R.drawable.bg_addattention_select);
		} else {
			iv_attention.setImageResource(R.drawable.bg_addattention_unselect);
		}
		tv_praisepage.setText(photoGalleryBean.getPraiseCount() + "");
		// The follow count is filled only when getCurrentUser is non-null. Otherwise the label keeps
		// its layout text.
		if (MasterApp.getCurrentUser() != null) {
			tv_attentionpage.setText(MasterApp.getUserCount(2) + "");
		}
		// For a signed-in user, posts EventObject20(false) and then opens the author's info page
		// by user id.
		iv_head.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (MasterApp.getCurrentUser() != null) {
					EventBus.getDefault().post(new EventObject20(false));
					UIHelper.gotoItInfor(context, photoGalleryBean
							.getAuthorUser().getUserId());
				} else {
					UIHelper.gotoLogon(context);
				}
			}
		});
		iv_praise.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (MasterApp.getCurrentUser() != null) {
					// Looked up on every tap; each tap adds a rocket view to it, taken out when its
					// animation ends.
					RelativeLayout rl_all = (RelativeLayout) findViewById(R.id.rl_all);
					loadRocket(rl_all);// 加载动画
					playSound();// 播放声音
					// The rocket and the sound start before this request, so they play even if it
					// fails. The request carries only the gallery id, and the reply's isSupport
					// decides whether the heart ends up on or off, so the page follows the
					// server's answer rather than its own icon.
					PraiseAPI.givePraise(new HTTPHandler() {

						@Override
						public void onFinish(BaseResponse response) {
							isPraiseStatus = true;
							if (response.isStatus()) {
								GivePraiseData data = ((GivePraiseResponse) response)
										.getData();
								// Example: with a count of 12, a reply with support true shows 13
								// and moves cunt from 0 to 1; a second tap answered false shows 12
								// again and brings cunt back to 0.
								if (data.isSupport()) {// 心被打开
									cunt++;
									iv_praise
											.setImageResource(R.drawable.bg_dianzan_select);
									photoGalleryBean
											.setPraiseCount(photoGalleryBean
													.getPraiseCount() + 1);
									tv_praisepage
											.setText(photoGalleryBean
													.getPraiseCount() + "");
								} else {
									cunt--;
									iv_praise
											.setImageResource(R.drawable.bg_dianzan_unselect);
									photoGalleryBean
											.setPraiseCount(photoGalleryBean
													.getPraiseCount() - 1);
									tv_praisepage
											.setText(photoGalleryBean
													.getPraiseCount() + "");
								}
							}
						}
					}, new GivePraiseRequest(photoGalleryBean
							.getPhotoGalleryId()));
				} else {
					UIHelper.gotoLogon(context);
				}
			}
		});
		iv_attention.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (MasterApp.getCurrentUser() != null) {
					// The bean's followed flag picks the call, and each successful reply flips it,
					// so alternate taps follow and unfollow.
					if (photoGalleryBean.getAuthorUser().isHasFollowed()) {
						FollowAPI.cancelFollow(new HTTPHandler() {

							@Override
							public void onFinish(BaseResponse response) {
								if (response.isStatus()) {
									// Passes -1 here and 1 in the follow branch, then reads the
									// value back with getUserCount(2) for the label.
									MasterApp.setUserCount(2, -1);
									iv_attention
											.setImageResource(R.drawable.bg_addattention_unselect);
									tv_attentionpage.setText(MasterApp
											.getUserCount(2) + "");
									photoGalleryBean.getAuthorUser()
											.setHasFollowed(false);
								}
							}
						},
								new CancleFollowRequest(photoGalleryBean
										.getAuthorUser().getUserId()));
					} else {
						FollowAPI.followUser(new HTTPHandler() {

							@Override
							public void onFinish(BaseResponse response) {
								if (response.isStatus()) {
									MasterApp.setUserCount(2, 1);
									iv_attention
											.setImageResource(R.drawable.bg_addattention_select);
									tv_attentionpage.setText(MasterApp
											.getUserCount(2) + "");
									photoGalleryBean.getAuthorUser()
											.setHasFollowed(true);
								}
							}
						},
								new FollowedUserRequest(photoGalleryBean
										.getAuthorUser().getUserId()));
					}
				} else {
					UIHelper.gotoLogon(context);
				}
			}
		});
	}

	/**
	 * 加载火箭的animation
	 * 
	 */
	private void loadRocket(RelativeLayout rl_all) {
		// mImageView初始位置
		ImageView mImageView = new ImageView(context);
		// A new view is made on every tap. A parent still draws a child whose animation is
		// running, so the invisible rocket shows only while R.anim.rocket plays; its rules place
		// it above rl_bottom, centred.
		mImageView.setImageResource(R.drawable.ic_praise_bigrocket);
		mImageView.setVisibility(View.INVISIBLE);
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// 位于rl_bottom上方并水平居中
		param.addRule(RelativeLayout.ABOVE, R.id.rl_bottom);
		param.addRule(RelativeLayout.CENTER_HORIZONTAL);

		mImageView.setLayoutParams(param);
		rl_all.addView(mImageView);
		Animation animation = AnimationUtils.loadAnimation(context,
				R.anim.rocket);
		mImageView.startAnimation(animation);
		// Attaches removal to this run, so each rocket view leaves rl_all once its own animation
		// ends.
		animationListen(rl_all, animation, mImageView);
	}

	/**
	 * 动画执行完成的回调
	 * 
	 */
	private void animationListen(final RelativeLayout rLayout, Animation animation,
			final ImageView mImageView) {
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Removed once the draw that ended the animation is over.
				rLayout.post(new Runnable() {
					public void run() {
						rLayout.removeView(mImageView);
					}
				});
			}
		});
	}

	// 初始化点赞动画的声音
	private void initAnimationSound() {
		// Allows up to five plays at once on the system audio stream, so quick repeated taps can
		// overlap.
		soundPool = new SoundPool(5, AudioManager.STREAM_SYSTEM, 1);
		// SoundPool loads in the background, so a tap made right after opening may play nothing.
		sound_id = soundPool.load(context, R.raw.biu, 1);
	}

	// 播放声音
	private void playSound() {
		// Full volume on both channels, priority 1, no loop, normal rate.
		soundPool.play(sound_id, 1.0f, 1.0f, 1, 0, 1.0f);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Reached only for touches no view consumed; any such touch closes the page, which still
		// runs onPause.
		finish();
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Posts the net change only if a praise reply arrived and the taps did not cancel out. For
		// example, on then off gives 0 and nothing is posted. A change is posted once: the next
		// pause posts only what came after it.
		if (isPraiseStatus) {// 有点赞动作
			if (cunt != 0) {// 有点赞动作
				EventBus.getDefault().post(
						new EventObject18(photoGalleryBean.getPhotoGalleryId(),
								cunt));
				cunt = 0;
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Frees the pool; playSound must not run after this.
		soundPool.release();
		super.onDestroy();
	}
}
