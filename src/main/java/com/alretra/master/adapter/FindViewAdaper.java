/*
 * Lays out gallery entries two per row: row n shows entry 2n on the left and entry 2n+1 on the
 * right. getCount turns the entry count into a row count. getView inflates item_find only for a
 * fresh view, sizes both covers, keeps the child views in a ViewHolder stored as the view's tag,
 * and then binds both halves. Cover and avatar URLs are kept as image view tags, so binding the
 * same URL again skips another load. Taps open a gallery, or the author's page when a user is
 * logged in and the logon screen otherwise.
 */
package com.alretra.master.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alretra.master.R;
import com.alretra.master.core.MasterApp;
import com.alretra.master.core.UIHelper;
import com.alretra.master.entity.PhotoGalleryBean;
import com.alretra.master.utils.ImageHelper;
import com.alretra.master.utils.ScreemHelper;
import com.alretra.master.view.utils.CircleImageView;

import java.util.List;

public class FindViewAdaper extends BaseAdapter {

	private LayoutInflater mInflater;
	private Context mContext;
	/**
	 * Shared flat list of entries, held by reference. Rows read it by index both at bind time and
	 * at click time.
	 */
	private List<PhotoGalleryBean> Datas;

	public FindViewAdaper(Context context, List<PhotoGalleryBean> data) {
		mInflater = LayoutInflater.from(context);
		mContext = context;
		Datas = data;
	}

	@Override
	public int getCount() {
		// Rounds half the entry count up: 4 entries give 2 rows, 5 entries give 5/2+1 = 3 rows,
		// and a null list gives 0.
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
		// Only a fresh view is inflated and sized; a recycled view already carries its holder and
		// its cover sizes.
		if (convertView == null) {
			// 获得ViewHolder对象
			holder = new ViewHolder();
			// 导入布局并赋值给convertview
			convertView = mInflater.inflate(R.layout.item_find, parent, false);
			holder.ll_left = (LinearLayout) convertView.findViewById(R.id.ll_left);
			holder.iv_left_works = (ImageView) convertView.findViewById(R.id.iv_left_works);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.iv_left_works.getLayoutParams();
			// Each cover is half of ScreemHelper.width after 29 dp in pixels is taken off, and its
			// height is 8/5 of that width. If ScreemHelper.width is 1080 and 29 dp is 87 px, the
			// cover is (1080-87)/2 = 496 wide and 496*8/5 = 793 tall, both by integer division.
			params.width = (ScreemHelper.width - ScreemHelper.dp2px(mContext, 29))/2;
			params.height = (params.width*8)/5;
			holder.iv_left_works.setLayoutParams(params);
			holder.tv_left_title = (TextView) convertView.findViewById(R.id.tv_left_title);
			holder.tv_left_praise = (TextView) convertView.findViewById(R.id.tv_left_praise);
			holder.tv_left_see = (TextView) convertView.findViewById(R.id.tv_left_see);
			holder.tv_left_name = (TextView) convertView.findViewById(R.id.tv_left_name);
			holder.tv_left_time = (TextView) convertView.findViewById(R.id.tv_left_time);
			holder.iv_left_head = (CircleImageView) convertView.findViewById(R.id.iv_left_head);
			holder.rl_left_bottom = (RelativeLayout) convertView.findViewById(R.id.rl_left_bottom);
			
			holder.ll_right = (LinearLayout) convertView.findViewById(R.id.ll_right);
			holder.iv_right_works = (ImageView) convertView.findViewById(R.id.iv_right_works);
			LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) holder.iv_right_works.getLayoutParams();
			// The right cover gets the same size as the left, so both columns line up.
			params1.width = (ScreemHelper.width - ScreemHelper.dp2px(mContext, 29))/2;
			params1.height = (params1.width*8)/5;
			holder.iv_right_works.setLayoutParams(params1);
			holder.tv_right_title = (TextView) convertView.findViewById(R.id.tv_right_title);
			holder.tv_right_praise = (TextView) convertView.findViewById(R.id.tv_right_praise);
			holder.tv_right_see = (TextView) convertView.findViewById(R.id.tv_right_see);
			holder.tv_right_name = (TextView) convertView.findViewById(R.id.tv_right_name);
			holder.tv_right_time = (TextView) convertView.findViewById(R.id.tv_right_time);
			holder.iv_right_head = (CircleImageView) convertView.findViewById(R.id.iv_right_head);
			holder.rl_right_bottom = (RelativeLayout) convertView.findViewById(R.id.rl_right_bottom);
			
			// 为view设置标签
			convertView.setTag(holder);
		} else {
			// 取出holder
			holder = (ViewHolder) convertView.getTag();
		}

		// The tag holds the URL last requested for this image view, so binding the same cover
		// again skips a reload. equals is called on the cover URL, so that URL must be non-null.
		if(!Datas.get(position*2).getCoverImage().equals(holder.iv_left_works.getTag())){
			ImageHelper.getInstance().displayImage(Datas.get(position*2).getCoverImage(), holder.iv_left_works, ImageHelper.loadingOptions);
			holder.iv_left_works.setTag(Datas.get(position*2).getCoverImage());
		}
		// Set on every bind: a recycled view may show the same cover at another position.
		holder.iv_left_works.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Because position is final, the listener captures this row, and the entry is read
				// from the list when tapped, not when bound.
				UIHelper.gotoShowWorks(mContext, Datas.get(position*2).getPhotoGalleryId());
			}
		});
		holder.tv_left_title.setText(Datas.get(position*2).getTitle());
		// Concatenating with an empty string passes the count to setText as text rather than as a
		// number.
		holder.tv_left_praise.setText(Datas.get(position*2).getPraiseCount()+"");
		holder.tv_left_see.setText(Datas.get(position*2).getViewCount()+"");
		holder.tv_left_name.setText(Datas.get(position*2).getAuthorUser().getNickName());
		holder.tv_left_time.setText(Datas.get(position*2).getDateCreatedFormated());
		// The avatar uses the same URL-in-tag check as the cover, with the avatar loading options.
		if(!Datas.get(position*2).getAuthorUser().getAvatarUrl().equals(holder.iv_left_head.getTag())){
			ImageHelper.getInstance().displayImage(Datas.get(position*2).getAuthorUser().getAvatarUrl(), holder.iv_left_head, ImageHelper.avatarLoadingOptions);
			holder.iv_left_head.setTag(Datas.get(position*2).getAuthorUser().getAvatarUrl());
		}
		// The bottom strip opens the author's page only when MasterApp has a current user;
		// otherwise it sends the user to logon.
		holder.rl_left_bottom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (MasterApp.getCurrentUser() == null) {
					UIHelper.gotoLogon(mContext);
				}else{
					UIHelper.gotoItInfor(mContext, Datas.get(position*2).getAuthorUser().getUserId());
				}
			}
		});
		// Only the last row of an odd-length list has no right entry. With 5 entries, row 2 checks
		// 2*2+1 = 5 >= 5 and hides that half. INVISIBLE keeps the half's space in the layout,
		// unlike GONE.
		if(position*2+1 >= Datas.size()){
			holder.ll_right.setVisibility(View.INVISIBLE);
		}else{
			// Made visible again on every other bind, because a recycled view may come from a last
			// row that hid it.
			holder.ll_right.setVisibility(View.VISIBLE);
			if(!Datas.get(position*2+1).getCoverImage().equals(holder.iv_right_works.getTag())){
				ImageHelper.getInstance().displayImage(Datas.get(position*2+1).getCoverImage(), holder.iv_right_works, ImageHelper.loadingOptions);
				holder.iv_right_works.setTag(Datas.get(position*2+1).getCoverImage());
			}
			holder.iv_right_works.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					UIHelper.gotoShowWorks(mContext, Datas.get(position*2+1).getPhotoGalleryId());
				}
			});
			holder.tv_right_title.setText(Datas.get(position*2+1).getTitle());
			holder.tv_right_praise.setText(Datas.get(position*2+1).getPraiseCount()+"");
			holder.tv_right_see.setText(Datas.get(position*2+1).getViewCount()+"");
			holder.tv_right_name.setText(Datas.get(position*2+1).getAuthorUser().getNickName());
			holder.tv_right_time.setText(Datas.get(position*2+1).getDateCreatedFormated());
			if(!Datas.get(position*2+1).getAuthorUser().getAvatarUrl().equals(holder.iv_right_head.getTag())){
				ImageHelper.getInstance().displayImage(Datas.get(position*2+1).getAuthorUser().getAvatarUrl(), holder.iv_right_head, ImageHelper.avatarLoadingOptions);
				holder.iv_right_head.setTag(Datas.get(position*2+1).getAuthorUser().getAvatarUrl());
			}
			holder.rl_right_bottom.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (MasterApp.getCurrentUser() == null) {
						UIHelper.gotoLogon(mContext);
					}else{
						UIHelper.gotoItInfor(mContext, Datas.get(position*2+1).getAuthorUser().getUserId());
					}
				}
			});
		}
		return convertView;
	}

	/**
	 * Child views of one item_find row, found once when the row is inflated and reused through the
	 * row's tag.
	 */
	public final class ViewHolder {
		public LinearLayout ll_left;
		public ImageView iv_left_works;
		public TextView tv_left_title;
		public TextView tv_left_praise;
		public TextView tv_left_see;
		public TextView tv_left_name;
		public TextView tv_left_time;
		public CircleImageView iv_left_head;
		public RelativeLayout rl_left_bottom;
		public LinearLayout ll_right;
		public ImageView iv_right_works;
		public TextView tv_right_title;
		public TextView tv_right_praise;
		public TextView tv_right_see;
		public TextView tv_right_name;
		public TextView tv_right_time;
		public CircleImageView iv_right_head;
		public RelativeLayout rl_right_bottom;
	}
}
