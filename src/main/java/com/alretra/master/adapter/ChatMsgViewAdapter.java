/*
 * Renders a private-letter conversation in a ListView: each message row is inflated from a left or
 * a right layout, depending on whether the session's other user sent it. getViewTypeCount and
 * getItemViewType together make the list recycle a row only into a row of the same side, so
 * getView can reuse the ViewHolder kept in the row's tag without checking its layout. The adapter
 * reads the caller's message list directly. It takes the avatar from the session for the other
 * user and from MasterApp's current user for the user's own messages.
 */
package com.alretra.master.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alretra.master.R;
import com.alretra.master.core.MasterApp;
import com.alretra.master.entity.GetSessionsData;
import com.alretra.master.entity.ListMessagesData;
import com.alretra.master.utils.ImageHelper;
import com.alretra.master.view.utils.CircleImageView;

import java.util.List;

/**
 * 聊天消息列表适配器: messages from the other user of the session on the left, the logged-in
 * user's own messages on the right.
 */
public class ChatMsgViewAdapter extends BaseAdapter {

    private static final int TYPE_LEFT = 0;
    private static final int TYPE_RIGHT = 1;

    /**
     * Read on every bind: otherUserId picks each row's side and otherAvatarUrl fills the left
     * avatar.
     */
    private GetSessionsData.Session session;
    /**
     * The caller's list, held as is: getCount, getItem and getView read it on each call, so
     * changes show once the list redraws.
     */
    private List<ListMessagesData.Message> messages;
    private LayoutInflater mInflater;

    public ChatMsgViewAdapter(Context ctx, GetSessionsData.Session session, List<ListMessagesData.Message> messages) {
        this.session = session;
        this.messages = messages;
        this.mInflater = LayoutInflater.from(ctx);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns (TYPE_LEFT 0 and
        // TYPE_RIGHT 1), because the ListView keeps one pool of recycled rows per type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The sender decides the side.
        return messages.get(position).getUserId() == session.getOtherUserId() ? TYPE_LEFT : TYPE_RIGHT;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ListMessagesData.Message message = messages.get(position);
        // Derived through getItemViewType rather than recomputed, so the layout picked here always
        // agrees with the type the ListView recycles this row under.
        boolean left = getItemViewType(position) == TYPE_LEFT;
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            if (left) {
                view = mInflater.inflate(R.layout.item_chat_left, parent, false);
                holder.sendtime = (TextView) view.findViewById(R.id.left_sendtime);
                holder.userhead = (CircleImageView) view.findViewById(R.id.left_userhead);
                holder.chatcontent = (TextView) view.findViewById(R.id.left_chatcontent);
            } else {
                view = mInflater.inflate(R.layout.item_chat_right, parent, false);
                holder.sendtime = (TextView) view.findViewById(R.id.right_sendtime);
                holder.userhead = (CircleImageView) view.findViewById(R.id.right_userhead);
                holder.chatcontent = (TextView) view.findViewById(R.id.right_chatcontent);
            }
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Example: with session otherUserId 42, a message whose userId is 42 is a left row and
        // shows the session's avatar; any other sender is a right row and shows the current user's
        // avatar.
        String avatarUrl = left ? session.getOtherAvatarUrl() : MasterApp.getCurrentUser().getAvatarUrl();
        // The tag keeps the URL shown, so a recycled row loads the avatar only when it changes.
        if (avatarUrl == null || !avatarUrl.equals(holder.userhead.getTag())) {
            ImageHelper.getInstance().displayImage(avatarUrl, holder.userhead, ImageHelper.avatarLoadingOptions);
            holder.userhead.setTag(avatarUrl);
        }
        holder.sendtime.setText(message.getDateCreatedFormated());
        holder.chatcontent.setText(message.getContent());
        return view;
    }

    /**
     * Filled once when a row is inflated and found again through the row's tag, so findViewById
     * runs only for new rows.
     */
    static class ViewHolder {
        TextView sendtime;
        CircleImageView userhead;
        TextView chatcontent;
    }
}
