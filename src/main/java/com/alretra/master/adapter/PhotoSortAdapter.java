/*
 * Adapts a list of PhotoBean items to a draggable grid, showing each item's cropped bitmap with a
 * delete button. getView inflates a cell only when none is offered for reuse, sizes its photo from
 * the screen width, and keeps the holder in the view's tag for later binds.
 */
package com.alretra.master.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alretra.master.R;
import com.alretra.master.entity.PhotoBean;
import com.alretra.master.utils.ScreemHelper;

import java.util.List;

import org.askerov.dynamicgrid.BaseDynamicGridAdapter;

public class PhotoSortAdapter extends BaseDynamicGridAdapter {

	private Context context;

	public PhotoSortAdapter(Context context, List<PhotoBean> items, int columnCount) {
		super(context, items, columnCount);
		this.context = context;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_photo_sort, null);
			viewHolder = new ViewHolder(convertView);

			// 动态调整屏幕宽度图片宽度
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.iv_photo.getLayoutParams();
			// Four photos share the screen width minus 60dp, e.g. a 1080px screen where dp2px
			// gives 180 yields (1080-180)/4 = 225px wide and 225*8/5 = 360px tall.
			layoutParams.width = (ScreemHelper.width - ScreemHelper.dp2px(context, 60)) / 4;
			layoutParams.height = layoutParams.width * 8 / 5;
			viewHolder.iv_photo.setLayoutParams(layoutParams);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The cast holds because the constructor accepts only PhotoBean items.
		PhotoBean photoBean = (PhotoBean) getItem(position);
		Bitmap bitmap = photoBean.getCorpBitmap();
		// A null cropped bitmap shows no picture, not the one a recycled cell showed before.
		if (bitmap != null) {
			viewHolder.iv_photo.setImageBitmap(bitmap);
		} else {
			viewHolder.iv_photo.setImageDrawable(null);
		}
		// A new listener is set on every bind so a reused cell deletes the item it now shows, not
		// the one it was first built for.
		viewHolder.iv_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				remove(getItem(position));
			}
		});

		return convertView;
	}

	static class ViewHolder {
		@InjectView(R.id.iv_photo)
		ImageView iv_photo;
		@InjectView(R.id.iv_delete)
		ImageView iv_delete;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
