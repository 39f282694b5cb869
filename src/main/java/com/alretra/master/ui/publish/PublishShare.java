/*
 * Shows the share page after a publish. It reads the PublishData passed in the launching intent
 * and gives it to the social share controller as share content. It offers WeChat moments, WeChat
 * friend and Sina Weibo sharing, plus a close button. Closing and a completed share both call
 * gotoHome with 1, finish any open Preview and finish this screen.
 */
package com.alretra.master.ui.publish;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.alretra.master.R;
import com.alretra.master.core.AppManager;
import com.alretra.master.core.BaseActivity;
import com.alretra.master.core.UIHelper;
import com.alretra.master.entity.PublishData;
import com.alretra.master.utils.UmHelper;
import com.alretra.master.utils.WbHelper;
import com.alretra.master.utils.WxHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.sso.UMSsoHandler;

/**
 * 发布完成页面(分享页面)
 */
public class PublishShare extends BaseActivity {
	
	private PublishData publishData;
	
	private UMSocialService umController;

	@Override
	public void layout() {
		setContentView(R.layout.activity_publishshare);
		// umController is used by initView, onActivityResult and Share, so it must be set before
		// any of them run.
		umController = UmHelper.getInstance();
	}

	@Override
	public void initView() {
		// The extra's key is the class's simple name, "PublishData"; a missing extra yields null,
		// which is passed on as is.
		publishData = (PublishData) getIntent().getSerializableExtra(PublishData.class.getSimpleName()); 
		UmHelper.configShareContent(umController, null, publishData);//用于分享
	}
	
	@OnClick({R.id.iv_close, R.id.iv_friendcircle, R.id.iv_friend, R.id.iv_sina})
	public void onClickEvent(View v) {
		switch (v.getId()) {
			case R.id.iv_close:
				UIHelper.gotoHome(context, 1);
				AppManager.getAppManager().finishActivity(Preview.class);
				finish();
				break;
			case R.id.iv_friendcircle:
				// The returned helper is not kept; the call is made before each WeChat share.
				WxHelper.getInstance(context);
				Share(SHARE_MEDIA.WEIXIN_CIRCLE);
				break;
			case R.id.iv_friend:
				WxHelper.getInstance(context);
				Share(SHARE_MEDIA.WEIXIN);
				break;
			case R.id.iv_sina:
				WbHelper.init();
				Share(SHARE_MEDIA.SINA);
				break;
		}
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /** 使用SSO授权必须添加如下代码 */
        UMSsoHandler ssoHandler = umController.getConfig().getSsoHandler(
                requestCode);
        // Only request codes the share controller knows have a handler; for other codes
        // getSsoHandler returns null and the result is ignored here.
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
            public void onComplete(SHARE_MEDIA platform, int eCode,
                    SocializeEntity entity) {
                UIHelper.gotoHome(context, 1);
				AppManager.getAppManager().finishActivity(Preview.class);
				finish();
            }
        });
    }
}
