/*
 * Crops an image at a fixed aspect ratio chosen by the calling screen, and returns the crop as a
 * file URI. initView reads the "imageUri" and "from" extras. The value of from, matched against
 * the simple names of Publish and EditInfor, sets both the ratio here and the output size when
 * done is tapped. Done saves the bitmap through BitmapHelper.getFile, returns its URI under
 * "cropUri" with RESULT_OK, closes AddPhoto and finishes.
 */
package com.alretra.master.ui.publish;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alretra.master.R;
import com.alretra.master.core.AppManager;
import com.alretra.master.core.BaseActivity;
import com.alretra.master.ui.EditInfor;
import com.alretra.master.ui.selectphoto.AddPhoto;
import com.alretra.master.utils.BitmapHelper;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;

/**
 * 裁剪照片
 * 
 */
public class CropImage extends BaseActivity {

	@InjectView(R.id.cropImageView)
	CropImageView cropImageView;
	@InjectView(R.id.iv_rorate)
	ImageView iv_rorate;
	@InjectView(R.id.iv_cancle)
	ImageView iv_cancle;
	@InjectView(R.id.iv_done)
	ImageView iv_done;
	private Uri imageUri;
	private String from;// 区别从哪个文件过来

	@Override
	public void layout() {
		setContentView(R.layout.activity_crop_image);
	}

	@Override
	public void initView() {
		imageUri = (Uri) getIntent().getParcelableExtra("imageUri");
		// The caller must supply from, since it is compared with equals.
		from = getIntent().getStringExtra("from");

		cropImageView.setImageUri(imageUri);
		cropImageView.setFixedAspectRatio(true);
		// Publish gets 5:8 and EditInfor gets 1:1, matching the 500x800 and 400x400 outputs chosen
		// when done is tapped.
		if (from.equals(Publish.class.getSimpleName())) {
			cropImageView.setAspectRatio(5, 8);
		} else if (from.equals(EditInfor.class.getSimpleName())) {
			cropImageView.setAspectRatio(1, 1);
		}
		cropImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
	}

	@OnClick({ R.id.iv_rorate, R.id.iv_cancle, R.id.iv_done })
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.iv_rorate:
			// Each tap turns the image a further 90 degrees.
			cropImageView.rotateImage(90);
			break;
		case R.id.iv_cancle:
			finish();
			break;
		case R.id.iv_done:
			Bitmap bitmap = null;
			if (from.equals(Publish.class.getSimpleName())) {
				bitmap = cropImageView.getCroppedImage(500, 800);
			} else if (from.equals(EditInfor.class.getSimpleName())) {
				bitmap = cropImageView.getCroppedImage(400, 400);
			}
			File file = BitmapHelper.getFile(context, bitmap);

			Uri cropUri = Uri.fromFile(file);
			Intent intent = new Intent();
			intent.putExtra("cropUri", cropUri);
			setResult(RESULT_OK, intent);

			// 关闭AddPhoto
			AppManager.getAppManager().finishActivity(AddPhoto.class);
			finish();
			break;
		}
	}
}
