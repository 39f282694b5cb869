/*
 * Shows notices in a list, one item_message_notice row per notice. getView reuses a ViewHolder
 * whose fields ButterKnife fills, and it loads the sender avatar and the work image when there is
 * one. Unread notices get an icon after the sender name, and each row shows either the notice body
 * or a praise icon depending on the notice type. Tapping the avatar opens the sender's page, and
 * tapping the work image opens the work by its object id.
 */
package com.alretra.master.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alretra.master.R;
import com.alretra.master.core.UIHelper;
import com.alretra.master.entity.NoticesData;
import com.alretra.master.utils.ImageHelper;
import com.alretra.master.view.utils.CircleImageView;

import java.util.List;

public class NoticeAdapter extends BaseAdapter {
	private Context ctx;
	/**
	 * Held by reference; getCount reads its size directly, so it must be non-null.
	 */
	private List<NoticesData.Notices> listNotice;
	private LayoutInflater mInflater;

	public NoticeAdapter(Context ctx,List<NoticesData.Notices> listNotice) {
		this.ctx = ctx;
		this.listNotice = listNotice;
		this.mInflater = LayoutInflater.from(ctx);
	}

	/**
	 * ButterKnife.inject fills the annotated fields through the generated injector for this
	 * holder.
	 */
	static class ViewHolder {
		@InjectView(R.id.notice_content)	public TextView notice_content;
		@InjectView(R.id.notice_time)	public TextView notice_time;
		@InjectView(R.id.notice_name)	public TextView notice_name;
		@InjectView(R.id.notice_head)	public CircleImageView notice_head;
		@InjectView(R.id.iv_works)		public ImageView iv_works;
		@InjectView(R.id.re_content)	public  RelativeLayout re_content;

		ViewHolder(View view) {
			ButterKnife.inject(this,view);
		}
	}

	@Override
	public int getCount() {
		return listNotice.size();
	}

	@Override
	public Object getItem(int position) {
		return listNotice.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Read and unread notices are two view types, so the list hands getView a recycled view
		// only from a row with the same read state.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		NoticesData.Notices notices = (NoticesData.Notices) getItem(position);
		return notices.isRead()?0:1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final NoticesData.Notices notices = listNotice.get(position);
		ViewHolder holder = null;
		if (convertView == null) {
			// Inflated without a parent, so the row is not attached to the list here.
			convertView = mInflater.inflate(R.layout.item_message_notice, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		//加载头像
		if (!notices.getSenderAvatarUrl().equals(holder.notice_head.getTag())) {
			ImageHelper.getInstance().displayImage(notices.getSenderAvatarUrl(), holder.notice_head, ImageHelper.avatarLoadingOptions);
			holder.notice_head.setTag(notices.getSenderAvatarUrl());
		}
		//加载作品
		if (notices.getObjectImage() != null) {
			if (!notices.getObjectImage().equals(holder.iv_works.getTag())) {
				ImageHelper.getInstance().displayImage(notices.getObjectImage(), holder.iv_works, ImageHelper.loadingOptions);
				holder.iv_works.setTag(notices.getObjectImage());
			}
		} else {
			// No work image: the placeholder, not the image a recycled row showed before.
			ImageHelper.getInstance().displayImage(null, holder.iv_works, ImageHelper.loadingOptions);
			holder.iv_works.setTag(null);
		}
		// 设置名称
		holder.notice_name.setText(notices.getSenderUserName());
		if (!notices.isRead()) {
			//如果没有读取，未读icon显示
			Drawable drawable = ctx.getResources().getDrawable(R.drawable.ic_unread);
			// setCompoundDrawables draws with the drawable's own bounds, so they are set to its
			// minimum size first.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			holder.notice_name.setCompoundDrawables(null, null, drawable, null);
 		}else {
			// Removed for read notices, because a recycled row may still show the unread icon.
			holder.notice_name.setCompoundDrawables(null, null, null, null);
		}

		//设置内容
		if (notices.getTypeId() == 2) {
			// Type 2 shows the notice body as text. Every other type shows empty text with a
			// praise icon, whose bounds are set the same way as the unread icon's.
			holder.notice_content.setText(notices.getNoticeBody());
			holder.notice_content.setCompoundDrawables(null, null, null, null);
		}else {
			holder.notice_content.setText("");
			Drawable drawable = ctx.getResources().getDrawable(R.drawable.ic_praise_red);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			holder.notice_content.setCompoundDrawables(null, null, drawable, null);
		}
		//设置时间
		holder.notice_time.setText(notices.getNoticeTimeFormated());

		// Listeners are replaced on every bind and capture this notice, so a recycled row opens
		// the notice it now shows.
		holder.notice_head.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UIHelper.gotoItInfor(ctx,notices.getSenderUserId());
			}
		});

		holder.iv_works.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UIHelper.gotoShowWorks(ctx,notices.getObjectId());
			}
		});

		return convertView;
	}

}
