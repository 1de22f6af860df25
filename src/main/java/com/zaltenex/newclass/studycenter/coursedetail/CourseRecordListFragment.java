/*
 * Shows a course's recorded lessons in a vertical list and keeps a floating "now playing" badge in
 * step with it. The host detail activity pushes lesson lists, group models and selection ids in
 * through the public setters, and these may arrive off the main thread, so view changes are posted
 * to the UI thread. A tap on a row selects that lesson and asks the activity to play it and
 * refresh its other panes. Scroll events show the badge only while the playing row is off screen
 * and shrink it during a drag. The class-type menu swaps the list between the type 1 and type 0
 * lesson groups.
 */
package com.zaltenex.newclass.studycenter.coursedetail;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.models.LessonListModel;
import com.zaltenex.newclass.base.AppBaseFragment;
import com.zaltenex.newclass.studycenter.coursedetail.adapter.CourseRecordListAdapter;
import com.zaltenex.newclass.utils.DensityUtil;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.studycenter.R;

import java.util.List;

/**
 * 课程录播列表页面
 */
public class CourseRecordListFragment extends AppBaseFragment {

    /**
     * Lesson id passed to newInstance; onCreate sets it to -1 when the argument is absent, and
     * onCreateView marks it as the last-studied row.
     */
    private int lastPlayLessonId;
    private TextView classTypeView;
    private RecyclerView recyclerView;
    private CourseRecordListAdapter adapter;
    private List<LessonListModel> lessonListModels;
    /**
     * Lessons the click handlers index into by adapter position; setLessons and the class-type
     * menu keep it matching what the adapter shows.
     */
    private List<DBLesson> lessons;
    /**
     * Host activity, cast in onAttach, so this fragment must be attached to a
     * CourseRecordDetailActivity or the cast throws.
     */
    private CourseRecordDetailActivity detailActivity;
    private View playingStatusView;
    private ConstraintLayout playingBgRoot;
    private ImageView playingIcon;
    private TextView backPlayText;

    // 如果正在学习的章节不在列表显示范围内，则需要展示该视图
    private void updatePlayingStatusVisibility() {
        // The visible range can only be read from a LinearLayoutManager; with any other manager
        // the badge is left unchanged.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManagerTemp = (LinearLayoutManager) layoutManager;
            int lastVisibleItemPosition = layoutManagerTemp.findLastVisibleItemPosition();
            int firstVisibleItemPosition = layoutManagerTemp.findFirstVisibleItemPosition();
            if (adapter != null) {
                int selectedLessonId = adapter.getSelectedLessonId();
                // An id of 0 or below means nothing is playing, so the badge is hidden.
                if (selectedLessonId > 0) {
                    // If the id is not in the list the lookup returns 0, so the check below is
                    // made against the first row.
                    int position = findPositionByLessonId(selectedLessonId);

                    List<DBLesson> datas = adapter.getDatas();
                    if (datas != null && datas.size() > position) {
                        DBLesson lesson = datas.get(position);
                        if (!lesson.isValidVideo()) {
                            // 非视频课节，隐藏视图
                            playingStatusView.setVisibility(View.GONE);
                            return;
                        }
                    }

                    // Example: rows 3 to 8 on screen and the playing lesson at row 12 gives
                    // VISIBLE; the same lesson at row 5 gives GONE.
                    if (position < firstVisibleItemPosition || position > lastVisibleItemPosition) {
                        playingStatusView.setVisibility(View.VISIBLE);
                    } else {
                        playingStatusView.setVisibility(View.GONE);
                    }
                } else {
                    playingStatusView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Called from the scroll listener: collapses the badge to a 40dp icon while the user drags and
     * restores the 136dp badge with its text when scrolling stops. A fling (settling) leaves it as
     * it is.
     */
    private void setStatusSliding(boolean isSliding) {
        // A hidden badge keeps its current size and background until it is next shown and
        // scrolling changes state.
        if (playingStatusView.getVisibility() == View.GONE) {
            return;
        }
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) playingBgRoot.getLayoutParams();
        if (isSliding) {
            backPlayText.setVisibility(View.GONE);
            playingBgRoot.setBackgroundResource(R.drawable.shape_sc_live_sliding);
            layoutParams.width = DensityUtil.dp2px(40.0F);
        } else {
            backPlayText.setVisibility(View.VISIBLE);
            layoutParams.width = DensityUtil.dp2px(136.0F);
            playingBgRoot.setBackgroundResource(R.drawable.shape_sc_live_playing);
        }
        playingBgRoot.setLayoutParams(layoutParams);
    }

    /**
     * Linear search of the adapter's rows for the first lesson with the given id. It returns 0
     * both for the first row and when the id is absent or the list is empty, so callers cannot
     * tell the two apart.
     */
    private int findPositionByLessonId(int lessonId) {
        List<DBLesson> datas;
        if (adapter != null && (datas = adapter.getDatas()) != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                DBLesson lesson = datas.get(i);
                if (lesson.getSafeLesson_id() == lessonId) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Use this to create the fragment: onCreate reads the lesson id from these arguments.
     */
    public static CourseRecordListFragment newInstance(int lastPlayLessonId) {
        CourseRecordListFragment fragment = new CourseRecordListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_last_play_lesson", lastPlayLessonId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The model list is also read by updateClassTypeText and the class-type menu, so it is stored
     * even when no activity is attached and the toggle is not updated.
     */
    public void setLessonListModels(List<LessonListModel> lessonListModels) {
        this.lessonListModels = lessonListModels;
        if(getActivity()!=null){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    List<LessonListModel> models = CourseRecordListFragment.this.lessonListModels;
                    // The type toggle makes sense only when there are at least two groups to
                    // switch between; one group or none hides it.
                    if(models!=null&&models.size()>1){
                        classTypeView.setVisibility(View.VISIBLE);
                    }else{
                        classTypeView.setVisibility(View.GONE);
                    }
                }
            });

        }
    }

    public void refreshList() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Positions at or beyond the adapter's row count are ignored instead of being passed to the
     * RecyclerView.
     */
    public void scrollToLessonPosition(int position) {
        if (adapter != null && adapter.getDatas().size() > position) {
            recyclerView.scrollToPosition(position);
        }
    }

    /**
     * The list is stored even when the adapter is not created yet, so later row clicks can still
     * index into it.
     */
    public void setLessons(List<DBLesson> lessons) {
        this.lessons = lessons;
        if (adapter != null && getActivity() != null) {
            // the presenter binds the list on an io thread: the adapter's rows change on the main
            // thread, so that a layout never meets them half set
            getActivity().runOnUiThread(() -> adapter.setData(lessons));
        }
    }

    /**
     * Type 1 shows the latest-version label and every other value shows the gift-version label;
     * nothing happens when fewer than two groups exist, matching the toggle being hidden.
     */
    public void updateClassTypeText(final int type) {
        if (lessonListModels != null && lessonListModels.size() > 1) {
            if(getActivity()!=null){
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (type == 1) {
                            classTypeView.setText("最新版");
                        } else {
                            classTypeView.setText("赠送版");
                        }
                    }
                });

            }

        }
    }

    /**
     * Sets the adapter's last-studied marker, not the playing selection that drives the badge and
     * the repeat-click check.
     */
    public void setSelectedLesson(int lessonId) {
        if (adapter != null) {
            adapter.setLastStudyLessonId(lessonId);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        detailActivity = (CourseRecordDetailActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        lastPlayLessonId = getArguments().getInt("extra_last_play_lesson", -1);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent makes the layout root ignore any layout params that a
        // container would give it.
        View root = inflater.inflate(R.layout.course_record_list_frg_layout, null);
        classTypeView = root.findViewById(R.id.course_record_list_type_class_view);
        recyclerView = root.findViewById(R.id.course_record_list_recycler_view);
        playingStatusView = root.findViewById(R.id.include_sc_playing_status);
        // The badge parts come from the included playing-status layout, so they are looked up
        // inside playingStatusView and not in root.
        playingBgRoot = playingStatusView.findViewById(R.id.sc_cl_bg_root);
        playingIcon = playingStatusView.findViewById(R.id.sc_iv_playing);
        backPlayText = playingStatusView.findViewById(R.id.tv_back_play_text);
        Glide.with(playingIcon.getContext())
                .load(Integer.valueOf(R.mipmap.sc_mp3_playing_ic_white))
                .into(playingIcon);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);

        // 列表首尾项留出间距
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                // With a single row only the top gap is added, because position 0 matches the
                // first branch before the last-row test.
                if (position == 0) {
                    outRect.top = DensityUtils.dip2px(parent.getContext(), 16.0F);
                } else if (position == parent.getAdapter().getItemCount() - 1) {
                    outRect.bottom = DensityUtils.dip2px(parent.getContext(), 16.0F);
                }
            }
        };
        recyclerView.addItemDecoration(itemDecoration);

        adapter = new CourseRecordListAdapter(getActivity());

        // Called after the adapter exists so the marker is not skipped by the null check in
        // setSelectedLesson; the adapter is attached to the list just after.
        setSelectedLesson(lastPlayLessonId);

        recyclerView.setAdapter(adapter);

        classTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClassTypeMenu(v);
            }
        });

        adapter.setListener(new CourseRecordListAdapter.RecordActionListener() {

            @Override
            public void onItemClick(int position) {

                //实时更新浮窗状态
                playingStatusView.setVisibility(View.GONE);

                if(lessons!=null&&lessons.size()>position){
                    DBLesson lesson = lessons.get(position);
                    if(lesson==null){
                        return;
                    }

                    // Tapping the lesson that is already playing does nothing, so playback is not
                    // restarted and no click event is logged.
                    if(adapter.getSelectedLessonId()==lesson.getSafeLesson_id()){
                        return;
                    }

                    StatAgent2.onEvent(getContext(), "RecordedCourse_clickVideoList");

                    int lessonId = lesson.getSafeLesson_id();
                    //更新课程列表点击状态
                    adapter.setSelectedLessonId(lessonId);
                    adapter.notifyDataSetChanged();


                    // Order kept as in the activity's flow: start playback, load lesson details,
                    // load its paragraphs by resource id, then refresh the other fragments for
                    // this lesson.
                    detailActivity.playLessonAt(position, lessonId);
                    //更新当前播放课程
                    detailActivity.loadLesson(lessonId);
                    detailActivity.loadParagraphs(lesson.getResource_id());
                    detailActivity.refreshFragments(lessonId, 0);
                }
            }

            @Override
            public void onHomeworkClick(int position) {
                // The index comes from the adapter, so it is checked against this fragment's own
                // list before use.
                if(lessons!=null&&lessons.size()>position){
                    DBLesson lesson = lessons.get(position);
                    if(lesson==null){
                        return;
                    }
                    detailActivity.showDeadlineDialog(lesson);
                }

            }
        });

        // 给 RecyclerView 添加滑动事件监听器
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 停止滑动时应该恢复正常状态
                    setStatusSliding(false);
                }
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // 普通滑动
                    setStatusSliding(true);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Runs on every scroll step, so the badge appears as soon as the playing row
                // leaves the visible range.
                updatePlayingStatusVisibility();
            }
        });

        playingBgRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the badge smoothly scrolls back to the playing row, or to row 0 when
                // that lesson is no longer in the list.
                if (adapter != null) {
                    int selectedLessonId = adapter.getSelectedLessonId();
                    int position = findPositionByLessonId(selectedLessonId);
                    recyclerView.smoothScrollToPosition(position);
                }
            }
        });
        return root;
    }

    private void showClassTypeMenu(View v) {
        PopupMenu popup = new PopupMenu(getActivity(), v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.course_class_type_menu, popup.getMenu());
        popup.show();
        // The listener is set after show(), but it takes effect before the user can choose an
        // item.
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.new_class_type_menu) {
                    classTypeView.setText("最新版");
                    //最新
                    if (lessonListModels != null && lessonListModels.size() > 0) {
                        for (LessonListModel lessonListModel : lessonListModels) {
                            // The first model whose type is 1 is used; if none has type 1 the
                            // label still changes but the list stays as it is.
                            if (lessonListModel.getType() == 1) {
                                lessons = lessonListModel.getLessonList();
                                // The activity is told about the new group before the adapter
                                // reloads, and the field is replaced so later clicks index into
                                // the new group.
                                detailActivity.switchGroup(lessonListModel.getType(), lessons);
                                adapter.setData(lessons);
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                } else if (item.getItemId() == R.id.old_class_type_menu) {
                    classTypeView.setText("赠送版");
                    //赠送
                    if (lessonListModels != null && lessonListModels.size() > 0) {
                        for (LessonListModel lessonListModel : lessonListModels) {
                            if (lessonListModel.getType() == 0) {
                                lessons = lessonListModel.getLessonList();
                                detailActivity.switchGroup(lessonListModel.getType(), lessons);
                                adapter.setData(lessons);
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                }
                // Returning false reports the click as unhandled to the popup.
                return false;
            }
        });

    }

    /**
     * Same effect as setSelectedLesson, but takes the lesson object.
     */
    public void setLessonSelected(DBLesson lesson) {
        if(adapter!=null){
            adapter.setLastStudyLessonId(lesson.getSafeLesson_id());
            adapter.notifyDataSetChanged();

        }
    }

    /**
     * Sets the playing selection that the badge, the badge's scroll target and the repeat-click
     * check all read.
     */
    public void setLessonPlaying(DBLesson lesson) {
        if(adapter!=null){
            adapter.setSelectedLessonId(lesson.getSafeLesson_id());
            adapter.notifyDataSetChanged();

        }
    }
}
