/*
 * Shows gallery entries two per row using item_work_list, where each half has only a cover image
 * and its formatted date. Row n binds entries 2n and 2n+1, and getCount rounds half the entry
 * count up. Views are inflated once and then reused through a ViewHolder kept in the view's tag. A
 * cover is loaded only when its URL differs from the one stored in the image view's tag. Tapping a
 * cover opens that gallery by id.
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

public class MyWorksAdaper extends BaseAdapter {

	private LayoutInflater mInflater;
	private Context mContext;
	private List<PhotoGalleryBean> Datas;

	public MyWorksAdaper(Context context, List<PhotoGalleryBean> data) {
		mInflater = LayoutInflater.from(context);
		mContext = context;
		Datas = data;
	}

	@Override
	public int getCount() {
		// 6 entries give 3 rows, 7 entries give 7/2+1 = 4 rows, and a null list gives 0.
		return Datas == null ? 0 : 
			( Datas.size()%2 == 0 ? Datas.size()/2 : Datas.size()/2 + 1 );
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
			// 获得ViewHolder对象
			holder = new ViewHolder();
			// 导入布局并赋值给convertview
			convertView = mInflater.inflate(R.layout.item_work_list, parent, false);
			holder.iv_coverImage_left = (ImageView) convertView.findViewById(R.id.iv_coverImage_left);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.iv_coverImage_left.getLayoutParams();
			// Covers allow 60 dp of margin: each is (ScreemHelper.width - dp2px(60))/2 wide and
			// 8/5 of that tall. If ScreemHelper.width is 720 and 60 dp is 120 px, a cover is 300
			// by 480.
			params.width = (ScreemHelper.width - ScreemHelper.dp2px(mContext, 60))/2;
			params.height = (params.width*8)/5;
			holder.iv_coverImage_left.setLayoutParams(params);
			holder.tv_time_left = (TextView) convertView.findViewById(R.id.tv_time_left);
			
			holder.iv_coverImage_right = (ImageView) convertView.findViewById(R.id.iv_coverImage_right);
			RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) holder.iv_coverImage_right.getLayoutParams();
			params1.width = (ScreemHelper.width - ScreemHelper.dp2px(mContext, 60))/2;
			params1.height = (params1.width*8)/5;
			holder.iv_coverImage_right.setLayoutParams(params1);
			holder.tv_time_right = (TextView) convertView.findViewById(R.id.tv_time_right);
			
			// 为view设置标签
			convertView.setTag(holder);
		} else {
			// 取出holder
			holder = (ViewHolder) convertView.getTag();
		}

		// Reloads only when the stored URL differs, so rebinding an unchanged row does not fetch
		// the cover again. The cover URL must be non-null, since equals is called on it.
		if(!Datas.get(position*2).getCoverImage().equals(holder.iv_coverImage_left.getTag())){
			ImageHelper.getInstance().displayImage(Datas.get(position*2).getCoverImage(), holder.iv_coverImage_left, ImageHelper.loadingOptions);
			holder.iv_coverImage_left.setTag(Datas.get(position*2).getCoverImage());
		}
		// Set on every bind: a recycled view may show the same cover at another position.
		holder.iv_coverImage_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The final position captures this row, and the entry is looked up in the list at
				// tap time.
				UIHelper.gotoShowWorks(mContext, Datas.get(position*2).getPhotoGalleryId());
			}
		});
		holder.tv_time_left.setText(Datas.get(position*2).getDateCreatedFormated());
		
		// On the last row of an odd-length list, the right cover and its date are hidden together.
		// Otherwise both are shown again, because a recycled view may have hidden them.
		if(position*2+1 >= Datas.size()){
			holder.iv_coverImage_right.setVisibility(View.INVISIBLE);
			holder.tv_time_right.setVisibility(View.INVISIBLE);
		}else{
			holder.iv_coverImage_right.setVisibility(View.VISIBLE);
			holder.tv_time_right.setVisibility(View.VISIBLE);
			if(!Datas.get(position*2+1).getCoverImage().equals(holder.iv_coverImage_right.getTag())){
				ImageHelper.getInstance().displayImage(Datas.get(position*2+1).getCoverImage(), holder.iv_coverImage_right, ImageHelper.loadingOptions);
				holder.iv_coverImage_right.setTag(Datas.get(position*2+1).getCoverImage());
			}
			holder.iv_coverImage_right.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					UIHelper.gotoShowWorks(mContext, Datas.get(position*2+1).getPhotoGalleryId());
				}
			});
			holder.tv_time_right.setText(Datas.get(position*2+1).getDateCreatedFormated());
		}
		return convertView;
	}

	/**
	 * Child views of one item_work_list row, stored in the row's tag.
	 */
	public final class ViewHolder {
		public ImageView iv_coverImage_left;
		public TextView tv_time_left;
		public ImageView iv_coverImage_right;
		public TextView tv_time_right;
	}
}
