/*
 * Lists the courses of one goods that the current user has, and each row opens that course's wrong
 * homework list. start packs the course ids and the goods id into the intent. onCreate resolves
 * each id against the local course store for the logged-in user, and the resolved list backs an
 * inline adapter whose clicks forward the Course and the goods id.
 */
package com.zaltenex.newclass.studycenter.wrongcollect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.entity.Course;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.storage.DaoProvider;
import com.zaltenex.newclass.studycenter.homework.activity.WrongHomeworkListActivity;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.studycenter.R;
import com.lorlanex.android.studycenter.binding.WrongCollectBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The wrong-question collection of a good's courses: one row a course; a row opens that course's
 * wrong homework questions.
 */
public class WrongCollectActivity extends AppBaseActivity {

    /**
     * Filled once in onCreate and read by the adapter. It is not changed afterwards, so
     * getItemCount stays in step with it.
     */
    private final List<Course> courses = new ArrayList<>();
    private int goodsId;

    public static void start(Context context, ArrayList<Integer> courseIds, int goodsId) {
        Intent intent = new Intent(context, WrongCollectActivity.class);
        intent.putExtra("extra_course_ids", courseIds);
        intent.putExtra("extra_goods_id", goodsId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WrongCollectBinding binding = WrongCollectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.setTitle("错题集");
        // A missing extra leaves goodsId at 0, which is still passed on to the homework list.
        goodsId = getIntent().getIntExtra("extra_goods_id", 0);
        ArrayList<Integer> courseIds = getIntent().getIntegerArrayListExtra("extra_course_ids");
        if (courseIds != null) {
            for (Integer courseId : courseIds) {
                // Ids with no stored course for this user are dropped silently, so the list can be
                // shorter than the ids passed in. For ids [5, 9] with only 9 stored, one row
                // shows.
                Course course = DaoProvider.getInstance().getCourseDao().findByCourseId(courseId, AccountHelper.getUserId());
                if (course != null) {
                    courses.add(course);
                }
            }
        }
        // If no course is resolved, whether the extra was absent, empty or all ids were unmatched,
        // the empty status shows and the method returns before any adapter is set.
        if (courses.isEmpty()) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.statusView.setVisibility(View.VISIBLE);
            binding.statusView.showEmptyView("还没有错题呢。");
            return;
        }
        binding.statusView.setVisibility(View.GONE);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_simple_text_arrow, parent, false);
                return new RecyclerView.ViewHolder(itemView) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Looked up on each bind, and each bind replaces the click listener, so a recycled
                // row opens the course of its current position.
                final Course course = courses.get(position);
                ((TextView) holder.itemView.findViewById(R.id.text)).setText(course.name);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(v.getContext(), WrongHomeworkListActivity.class);
                        // The whole Course object goes in as an extra, and goodsId is passed on
                        // under the same key this activity read it from.
                        intent.putExtra("course", course);
                        intent.putExtra("extra_goods_id", goodsId);
                        v.getContext().startActivity(intent);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return courses.size();
            }
        });
    }
}
