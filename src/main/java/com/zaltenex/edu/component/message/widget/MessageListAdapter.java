/*
 * Binds a list of chat messages to RecyclerView rows and picks one of several row layouts for each
 * message. getItemViewType sorts each message into a numeric view type by sender type, recall
 * state and content type. onCreateViewHolder inflates the matching layout into a holder, and
 * onBindViewHolder hands it to one bind method per holder class. The bind methods read the shared
 * self name, avatar, user id and compact flag to choose between own-message and other-side views
 * and to restyle rows in compact mode. Shared listener fields find the message through a holder
 * stored in a view tag, then open a single lazily created preview dialog or report popup, or post
 * a resend event.
 */
package com.zaltenex.edu.component.message.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.edu.ImageLoader;
import com.zaltenex.edu.R;
import com.zaltenex.edu.app.LayoutMetrics;
import com.lorlanex.android.platform.widgets.CircleImageView;
import com.zaltenex.edu.feature.emoticon.parse.ExpressionParser;
import com.zaltenex.edu.feature.message.event.ResendMessageEvent;
import com.zaltenex.edu.module.textinput.expression.emoji.EmojiUtils;
import com.zaltenex.edu.module.textinput.expression.sticker.StickerManager;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.zaltenex.ghost.utils.StringUtils2;
import com.zaltenex.ghost.utils.ViewUtils;
import com.zaltenex.ghost.widget.base.AbsArrayAdapter;
import com.zaltenex.ghost.widget.dialog.CommonDialogView;
import com.zaltenex.ghost.widget.dialog.DialogExt;
import com.zaltenex.im.content.ContentType;
import com.zaltenex.im.content.ImageContent;
import com.zaltenex.im.content.TextContent;
import com.zaltenex.im.message.ChatMessage;
import com.zaltenex.im.message.MessageSender;
import com.zaltenex.im.message.SendStatus;
import com.zaltenex.im.user.ImUserRoles;

import java.util.List;
import java.util.regex.Pattern;

import de.greenrobot.event.EventBus;

/**
 * Rows come from the base adapter's list through getData and getItem. getMessages, setMessages and
 * insertMessages work on that same list and notify the RecyclerView of each inserted range.
 */
public class MessageListAdapter extends AbsArrayAdapter<ChatMessage> {

    private static final String TAG = MessageListAdapter.class.getSimpleName();

    /**
     * ARGB colors used only in compact mode: gray for other senders' names and info text, green
     * for the user's own name.
     */
    private static final int COLOR_GRAY = 0xff82849d;
    private static final int COLOR_GREEN = 0xff37d26e;
    /**
     * Created on the first picture click and reused for every later preview; previewMessageId
     * records which message it is showing.
     */
    private PreviewDialog previewDialog;
    /**
     * A message whose sender id equals selfUserId is drawn with selfName and selfAvatarUrl rather
     * than the sender info the message carries.
     */
    protected String selfName;
    protected String selfAvatarUrl;
    protected long selfUserId;
    /**
     * When true, rows drop avatars and role badges and show a "name：" prefix in 11sp text; own
     * text and sticker messages then use the other-side views instead of the my* views.
     */
    protected boolean compactMode;

    /**
     * Holds 0 until the first preview, then the id of the previewed message, and -1 after
     * dismissPreview closes a showing dialog.
     */
    private long previewMessageId;

    /**
     * Lazily created on the first long click and reused for every row afterwards.
     */
    private ReportPopup reportPopup;



    //宽度不超过 shortSide 的 1/3，超出时按比例缩放高度；宽或高为 0 时返回正方形
    private Point getPreviewSize(int width, int height) {
        // Example with shortSide 1080: sideLine is 360, so a 720x480 image scales by 0.5 to
        // 360x240. A 200x900 image stays 200x900 because only width is capped. A zero dimension
        // gives 360x360. The int casts truncate fractions toward zero.
        float sideLine = LayoutMetrics.shortSide / 3f;
        if (width == 0 || height == 0) {
            width = (int) sideLine;
            height = width;
        } else if (width > sideLine) {
            float maxLength;
            maxLength = sideLine;
            float lengthScaleFactor = maxLength / (width * 1f);
            int outHeight = (int) (lengthScaleFactor * height);
            height = outHeight;
            width = (int) maxLength;
        }
        return new Point(width, height);
    }

    /** The messages shown, in order. */
    protected List<ChatMessage> getMessages() {
        return getData();
    }

    /** Adds the messages after those shown. */
    protected void setMessages(List<ChatMessage> messages) {
        // start is the count before the append, so the notified range begins at the first new row.
        int start = getItemCount();
        getData().addAll(messages);
        notifyItemRangeInserted(start, messages.size());
    }

    /** Puts the messages at the position, before those shown there. */
    protected void insertMessages(int position, List<ChatMessage> messages) {
        // List.addAll(int, ...) throws IndexOutOfBoundsException for a position below 0 or above
        // the current size. Rows at and after the position shift down by messages.size().
        getData().addAll(position, messages);
        notifyItemRangeInserted(position, messages.size());
    }

    private void dismissPreview() {
        // previewMessageId is reset only when the dialog was actually showing; a hidden dialog
        // keeps its last id.
        if (previewDialog != null && previewDialog.isShowing()) {
            previewDialog.dismiss();
            previewMessageId = -1;
        }
    }

    /**
     * Type codes: 100 info row, 200 plain text, 300 upload-style image, 400 download-style image,
     * 500 customer-service text, 600 sticker. The checks run in order, so a system or recalled
     * message is always 100 whatever its content, and a customer-service sticker gets 600 rather
     * than 500.
     */
    @Override
    public int getItemViewType(int position) {
        ChatMessage message = getItem(position);
        if (message.getSenderType() == MessageSender.SYSTEM) {
            return 100;
        }
        if (message.isRecalled()) {
            return 100;
        } else if (message.getContent().getType() == ContentType.IMAGE) {
            // A URL starting with "http", which also matches https, is treated as a server image.
            // The user's own copy still uses the upload layout (300) and other senders get the
            // download layout (400). Any other URL, such as a local path, always gives 300.
            if (((ImageContent) message.getContent()).getUrl().startsWith("http")) {
                if (message.getSenderId() == selfUserId) {
                    return 300;
                } else {
                    return 400;
                }
            } else {
                return 300;
            }
        } else if (message.getContent().getType() == ContentType.Sticker) {
            return 600;
        } else if (message.getSenderType() == MessageSender.CUSTOMER_SERVICE) {
            return 500;
        }
        return 200;
    }

    /**
     * Checks the teacher role first and then the manager role, returning the fixed label for
     * whichever matches. Any other role yields the empty string, which callers test with
     * StringUtils2.isEmpty to hide the badge.
     */
    private String getRoleLabel(ChatMessage message) {
        String label = "";
        if (ImUserRoles.isTeacher(message.getSenderRole())) {
            label = "老师";
        } else if (ImUserRoles.isManager(message.getSenderRole())) {
            label = "助教";
        }
        return label;
    }

    /**
     * Types 200 and 500 share the text layout and TextViewHolder, so customer-service text differs
     * only in its type code. An unrecognised type code returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        View view;
        if (viewType == 100) {
            view = layoutInflater.inflate(R.layout.lc_message_item_info_msg, parent, false);
            return new InfoViewHolder(view);
        } else if (viewType == 200 || viewType == 500) {
            view = layoutInflater.inflate(R.layout.lc_message_item_text_msg, parent, false);
            return new TextViewHolder(view);
        } else if (viewType == 300) {
            view = layoutInflater.inflate(R.layout.lc_message_item_ulpic_msg, parent, false);
            return new UploadPicViewHolder(view);
        } else if (viewType == 400) {
            view = layoutInflater.inflate(R.layout.lc_message_item_dlpic_msg, parent, false);
            return new DownloadPicViewHolder(view);
        } else if (viewType == 600) {
            view = layoutInflater.inflate(R.layout.lc_message_item_sticker_msg, parent, false);
            return new StickerViewHolder(view);
        }
        return null;
    }

    /**
     * Both picture holders extend TextViewHolder, so they must be tested before TextViewHolder. If
     * moved below it, picture rows would fall into bindTextHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, ChatMessage item) {
        if (viewHolder instanceof DownloadPicViewHolder) {
            bindDownloadPicHolder((DownloadPicViewHolder) viewHolder, position, item);
        } else if (viewHolder instanceof UploadPicViewHolder) {
            bindUploadPicHolder((UploadPicViewHolder) viewHolder, position, item);
        } else if (viewHolder instanceof InfoViewHolder) {
            bindInfoHolder((InfoViewHolder) viewHolder, position, item);
        } else if (viewHolder instanceof TextViewHolder) {
            bindTextHolder((TextViewHolder) viewHolder, position, item);
        } else if (viewHolder instanceof NameMessageViewHolder) {
            bindNameMessageHolder((NameMessageViewHolder) viewHolder, position, item);
        }
        else if (viewHolder instanceof StickerViewHolder) {
            bindStickerHolder((StickerViewHolder) viewHolder, position, item);
        }
    }

    private void bindInfoHolder(InfoViewHolder holder, int position, ChatMessage data) {
        // For a recalled message the text is built from the recall operator's name, and the sender
        // name is used when no operator is recorded. Any other info row shows getInfoText as is.
        if (data.isRecalled()) {
            String name = data.getRecallOperator();
            holder.timeView.setText(StringUtils2.isEmpty(name) ? data.getSenderName() : name + "撤回了一条消息");
        } else {
            holder.timeView.setText(data.getInfoText());
        }

        // Compact styling is applied here but never undone when compactMode is false, so a
        // recycled holder keeps it.
        if (compactMode) {
            holder.timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
            holder.timeView.setTextColor(COLOR_GRAY);
            int padding = DensityUtils.dp2px(holder.itemView.getContext(), 10);
            holder.timeView.setPadding(padding, 0, padding, 0);
        }
    }

    /**
     * Same display-content caching and send-status handling as bindTextHolder, but one set of
     * views serves both sides. Only the bubble background changes for own messages.
     */
    private void bindNameMessageHolder(NameMessageViewHolder holder, int position, ChatMessage data) {
        holder.itemView.setTag(holder);

        holder.itemView.setOnLongClickListener(onItemLongClickListener);
        ImageLoader.ImageLoadOptions options = new ImageLoader.ImageLoadOptions();
        options.errorResId = options.placeholderResId = R.drawable.default_avatar;
        if (data.getSenderId() == selfUserId) {
            holder.nameView.setText(selfName);
            holder.contentView.setBackgroundResource(R.drawable.lc_message_item_bg1);
        } else {
            holder.nameView.setText(data.getSenderName());
            holder.contentView.setBackgroundResource(R.drawable.lc_message_item_bg);
            holder.nameView.setText(data.getSenderName());
        }

        // The parsed text is cached through setDisplayContent, so parsing runs only while the
        // display content is empty. If parsing throws, the raw text is cached instead.
        if (TextUtils.isEmpty(data.getDisplayContent())) {
            CharSequence chars = ((TextContent) data.getContent()).getText();
            try {
                chars = ExpressionParser.getInstance().parse(
                        holder.contentView.getContext(), chars);
            } catch (Exception e) {
                e.printStackTrace();
            }
            data.setDisplayContent(chars);
        }
        holder.contentView.setData(data.getDisplayContent());

        SendStatus status = data.getSendStatus();
        // SENDING shows the spinner, SEND_FAIL shows the error icon, and any other status hides
        // both.
        if (status == SendStatus.SENDING) {
            holder.errorView.setVisibility(View.GONE);
            holder.loadingView.setVisibility(View.VISIBLE);
        } else if (status == SendStatus.SEND_FAIL) {
            holder.errorView.setVisibility(View.VISIBLE);
            holder.loadingView.setVisibility(View.GONE);
        } else {
            holder.errorView.setVisibility(View.GONE);
            holder.loadingView.setVisibility(View.GONE);
        }

    }

    /**
     * Each text layout holds two full sets of views: the my* set for the user's own messages and
     * the plain set for everyone else. The first branch copies one set into locals and shows only
     * its parent layout, so the rest of the method runs the same way for either side.
     */
    private void bindTextHolder(TextViewHolder holder, int position, ChatMessage data) {
        holder.itemView.setTag(holder);
        ImageLoader.ImageLoadOptions options = new ImageLoader.ImageLoadOptions();
        options.errorResId = options.placeholderResId = R.drawable.default_avatar;

        UrlClickableTextView contentView;
        TextView nameView;
        ImageView avatarView;
        View errorView;
        View loadingView;
        String senderAvatarUrl;
        String senderName;
        String namePrefix;
        // In compact mode own messages also take the else branch. They then use the other-side
        // views and the message's own sender info, and their name is replaced with a fixed self
        // label further down.
        if (data.getSenderId() == selfUserId && !compactMode) {
            contentView = holder.myContentView;
            nameView = holder.myNameView;
            avatarView = holder.myAvatarView;
            errorView = holder.myErrorView;
            loadingView = holder.myLoadingView;
            senderAvatarUrl = selfAvatarUrl;
            senderName = selfName;
            holder.teacherLayout.setVisibility(View.GONE);
            holder.myLayout.setVisibility(View.VISIBLE);
        } else {
            contentView = holder.contentView;
            nameView = holder.nameView;
            avatarView = holder.avatarView;
            errorView = holder.errorView;
            loadingView = holder.loadingView;
            senderAvatarUrl = data.getSenderInfo().getAvatarUrl();
            senderName = data.getSenderName().toString();

            holder.teacherLayout.setVisibility(View.VISIBLE);
            holder.myLayout.setVisibility(View.GONE);

        }

        TextView roleIconTextView = holder.iconTextView;
        String roleLabel = getRoleLabel(data);
        // Outside compact mode namePrefix stays empty, so the content is set below without an
        // inline name.
        if (!compactMode) {
            if (StringUtils2.isEmpty(roleLabel)) {
                roleIconTextView.setVisibility(View.GONE);
            } else {
                roleIconTextView.setVisibility(View.VISIBLE);
                roleIconTextView.setText(roleLabel);
            }

            if (!StringUtils2.isEmpty(senderAvatarUrl)) {
                ImageLoader.getInstance().displayImage(holder.itemView.getContext(), senderAvatarUrl, avatarView, options);
            }
            nameView.setText(senderName);
            namePrefix = "";
        } else {
            // Compact rows become a flat line: 10dp side margins and an 8dp bottom margin on the
            // row, no badge or avatar, and 11sp text for both name and content.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.teacherLayout.getLayoutParams();
            int padding = DensityUtils.dp2px(holder.itemView.getContext(), 10);
            layoutParams.leftMargin = layoutParams.rightMargin = padding;
            layoutParams.bottomMargin = DensityUtils.dp2px(holder.itemView.getContext(), 8);

            roleIconTextView.setVisibility(View.GONE);
            avatarView.setVisibility(View.GONE);
            // Own names turn green and are replaced by a fixed self label. Other names are gray,
            // with the role label from getRoleLabel appended when there is one.
            if (data.getSenderId() == selfUserId) {
                nameView.setTextColor(COLOR_GREEN);
                senderName = "我";
            } else {
                nameView.setTextColor(COLOR_GRAY);
                if (!StringUtils2.isEmpty(roleLabel)) {
                    senderName += roleLabel;
                }
            }
            // namePrefix is the final name followed by a full-width colon; it feeds both the
            // visible name view and the hidden prefix in the content.
            namePrefix = senderName + "：";
            nameView.setText(namePrefix);
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
            RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
            // Removing the BELOW rule and zeroing the margins stops placing the content under the
            // name, so both sit on the same line.
            contentParams.removeRule(RelativeLayout.BELOW);
            contentParams.leftMargin = 0;
            contentParams.topMargin = 0;
            contentView.setBackgroundColor(Color.TRANSPARENT);
            contentView.setPadding(0, 0, 0, 0);
            contentView.setTextColor(Color.BLACK);
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
        }

        holder.itemView.setOnLongClickListener(onItemLongClickListener);

        // The parsed text is cached on the message with setDisplayContent, so expression parsing
        // runs only on the first bind of a message. Later binds reuse the cached spans. If parsing
        // throws, the raw text is cached instead. The role icon margin is set on every bind.
        if (TextUtils.isEmpty(data.getDisplayContent())) {
            CharSequence chars = ((TextContent) data.getContent()).getText();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(chars);
            try {
                chars = ExpressionParser.getInstance().parse(
                        contentView.getContext(), spannableStringBuilder);
            } catch (Exception e) {
                e.printStackTrace();
            }
            data.setDisplayContent(chars);
        }
        RelativeLayout.LayoutParams layoutParams;
        // The pattern looks for "/{" followed by two or three letters or digits in the cached
        // content. When found, the role badge gets a 20dp top margin, otherwise 2dp. The pattern
        // is compiled again on every bind.
        Pattern pattern = Pattern.compile("/\\{[a-z|A-Z|0-9]{2,3}", Pattern.CASE_INSENSITIVE);
        if (pattern.matcher(data.getDisplayContent()).find()) {
            layoutParams = (RelativeLayout.LayoutParams) roleIconTextView.getLayoutParams();
            layoutParams.topMargin = DensityUtils.dp2px(holder.itemView.getContext(), 20);
        } else {
            layoutParams = (RelativeLayout.LayoutParams) roleIconTextView.getLayoutParams();
            layoutParams.topMargin = DensityUtils.dp2px(holder.itemView.getContext(), 2);
        }
        roleIconTextView.setLayoutParams(layoutParams);

        // namePrefix is non-empty only in compact mode. The prefix is put in front of the content
        // and colored transparent, so the content's first line begins after a blank as wide as the
        // visible name, since both are 11sp. Example: prefix "A：" plus "hi" yields "A：hi" with the
        // first two characters invisible.
        if (!TextUtils.isEmpty(namePrefix)) {
            CharSequence content = data.getDisplayContent();
            SpannableStringBuilder dd = new SpannableStringBuilder(namePrefix).append(content);
            dd.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, namePrefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // EmojiUtils.toSpannable runs on every bind, on top of the cached expression parsing.
            contentView.setData(EmojiUtils.toSpannable(dd));
        } else {
            contentView.setData(EmojiUtils.toSpannable(data.getDisplayContent()));
        }


        // SENDING shows the spinner, SEND_FAIL the error icon, and any other status hides both, on
        // whichever side's views were picked above.
        SendStatus status = data.getSendStatus();
        if (status == SendStatus.SENDING) {
            errorView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
        } else if (status == SendStatus.SEND_FAIL) {
            errorView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        } else {
            errorView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Follows bindTextHolder for sticker rows, but the content is an image view filled from a
     * sticker resource id, and GIF decoding is requested for both the avatar and the sticker.
     */
    private void bindStickerHolder(StickerViewHolder holder, int position, ChatMessage data) {
        holder.itemView.setTag(holder);
        TextView roleIconTextView = holder.iconTextView;
        String roleLabel = getRoleLabel(data);
        if (StringUtils2.isEmpty(roleLabel)) {
            roleIconTextView.setVisibility(View.GONE);
        } else {
            roleIconTextView.setVisibility(View.VISIBLE);
            roleIconTextView.setText(roleLabel);
        }

        ImageLoader.ImageLoadOptions options = new ImageLoader.ImageLoadOptions();
        options.errorResId = options.placeholderResId = R.drawable.default_avatar;
        options.asGif = true;

        ImageView contentView;
        TextView nameView;
        ImageView avatarView;
        View errorView;
        View loadingView;
        String senderAvatarUrl;
        String senderName;
        // The own branch loads selfAvatarUrl directly. The other branch loads the sender avatar
        // only when its URL is non-empty.
        if (data.getSenderId() == selfUserId && !compactMode) {
            contentView = holder.myContentView;
            nameView = holder.myNameView;
            avatarView = holder.myAvatarView;
            errorView = holder.myErrorView;
            loadingView = holder.myLoadingView;
            senderAvatarUrl = selfAvatarUrl;
            senderName = selfName;
            holder.teacherLayout.setVisibility(View.GONE);
            holder.myLayout.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(holder.itemView.getContext(), senderAvatarUrl, avatarView, options);
        } else {
            contentView = holder.contentView;
            nameView = holder.nameView;
            avatarView = holder.avatarView;
            errorView = holder.errorView;
            loadingView = holder.loadingView;

            senderName = data.getSenderName().toString();
            senderAvatarUrl = data.getSenderInfo().getAvatarUrl();

            holder.teacherLayout.setVisibility(View.VISIBLE);
            holder.myLayout.setVisibility(View.GONE);
            if (!StringUtils2.isEmpty(data.getSenderInfo().getAvatarUrl())) {
                ImageLoader.getInstance().displayImage(holder.itemView.getContext(), data.getSenderInfo().getAvatarUrl(), avatarView, options);
            }
        }

        if (!compactMode) {
            if (StringUtils2.isEmpty(roleLabel)) {
                roleIconTextView.setVisibility(View.GONE);
            } else {
                roleIconTextView.setVisibility(View.VISIBLE);
                roleIconTextView.setText(roleLabel);
            }

            ImageLoader.getInstance().displayImage(holder.itemView.getContext(), senderAvatarUrl, avatarView, options);
            nameView.setText(senderName);
        } else {
            // Same compact restyling as bindTextHolder, except that only the sticker image's left
            // margin is cleared. The colon is appended straight to senderName.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.teacherLayout.getLayoutParams();
            int padding = DensityUtils.dp2px(holder.itemView.getContext(), 10);
            layoutParams.leftMargin = layoutParams.rightMargin = padding;
            layoutParams.bottomMargin = DensityUtils.dp2px(holder.itemView.getContext(), 8);

            roleIconTextView.setVisibility(View.GONE);
            avatarView.setVisibility(View.GONE);
            if (data.getSenderId() == selfUserId) {
                nameView.setTextColor(COLOR_GREEN);
                senderName = "我";
            } else {
                nameView.setTextColor(COLOR_GRAY);
                if (!StringUtils2.isEmpty(roleLabel)) {
                    senderName += roleLabel;
                }
            }
            senderName += "：";
            nameView.setText(senderName);
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
            RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
            contentParams.leftMargin = 0;
        }

        holder.itemView.setOnLongClickListener(onItemLongClickListener);
        // The resource id comes from StickerManager by the message text and is looked up only
        // while the display content is empty. A lookup exception leaves id at 0, and that 0 is
        // still passed to ImageLoader.
        int id = 0;
        if (TextUtils.isEmpty(data.getDisplayContent())) {
            TextContent textContent = (TextContent) data.getContent();
            try {
                id = StickerManager.getInstance().getResId(textContent.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        options.asGif = true;
        // displayImage is given a resource id here rather than a URL.
        ImageLoader.getInstance().displayImage(holder.itemView.getContext(), id, contentView, options);
        SendStatus status = data.getSendStatus();
        if (status == SendStatus.SENDING) {
            errorView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
        } else if (status == SendStatus.SEND_FAIL) {
            errorView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        } else {
            errorView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Upload rows always use selfName and selfAvatarUrl for the name and avatar, whatever the
     * message's sender id.
     */
    private void bindUploadPicHolder(UploadPicViewHolder holder, int position, ChatMessage data) {
        holder.itemView.setTag(holder);
        holder.itemView.setOnLongClickListener(onItemLongClickListener);
        holder.nameView.setText(selfName);
        ImageLoader.ImageLoadOptions options = new ImageLoader.ImageLoadOptions();
        options.errorResId = options.placeholderResId = R.drawable.default_avatar;
        ImageLoader.getInstance().displayImage(holder.itemView.getContext(), selfAvatarUrl, holder.avatarView, options);

        // On this row errorView resends: a click posts a ResendMessageEvent for the message at the
        // holder's current position.
        holder.errorView.setClickable(true);
        // Click listeners read the holder stored at bind time and look up its current adapter
        // position.
        holder.errorView.setTag(holder);
        holder.errorView.setOnClickListener(onResendClickListener);
        // Only image messages receive type 300, so the content here is always ImageContent.
        ImageContent content = (ImageContent) data.getContent();
        Point size = getPreviewSize(content.getWidth(), content.getHeight());

        ViewUtils.setSize(holder.imageContainer, size.x, size.y);
        ViewUtils.setSize(holder.picView, size.x, size.y);

        // The mask fades as the upload progresses: alpha = 0.3 + 0.6 × remaining percent / 100.
        // Example: progress 30 of 100 gives 30 percent, 70 remaining, and alpha 0.3 + 0.42 = 0.72.
        // No progress gives 0.9, full progress gives 0.3, and a successful send forces 0. The int
        // cast drops fractions of a percent.
        int percent = (int) ((content.getProgress() * 100f) / content.getTotal());
        percent = 100 - percent;
        float alpha = 0.3f + (float) ((0.6 * percent) / 100);
        if (data.getSendStatus() == SendStatus.SEND_SUCCESS) {
            alpha = 0f;
        }
        holder.maskView.setAlpha(alpha);

        // The picture holder uses a keyed tag, while errorView uses the plain tag, and each
        // listener reads back the matching one.
        holder.picView.setTag(R.id.lc_list_item_im_message_content_pic, holder);
        holder.picView.setClickable(true);
        holder.picView.setOnClickListener(onPictureClickListener);
        String url = content.getUrl();

        // The URL is compared ignoring case, so rebinding the same message does not restart the
        // image load. A null URL is stored as null and therefore loads again on every bind.
        if (holder.lastImageUrl == null || !holder.lastImageUrl.equalsIgnoreCase(url)) {
            holder.lastImageUrl = url;
            ImageLoader.ImageLoadOptions loadOptions = new ImageLoader.ImageLoadOptions();
            loadOptions.placeholderResId = R.drawable.lc_photo_loading_place_holder;
            loadOptions.errorResId = R.drawable.lc_photo_loading_error;
            loadOptions.asGif = true;
            ImageLoader.getInstance().displayImage(holder.itemView.getContext(), url, holder.picView, loadOptions);
        }

        // SEND_SUCCESS and SEND_FAIL hide the mask and spinner. Any other status shows both and
        // hides the error icon.
        SendStatus status = data.getSendStatus();
        if (status == SendStatus.SEND_SUCCESS) {
            holder.errorView.setVisibility(View.GONE);
            holder.loadingView.setVisibility(View.GONE);
            holder.maskView.setVisibility(View.GONE);
        } else if (status == SendStatus.SEND_FAIL) {
            holder.errorView.setVisibility(View.VISIBLE);
            holder.loadingView.setVisibility(View.GONE);
            holder.maskView.setVisibility(View.GONE);
        } else {
            holder.errorView.setVisibility(View.GONE);
            holder.loadingView.setVisibility(View.VISIBLE);
            holder.maskView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Download rows load the thumbnail URL. The full URL is used only by the preview opened from
     * onPictureClickListener.
     */
    private void bindDownloadPicHolder(DownloadPicViewHolder holder, int position, ChatMessage data) {
        holder.itemView.setTag(holder);
        MessageSender sender = data.getSenderType();
        String senderAvatarUrl;
        String senderName;
        holder.itemView.setOnLongClickListener(onItemLongClickListener);

        TextView roleIconTextView = holder.iconTextView;
        String roleLabel = getRoleLabel(data);
        if (StringUtils2.isEmpty(roleLabel)) {
            roleIconTextView.setVisibility(View.GONE);
        } else {
            roleIconTextView.setVisibility(View.VISIBLE);
            roleIconTextView.setText(roleLabel);
        }

        // Own messages take the self name and avatar; others take them from the message's sender
        // info.
        if (data.getSenderId() == selfUserId) {
            senderAvatarUrl = selfAvatarUrl;
            senderName = selfName;
        } else {
            senderName = data.getSenderName().toString();
            senderAvatarUrl = data.getSenderInfo().getAvatarUrl();
        }

        if (!compactMode) {
            holder.nameView.setText(senderName);
            ImageLoader.ImageLoadOptions options = new ImageLoader.ImageLoadOptions();
            options.errorResId = options.placeholderResId = R.drawable.default_avatar;
            ImageLoader.getInstance().displayImage(holder.itemView.getContext(), senderAvatarUrl, holder.avatarView, options);
        } else {
            roleIconTextView.setVisibility(View.GONE);
            holder.avatarView.setVisibility(View.GONE);
            if (data.getSenderId() == selfUserId) {
                holder.nameView.setTextColor(COLOR_GREEN);
                senderName = "我";
            } else {
                holder.nameView.setTextColor(COLOR_GRAY);
                if (!StringUtils2.isEmpty(roleLabel)) {
                    senderName += roleLabel;
                }
            }
            holder.nameView.setText(senderName + "：");
            holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);

            // Compact mode clears the image container's left margin and moves the row margins onto
            // contentLayout: 10dp at the sides and 8dp at the bottom. The cast needs
            // contentLayout's params to be RecyclerView.LayoutParams; otherwise it throws
            // ClassCastException.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.imageContainer.getLayoutParams();
            params.leftMargin = 0;

            ViewGroup.MarginLayoutParams contentParams = (RecyclerView.LayoutParams) holder.contentLayout.getLayoutParams();
            int padding = DensityUtils.dp2px(holder.itemView.getContext(), 10);
            contentParams.bottomMargin = DensityUtils.dp2px(holder.itemView.getContext(), 8);
            contentParams.leftMargin = padding;
            contentParams.rightMargin = padding;
        }

        // Only image messages receive type 400, so this cast holds.
        ImageContent content = (ImageContent) data.getContent();
        Point size = getPreviewSize(content.getWidth(), content.getHeight());
        ViewUtils.setSize(holder.imageContainer, size.x, size.y);
        ViewUtils.setSize(holder.picView, size.x, size.y);

        // Here errorView is wired to onRefreshClickListener, which rebinds the row instead of
        // resending.
        holder.errorView.setClickable(true);
        holder.errorView.setTag(holder);
        holder.errorView.setOnClickListener(onRefreshClickListener);

        holder.picView.setTag(R.id.lc_list_item_im_message_content_pic, holder);
        holder.picView.setClickable(true);
        holder.picView.setOnClickListener(onPictureClickListener);
        String url = content.getThumbUrl();

        // Same URL-change check as the upload rows, but this layout shows a loading GIF drawable
        // while the thumbnail arrives.
        if (holder.lastImageUrl == null || !holder.lastImageUrl.equalsIgnoreCase(url)) {
            holder.lastImageUrl = url;
            ImageLoader.ImageLoadOptions loadOptions = new ImageLoader.ImageLoadOptions();
            loadOptions.loadingResId = R.drawable.lc_photo_loading_gif;
            loadOptions.errorResId = R.drawable.lc_photo_loading_error;
            loadOptions.asGif = true;
            ImageLoader.getInstance().displayImage(holder.itemView.getContext(), url, holder.picView, loadOptions);
        }
        // The error view is hidden on every bind of a download row.
        holder.errorView.setVisibility(View.GONE);
    }

    /**
     * The popup is built with the context of the first long-clicked view, then anchored to
     * whichever view was long-clicked, with zero offset.
     */
    private void showReportPopup(View view) {
        if (reportPopup == null) {
            reportPopup = new ReportPopup(view.getContext());
        }
        reportPopup.showAt(view, 0, 0);
    }

    /**
     * One dialog is reused for every picture. previewMessageId is set before loading, so
     * showRecalledDialog can tell which message is on screen.
     */
    private void showPreview(Context context, long msgId, String imageUrl, int width, int height) {
        if (previewDialog == null) {
            previewDialog = new PreviewDialog(context);
        }
        previewMessageId = msgId;
        previewDialog.loadImage(imageUrl, width, height);
        previewDialog.show();
    }

    /**
     * Acts only if the preview is showing the recalled message; otherwise it does nothing. The
     * notice uses the preview's context and closes on an outside tap or back, which leaves the
     * preview open. Its confirm button closes both the notice and the preview, and that resets
     * previewMessageId to -1.
     */
    protected void showRecalledDialog(ChatMessage message) {
        if (previewDialog != null && previewDialog.isShowing()
                && previewMessageId == message.getMessageId()) {
            DialogExt dialog = new DialogExt(previewDialog.getContext());
            dialog.setOutsideCancel(true);
            dialog.setBackCancel(true);
            dialog.fitWidth();
            dialog.fitHeight();
            dialog.setGravity(Gravity.CENTER);
            dialog.setContentView(new CommonDialogView.Builder(dialog)
                    .setLayout(R.layout.lc_dlg_common_5)
                    .setMessage("消息被撤回")
                    .setButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            dismissPreview();
                        }
                    })
                    .build());
            dialog.show();
        }
    }

    /**
     * Reads the holder from the keyed tag set by the picture bind methods and stops on
     * NO_POSITION, as for a row being removed. Only picture holders set this listener, so the
     * content is ImageContent. The preview gets the full URL and the original dimensions.
     */
    private View.OnClickListener onPictureClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = ((RecyclerView.ViewHolder) v.getTag(R.id.lc_list_item_im_message_content_pic)).getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            ChatMessage data = getItem(position);
            ImageContent content = (ImageContent) data.getContent();
            showPreview(v.getContext(), data.getMessageId(), content.getUrl(),
                    content.getWidth(), content.getHeight());
        }
    };

    /**
     * Posts to the default EventBus. The event carries the sender type, target id and sequence
     * rather than the message object.
     */
    private View.OnClickListener onResendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            ChatMessage data = getItem(position);
            EventBus.getDefault().post(new ResendMessageEvent(
                    data.getSenderType(),
                    data.getTargetId(),
                    data.getSequence()));
        }
    };

    /**
     * Returning true consumes the long click, so the row's normal click does not also fire.
     */
    private View.OnLongClickListener onItemLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            showReportPopup(v);
            return true;
        }
    };

    /**
     * notifyItemChanged sends the row back through bindDownloadPicHolder, which hides the error
     * view again.
     */
    private View.OnClickListener onRefreshClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            notifyItemChanged(position);
        }
    };


    private boolean isNoticeType(int type) {
        return type == 7;
    }

    /**
     * Holds the single text view used by info rows, for both system text and recall notices.
     */
    private static class InfoViewHolder extends RecyclerView.ViewHolder {
        private TextView timeView;

        public InfoViewHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.lc_list_item_im_time_time);
        }
    }

    /**
     * Base holder for text rows, also extended by both picture holders. Each field pair holds an
     * other-side view and its my* counterpart, and the bind code shows teacherLayout or myLayout
     * to pick a side.
     */
    private static class TextViewHolder extends RecyclerView.ViewHolder {
        protected TextView iconTextView;

        protected CircleImageView avatarView;
        protected CircleImageView myAvatarView;

        protected TextView nameView;
        protected TextView myNameView;

        protected UrlClickableTextView contentView;
        protected UrlClickableTextView myContentView;

        protected View errorView;
        protected View myErrorView;

        protected View loadingView;
        protected View myLoadingView;

        protected View teacherLayout;
        protected View myLayout;

        public TextViewHolder(View itemView) {
            super(itemView);
            iconTextView = (TextView) itemView.findViewById(R.id.lc_list_item_im_message_icon);
            avatarView = (CircleImageView) itemView.findViewById(R.id.lc_avatar_iv);
            myAvatarView = (CircleImageView) itemView.findViewById(R.id.lc_my_avatar_iv);
            nameView = (TextView) itemView.findViewById(R.id.lc_list_item_name_tv);
            myNameView = (TextView) itemView.findViewById(R.id.lc_my_list_item_name_tv);
            contentView = (UrlClickableTextView) itemView.findViewById(R.id.lc_list_item_im_message_content);
            myContentView = (UrlClickableTextView) itemView.findViewById(R.id.lc_my_list_item_im_message_content);
            errorView = itemView.findViewById(R.id.lc_list_item_im_message_err);
            myErrorView = itemView.findViewById(R.id.lc_my_list_item_im_message_err);
            loadingView = itemView.findViewById(R.id.lc_list_item_im_message_loading);
            myLoadingView = itemView.findViewById(R.id.lc_my_list_item_im_message_loading);
            teacherLayout = itemView.findViewById(R.id.lc_teacher_layout);
            myLayout = itemView.findViewById(R.id.lc_my_layout);
        }
    }

    /**
     * Uses the same two-sided field pairs as TextViewHolder, but the content views are image views
     * that show the sticker.
     */
    private static class StickerViewHolder extends RecyclerView.ViewHolder {
        protected TextView iconTextView;
        protected CircleImageView avatarView;
        protected CircleImageView myAvatarView;
        protected TextView nameView;
        protected TextView myNameView;
        protected ImageView contentView;
        protected ImageView myContentView;
        protected View errorView;
        protected View myErrorView;

        protected View loadingView;
        protected View myLoadingView;

        protected View teacherLayout;
        protected View myLayout;

        public StickerViewHolder(View itemView) {
            super(itemView);
            iconTextView = (TextView) itemView.findViewById(R.id.lc_list_item_im_message_icon);
            avatarView = (CircleImageView) itemView.findViewById(R.id.lc_avatar_iv);
            myAvatarView = (CircleImageView) itemView.findViewById(R.id.lc_my_avatar_iv);
            nameView = (TextView) itemView.findViewById(R.id.lc_list_item_name_tv);
            myNameView = (TextView) itemView.findViewById(R.id.lc_my_list_item_name_tv);
            contentView = (ImageView) itemView.findViewById(R.id.lc_list_item_im_message_gif);
            myContentView = (ImageView) itemView.findViewById(R.id.lc_my_list_item_im_message_gif);
            errorView = itemView.findViewById(R.id.lc_list_item_im_message_err);
            myErrorView = itemView.findViewById(R.id.lc_my_list_item_im_message_err);
            loadingView = itemView.findViewById(R.id.lc_list_item_im_message_loading);
            myLoadingView = itemView.findViewById(R.id.lc_my_list_item_im_message_loading);
            teacherLayout = itemView.findViewById(R.id.lc_teacher_layout);
            myLayout = itemView.findViewById(R.id.lc_my_layout);
        }
    }

    /**
     * Single-sided holder for bindNameMessageHolder: one name, content, error and loading view
     * serve both sides.
     */
    private static class NameMessageViewHolder extends RecyclerView.ViewHolder {
        protected LinearLayout rootView;
        protected TextView nameView;
        protected UrlClickableTextView contentView;
        protected View errorView;
        protected View loadingView;

        public NameMessageViewHolder(View itemView) {
            super(itemView);
            rootView = (LinearLayout) itemView.findViewById(R.id.rootView);
            nameView = (TextView) itemView.findViewById(R.id.lc_list_item_im_message_name);
            contentView = (UrlClickableTextView) itemView.findViewById(R.id.lc_list_item_im_message_content);
            errorView = itemView.findViewById(R.id.lc_list_item_im_message_err);
            loadingView = itemView.findViewById(R.id.lc_list_item_im_message_loading);
        }
    }

    /**
     * lastImageUrl remembers the URL last passed to the loader for this holder, so a recycled
     * holder reloads only when its new message has a different URL.
     */
    private static class UploadPicViewHolder extends TextViewHolder {
        protected ImageView picView;
        protected View imageContainer;
        protected View maskView;
        protected String lastImageUrl;

        public UploadPicViewHolder(View itemView) {
            super(itemView);
            picView = (ImageView) itemView.findViewById(R.id.lc_list_item_im_message_content_pic);
            imageContainer = itemView.findViewById(R.id.lc_list_item_im_message_image_container);
            maskView = itemView.findViewById(R.id.lc_list_item_im_message_content_pic_mask);
        }
    }

    /**
     * Adds contentLayout, whose margins compact mode changes, and its own lastImageUrl for the
     * same reload check on thumbnails.
     */
    private static class DownloadPicViewHolder extends TextViewHolder {
        protected ImageView picView;
        protected View imageContainer;
        protected View contentLayout;
        protected String lastImageUrl;

        public DownloadPicViewHolder(View itemView) {
            super(itemView);
            picView = (ImageView) itemView.findViewById(R.id.lc_list_item_im_message_content_pic);
            imageContainer = itemView.findViewById(R.id.lc_list_item_im_message_image_container);
            contentLayout = itemView.findViewById(R.id.lc_list_item_im_message_content_layout);
        }
    }
}
