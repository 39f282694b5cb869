/*
 * Shows message sessions as list rows with the other user's avatar, name, last message and its
 * time. Rows with unread messages carry an icon after the name and form their own view type, so a
 * recycled row is reused only for a session in the same read state. Tapping an avatar opens that
 * user's details.
 */
package com.alretra.master.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alretra.master.R;
import com.alretra.master.core.UIHelper;
import com.alretra.master.entity.GetSessionsData;
import com.alretra.master.utils.ImageHelper;
import com.alretra.master.view.utils.CircleImageView;

import java.util.List;

/**
 * 短信息列表适配器类
 */
public class PriletterAdapter extends BaseAdapter {

	/**
	 * Held by reference, not copied, so later changes the caller makes to this list are what
	 * getCount and getView read.
	 */
	private List<GetSessionsData.Session> listPriletter;
	private LayoutInflater mInflater;
	private Context ctx;

	public PriletterAdapter(Context ctx, List<GetSessionsData.Session> list) {
		this.ctx = ctx;
		this.listPriletter = list;
		this.mInflater = LayoutInflater.from(ctx);
	}

	@Override
	public int getCount() {
		return listPriletter.size();
	}

	@Override
	public Object getItem(int pos) {
		return listPriletter.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		// The position doubles as the id, so an item's id changes when items before it are added
		// or removed.
		return pos;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		GetSessionsData.Session session = (GetSessionsData.Session) getItem(position);
		// Type 1 for sessions with unread messages, 0 otherwise; both types inflate the same
		// layout.
		if (session.getUnreadMessageCount() > 0)
			return 1;
		else
			return 0;
	}

	@Override
	public View getView(int i, View view, final ViewGroup viewGroup) {
		final GetSessionsData.Session session = listPriletter.get(i);
		ViewHolder viewHolder;
		if (view == null) {
			view = mInflater.inflate(R.layout.item_message_priletter, null);
			viewHolder = new ViewHolder(view);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		// The avatar URL is kept in the tag so a reused row reloads the image only when it shows
		// another user's avatar.
		if (!session.getOtherAvatarUrl().equals(viewHolder.priletter_head.getTag())) {
			ImageHelper.getInstance().displayImage(session.getOtherAvatarUrl(), viewHolder.priletter_head, ImageHelper.avatarLoadingOptions);
			viewHolder.priletter_head.setTag(session.getOtherAvatarUrl());
		}

		viewHolder.priletter_head.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 跳转到他的详细信息界面
				UIHelper.gotoItInfor(ctx, session.getOtherUserId());
			}
		});

		viewHolder.priletter_name.setText(session.getOtherDisplayName());
		if (session.getUnreadMessageCount() > 0) {
			Drawable drawable = ctx.getResources().getDrawable(R.drawable.ic_unread);
			// setCompoundDrawables draws with the drawable's own bounds, so they are set to its
			// minimum size first; left at zero bounds the icon would not show.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			viewHolder.priletter_name.setCompoundDrawables(null, null, drawable, null);
		} else {
			// Cleared explicitly so a recycled row does not keep a previous session's unread icon.
			viewHolder.priletter_name.setCompoundDrawables(null, null, null, null);
		}
		viewHolder.priletter_content.setText(session.getLastMessageContent());
		viewHolder.priletter_time.setText(session.getLastMessageTimeFormated());
		return view;
	}

	static class ViewHolder {
		@InjectView(R.id.priletter_name)
		public TextView priletter_name;
		@InjectView(R.id.priletter_content)
		public TextView priletter_content;
		@InjectView(R.id.priletter_time)
		public TextView priletter_time;
		@InjectView(R.id.priletter_head)
		public CircleImageView priletter_head;
		@InjectView(R.id.ll_content)
		public RelativeLayout ll_content;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

}
