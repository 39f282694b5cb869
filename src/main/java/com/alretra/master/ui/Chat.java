/*
 * Shows one chat session: it loads the session's messages page by page from the server, adds
 * incoming messages, and sends new text. initView reads the session from the intent and records
 * the other party as the current chat in MasterApp. It then builds the list and loads page 1.
 * Pull-to-refresh fetches older pages and puts them in front. Sent text is shown at once and taken
 * back if the server refuses it. onEventMainThread adds messages from the session's other party
 * that arrive through the event bus. onPause posts the session, with its updated last message, and
 * clears the chat id.
 */
package com.alretra.master.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.alretra.master.R;
import com.alretra.master.adapter.ChatMsgViewAdapter;
import com.alretra.master.core.BaseActivity;
import com.alretra.master.core.MasterApp;
import com.alretra.master.entity.GetSessionsData;
import com.alretra.master.entity.ListMessagesData;
import com.alretra.master.event.EventObject17;
import com.alretra.master.http.HTTPHandler;
import com.alretra.master.http.api.MessageAPI;
import com.alretra.master.http.request.CreateMessageRequest;
import com.alretra.master.http.request.ListMessagesRequest;
import com.alretra.master.http.response.BaseResponse;
import com.alretra.master.http.response.ListMessagesResponse;
import com.alretra.master.utils.AppHelper;
import com.alretra.master.utils.SoftInputUtil;
import com.alretra.master.utils.StringUtil;
import com.alretra.master.view.FaceView;
import com.alretra.master.view.TitleView;
import com.ypy.eventbus.EventBus;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 聊天界面
 */
public class Chat extends BaseActivity {
    @InjectView(R.id.iv_quote)
    ImageView iv_quote;
    @InjectView(R.id.chat_face)
    FaceView chat_face;
    @InjectView(R.id.chat_send)
    ImageView chat_send;
    @InjectView(R.id.chat_sendmessage)
    EditText chat_sendmessage;
    @InjectView(R.id.chat_ptrFrameLayout)
    PtrClassicFrameLayout chat_ptrFrameLayout;
    @InjectView(R.id.chat_titleView)
    TitleView chat_titleView;
    @InjectView(R.id.chat_list)
    ListView chat_list;

    /**
     * The page of history last asked for. It starts at 1, the page loaded on open, and grows by
     * one with each pull.
     */
    private int pageIndex = 1;
    private GetSessionsData.Session sessionbean;
    /**
     * The list shared with the adapter. Older pages are inserted at index 0, and sent or received
     * messages are added at the end.
     */
    private List<ListMessagesData.Message> dataArrays = new ArrayList<ListMessagesData.Message>();
    private ChatMsgViewAdapter adapter;

    @Override
    public void layout() {
        setContentView(R.layout.activity_chat);
    }

    @Override
    public void initView() {
        // The caller must put the session under the key equal to the class's simple name. Without
        // that extra, sessionbean is null and the next line fails.
        sessionbean = (GetSessionsData.Session) getIntent().getSerializableExtra(GetSessionsData.Session.class.getSimpleName());
        Log.d("xin-----Meesage-----xi",sessionbean.getSessionId()+"");
        // The other party's display name stays set as the current chat until onPause clears it.
        MasterApp.setChatId(sessionbean.getOtherDisplayName());
        initChatList();
        initListener();
        // Hands the input box to the face panel.
        chat_face.setChatSendmessage(chat_sendmessage);
    }

    /**
     * These three ids are the ones the injector wires to this method.
     */
    @OnClick({R.id.chat_sendmessage, R.id.iv_face, R.id.chat_send})
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.chat_sendmessage: //------------------------点击输入框，表情取消
                if (chat_face.getVisibility() == View.VISIBLE) {
                    chat_face.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_face://--------------------点击表情，切换表情显示
                // The keyboard is hidden on every tap of the face icon, whether the panel is being
                // opened or closed.
                SoftInputUtil.hideKeyBoard(context);
                if (chat_face.getVisibility() == View.GONE) {
                    chat_face.setVisibility(View.VISIBLE);
                } else {
                    chat_face.setVisibility(View.GONE);
                }
                break;
            case R.id.chat_send:
                sendText(chat_sendmessage.getText().toString());
                break;
        }
    }
    /**
     * Receives Intents posted on the event bus. The intent needs a "from" extra, because equals is
     * called on it. Only messages whose sender equals this session's other display name are added.
     */
    public void onEventMainThread(Intent intent) {
        String from=intent.getStringExtra("from");
        if(from.equals(sessionbean.getOtherDisplayName())) {
            String msgid=intent.getStringExtra("msgid");
            // Looks up the full message by its id in the chat manager. The cast assumes the
            // message has a text body.
            EMMessage message = EMChatManager.getInstance().getMessage(msgid);
            TextMessageBody messageBody= (TextMessageBody) message.getBody();
            // Added at the end under the other user's id, stamped with the current HH:mm time,
            // then the list scrolls to the last row.
            dataArrays.add(new ListMessagesData.Message(0L, sessionbean.getOtherUserId(),messageBody.getMessage(),true,"",StringUtil.getData_HH_mm()));
            adapter.notifyDataSetChanged();
            chat_list.smoothScrollToPosition(chat_list.getCount() - 1);
        }
    }

    /**
     * 发送文字
     *
     * @param content
     */
    private void sendText(final String content) {
        // Empty input sends nothing. Text is not trimmed, so input made only of spaces is still
        // sent.
        if (!TextUtils.isEmpty(content) && content.length() > 0) {
            // The message is added to the list before the request, and taken back into the input
            // if the server refuses it.
            final ListMessagesData.Message message = new ListMessagesData.Message(0L,MasterApp.getCurrentUser().getUserId(),  content, true, "", StringUtil.getData_HH_mm());
            dataArrays.add(message);
            adapter.notifyDataSetChanged();
            // The input is cleared before the request is sent. A refusal puts the text back.
            chat_sendmessage.setText(null);
            chat_list.smoothScrollToPosition(chat_list.getCount() - 1);
            MessageAPI.createMessage(new HTTPHandler() {
                @Override
                public void onFinish(BaseResponse response) {
                    // onPause posts this session, carrying these last-message fields.
                    if (response.isStatus()) {
                        sessionbean.setLastMessageContent(content);
                        sessionbean.setLastMessageTimeFormated(StringUtil.getData_HH_mm());
                    } else {
                        dataArrays.remove(message);
                        adapter.notifyDataSetChanged();
                        chat_sendmessage.setText(content);
                    }
                }
            }, new CreateMessageRequest(sessionbean.getOtherUserId(), content));
        }
    }

    private void initChatList() {
        // The adapter gets the session as well as the shared list, and it reads dataArrays as that
        // list changes.
        adapter = new ChatMsgViewAdapter(context, sessionbean, dataArrays);
        chat_list.setAdapter(adapter);
        visitServerChat();
    }

    /**
     * Each call asks for page pageIndex of the conversation with the other user. A successful page
     * is reversed in place and inserted ahead of the existing rows. For example, a page [c, b, a]
     * becomes rows 0 to 2 as [a, b, c], followed by the earlier rows.
     */
    private void visitServerChat() {
        MessageAPI.listMessages(new HTTPHandler() {
            @Override
            public void onFinish(BaseResponse response) {
                // The refresh indicator is stopped first, so it ends whether the request succeeds
                // or fails.
                chat_ptrFrameLayout.refreshComplete();
                if (response.isStatus()) {
                    Collections.reverse(((ListMessagesResponse) response).getData().getMessages()); //-----------------反序
                    dataArrays.addAll(0, ((ListMessagesResponse) response).getData().getMessages());
                    adapter.notifyDataSetChanged();
                    // Only the first page scrolls to the bottom. Older pages are inserted without
                    // moving the view.
                    if (pageIndex == 1) {
                        chat_list.smoothScrollToPosition(chat_list.getCount() - 1);
                    }
                } else {
                    pageIndex--;// asked for again at the next pull
                }
            }
        }, new ListMessagesRequest(pageIndex, sessionbean.getOtherUserId()));
    }

    private void initListener() {
        chat_titleView.setMiddle(sessionbean.getOtherDisplayName());
        chat_titleView.setLeft(null, true, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        chat_ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The index is advanced before the request, and stepped back if the request fails.
                pageIndex++;
                visitServerChat();
                // With no network, the indicator is stopped at once. The request is still sent,
                // and a failed status in its reply steps pageIndex back.
                if (!AppHelper.isNetworkConnected(MasterApp.instance)) {
                    chat_ptrFrameLayout.refreshComplete();
                }
            }
        });

        chat_sendmessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (s.length() > 0) {
                } else {
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // A mostly horizontal drag does not start a pull.
        chat_ptrFrameLayout.disableWhenHorizontalMove(true);

        // A touch on the list hides the keyboard. Returning false leaves scrolling and item clicks
        // to the list.
        chat_list.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        SoftInputUtil.hideKeyBoard(context);
                        break;
                }
                return false;
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Posted on every pause, not only when leaving. Receivers get the session with the
        // last-message fields that successful sends have set.
        EventBus.getDefault().post(new EventObject17(sessionbean));
        MasterApp.setChatId(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
