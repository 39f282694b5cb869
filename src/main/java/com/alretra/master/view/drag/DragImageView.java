/*
 * Shows one template image element as a picture that can be moved and resized, with a resize
 * handle and a delete button. The constructor parses the element's size, inflates the three image
 * views and gives the image and the handle their own touch listeners. The first measure pass that
 * finds layout params places the image around the element's centre, rotates and tints it, and puts
 * both buttons at corners of the image. Alpha and colour changes are first written into the
 * current photo's element in MasterApp.photoBeans, and the view is updated after that.
 */
package com.alretra.master.view.drag;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alretra.master.R;
import com.alretra.master.core.DrawConst;
import com.alretra.master.core.MasterApp;
import com.alretra.master.entity.TemplateBean;
import com.alretra.master.ui.publish.Publish;
import com.alretra.master.utils.ImageHelper;
import com.alretra.master.utils.MathHelper;

public class DragImageView extends LinearLayout {

	private ImageView mView;
	private ImageView mPushView;
	private ImageView iv_delete;
	/**
	 * These bitmaps are decoded only so their sizes can size the handle and the delete button.
	 */
	private Bitmap mPushImageDrawable = BitmapFactory.decodeResource(getResources(), R.drawable.drag_icon);
	private Bitmap deleteDrawable = BitmapFactory.decodeResource(getResources(), R.drawable.delete);
	private float deleteDrawableHeight = deleteDrawable.getHeight();
	private float deleteDrawableWidth = deleteDrawable.getWidth();
	private float mPushImageHeight = mPushImageDrawable.getHeight();
	private float mPushImageWidth = mPushImageDrawable.getWidth();
	private Point mViewCenter;
	private float mImageWidth;
	private float mImageHeight;

	private boolean hasSetParamsForView = false;
	private TemplateBean.Element element;

	/**
	 * @param context
	 * @param attrs
	 * @param defStyle
	 * @param element
	 */
	public DragImageView(Context context, AttributeSet attrs, int defStyle, TemplateBean.Element element) {
		super(context, attrs, defStyle);
		this.element = element;
		// The size is a "width,height" string, for example "200,150" gives 200 by 150. A value
		// without a comma or with a non-number throws here.
		this.mImageWidth = Float.parseFloat(element.getSize().split(",")[0]);
		this.mImageHeight = Float.parseFloat(element.getSize().split(",")[1]);
		View mRoot = View.inflate(context, R.layout.drag_image_view, null);
		addView(mRoot, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mPushView = (ImageView) mRoot.findViewById(R.id.iv_push);
		iv_delete = (ImageView) mRoot.findViewById(R.id.iv_delete);
		mView = (ImageView) mRoot.findViewById(R.id.iv_image);
		mPushView.setOnTouchListener(new PushBtnTouchListener(mView, iv_delete, element));// 为缩放指定触摸事件
		mView.setOnTouchListener(new ViewOnTouchListener(mPushView, iv_delete, element));// 为平移指定触摸事件
		if (element.getIsFixed() == 1) {// 不可编辑时隐藏缩放和删除按钮
			mPushView.setVisibility(View.INVISIBLE);
			iv_delete.setVisibility(View.INVISIBLE);
		}
	}

	public DragImageView(Context context, TemplateBean.Element element) {
		this(context, null, 0, element);
	}

	public DragImageView(Context context, AttributeSet attrs, TemplateBean.Element element) {
		this(context, attrs, 0, element);
	}

	/**
	 * 设置控制按钮属性
	 */
	private void setViewToAttr() {
		// The cast holds only while these views sit in a FrameLayout. Their margins act as
		// absolute x and y positions within it.
		FrameLayout.LayoutParams viewLP = (FrameLayout.LayoutParams) mView.getLayoutParams();
		viewLP.width = (int) mImageWidth;
		viewLP.height = (int) mImageHeight;
		// The margins put the element's centre in the middle of the image. For example, centre
		// "300,200" with size 200 by 150 gives leftMargin 200 and topMargin 125.
		int LeftMargin = Integer.parseInt(element.getCenter().split(",")[0]) - viewLP.width / 2;
		int TopMargin = Integer.parseInt(element.getCenter().split(",")[1]) - viewLP.height / 2;
		viewLP.leftMargin = LeftMargin;
		viewLP.topMargin = TopMargin;
		mView.setLayoutParams(viewLP);

		// mViewCenter must be updated before the corner points below, because both MathHelper
		// calls rotate about it.
		refreshImageCenter(viewLP);

		// 设置内容图片的位置和图样
		mView.setRotation(element.getArg() % 360);
		ImageHelper.getInstance().displayImage(element.getContent().getImageUrl(), mView, ImageHelper.templateLoadingOptions);
		if (!TextUtils.isEmpty(element.getContent().getImageColor())) {
			mView.setColorFilter(Color.parseColor(element.getContent().getImageColor()), PorterDuff.Mode.SRC_ATOP);
		}

		// The handle is placed from the unrotated bottom-right corner and the angle, then centred
		// on the returned point by subtracting half its own size.
		Point imageRB = new Point(viewLP.leftMargin + viewLP.width, viewLP.topMargin + viewLP.height);
		Point anglePoint = MathHelper.getAnglePoint(mViewCenter, imageRB, element.getArg() % 360);// 获取按钮坐标

		// 设置缩放按钮
		FrameLayout.LayoutParams pushViewLP = (FrameLayout.LayoutParams) mPushView.getLayoutParams();
		// PUSH_PADDING on each side makes the touch area larger while the padding keeps the icon
		// at its natural size.
		pushViewLP.width = (int) mPushImageWidth + DrawConst.PUSH_PADDING * 2;
		pushViewLP.height = (int) mPushImageHeight + DrawConst.PUSH_PADDING * 2;
		pushViewLP.leftMargin = anglePoint.x - pushViewLP.width / 2;
		pushViewLP.topMargin = anglePoint.y - pushViewLP.height / 2;
		mPushView.setLayoutParams(pushViewLP);
		mPushView.setPadding(DrawConst.PUSH_PADDING, DrawConst.PUSH_PADDING, DrawConst.PUSH_PADDING, DrawConst.PUSH_PADDING);

		Point imageLT = new Point(viewLP.leftMargin, viewLP.topMargin);
		// The delete button is placed the same way, but from the top-left corner.
		Point deletePoint = MathHelper.getDeleteAnglePoint(mViewCenter, imageLT, element.getArg() % 360);// 获取删除按钮位置
		FrameLayout.LayoutParams deleteViewLP = (FrameLayout.LayoutParams) iv_delete.getLayoutParams();
		deleteViewLP.width = (int) deleteDrawableWidth;
		deleteViewLP.height = (int) deleteDrawableHeight;
		deleteViewLP.leftMargin = (int) (deletePoint.x - deleteDrawableWidth / 2);
		deleteViewLP.topMargin = (int) (deletePoint.y - deleteDrawableHeight / 2);
		iv_delete.setLayoutParams(deleteViewLP);
	}

	/**
	 * 获取中心点坐标
	 * @param viewLP
	 */
	private void refreshImageCenter(FrameLayout.LayoutParams viewLP) {
		// Integer division truncates, so with an odd size the centre lies half a pixel up or left.
		int x = viewLP.leftMargin + viewLP.width / 2;
		int y = viewLP.topMargin + viewLP.height / 2;
		mViewCenter = new Point(x, y);
	}

	/** 当一个view确认自身大小时 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setParamsForView(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * 确认后设置坐标
	 * @param widthMeasureSpec
	 * @param heightMeasureSpec
	 */
	private void setParamsForView(int widthMeasureSpec, int heightMeasureSpec) {
		ViewGroup.LayoutParams lp = getLayoutParams();
		// Layout params are null until the view is attached. The flag limits the setup to the
		// first pass that has them, so later measure passes do not apply the element's stored
		// geometry again.
		if (lp != null && !hasSetParamsForView) {
			hasSetParamsForView = true;// 只能拥有一次设定值
			setViewToAttr();
		}
	}

	public void setDelete(View.OnClickListener onClickListener) {
		iv_delete.setOnClickListener(onClickListener);
	}

	public void setImageOnClickListener(View.OnClickListener onClickListener) {
		mView.setOnClickListener(onClickListener);
	}

	public void setImageOnLongClickListener(View.OnLongClickListener onLongClickListener) {
		// The listener is attached only when the element is fixed (isFixed 1); otherwise this call
		// has no effect.
		if (element.getIsFixed() == 1)
			mView.setOnLongClickListener(onLongClickListener);
	}

	/**
	 * 设置图片透明度
	 * @param alpha
	 */
	public void setImageAlpha(float alpha) {
		// Publish.photoIndex is used as one-based, so index 1 selects the first photo bean. The
		// element returned by setElement replaces the field, so later calls work on the updated
		// element.
		element = MasterApp.photoBeans.get(Publish.photoIndex - 1).setElement(element, null, null, 1000, null, null,0, null, alpha, null);
		mView.setAlpha(alpha);
	}

	/**
	 * 改变图片主色
	 * @param imageColor
	 */
	public void setImageColor(String imageColor) {
		element = MasterApp.photoBeans.get(Publish.photoIndex - 1).setElement(element, null, null, 1000, null, null,0, null, null, imageColor);
		mView.setColorFilter(Color.parseColor(imageColor), PorterDuff.Mode.SRC_ATOP);
	}

	/**
	 * 请求显示操作按钮
	 */
	public void showOperate(boolean isVisible) {
		// The delete button is shown whenever operations are requested, even for a fixed element,
		// but the resize handle stays hidden for fixed elements.
		if (isVisible) {
			iv_delete.setVisibility(View.VISIBLE);
			if (element.getIsFixed() == 1)
				mPushView.setVisibility(View.INVISIBLE);
			else
				mPushView.setVisibility(View.VISIBLE);
		} else {
			iv_delete.setVisibility(View.INVISIBLE);
			mPushView.setVisibility(View.INVISIBLE);
		}
	}

}
