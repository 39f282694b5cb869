/*
 * Lists the blocked users fetched from the server when the screen opens, each row with a button
 * that asks the server to unblock that user. Both replies work on the one list the adapter shows:
 * the fetch appends to it, and an unblock removes the row's user. After either change
 * judgeVisibility shows the list or, when the list is empty, the tv_not text.
 */
package com.alretra.master.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.alretra.master.R;
import com.alretra.master.adapter.CommonAdapter;
import com.alretra.master.core.BaseActivity;
import com.alretra.master.entity.UserInfo;
import com.alretra.master.http.HTTPHandler;
import com.alretra.master.http.api.UserAPI;
import com.alretra.master.http.request.DeleteStopedUserRequest;
import com.alretra.master.http.response.BaseResponse;
import com.alretra.master.http.response.GetStopedUsersResponse;
import com.alretra.master.utils.ImageHelper;
import com.alretra.master.utils.StringUtil;
import com.alretra.master.utils.ViewHolder;
import com.alretra.master.view.TitleView;
import com.alretra.master.view.utils.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class BlackList extends BaseActivity {

    @InjectView(R.id.blacklist_titleView)
    TitleView blacklist_titleView;
    @InjectView(R.id.black_list)
    ListView black_list;
    @InjectView(R.id.tv_not)
    TextView tv_not;

    /**
     * Backs the adapter, so changes here need notifyDataSetChanged before they show.
     */
    private List<UserInfo> list = new ArrayList<UserInfo>();
    private CommonAdapter<UserInfo> adapter;

    @Override
    public void layout() {
        setContentView(R.layout.activity_blacklist);
    }

    @Override
    public void initView() {
        initBlackList();
        blacklist_titleView.setMiddle(getString(R.string.blacklist));
        blacklist_titleView.setLeft(null, true, null, new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }

    private void initBlackList() {
        UserAPI.getStopedUsers(new HTTPHandler() {

            @Override
            public void onFinish(BaseResponse response) {
                if (response.isStatus()) {
                    List<UserInfo> data = ((GetStopedUsersResponse) response).getData();
                    // The fetched users are appended to the list, which is empty until this reply.
                    list.addAll(data);
                    adapter.notifyDataSetChanged();
                    // Runs only after a successful fetch; on failure both views keep their layout
                    // visibility.
                    judgeVisibility();
                }
            }
        });
        adapter = new CommonAdapter<UserInfo>(context, list, R.layout.item_blacklist) {

            @Override
            public void convert(ViewHolder helper, final UserInfo item) {
                CircleImageView black_head = helper.getView(R.id.black_head, CircleImageView.class);
                // The avatar URL kept in the tag skips reloading when a recycled row already shows
                // that image.
                if (!item.getAvatarUrl().equals(black_head.getTag())) {
                    ImageHelper.getInstance().displayImage(item.getAvatarUrl(), black_head,
                            ImageHelper.avatarLoadingOptions);
                    black_head.setTag(item.getAvatarUrl());
                }
                helper.getView(R.id.black_name, TextView.class).setText(item.getNickName());
                helper.getView(R.id.black_content, TextView.class).setText(
                        StringUtil.setProfessionArea(item.getProfession()) + "/"
                                + StringUtil.setProfessionArea(item.getArea()));
                Button b_relieve = helper.getView(R.id.b_relieve, Button.class);
                // A fresh listener on each bind ties a recycled button to the row's current user,
                // not to the user it first showed.
                b_relieve.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        visitServer(item);
                    }
                });
            }
        };
        black_list.setAdapter(adapter);
    }

    private void visitServer(final UserInfo item) {
        UserAPI.deleteStopedUser(new HTTPHandler() {

            @Override
            public void onFinish(BaseResponse response) {
                // 取消屏蔽成功
                if (response.isStatus()) {
                    // remove drops the first equal entry and returns false if none is left, for
                    // example when a second tap's reply arrives after the first reply removed the
                    // user; then nothing refreshes.
                    boolean remove = list.remove(item);
                    if (remove) {
                        adapter.notifyDataSetChanged();
                        judgeVisibility();
                    }
                }
            }
        }, new DeleteStopedUserRequest(item.getUserId()));
    }

    /**
     * 判断屏蔽列表是否为空
     */
    private void judgeVisibility() {
        // Both views start hidden, then exactly one is shown: the list when it holds at least one
        // user, otherwise tv_not.
        black_list.setVisibility(View.GONE);
        tv_not.setVisibility(View.GONE);
        if (list.size() > 0) {
            black_list.setVisibility(View.VISIBLE);
        } else {
            tv_not.setVisibility(View.VISIBLE);
        }
    }

}
