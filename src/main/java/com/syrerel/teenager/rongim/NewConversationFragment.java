/*
 * The classroom's chat: VideoChatActivity creates it, hands it the conversation's uri
 * (rong://<package>/conversation/<type>?targetId=<roomId>) with setUri and shows it in place of the
 * video. It lists the text messages of that conversation sent from here and sends a typed text
 * through RongIM (a plain stand-in in stubs/, which keeps messages on this device only).
 */
package com.syrerel.teenager.rongim;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syrerel.teenager.R;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * Description：课堂聊天会话界面
 */
public class NewConversationFragment extends Fragment implements View.OnClickListener {
    /**
     * Set only through setUri; while null, sends have no target id and fall back to the PRIVATE
     * conversation type.
     */
    private Uri uri;
    private ListView conversationLvMessages;
    private EditText conversationEtInput;
    private TextView conversationTvSend;
    /**
     * Created once and kept in a field, so messages already shown survive when onCreateView runs
     * again for a new view.
     */
    private ArrayAdapter<String> adapter;

    /**
     * Called before the fragment is added; the target id and the conversation type (the last path
     * segment, e.g. "chatroom") come from it.
     */
    public void setUri(Uri uri) {
        this.uri = uri;
    }

    private String getTargetId() {
        // Null when there is no uri or it has no targetId parameter.
        return uri == null ? null : uri.getQueryParameter("targetId");
    }

    private Conversation.ConversationType getConversationType() {
        String type = uri == null ? null : uri.getLastPathSegment();
        // Compares the last path segment with each enum name, ignoring case, so "chatroom" selects
        // CHATROOM.
        for (Conversation.ConversationType t : Conversation.ConversationType.values()) {
            if (t.name().equalsIgnoreCase(type)) {
                return t;
            }
        }
        // A null segment matches no name, because equalsIgnoreCase(null) is false, so it ends here
        // together with unknown types.
        return Conversation.ConversationType.PRIVATE;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_conversation, container, false);
        conversationLvMessages = (ListView) view.findViewById(R.id.conversation_lv_messages);
        conversationEtInput = (EditText) view.findViewById(R.id.conversation_et_input);
        conversationTvSend = (TextView) view.findViewById(R.id.conversation_tv_send);
        // Only the first view creation builds the adapter; later ones reattach the same list of
        // rows.
        if (adapter == null) {
            adapter = new ArrayAdapter<String>(inflater.getContext(), android.R.layout.simple_list_item_1) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView tv = (TextView) super.getView(position, convertView, parent);
                    // Gives every row the same dark text colour, whatever the theme would apply to
                    // the stock row layout.
                    tv.setTextColor(0xFF212121);
                    return tv;
                }
            };
        }
        conversationLvMessages.setAdapter(adapter);
        conversationTvSend.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.conversation_tv_send) {
            // Trimmed first, so input made only of spaces counts as empty and triggers the toast.
            String text = conversationEtInput.getText().toString().trim();
            if (text.length() == 0) {
                ToastUtil.showToast("请输入消息内容");
                return;
            }
            sendText(text);
        }
    }

    private void sendText(String text) {
        // Target and type are read from the uri at the moment of sending, not cached.
        Message message = Message.obtain(getTargetId(), getConversationType(), TextMessage.obtain(text));
        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                // The server-side sent time is shown as hours and minutes in the device locale,
                // for example "14:05".
                String time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(message.getSentTime()));
                // A sent "hi" at that time becomes the row "14:05  我：hi"; only messages that
                // report success are ever listed.
                adapter.add(time + "  我：" + message.getContent().getContent());
                if (conversationEtInput != null) {
                    // The input is cleared only after success, so text that failed to send stays
                    // in the box for another try.
                    conversationEtInput.setText("");
                }
                if (conversationLvMessages != null) {
                    // Scrolls to the last row, which is the message just added.
                    conversationLvMessages.setSelection(adapter.getCount() - 1);
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                L.e("课堂消息发送失败" + errorCode);
                // The error code is both logged and shown; the typed text is left as it was.
                ToastUtil.showToast("消息发送失败,错误码：" + errorCode);
            }
        });
    }
}
