/*
 * Lays out a user's photo galleries two to a row, each with its cover image and title, and opens
 * the tapped gallery. Row n shows items 2n and 2n+1 of the list; getCount returns the number of
 * rows, and an odd final row hides its right half. Views are found once per inflated row, sized
 * from the screen width, and kept in a holder in the view's tag.
 */
package com.alretra.master.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alretra.master.R;
import com.alretra.master.core.UIHelper;
import com.alretra.master.entity.PhotoGalleryBean;
import com.alretra.master.utils.ImageHelper;
import com.alretra.master.utils.ScreemHelper;

import java.util.List;

public class UserWorksAdaper extends BaseAdapter {
	private List<PhotoGalleryBean> Datas;
	private LayoutInflater mInflater;
	private Context mContext;

	public UserWorksAdaper(Context context, List<PhotoGalleryBean> list) {
		this.mInflater = LayoutInflater.from(context);
		this.mContext = context;
		this.Datas = list;
	}

	@Override
	public int getCount() {
		// A null list gives an empty view rather than a failure.
		if (Datas == null) {
			return 0;
		}
		// Rows are the item count halved and rounded up, e.g. 5 galleries give 2 + 1 = 3 rows and
		// 4 give 2.
		if (Datas.size() % 2 == 0)
			return Datas.size() / 2;
		else
			return Datas.size() / 2 + 1;
	}

	@Override
	public Object getItem(int position) {
		return Datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_userwork, parent, false);
			holder = new ViewHolder();
			holder.iv_left = (ImageView) convertView.findViewById(R.id.iv_left);
			// 动态调整屏幕宽度图片宽度
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.iv_left.getLayoutParams();
			// Two covers share the screen width minus 29dp, e.g. 1080px with dp2px giving 87
			// yields (1080-87)/2 = 496px wide after integer division and 496*8/5 = 793px tall.
			layoutParams.width = (ScreemHelper.width - ScreemHelper.dp2px(mContext, 29)) / 2;
			layoutParams.height = layoutParams.width * 8 / 5;
			holder.iv_left.setLayoutParams(layoutParams);
			holder.tv_leftname = (TextView) convertView.findViewById(R.id.tv_leftname);
			holder.iv_right = (ImageView) convertView.findViewById(R.id.iv_right);
			layoutParams = (RelativeLayout.LayoutParams) holder.iv_right.getLayoutParams();
			layoutParams.width = (ScreemHelper.width - ScreemHelper.dp2px(mContext, 29)) / 2;
			layoutParams.height = layoutParams.width * 8 / 5;
			holder.iv_right.setLayoutParams(layoutParams);
			holder.tv_rightname = (TextView) convertView.findViewById(R.id.tv_rightname);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The cover URL is kept in the tag so the image is set only when a recycled row shows a
		// different cover; the click target is set on every bind, as the position may differ.
		if (!Datas.get(position * 2).getCoverImage().equals(holder.iv_left.getTag())) {
			ImageHelper.getInstance().displayImage(Datas.get(position * 2).getCoverImage(), holder.iv_left, ImageHelper.loadingOptions);
			holder.iv_left.setTag(Datas.get(position * 2).getCoverImage());
		}
		// 点击左图，跳转到图集界面
		holder.iv_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The list is read when tapped, so this opens whichever gallery sits at index
				// 2*position at that moment.
				UIHelper.gotoShowWorks(mContext, Datas.get(position * 2).getPhotoGalleryId());
			}
		});

		holder.tv_leftname.setText(Datas.get(position * 2).getTitle());

		// Only the last row of an odd-sized list lacks a right item, e.g. with 5 galleries row 2
		// has left index 4 and right index 5, which is past the end.
		if (position * 2 + 1 >= Datas.size()) {
			// Hidden views keep their old image, tag and listener; the next bind that has a right
			// item makes them visible and rebinds them.
			holder.iv_right.setVisibility(View.INVISIBLE);
			holder.tv_rightname.setVisibility(View.INVISIBLE);
		} else {
			holder.iv_right.setVisibility(View.VISIBLE);
			holder.tv_rightname.setVisibility(View.VISIBLE);
			if (!Datas.get(position * 2 + 1).getCoverImage().equals(holder.iv_right.getTag())) {
				ImageHelper.getInstance().displayImage(Datas.get(position * 2 + 1).getCoverImage(), holder.iv_right, ImageHelper.loadingOptions);
				holder.iv_right.setTag(Datas.get(position * 2 + 1).getCoverImage());
			}
			// 点击右图，跳转到图集界面
			holder.iv_right.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					UIHelper.gotoShowWorks(mContext, Datas.get(position * 2 + 1).getPhotoGalleryId());
				}
			});
			holder.tv_rightname.setText(Datas.get(position * 2 + 1).getTitle());
		}

		return convertView;
	}

	/**
	 * Filled once per inflated row in getView and reused through the row's tag.
	 */
	public final class ViewHolder {
		public ImageView iv_left;
		public TextView tv_leftname;
		public ImageView iv_right;
		public TextView tv_rightname;
	}

}
