/*
 * Fills the nested list inside an expanded group row from one of three data sets: StageLive
 * sessions, DBLesson recordings or audio lessons, chosen by dataType 13, 0 or 24. Any other type
 * shows no rows. The caller sets dataType, the selected lesson id and the start-tag flag, then
 * passes a list, which the setter trims to at most 50 items before refreshing. Each bind method in
 * LessonViewHolder draws the index, the title tag, the status icon and the time text. It also
 * wires the row tap to LessonClickListener.onLessonClick, followed by onFirstItemClick when the
 * first-row start tag is showing.
 */
package com.zaltenex.newclass.studycenter.categorylist.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.server.entity.StageLive;
import com.velrono.data.server.response.StudyCenterMP3LessonRes;
import com.zaltenex.newclass.utils.DurationFormatter;
import com.lorlanex.android.liveplatform.LiveTimeUtils;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.DateUtils2;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.text.RoundTagSpan;
import com.lorlanex.android.studycenter.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 直播内 课时列表 适配器
 */
public class StudyGoodsDetailProductLiveListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_ITEM = 1;
    /**
     * Cap applied by every list setter. Larger inputs are cut to a subList view of the first 50,
     * so 73 lessons show as 50 rows.
     */
    private static final int MAX_DISPLAY_COUNT = 50;

    private Context context;
    /**
     * The lists start empty so getItemCount and binding work before any setter is called.
     */
    private List<StageLive> liveList = new ArrayList<>();
    private List<DBLesson> lessonList = new ArrayList<>();
    private List<StudyCenterMP3LessonRes.AudioLesson> audioList = new ArrayList<>();
    private LessonClickListener listener;
    /**
     * When true, only position 0 shows the start view. The visibility of that view at tap time
     * also decides whether onFirstItemClick fires.
     */
    private boolean showFirstTag = false;

    /**
     * Read by getItemCount and onBindViewHolder to choose the list, so it must match the list last
     * set; a type outside 13, 0 and 24 gives zero rows.
     */
    private int dataType;

    private int lastPosition = -1;
    private int selectedPosition = -1;

    /**
     * Patterns that bindLive applies to a session's start and end times, which are joined with a
     * dash.
     */
    private SimpleDateFormat startFormat = new SimpleDateFormat("");
    private SimpleDateFormat endFormat = new SimpleDateFormat("");

    /**
     * Compared with each row's id to put the last-study tag in the title. For live rows, any id in
     * the session's lesson_id array counts.
     */
    private long selectedLessonId;

    public StudyGoodsDetailProductLiveListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        if (dataType == 13) {
            return liveList.size();
        } else if (dataType == 0) {
            return lessonList.size();
        } else if (dataType == 24) {
            return audioList.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // There is only one view type, so every holder is a LessonViewHolder.
        final LessonViewHolder itemHolder = (LessonViewHolder) holder;
        if (dataType == 13) {
            itemHolder.bindLive(liveList.get(position), position);
        } else if (dataType == 0) {
            itemHolder.bindLesson(lessonList.get(position), position);
        } else if (dataType == 24) {
            itemHolder.bindAudio(audioList.get(position), position);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = createItemView(parent, R.layout.study_goods_detail_product_child_item);
        return new LessonViewHolder(itemView);
    }

    public void setShowFirstTag(boolean showFirstTag) {
        this.showFirstTag = showFirstTag;
    }

    public boolean isShowFirstTag() {
        return showFirstTag;
    }

    /**
     * Keeps the passed list, or a view of its first 50 items, rather than a copy. A null list
     * throws on size(); ProductGroupAdapter checks for empty lists before calling.
     */
    public void setLessonList(List<DBLesson> list) {
        this.lessonList = list.size() > MAX_DISPLAY_COUNT ?
                list.subList(0, MAX_DISPLAY_COUNT) : list;
        notifyDataSetChanged();
    }

    /**
     * Does not refresh by itself. Call it before a list setter so that the refresh counts the
     * right list.
     */
    public void setDataType(int objType) {
        this.dataType = objType;
    }

    public void setLiveList(List<StageLive> list) {
        this.liveList = list.size() > MAX_DISPLAY_COUNT ?
                list.subList(0, MAX_DISPLAY_COUNT) : list;
        notifyDataSetChanged();
    }


    public void setAudioList(List<StudyCenterMP3LessonRes.AudioLesson> list) {
        this.audioList = list.size() > MAX_DISPLAY_COUNT ?
                list.subList(0, MAX_DISPLAY_COUNT) : list;
        notifyDataSetChanged();
    }


    public void setSelectedLessonId(long lessonId) {
        this.selectedLessonId = lessonId;
    }

    public void setListener(LessonClickListener listener) {
        this.listener = listener;
    }

    /**
     * One row layout serves all three data types. Each bind hides the right box, the tag and the
     * last-study view again, because holders are recycled across positions.
     */
    public class LessonViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView; //   课程名称
        private TextView startView; // 开始学习按钮
        private TextView timeView; //   时间
        private TextView lastView; //   最后一次学习tag
        private TextView tagView;
        private TextView rightView; //  右边盒子

        private TextView indexView;
        private ImageView iconView;

        private TextView typeView;//资料类型

        private int position = -1;

        public LessonViewHolder(View rootView) {
            super(rootView);

            indexView = rootView.findViewById(R.id.index_tv);
            nameView = rootView.findViewById(R.id.name_view);
            rightView = rootView.findViewById(R.id.right_tv);
            iconView = rootView.findViewById(R.id.icon_tv);
            timeView = rootView.findViewById(R.id.time_tv);
            startView = rootView.findViewById(R.id.start_tv);
            tagView = rootView.findViewById(R.id.tag_tv);

            lastView = rootView.findViewById(R.id.last_tv);
            //资料类型
            typeView = rootView.findViewById(R.id.sc_tv_resourse_type);

        }

        public void bindLesson(final DBLesson lesson, final int position) {
            // The start view appears only on the first row and only when the flag is set; every
            // other row hides it, clearing any earlier recycled state.
            if (showFirstTag && position == 0) {
                startView.setVisibility(View.VISIBLE);
            } else {
                startView.setVisibility(View.GONE);
            }

            // The listener field and the start view's visibility are read when the tap happens,
            // not when the row is bound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Passes the lesson id and the row index, which the group adapter stores
                        // as playLessonId and selectPos.
                        listener.onLessonClick(lesson.getSafeLesson_id(), position);

                        if (LessonViewHolder.this.startView.getVisibility() == View.VISIBLE) {
                            listener.onFirstItemClick();
                        }
                    }
                }
            });
            itemView.setTag(position + "");

            if (lesson != null) {
                typeView.setText("");
                setStatusIcon(iconView, lesson.getSafeStudyProgress());
                setProgressStatus(lesson.getFinish_rate(), lesson.getSafeStudyProgress());

                indexView.setText(formatIndex(position));

                rightView.setVisibility(View.GONE);
                tagView.setVisibility(View.GONE);
                lastView.setVisibility(View.GONE);

                // Shows the updated tag when the status is 1 and the lesson is flagged as updated.
                // Otherwise it shows the last-study tag if the id equals selectedLessonId.
                // setTitle draws at most one tag.
                setTitle(lesson.getTitle(), lesson.getSafeStatus() == 1 && lesson.isUpdateLesson(), selectedLessonId == lesson.getSafeLesson_id());

                // Status 1 shows the duration. Other statuses show the expected publish time when
                // it is set, and fixed text otherwise.
                if (lesson.getSafeStatus() == 1) {
                    timeView.setText(DurationFormatter.formatDuration(lesson.getSafeDuration()));
                } else {
                    if (lesson.getExpectPublishTime() != null) {
                        String expectPublishTime = DateUtils2.format(new Date(lesson.getExpectPublishTime()), "");
                        timeView.setText(expectPublishTime + "");
                    } else {
                        timeView.setText("");
                    }
                }
            }
        }

        public void bindLive(final StageLive live, final int position) {
            if (showFirstTag && position == 0) {
                startView.setVisibility(View.VISIBLE);
            } else {
                startView.setVisibility(View.GONE);
            }
            itemView.setTag(position + "");
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && live != null) {
                        // The long live-lesson id is narrowed to int to fit the callback
                        // signature.
                        listener.onLessonClick((int) live.getLiveLessonId(), position);
                        if (LessonViewHolder.this.startView.getVisibility() == View.VISIBLE) {
                            listener.onFirstItemClick();
                        }
                    }
                }
            });

            if (live != null) {
                typeView.setText("");
                // Live rows have only two icon states: status 1 gives the completed icon, and
                // anything else passes -1 for the not-started one.
                if (live.status == 1) {
                    setStatusIcon(iconView, 1);
                    setProgressClick("", live.getFinish_rate());
                } else {
                    setStatusIcon(iconView, -1);
                    setProgressClick("", live.getFinish_rate());
                }

                indexView.setText(formatIndex(position));

                // Formats the start and end with separate patterns and joins them with a dash.
                String timeText = startFormat.format(new Date(live.start_time)) + "-" + endFormat.format(new Date(live.end_time));
                long currentTime = System.currentTimeMillis();

                rightView.setVisibility(View.GONE);
                tagView.setVisibility(View.GONE);
                lastView.setVisibility(View.GONE);

                setTitle(live.name, false, false);

                // A session can cover several lessons. The title is first drawn without a tag,
                // then redrawn with the last-study tag as soon as one id equals selectedLessonId.
                if (live.lesson_id != null && live.lesson_id.length > 0) {
                    for (int liveId : live.lesson_id) {
                        if (liveId == selectedLessonId) {
                            setTitle(live.name, false, true);
                            break;
                        }
                    }
                }

                // Three phases compare the current time with the LiveTimeUtils bounds. Before the
                // start, only the range is shown. After the end, a suffix is appended when the
                // session has lessons. In between, the right box is shown.
                if (currentTime >= LiveTimeUtils.getLiveStartTime(live.start_time)) {
                    if (currentTime > LiveTimeUtils.getLiveEndTime(live.end_time)) {
                        if (live.lesson_id != null && live.lesson_id.length > 0) {
                            timeText = timeText + "";
                        }
                    } else {
                        rightView.setVisibility(View.VISIBLE);

                        rightView.setText("");
                    }
                }

                timeView.setText(timeText);
            }

        }

        public void bindAudio(final StudyCenterMP3LessonRes.AudioLesson audio, final int position) {
            if (showFirstTag && position == 0) {
                startView.setVisibility(View.VISIBLE);
            } else {
                startView.setVisibility(View.GONE);
            }

            itemView.setTag(position + "");
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onLessonClick(audio.getId(), position);

                        if (LessonViewHolder.this.startView.getVisibility() == View.VISIBLE) {
                            listener.onFirstItemClick();
                        }
                    }
                }
            });

            if (audio != null) {
                typeView.setText("");

                indexView.setText(formatIndex(position));

                rightView.setVisibility(View.GONE);
                tagView.setVisibility(View.GONE);
                lastView.setVisibility(View.GONE);

                setTitle(audio.getTitle(), false, selectedLessonId == audio.getId());

                // Duration is passed in seconds and shown in whole minutes; see formatDuration.
                timeView.setText(formatDuration((long) audio.getDuration()));

                // The row shows as completed when the progress log status is 1, in progress when
                // finish_rate is above 0, and not started otherwise. In every case the icon tap
                // reports finish_rate.
                if (audio.getStudyProgressLog() != null && audio.getStudyProgressLog().getStatusX() == 1) {
                    setStatusIcon(iconView, 1);
                    setProgressClick("", audio.getFinish_rate());
                } else if (audio.getFinish_rate() > 0) {
                    setStatusIcon(iconView, 0);
                    setProgressClick("", audio.getFinish_rate());
                } else {
                    setStatusIcon(iconView, -1);
                    setProgressClick("", audio.getFinish_rate());
                }
            }
        }

        /**
         * Values 0 and 1 each have their own drawable. Every other value, including the -1 that
         * callers pass, falls to the not-started drawable.
         */
        private void setStatusIcon(ImageView iconView, int status) {
            if (status == 0) {
                iconView.setImageResource(R.drawable.study_center_ic_video_learning);
            } else if (status == 1) {
                iconView.setImageResource(R.drawable.study_center_ic_video_completed);
            } else {
                iconView.setImageResource(R.drawable.study_center_ic_video_not_start);
            }
        }

        /**
         * Passes the lesson's finish rate to setProgressClick, with a prefix chosen by status 0,
         * status 1 or any other status.
         */
        private void setProgressStatus(int rate, int status) {
            if (status == 0) {
                setProgressClick("", rate);
            } else if (status == 1) {
                setProgressClick("", rate);
            } else {
                setProgressClick("", rate);
            }
        }

        /**
         * Integer division truncates, so 125 s gives 2 and 59 s gives 0. A zero or negative
         * quotient also yields 0.
         */
        private String formatDuration(long second) {
            String duration = "";
            long m = second / 60;
            if (m > 0) {
                duration = m + "";
            } else {
                duration = 0 + "";
            }
            return duration;
        }

        /**
         * Builds the title. An optional rounded tag, drawn by RoundTagSpan over one leading
         * placeholder character, comes first, then a space, then the title. A null title appends
         * the literal instead of the text null. isUpdated wins over isCurrentLesson.
         */
        private void setTitle(String title, boolean isUpdated, boolean isCurrentLesson) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            if (isUpdated) {
                // start is 0 because the builder is new, which matches the fixed 0..1 range in the
                // other branch.
                int start = builder.length();
                builder.append(" ");
                RoundTagSpan roundTagSpan = new RoundTagSpan(itemView.getContext(), 0, "",
                        DensityUtils.dp2px(itemView.getContext(), 16f),
                        R.color.sc_new_course_text_color,
                        R.color.sc_new_course_text_color);
                roundTagSpan.setRightMarginDpValue(2);
                roundTagSpan.setRadius(DensityUtils.dp2px(itemView.getContext(), 3f));
                builder.setSpan(roundTagSpan, start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(" ");
            } else if (isCurrentLesson) {
                // 上次学习tag
                builder.append(" ");
                RoundTagSpan roundTagSpan = new RoundTagSpan(itemView.getContext(),
                        R.color.sc_last_study_bg_color, "",
                        DensityUtils.dp2px(itemView.getContext(), 16f),
                        R.color.sc_last_study_text_color,
                        Color.WHITE);
                roundTagSpan.setRightMarginDpValue(2);
                roundTagSpan.setRadius(DensityUtils.dp2px(itemView.getContext(), 3f));
                builder.setSpan(roundTagSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(" ");
            }
            builder.append(TextUtils.isEmpty(title) ? "" : title);
            nameView.setText(builder);
        }

        /**
         * Gives 1-based numbers, zero-padded below 10: position 0 gives 01, 8 gives 09 and 9 gives
         * 10.
         */
        private String formatIndex(int index) {
            if (index < 9) {
                return "0" + (index + 1);
            }
            return (index + 1) + "";
        }

        /**
         * 设置 视频进度的 点击状态
         *
         * @param progress
         */
        private void setProgressClick(final String formatG, final int progress) {
            // Replaces any earlier icon listener on rebind. A tap shows a toast with the prefix,
            // the rate and a percent sign, so rate 40 ends in 40%.
            iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showMessage(context, formatG + progress + "%");
                }
            });
        }

        private void setTagVisibility(boolean show) {
            if (tagView != null) {
                // The cast needs nameView to sit inside a ConstraintLayout. Showing the tag moves
                // the name to a 24dp left margin; hiding it moves the name to 6dp.
                ViewGroup.MarginLayoutParams mlp = (ConstraintLayout.LayoutParams) nameView.getLayoutParams();
                if (show) {
                    tagView.setVisibility(View.VISIBLE);
                    mlp.leftMargin = DensityUtils.dp2px(itemView.getContext(), 24);
                } else {
                    tagView.setVisibility(View.GONE);
                    mlp.leftMargin = DensityUtils.dp2px(itemView.getContext(), 6);
                }
                nameView.setLayoutParams(mlp);
            }
        }

    }

    /**
     * attachToRoot is false because RecyclerView attaches the view itself; the parent only
     * supplies the layout params.
     */
    private View createItemView(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    /**
     * Package-private callback that ProductGroupAdapter's group rows implement. For the same tap,
     * onFirstItemClick always comes after onLessonClick.
     */
    interface LessonClickListener {
        void onLessonClick(int lessonId, int selectPos);

        void onFirstItemClick();
    }
}
