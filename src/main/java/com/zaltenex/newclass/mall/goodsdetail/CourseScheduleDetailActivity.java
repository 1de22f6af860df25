/*
 * Shows a plain list of the titles of every lesson of one product, under a title of the product
 * name. start packs the product and category details into the intent. onCreate reads back the
 * product name, id and type and requests the product's lessons with the account's token and uid on
 * the io scheduler. On the main thread showLessons fills the list; a failed request leaves the
 * list empty and shows a toast.
 */
package com.zaltenex.newclass.mall.goodsdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.velrono.data.DataApiFactory;
import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.models.LessonListModel;
import com.velrono.data.models.ProductLessonsModel;
import com.zaltenex.newclass.mall.base.MallBaseActivity;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.service.ServiceLocator;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The lessons of one product of a goods group's schedule, under the product's name.
 */
public class CourseScheduleDetailActivity extends MallBaseActivity {
    /**
     * Holds the lesson titles. It is created in onCreate before the request starts, so it already
     * exists when showLessons adds to it.
     */
    private ArrayAdapter<String> adapter;

    public static void start(Context context, int categoryId, String categoryName, String productName,
                             long productId, int productType, int secondCategory,
                             String secondCategoryName, int goodsId) {
        Intent intent = new Intent(context, CourseScheduleDetailActivity.class);
        intent.putExtra("extra_category_id", categoryId);
        intent.putExtra("extra_category_name", categoryName);
        intent.putExtra("extra_product_name", productName);
        intent.putExtra("extra_product_id", productId);
        intent.putExtra("extra_product_type", productType);
        intent.putExtra("extra_second_category", secondCategory);
        intent.putExtra("extra_second_category_name", secondCategoryName);
        intent.putExtra("extra_goods_id", goodsId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("extra_product_name"));
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        setContentViewUnderTitle(listView);
        // The product id travels as a long in the intent and is narrowed to int for the request. A
        // missing extra gives 0.
        int productId = (int) getIntent().getLongExtra("extra_product_id", 0);
        int productType = getIntent().getIntExtra("extra_product_type", 0);
        compositeSubscription.add(DataApiFactory.getInstance().getServerApi()
                .getProductLessons(productId, ServiceLocator.getAccountService().getToken(),
                        ServiceLocator.getAccountService().getUid(), productType, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showLessons, e -> ToastUtil.showMessage(this, "课表加载失败")));
    }

    private void showLessons(ProductLessonsModel model) {
        // Clearing first means a repeated delivery replaces the rows instead of appending to them.
        adapter.clear();
        if (model == null || model.lessonListModels == null) {
            return;
        }
        // Lesson groups are flattened in order, and groups without a lesson list are skipped. For
        // example, groups of 3 and 2 lessons with a null-list group between them give five rows.
        for (LessonListModel group : model.lessonListModels) {
            if (group.getLessonList() == null) {
                continue;
            }
            for (DBLesson lesson : group.getLessonList()) {
                adapter.add(lesson.getTitle());
            }
        }
    }
}
