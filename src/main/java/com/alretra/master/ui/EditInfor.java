/*
 * Profile editing screen for the logged-in user. loadData fills the fields from the cached user in
 * MasterApp. Tapping the avatar opens the photo picker, and the chosen image comes back as an
 * EventBus event that starts the crop screen under REQUEST_CROP. The cropped result is uploaded by
 * handleCrop, which then updates the cached avatar URL. The right title button sends an
 * EditProfileRequest built from the fields; on success, updateInfor copies the same text into the
 * cached user, posts EventObject4 and finishes.
 */
package com.alretra.master.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alretra.master.R;
import com.alretra.master.core.BaseActivity;
import com.alretra.master.core.MasterApp;
import com.alretra.master.core.UIHelper;
import com.alretra.master.entity.User;
import com.alretra.master.event.EventObject12;
import com.alretra.master.event.EventObject13;
import com.alretra.master.event.EventObject4;
import com.alretra.master.event.EventObject7;
import com.alretra.master.http.HTTPHandler;
import com.alretra.master.http.api.AccountAPI;
import com.alretra.master.http.api.UserAPI;
import com.alretra.master.http.request.EditProfileRequest;
import com.alretra.master.http.request.SetAvatarRequest;
import com.alretra.master.http.response.BaseResponse;
import com.alretra.master.http.response.SetAvatarResponse;
import com.alretra.master.utils.DialogHelper;
import com.alretra.master.utils.ImageHelper;
import com.alretra.master.utils.StringUtil;
import com.alretra.master.utils.ToastUtils;
import com.alretra.master.view.TitleView;
import com.ypy.eventbus.EventBus;

import java.io.File;

public class EditInfor extends BaseActivity {
	@InjectView(R.id.et_introduction)EditText et_introduction;// 个人简介
	@InjectView(R.id.et_area)EditText et_area;// 思想领域
	@InjectView(R.id.editorinfor_titleView)TitleView editorinfor_titleView;
	@InjectView(R.id.et_sex)TextView et_sex;
	@InjectView(R.id.iv_head) ImageView iv_head;
	@InjectView(R.id.et_profession) EditText et_profession;
	@InjectView(R.id.et_name)  EditText et_name;
	/**
	 * A TextView, not an editable field. updateInfor never reads it, so the mobile number is not
	 * part of the profile update.
	 */
	@InjectView(R.id.et_mobile)  TextView et_mobile;

	/**
	 * Request code passed to the crop screen and matched in onActivityResult. It must not clash
	 * with any other request code this activity uses.
	 */
	private static final int REQUEST_CROP = 10;

	@Override
	public void layout() {
		setContentView(R.layout.activity_editorinfor);
	}

	@Override
	public void initView() {
		editorinfor_titleView.setMiddle(getString(R.string.personal_editor));
		// The right button is the only path that saves. If the left button finishes first, no
		// request is sent and the edits are lost.
		editorinfor_titleView.setRight("完成", true, null, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				updateInfor();
			}
		});
		editorinfor_titleView.setLeft(null, true, null, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		loadData();
	}

	@OnClick({ R.id.iv_head, R.id.et_sex, R.id.tv_change })
	public void onClickEvent(View view) {

		switch (view.getId()) {
		case R.id.iv_head:
			UIHelper.gotoAddPhoto(context);
			break;
		case R.id.et_sex:
			// The chosen label is written straight into et_sex. updateInfor later turns it back
			// into a number with StringUtil.intSex, so these labels must stay in step with that
			// conversion.
			DialogHelper.show(context, "提示", "选择性别", "男", "女", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					et_sex.setText("男");
				}
			}, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					et_sex.setText("女");
				}
			});
			break;
		case R.id.tv_change:
			// Only accounts with a verified mobile number may change the binding. Any other
			// account gets a toast saying it is a third-party login.
			if (MasterApp.getCurrentUser().isMobileVerified()) {
				UIHelper.gotoChangeBind(context);
			}else{
				ToastUtils.showTextToast(context,"当前账户为第三方登录");
			}
			break;
		}
	}

	private void loadData() {
		// With no logged-in user the fields keep whatever the layout defines.
		if (MasterApp.getCurrentUser() != null) {
			et_name.setText(MasterApp.getCurrentUser().getNickName());
			formatProfession(et_profession);
			et_sex.setText(StringUtil.stirngSex(MasterApp.getCurrentUser().getGender()));
			formatArea(et_area);
			et_introduction.setText(MasterApp.getCurrentUser().getIntroduction());
			et_mobile.setText(MasterApp.getCurrentUser().getMobile());
			ImageHelper.getInstance().displayImage(MasterApp.getCurrentUser().getAvatarUrl(), iv_head,ImageHelper.avatarLoadingOptions);
		}
	}

	/**
	 * Builds the request from the current field text. Fields showing only a hint read as empty,
	 * because getText does not return the hint.
	 */
	private void updateInfor() {
		EditProfileRequest eRequest = new EditProfileRequest();
		eRequest.setNickName(et_name.getText().toString());
		eRequest.setProfession(et_profession.getText().toString());
		eRequest.setArea(et_area.getText().toString());
		eRequest.setIntroduction(et_introduction.getText().toString());
		eRequest.setEmail("");
		eRequest.setGender(StringUtil.intSex(et_sex.getText().toString()));

		AccountAPI.editProfile(new HTTPHandler() {
			@Override
			public void onFinish(BaseResponse response) {
				if (response.isStatus()) {
					ToastUtils.showTextToast(context, response.getMessage());
					// The cached user is changed only after the server accepts the edit. It
					// re-reads the same fields the request used, so the local copy mirrors what
					// was sent.
					User user = MasterApp.getCurrentUser();
					user.setNickName(et_name.getText().toString());
					user.setProfession(et_profession.getText().toString());
					user.setArea(et_area.getText().toString());
					user.setIntroduction(et_introduction.getText().toString());
					user.setGender(StringUtil.intSex(et_sex.getText().toString()));
					// setUser stores the edited user before EventObject4 lets subscribers redraw
					// profile data, then the screen closes.
					MasterApp.setUser(user);
					EventBus.getDefault().post(new EventObject4());
					finish();
				}
			}
		}, eRequest);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result carrying REQUEST_CROP reaches handleCrop. A cancelled crop
		// leaves the avatar unchanged.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == REQUEST_CROP) {
				handleCrop(resultCode, data);
			}
		}
	}

	/**
	 * EventBus subscriber: a picked photo arrives as a file path, is turned into a file Uri and is
	 * sent to the crop screen under REQUEST_CROP.
	 */
	public void onEvent(EventObject12 eventObject12) {
		File file = new File(eventObject12.getPhotoUpImageItem().getImagePath());
		UIHelper.gotoCropImage(context, Uri.fromFile(file), EditInfor.class.getSimpleName(), REQUEST_CROP);
	}

	/**
	 * Same route for an image that arrives already as a Uri.
	 */
	public void onEvent(EventObject13 eventObject13) {
		UIHelper.gotoCropImage(context, eventObject13.getImageUri(), EditInfor.class.getSimpleName(), REQUEST_CROP);
	}

	private void handleCrop(int resultCode, Intent result) {
		if (resultCode == Activity.RESULT_OK) {
			// The crop screen returns its output Uri under the cropUri extra, and its path is also
			// used as the file to upload.
			final Uri cropUri = result.getParcelableExtra("cropUri");
			// Shows the cropped image at once, before the upload result is known.
			iv_head.setImageURI(cropUri);
			UserAPI.setAvatar(new HTTPHandler() {
				@Override
				public void onFinish(BaseResponse response) {
					if (response.isStatus()) {
						// A successful setAvatar response is cast to SetAvatarResponse to read the
						// server's new avatar URL. That URL replaces the cached one, and
						// EventObject7 then tells subscribers the avatar changed.
						SetAvatarResponse setAvatarResponse = (SetAvatarResponse) response;
						User user = MasterApp.getCurrentUser();
						user.setAvatarUrl(setAvatarResponse.getData().getAvatarUrl());
						MasterApp.setUser(user);
						EventBus.getDefault().post(new EventObject7());
					}
				}
			}, new SetAvatarRequest(new File(cropUri.getPath())));
		}
	}

	
	/**
	 * When the formatted profession equals the literal checked below, it is shown as a hint rather
	 * than text. getText then never returns it, so that placeholder is not sent back as real
	 * profession text on save.
	 */
	private void formatProfession(TextView textView){
		String input = StringUtil.setProfessionArea(MasterApp.getCurrentUser().getProfession());
		if(input.equals("未填写")){
			textView.setHint(input);
		}else{
			textView.setText(input);
		}
	}
	
	/**
	 * Same hint-versus-text rule as formatProfession, applied to the area field.
	 */
	private void formatArea(TextView textView){
		String input =StringUtil.setProfessionArea(MasterApp.getCurrentUser().getArea());
		if(input.equals("未填写")){
			textView.setHint(input);
		}else{
			textView.setText(input);
		}
	}
}
