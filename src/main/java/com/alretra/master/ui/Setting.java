/*
 * Settings screen: the layout is set, and the title bar gets its label and a back button that
 * closes the screen. Every row click arrives at one handler that switches on the view id. Most
 * rows just open another screen through UIHelper. Password change is gated on a verified mobile
 * number, cache clearing asks for confirmation first, and logout waits for the server reply before
 * going home.
 */
package com.alretra.master.ui;

import android.view.View;
import android.view.View.OnClickListener;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alretra.master.R;
import com.alretra.master.core.BaseActivity;
import com.alretra.master.core.MasterApp;
import com.alretra.master.core.UIHelper;
import com.alretra.master.http.HTTPHandler;
import com.alretra.master.http.api.AccountAPI;
import com.alretra.master.http.response.BaseResponse;
import com.alretra.master.utils.DialogHelper;
import com.alretra.master.utils.ImageHelper;
import com.alretra.master.utils.ToastUtils;
import com.alretra.master.view.TitleView;

/**
 * 设置
 */
public class Setting extends BaseActivity {
	@InjectView(R.id.setting_titleView)
	TitleView setting_titleView;
	
	@Override
	public void layout() {
		setContentView(R.layout.activity_setting);
	}

	@Override
	public void initView() {
		setting_titleView.setMiddle(getString(R.string.set));
		setting_titleView.setLeft(null, true, null, new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@OnClick({R.id.rl_editor_personal,R.id.rl_modifypassw
		,R.id.rl_blacklist,R.id.rl_suggestion
		,R.id.rl_aboutus,R.id.rl_logout,R.id.rl_protocol , R.id.rl_cleancache })
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.rl_editor_personal:
			UIHelper.gotoEditInfor(this);
			break;
		case R.id.rl_modifypassw:
			// Accounts without a verified mobile number, which the toast treats as third-party
			// logins, cannot change their password from here.
			if(MasterApp.getCurrentUser().isMobileVerified()){
				UIHelper.gotoModifyPassword(this);
			}else{
				ToastUtils.showTextToast(context,"当前账户为第三方登录");
			}
			break;
		case R.id.rl_blacklist:
			UIHelper.gotoBlackList(this);
			break;
		case R.id.rl_suggestion:
			UIHelper.gotoSuggestion(this);
			break;
		case R.id.rl_aboutus:
			UIHelper.gotoAboutUs(this);
			break;
		case R.id.rl_protocol:
			UIHelper.gotoProtocol(this);
			break;
		case R.id.rl_cleancache:
			DialogHelper.show(context, "提示", "确定清除缓存吗？", "取消", "确定", new OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			}, new OnClickListener() {
				// Clearing happens only in this second listener; the first listener is empty.
				@Override
				public void onClick(View v) {
					ImageHelper.cleanCache();
					ToastUtils.showTextToast(context, "清除缓存成功");
				}
			});
			break;
		case R.id.rl_logout:
			// The server decides the logout. On success a toast is shown and UIHelper.gotoHome is
			// called with 0; on failure the server's message is shown and the user stays here.
			AccountAPI.logout(new HTTPHandler() {
				@Override
				public void onFinish(BaseResponse response) {
					if (response.isStatus()) {
						ToastUtils.showTextToast(context, "完成退出");
						UIHelper.gotoHome(context, 0);
					} else {
						ToastUtils.showTextToast(context, response.getMessage());
					}
				}
			});

			break;
		default:
			break;
		}
	}
}
