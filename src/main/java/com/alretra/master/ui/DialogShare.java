/*
 * Full-screen share sheet for one photo gallery entry, which arrives as a serialized
 * PhotoGalleryBean extra keyed by that class's simple name. layout sets the content and creates
 * the Umeng controller. initView then reads the bean, shows delete only to its author and loads
 * the share content into the controller, so layout must run first. onClikEvent dispatches each
 * button: the share buttons post through the controller, while report, blacklist and delete call
 * the server. On a successful status those three toast the message, notify others and finish, and
 * a failed response leaves the sheet open.
 */
package com.alretra.master.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alretra.master.R;
import com.alretra.master.core.BaseActivity;
import com.alretra.master.core.MasterApp;
import com.alretra.master.core.UIHelper;
import com.alretra.master.entity.PhotoGalleryBean;
import com.alretra.master.event.EventObject25;
import com.alretra.master.event.EventObject6;
import com.alretra.master.http.HTTPHandler;
import com.alretra.master.http.api.CommonAPI;
import com.alretra.master.http.api.PhotoGalleryAPI;
import com.alretra.master.http.api.UserAPI;
import com.alretra.master.http.request.CreateStopedUserRequest;
import com.alretra.master.http.request.DeleteRequest;
import com.alretra.master.http.request.impeachReportRequest;
import com.alretra.master.http.response.BaseResponse;
import com.alretra.master.utils.ToastUtils;
import com.alretra.master.utils.UmHelper;
import com.alretra.master.utils.WbHelper;
import com.alretra.master.utils.WxHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.sso.UMSsoHandler;
import com.ypy.eventbus.EventBus;

public class DialogShare extends BaseActivity {
	/**
	 * Set in initView and read by addBlack, report and delete to build their requests.
	 */
	private PhotoGalleryBean pGalleryBean;
	@InjectView(R.id.iv_delete)TextView iv_delete;
	private UMSocialService umController;

	@Override
	public void layout() {
		setContentView(R.layout.dialog_share);
		// Stretches the window over the whole screen, so taps beside the visible panel still reach
		// this activity and close it through onTouchEvent.
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		umController = UmHelper.getInstance();
	}

	@Override
	public void initView() {
		pGalleryBean = (PhotoGalleryBean) getIntent().getSerializableExtra(PhotoGalleryBean.class.getSimpleName());
		// The current user is checked for null first, so a logged-out viewer never sees the delete
		// control and the id comparison only runs for a logged-in user.
		if (MasterApp.getCurrentUser() != null && pGalleryBean.getAuthorUser().getUserId() == MasterApp.getCurrentUser().getUserId()) {
			iv_delete.setVisibility(View.VISIBLE);
		}
		// Prepares the share content once, before any platform is chosen, so each share button
		// only has to name its target platform.
		UmHelper.configShareContent(umController, pGalleryBean, null);
	}

	@OnClick({ R.id.fc_share, R.id.wx_share, R.id.wb_share, R.id.iv_report, R.id.iv_blacklist,R.id.iv_delete,R.id.fb_share, R.id.b_close })
	public void onClikEvent(View view) {
		switch (view.getId()) {
		case R.id.fc_share:// 朋友圈
			WxHelper.getInstance(context);
			Share(SHARE_MEDIA.WEIXIN_CIRCLE);
			break;
		case R.id.wx_share:// 微信
			WxHelper.getInstance(context);
			Share(SHARE_MEDIA.WEIXIN);
			break;
		case R.id.wb_share:// 微博
			WbHelper.init();
			Share(SHARE_MEDIA.SINA);
			break;
		case R.id.iv_report:
			// Report and blacklist need a logged-in user. A guest is sent to the logon screen
			// instead, and the sheet stays open.
			if (MasterApp.getCurrentUser() == null) {
				UIHelper.gotoLogon(context);
			} else {
				report();
			}
			break;
		case R.id.iv_blacklist:
			if (MasterApp.getCurrentUser() == null) {
				UIHelper.gotoLogon(context);
			} else {
				addBlack();
			}
			break;
		// Delete has no login check of its own. It relies on initView making the control visible
		// only to the gallery's author.
		case R.id.iv_delete:
			delete();
			break;	
		case R.id.b_close:
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The Umeng single sign-on flow returns through this activity. The SSO handler registered
		// for this request code, if there is one, completes the authorization.
		UMSsoHandler ssoHandler = umController.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}


	public void Share(SHARE_MEDIA type) {
		umController.postShare(this, type, new SocializeListeners.SnsPostListener() {

			@Override
			public void onStart() {

			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int eCode,SocializeEntity entity) {
				finish();
			}
		});
	}

	private void addBlack() {
		UserAPI.createStopedUser(new HTTPHandler() {
			@Override
			public void onFinish(BaseResponse response) {
				if (response.isStatus()) {
					ToastUtils.showTextToast(context, response.getMessage());
					// Posted only after the server confirms, so subscribers never react to a
					// blacklist request that failed.
					EventBus.getDefault().post(new EventObject6());
					finish();
				}
			}
		}, new CreateStopedUserRequest(pGalleryBean.getAuthorUser().getUserId()));
	}

	private void report() {
		CommonAPI.impeachReport(new HTTPHandler() {
			@Override
			public void onFinish(BaseResponse response) {
				if (response.isStatus()) {
					ToastUtils.showTextToast(context, response.getMessage());
					finish();
				}
			}
		}, new impeachReportRequest(pGalleryBean.getPhotoGalleryId()));
	}
	
	private void delete(){
		PhotoGalleryAPI.delete(new HTTPHandler() {
			@Override
			public void onFinish(BaseResponse response) {
				if (response.isStatus()){
					ToastUtils.showTextToast(context, response.getMessage());
					MasterApp.setUserCount(1, -1);
					// RESULT_OK reaches any caller that started this sheet for a result.
					// EventObject25 carries the deleted gallery id to EventBus subscribers.
					setResult(Activity.RESULT_OK);
					EventBus.getDefault().post(new EventObject25(pGalleryBean.getPhotoGalleryId()));
					finish();
				}
			}
		}, new DeleteRequest(pGalleryBean.getPhotoGalleryId()));
	}
}
