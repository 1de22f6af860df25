package com.zaltenex.newclass.discover.widget.edittext;

import android.content.Context;
import android.util.AttributeSet;
import android.util.LongSparseArray;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import com.velrono.data.server.discover.entity.DiscoverSimpleTopic;
import com.velrono.data.server.discover.entity.DiscoverUser;

import java.util.List;

/**
 * The text of a post. Typing "@" asks for a user to mention and "#" for a topic; the mentioned
 * users ("@name") and marked topics ("#name#") are kept by id while their text stays in place.
 */
public class DynamicEditText extends EditText {

    /** What the page does when the text asks for a user or a topic. */
    public interface EventListener {
        void onSelectUserRequested();

        void onSelectTopicRequested();
    }

    private static final int[] ATTRS = {android.R.attr.maxLength};

    // The android:maxLength that the layout gives, for a MaxLengthTextWatcher to count against.
    private int maxLength = Integer.MAX_VALUE;
    private EventListener eventListener;
    private InputConnection inputConnection;
    private final LongSparseArray<DiscoverSimpleTopic> topics = new LongSparseArray<>();
    private final LongSparseArray<DiscoverUser> atUsers = new LongSparseArray<>();

    public int getMaxLength() {
        return maxLength;
    }

    public DynamicEditText(Context context) {
        this(context, null);
    }

    public DynamicEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            maxLength = a.getInt(0, Integer.MAX_VALUE);
            a.recycle();
        }
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    /** The keyboard's connection to this view; null until a keyboard has connected. */
    public InputConnection getInputConnection() {
        return inputConnection;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        inputConnection = super.onCreateInputConnection(outAttrs);
        return inputConnection;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // only a single typed character asks; inserted names and restored text do not
        if (eventListener != null && lengthBefore == 0 && lengthAfter == 1) {
            char c = text.charAt(start);
            if (c == '@') {
                eventListener.onSelectUserRequested();
            } else if (c == '#') {
                eventListener.onSelectTopicRequested();
            }
        }
    }

    /** Mentions user at the cursor as "@name "; an "@" typed just before the cursor becomes part of it. */
    public void insertAtUser(DiscoverUser user) {
        atUsers.put(user.getUid(), user);
        int start = Math.max(getSelectionStart(), 0);
        if (start > 0 && getText().charAt(start - 1) == '@') {
            start--;
        }
        getText().replace(start, Math.max(getSelectionStart(), 0), "@" + user.getNickName() + " ");
    }

    /** The marked topics whose "#name#" is still in the text, by id. */
    public LongSparseArray<DiscoverSimpleTopic> getTopics() {
        LongSparseArray<DiscoverSimpleTopic> present = new LongSparseArray<>();
        for (int i = 0; i < topics.size(); i++) {
            if (getText().toString().contains("#" + topics.valueAt(i).getTopicName() + "#")) {
                present.put(topics.keyAt(i), topics.valueAt(i));
            }
        }
        return present;
    }

    /** The mentioned users whose "@name" is still in the text, by uid. */
    public LongSparseArray<DiscoverUser> getATUsers() {
        LongSparseArray<DiscoverUser> present = new LongSparseArray<>();
        for (int i = 0; i < atUsers.size(); i++) {
            if (getText().toString().contains("@" + atUsers.valueAt(i).getNickName())) {
                present.put(atUsers.keyAt(i), atUsers.valueAt(i));
            }
        }
        return present;
    }

    /** Sets the text with the topics and users it marks (a saved draft, a forwarded chain). */
    public void setContentWithTags(String content, List<DiscoverSimpleTopic> topicList, List<DiscoverUser> userList) {
        topics.clear();
        atUsers.clear();
        if (topicList != null) {
            for (DiscoverSimpleTopic topic : topicList) {
                topics.put(topic.getId(), topic);
            }
        }
        if (userList != null) {
            for (DiscoverUser user : userList) {
                atUsers.put(user.getUid(), user);
            }
        }
        setText(content == null ? "" : content);
    }

    public void restoreContent(String content, List<DiscoverSimpleTopic> topicList, List<DiscoverUser> userList) {
        setContentWithTags(content, topicList, userList);
    }
}
