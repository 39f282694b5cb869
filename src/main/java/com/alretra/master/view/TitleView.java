/*
 * Draws a title bar with a centre title and optional left and right buttons, all plain TextViews.
 * setLeft and setRight each show or hide their button. When shown, they change only the parts
 * passed as non-empty or non-null, so earlier text, icons and listeners are kept.
 */
package com.alretra.master.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.alretra.master.R;
import com.alretra.master.core.BaseView;

public class TitleView extends BaseView{

	@InjectView(R.id.tv_title_right)
	TextView tv_title_right;
	@InjectView(R.id.tv_title_left)
	TextView tv_title_left;
	@InjectView(R.id.tv_title_middle)
	TextView tv_title_middle;


	public TitleView(Context context) {
		super(context);
	}

	public TitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TitleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void layout(Context context) {
		View.inflate(context, R.layout.view_title, this);
	}

	@Override
	public void initView() {
		
	}

	/**
	 * 设置中间标题
	 * @param title
	 */
	public void setMiddle(String title){
		tv_title_middle.setText(title);
	}
	
	/**
	 * 设置左边按钮
	 */
	public void setLeft(String text ,boolean isShow,Integer drawableTop,View.OnClickListener onClickListener){
		if(isShow){
			tv_title_left.setVisibility(TextView.VISIBLE);
			// Null or empty text keeps whatever the button already shows.
			if(!TextUtils.isEmpty(text))
				tv_title_left.setText(text);
			if(drawableTop!=null){
				// setCompoundDrawables draws nothing unless the drawable has bounds, so they are
				// set to its minimum size. The icon is placed to the left of the text.
				Drawable drawable= getResources().getDrawable(drawableTop);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				tv_title_left.setCompoundDrawables(drawable, null, null, null);
			}
			if(onClickListener!=null)
				tv_title_left.setOnClickListener(onClickListener);
		}else{
			// INVISIBLE rather than GONE keeps the button's space in the layout. Hiding also
			// leaves its listener in place.
			tv_title_left.setVisibility(TextView.INVISIBLE);
		}
	}
	
	/**
	 * 设置右边按钮
	 */
	public void setRight(String text ,boolean isShow,Integer resId,View.OnClickListener onClickListener){
		if(isShow){
			tv_title_right.setVisibility(TextView.VISIBLE);
			if(!TextUtils.isEmpty(text))
				tv_title_right.setText(text);
			if(resId!=null){
				Drawable drawable = getResources().getDrawable(resId);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				// Unlike setLeft, the icon goes to the right of the text.
				tv_title_right.setCompoundDrawables(null, null,drawable, null);
			}
			if(onClickListener!=null)
				tv_title_right.setOnClickListener(onClickListener);
		}else{
			tv_title_right.setVisibility(TextView.INVISIBLE);
		}
	}
}
