/*
 * Shows a product's practice papers and mock exams for one goods and category, with a radio group
 * switching between a paper list and a two-page mock-exam pager. onCreate wires the views, reads
 * goods, category, tab and product ids from the intent, then calls loadExamData. loadExamData
 * fetches the special-type columns over the network, stores the raw list on disk under a
 * goods-and-category key, and splits it into papers plus ongoing and ended mock exams; on a
 * network error the cached list is split instead. showExamData pairs the result with the user's
 * latest question record, hands it to the paper adapter and both pager fragments, then checks the
 * radio button matching tabIndex. A broadcast receiver, registered in onCreate and removed in
 * onDestroy, either reloads everything or only refreshes the question record.
 */
package com.zaltenex.newclass.studycenter.mokao;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.IntDef;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velrono.data.DataApiFactory;
import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.db.entity.DBQuestionRecord;
import com.velrono.data.models.LessonListModel;
import com.velrono.data.models.ProductLessonsModel;
import com.velrono.data.models.StageExamData;
import com.velrono.data.server.IServerApi;
import com.velrono.data.server.entity.Course;
import com.velrono.data.server.entity.StageDataBean;
import com.velrono.data.server.entity.StageEPaper;
import com.velrono.data.server.entity.StageMoKao;
import com.velrono.data.server.response.ProductSpecTypeBeanListRes;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.storage.DaoProvider;
import com.zaltenex.newclass.studycenter.homework.activity.HomeworkListActivity;
import com.zaltenex.newclass.studycenter.homework.activity.PaperQuestionAnswerActivity;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.cache.SimpleDiskLruCache;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.ListDividerDecoration;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.service.login.LoginInterceptor;
import com.lorlanex.android.studycenter.R;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.yy.android.educommon.log.Logger;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 产品的论文、模考列表界面
 */
@RouterUri(
        path = "/examMoKao",
        interceptors = {LoginInterceptor.class}
)
public class ExamMoKaoListActivity extends AppBaseActivity implements View.OnClickListener {

    // Read from intent extras in onCreate and replaced by saved state on recreation; both go into
    // every exam request, the disk cache key, each paper launch and each pager fragment.
    private int goodsId;
    private int categoryId;

    // Values allowed by the ExamMoKaoTab annotation and carried in the extra_tab_index extra.
    public static final int TAB_PAPER = 0;
    public static final int TAB_MOKAO = 1;
    public static final int TAB_OPERATION = 2;

    public static final int DEFAULT_TAB_INDEX = TAB_OPERATION;
    // Passed unchanged as the category type argument of getProductSpecTypes.
    public static final int DEFAULT_CATEGORY_TYPE = 2;
    // Any result carrying this request code reloads exam data, whatever the result code.
    public static final int REQUEST_CODE_REFRESH = 1002;

    @IntDef({TAB_PAPER, TAB_MOKAO, TAB_OPERATION})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ExamMoKaoTab{
    }

    // Set from the intent in onCreate and updated by the radio listener; showExamData reads it
    // after each load to re-check the matching button. It is not saved, so recreation takes the
    // intent value again.
    private int tabIndex = TAB_PAPER;

    /** toolbar **/
    private TextView leftTextView;
    // Its checked-change listener is what swaps the visible layout; showExamData only checks a
    // button and relies on that listener.
    private RadioGroup radioGroup;

    /** 模拟卷布局 **/
    private View paperLayoutView;
    private RecyclerView paperRecyclerView;
    private LoadingDataStatusView paperLoadingStatusView;
    private ProductExamListAdapter paperAdapter;

    /** 模考布局 **/
    private View mokaoLayoutView;
    private TabLayout tabLayout; //Tab layout
    private ViewPager viewPager; //Tab Pager
    // The activity reaches its live fragments by position through the tags this adapter records.
    private MoKaoPagerAdapter pagerAdapter;

    /** 课后作业布局 **/
    private View operationLayoutView;
    private RecyclerView operationRecyclerView;
    private LoadingDataStatusView operationLoadingStatusView;
    private CourseNameAdapter courseAdapter;
    // Backs the course list row count; onNext only adds products that have a Course row, so index
    // i here lines up with lessonMap.keyAt(i), which the row click uses.
    private List<String> courseNames = new ArrayList<>(0);
    // Maps product id to the lesson groups that still hold lessons with questions; replaced with
    // an empty map at the start of each loadCourseNames call.
    private SparseArray<List<LessonListModel>> lessonMap;
    // Taken from the extra_product_ids extra and stays null when a launcher did not supply it.
    private ArrayList<Integer> productIds;

    // Opened in onCreate and closed in onDestroy; holds the raw type list so exam data can be
    // rebuilt offline.
    private SimpleDiskLruCache diskCache;
    // Latest question record for source 2; a later query that finds nothing leaves the earlier
    // record in place.
    DBQuestionRecord questionRecord;

    /**
     * 通过PID获取课程章节
     *
     * @param productIds 产品ID列表
     */
    private Observable<SparseArray<List<LessonListModel>>> buildLessonMap(List<Integer> productIds) {
        // Token and user id are read once on the calling thread and captured for every per-product
        // request.
        final String token = AccountHelper.getToken();
        final long userId = AccountHelper.getUserId();
        // One request per product id; flatMap merges them, so emissions arrive in completion order
        // rather than list order, each a SparseArray holding at most one product.
        return Observable.from(productIds)
                .flatMap(new Func1<Integer, Observable<ProductLessonsModel>>() {
                    @Override
                    public Observable<ProductLessonsModel> call(Integer pid) {
                        IServerApi dataApi = DataApiFactory.getInstance().getServerApi();
                        // The product type value is passed to the API as it stands.
                        int productType = 6;
                        return dataApi.getProductLessons(pid, token, userId, productType, null);
                    }
                }).flatMap(new Func1<ProductLessonsModel, Observable<SparseArray<List<LessonListModel>>>>() {
                    @Override
                    public Observable<SparseArray<List<LessonListModel>>> call(ProductLessonsModel data) {
                        // Capacity one, since a single response describes a single product.
                        SparseArray<List<LessonListModel>> productMap = new SparseArray<>(1);
                        if (data != null && data.lessonListModels != null) {
                            List<LessonListModel> models = data.lessonListModels;
                            List<LessonListModel> tmpModels = new ArrayList<>();
                            List<DBLesson> lessons = new ArrayList<>();
                            for (int i = 0; i < models.size(); i++) {
                                LessonListModel model = models.get(i);
                                // getLessonList() is relied on to be non-null for any non-null
                                // model.
                                if (model != null && model.getLessonList().size() > 0) {
                                    // The buffer is reused for each group; it is cleared first and
                                    // its contents copied back by addAll, so groups never share
                                    // it. Example: lessons A with three question ids, B with null
                                    // ids and C with an empty list leave only A, and the group is
                                    // kept.
                                    lessons.clear();
                                    // 只保留带有题目的课节
                                    for (int ii = 0; ii < model.getLessonList().size(); ii++) {
                                        DBLesson lesson = (DBLesson) model.getLessonList().get(ii);
                                        List<Long> questionIds = lesson.questionIds;
                                        if (questionIds != null && questionIds.size() > 0) {
                                            lessons.add(lesson);
                                        }
                                    }
                                    // The group is changed in place, so the model from the
                                    // response now holds only the kept lessons; a group left empty
                                    // is dropped from tmpModels below.
                                    model.getLessonList().clear();
                                    model.getLessonList().addAll(lessons);
                                    if (lessons.size() > 0) {
                                        tmpModels.add(model);
                                    }
                                }
                            }
                            // A product with no kept groups still emits an empty SparseArray,
                            // which adds nothing to lessonMap in onNext.
                            if (tmpModels.size() > 0) {
                                productMap.put(data.productId, tmpModels);
                            }
                        }
                        return Observable.just(productMap);
                    }
                });
    }

    // Each type entry feeds at most one bucket: when its epaper list is non-empty, its mokao list
    // is ignored. With null or empty input, none of the result's fields is assigned here.
    private StageExamData splitStageData(List<StageDataBean.StageTypeData> typeData) {
        StageExamData result = new StageExamData();
        if (typeData != null && typeData.size() > 0) {
            List<StageEPaper> epapers = new ArrayList<>();
            List<StageMoKao> mokaos = new ArrayList<>();
            for (int i = 0; i < typeData.size(); i++) {
                if (typeData.get(i).epaper != null && typeData.get(i).epaper.size() > 0) {//epaper
                    epapers.addAll(typeData.get(i).epaper);
                } else if (typeData.get(i).mokao != null && typeData.get(i).mokao.size() > 0) {//mokao
                    mokaos.addAll(typeData.get(i).mokao);
                }
            }

            result.papers = epapers;

            if (mokaos.size() > 0) {
                // end_time is compared with the current epoch milliseconds; an exam whose end_time
                // equals now counts as closed, one ending a millisecond later counts as
                // proceeding.
                long nTime = System.currentTimeMillis();
                List<StageMoKao> proceedingMoKaos = new ArrayList<>();
                List<StageMoKao> closedMoKaos = new ArrayList<>();
                for (StageMoKao mokao : mokaos) {
                    if (mokao.end_time <= nTime) {
                        closedMoKaos.add(mokao);
                    } else {
                        proceedingMoKaos.add(mokao);
                    }
                }
                result.proceedingMoKaos = proceedingMoKaos;
                result.closedMoKaos = closedMoKaos;
            }
        }
        return result;
    }


    private void initListener() {
        // Only the paper and mock buttons are handled; any other checked id leaves the three
        // layouts as they were.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.button_paper) {
                    // 显示模拟卷
                    paperLayoutView.setVisibility(View.VISIBLE);
                    mokaoLayoutView.setVisibility(View.GONE);
                    operationLayoutView.setVisibility(View.GONE);
                    tabIndex = TAB_PAPER;
                } else if (checkedId == R.id.button_mokao) {
                    // 显示模考
                    mokaoLayoutView.setVisibility(View.VISIBLE);
                    paperLayoutView.setVisibility(View.GONE);
                    operationLayoutView.setVisibility(View.GONE);
                    tabIndex = TAB_MOKAO;
                }
            }
        });
        // onClick finishes the activity when the back text is tapped.
        leftTextView.setOnClickListener(this);

        // All three actions open the same paper screen with identical arguments except the sixth,
        // which is 1, 2 or 4 depending on the action.
        paperAdapter.setOnPaperClickListener(new ProductExamListAdapter.OnPaperClickListener() {
            @Override
            public void onPaperClick(StageEPaper epaper) {
                PaperQuestionAnswerActivity.startPaperWithRelation(ExamMoKaoListActivity.this, 0, 0,
                        epaper.paper_id, epaper.id, goodsId, 1, 5, epaper.name,
                        categoryId, 0, 0, 0, "", 0);
            }

            @Override
            public void onAnswerCardClick(StageEPaper epaper) {
                PaperQuestionAnswerActivity.startPaperWithRelation(ExamMoKaoListActivity.this, 0, 0,
                        epaper.paper_id, epaper.id, goodsId, 2, 5, epaper.name,
                        categoryId, 0, 0, 0, "", 0);
            }

            @Override
            public void onAnalysisClick(StageEPaper epaper) {
                PaperQuestionAnswerActivity.startPaperWithRelation(ExamMoKaoListActivity.this, 0, 0,
                        epaper.paper_id, epaper.id, goodsId, 4, 5, epaper.name,
                        categoryId, 0, 0, 0, "", 0);

            }
        });

    }

    // Operator order matters: doOnNext caches only a successful response, while flatMap splits any
    // non-null one. The outer subscribeOn(mainThread) makes doOnSubscribe show the loading dialog
    // on the main thread, and the inner subscribeOn(io) moves the request and cache write to an
    // I/O thread.
    private void loadExamData() {
        final IServerApi api = DataApiFactory.getInstance().getServerApi();
        mCompositeSubscription.add(api.getProductSpecTypes(goodsId, categoryId, DEFAULT_CATEGORY_TYPE, AccountHelper.getToken())
                .doOnNext(new Action1<ProductSpecTypeBeanListRes>() {
                    @Override
                    public void call(ProductSpecTypeBeanListRes typeBeanListRes) {
                        if (typeBeanListRes != null && typeBeanListRes.isSuccessful()) {
                            // 本地化特殊类型的栏目
                            diskCache.putSerializable("key_product_exam_mokao_" + goodsId + "_" + categoryId, (ArrayList) typeBeanListRes.data);
                        }
                    }
                })
                .flatMap(new Func1<ProductSpecTypeBeanListRes, Observable<StageExamData>>() {
                    @Override
                    public Observable<StageExamData> call(ProductSpecTypeBeanListRes productSpecTypeBeanListRes) {
                        if (productSpecTypeBeanListRes != null) {
                            return Observable.just(splitStageData(productSpecTypeBeanListRes.data));
                        } else {
                            // This emits a null item; onNext skips it, so the screen keeps
                            // whatever it showed before.
                            return Observable.just(null);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        LoadingDialogUtils.showLoadingDialog(ExamMoKaoListActivity.this);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<StageExamData>() {
                    @Override
                    public void onCompleted() {
                        LoadingDialogUtils.dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After an error onCompleted is not called, so the dialog is dismissed
                        // here before falling back to the cached list.
                        Logger.error(this, e);
                        LoadingDialogUtils.dismissLoadingDialog();

                        // 本地数据
                        loadExamDataFromCache();
                    }

                    @Override
                    public void onNext(StageExamData result) {
                        if (result != null) {
                            showExamData(result);
                        }
                    }
                })
        );
    }

    /**
     * 加载课程名称
     */
    private void loadCourseNames() {
        // Resetting first means a repeated call drops products from earlier calls; courseNames is
        // rebuilt from this map in onNext.
        lessonMap = new SparseArray<>();
        // buildLessonMap needs productIds to be set; it comes from the intent extra.
        mCompositeSubscription.add(buildLessonMap(productIds)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        LoadingDialogUtils.showLoadingDialog(ExamMoKaoListActivity.this);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SparseArray<List<LessonListModel>>>() {
                    @Override
                    public void onCompleted() {
                        LoadingDialogUtils.dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the dialog is hidden; the course list and empty view
                        // keep their previous state.
                        LoadingDialogUtils.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(SparseArray<List<LessonListModel>> sparseArray) {
                        // Each emission is merged into lessonMap and courseNames is rebuilt
                        // from it. A product whose Course row is missing locally is not added.
                        for (int j = 0; j < sparseArray.size(); j++) {
                            int pid = sparseArray.keyAt(j);
                            if (DaoProvider.getInstance().getCourseDao().findByCourseId(pid, AccountHelper.getUserId()) != null) {
                                lessonMap.put(pid, sparseArray.valueAt(j));
                            }
                        }
                        // Names are read from lessonMap, not just this emission, so each emission
                        // shows every product merged so far.
                        int size = lessonMap.size();
                        courseNames.clear();
                        if (size > 0) {
                            for (int i=0; i < size; i++) {
                                int productId = lessonMap.keyAt(i);
                                Course course = DaoProvider.getInstance().getCourseDao().findByCourseId(productId, AccountHelper.getUserId());
                                if (course != null) {
                                    courseNames.add(course.name);
                                }
                            }
                            // The list is shown only while at least one product has lessons;
                            // otherwise the empty view replaces it.
                            courseAdapter.notifyDataSetChanged();
                            operationRecyclerView.setVisibility(View.VISIBLE);
                            operationLoadingStatusView.setVisibility(View.GONE);
                        } else {
                            operationRecyclerView.setVisibility(View.GONE);
                            operationLoadingStatusView.setVisibility(View.VISIBLE);
                            operationLoadingStatusView.showEmptyView("本科目中还没有课后作业呢。");
                        }
                    }
                })
        );
    }

    /**
     * 刷新做题记录
     */
    private void refreshQuestionRecord() {
        // Runs the same local query as showExamData without touching the network. Both pager pages
        // must already be instantiated, because getFragment returns null for a position the
        // adapter has not created.
        DBQuestionRecord queryRecord = new DBQuestionRecord();
        queryRecord.setUserId(AccountHelper.getUserId());
        queryRecord.setSource(2);

        List<DBQuestionRecord> records = DataApiFactory.getInstance().getLocalDbApi().queryQuestionRecords(queryRecord);

        if (records != null && records.size() > 0) {
            questionRecord = records.get(0);
        }

        // The paper list is redrawn in place with the new record; its data is left unchanged.
        paperAdapter.setQuestionRecord(questionRecord);
        paperAdapter.notifyDataSetChanged();

        // Page 0 holds proceeding mock exams and page 1 closed ones, as set in showExamData; each
        // is given the record and told to refresh.
        ProductMoKaoFragment fragment = (ProductMoKaoFragment) pagerAdapter.getFragment(0);
        fragment.setQuestionRecord(questionRecord);
        fragment.refreshData();

        ProductMoKaoFragment fragment1 = (ProductMoKaoFragment) pagerAdapter.getFragment(1);
        fragment1.setQuestionRecord(questionRecord);
        fragment1.refreshData();

    }

    // Reads the raw list under the same key that loadExamData writes and splits it off the main
    // thread, with no loading dialog.
    private void loadExamDataFromCache() {
        rx.Observable.create(new rx.Observable.OnSubscribe<StageExamData>() {
            @Override
            public void call(Subscriber<? super StageExamData> subscriber) {
                ArrayList<StageDataBean.StageTypeData> typeDatas = (ArrayList<StageDataBean.StageTypeData>) diskCache.getSerializable("key_product_exam_mokao_" + goodsId + "_" + categoryId);
                // When nothing is cached, splitStageData(null) still returns a new StageExamData
                // with no fields assigned by it, so showExamData takes its non-null branch.
                subscriber.onNext(splitStageData(typeDatas));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<StageExamData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed cache read is only logged; the screen keeps its current
                        // content.
                        Logger.error(this, e);
                    }

                    @Override
                    public void onNext(StageExamData result) {
                        showExamData(result);
                    }
                });
    }

    @Override
    protected void onActivityResult( int requestCode,  int resultCode,  Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Set by screens started for a result with REQUEST_CODE_REFRESH.
        if (requestCode == REQUEST_CODE_REFRESH) {
            // 重新加载模拟卷、模考数据
            loadExamData();
        }
    }

    @Override
    public void onClick( View view) {
        if ( view.getId() == R.id.left_text) {
            finish();
        }
    }

    // Views and both adapters must exist before initListener, which registers on paperAdapter, and
    // before loadExamData, whose result goes to the adapters.
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_mo_kao_list);

        leftTextView = ((TextView) findViewById(R.id.left_text));
        radioGroup = ((RadioGroup) findViewById(R.id.radio_group));
        // setCompoundDrawables draws nothing without bounds, so the back icon is sized explicitly
        // to 9 by 17 dp converted to pixels.
        Drawable leftDrawable = getResources().getDrawable(R.drawable.selector_common_back);
        leftDrawable.setBounds(0, 0, DensityUtils.dip2px(getApplicationContext(), 9.0F), DensityUtils.dip2px(getApplicationContext(), 17.0F));
        leftTextView.setCompoundDrawables(leftDrawable, null, null, null);

        // 模拟卷布局
        paperLayoutView = findViewById(R.id.exam_layout_view);
        paperRecyclerView = ((RecyclerView) findViewById(R.id.exam_recycler_view));
        paperLoadingStatusView = ((LoadingDataStatusView) findViewById(R.id.product_exam_loading_status_view));
        LinearLayoutManager paperManager = new LinearLayoutManager(this);
        paperManager.setAutoMeasureEnabled(true);
        paperRecyclerView.setLayoutManager(paperManager);
        paperAdapter = new ProductExamListAdapter(this);
        paperRecyclerView.setAdapter(paperAdapter);

        // 模考布局
        mokaoLayoutView = findViewById(R.id.mokao_layout_view);
        tabLayout = (TabLayout) findViewById(R.id.mokao_tab_layout);
        viewPager = (ViewPager) findViewById(R.id.mokao_pager);
        // Uses the support fragment manager, the same manager getFragment searches by tag.
        pagerAdapter = new MoKaoPagerAdapter(getSupportFragmentManager());

        // 课后作业布局
        operationLayoutView = findViewById(R.id.operation_layout_view);
        operationRecyclerView = ((RecyclerView) findViewById(R.id.operation_recycler_view));
        operationLoadingStatusView = ((LoadingDataStatusView) findViewById(R.id.product_operation_loading_status_view));
        operationRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        operationRecyclerView.addItemDecoration(new ListDividerDecoration(this, 1));
        courseAdapter = new CourseNameAdapter();
        operationRecyclerView.setAdapter(courseAdapter);

        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // The pager starts on page 0, the proceeding mock exams.
        viewPager.setCurrentItem(0);

        goodsId = getIntent().getIntExtra("extra_goods_id", 0);
        categoryId = getIntent().getIntExtra("extra_category_id", 0);
        // Falls back to TAB_PAPER when the extra is missing, as with launch and createIntent.
        tabIndex = getIntent().getIntExtra("extra_tab_index", TAB_PAPER);
        productIds = getIntent().getIntegerArrayListExtra("extra_product_ids");

        initListener();

        // Saved values override the intent so a recreated screen requests the same goods and
        // category it had before.
        if ( savedInstanceState != null) {
            goodsId = savedInstanceState.getInt("key_goods_id");
            categoryId = savedInstanceState.getInt("key_category_id");
        }
        diskCache = new SimpleDiskLruCache(getApplicationContext());

        // The first load starts only after the cache is opened, because both the success and error
        // paths use diskCache.
        loadExamData();

        // One receiver handles both actions; onReceive tells them apart by the intent action.
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_homework_finish");
        filter.addAction("action_save_quetion_record");
        registerReceiver(actionReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closed before unregistering the receiver; a late cache callback after this point would
        // act on a closed cache.
        if (diskCache != null) {
            diskCache.closeQuietly();
        }
        unregisterReceiver(actionReceiver);
    }

    @Override
    protected void onSaveInstanceState( Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("key_goods_id", goodsId);
        outState.putInt("key_category_id", categoryId);
    }

    // Goes through the router path declared on this class, so the login interceptor runs before
    // the screen opens.
    public static void launch(Context context, int goodsId, int categoryId) {
        new DefaultUriRequest(context, "/examMoKao")
                .putExtra("extra_goods_id", goodsId)
                .putExtra("extra_category_id", categoryId)
                .start();
    }

    // Adds FLAG_ACTIVITY_NEW_TASK so the request can start from a context that is not an activity.
    public static void launchWithTab(Context context, int goodsId, int categoryId, @ExamMoKaoTab int tabIndex) {
        new DefaultUriRequest(context, "/examMoKao")
                .putExtra("extra_goods_id", goodsId)
                .putExtra("extra_category_id", categoryId)
                .putExtra("extra_tab_index", tabIndex)
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();
    }

    // The list is put as a Serializable; onCreate reads it back with getIntegerArrayListExtra.
    public static void launchWithProductIds(Context context, int goodsId, int categoryId, ArrayList<Integer> productIds) {
        new DefaultUriRequest(context, "/examMoKao")
                .putExtra("extra_goods_id", goodsId)
                .putExtra("extra_category_id", categoryId)
                .putExtra("extra_product_ids", (Serializable) productIds)
                .start();
    }

    // Targets the class directly instead of the router path, so the login interceptor does not run
    // for intents built here.
    public static Intent createIntent(Context context, int goodsId, int categoryId) {
        Intent intent = new Intent(context, ExamMoKaoListActivity.class);
        intent.putExtra("extra_goods_id", goodsId);
        intent.putExtra("extra_category_id", categoryId);
        return intent;
    }

    public static Intent createIntentWithTab(Context context, int goodsId, int categoryId, @ExamMoKaoTab int tabIndex) {
        Intent intent = new Intent(context, ExamMoKaoListActivity.class);
        intent.putExtra("extra_goods_id", goodsId);
        intent.putExtra("extra_category_id", categoryId);
        intent.putExtra("extra_tab_index", tabIndex);
        return intent;
    }

    // A null result shows the empty paper view and clears both mock pages. A non-null result
    // replaces the paper data only when papers exist; otherwise it shows the empty view and leaves
    // the adapter's earlier data in place.
    private void showExamData(StageExamData result) {
        if (result != null) {
            DBQuestionRecord queryRecord = new DBQuestionRecord();
            queryRecord.setUserId(AccountHelper.getUserId());
            queryRecord.setSource(2);

            List<DBQuestionRecord> records = DataApiFactory.getInstance().getLocalDbApi().queryQuestionRecords(queryRecord);

            if (records != null && records.size() > 0) {
                questionRecord = records.get(0);
            }

            List<StageEPaper> epapers = result.papers;
            List<StageMoKao> proceedingMoKaos = result.proceedingMoKaos;
            List<StageMoKao> closedMoKaos = result.closedMoKaos;

            if (epapers != null && epapers.size() > 0) {
                paperAdapter.setQuestionRecord(questionRecord);
                paperAdapter.setData(epapers);
                paperAdapter.notifyDataSetChanged();
            } else {
                paperLoadingStatusView.showEmptyView("暂无内容");
                paperLoadingStatusView.setVisibility(View.VISIBLE);
            }

            // Page 0 gets ongoing mock exams and page 1 ended ones; both pages must already be
            // instantiated, since getFragment returns null otherwise.
            ProductMoKaoFragment fragment = (ProductMoKaoFragment) pagerAdapter.getFragment(0);
            fragment.setQuestionRecord(questionRecord);
            fragment.setMoKaoList(proceedingMoKaos);

            ProductMoKaoFragment fragment1 = (ProductMoKaoFragment) pagerAdapter.getFragment(1);
            fragment1.setQuestionRecord(questionRecord);
            fragment1.setMoKaoList(closedMoKaos);

        } else {
            paperLoadingStatusView.showEmptyView("暂无内容");
            paperLoadingStatusView.setVisibility(View.VISIBLE);

            ((ProductMoKaoFragment) pagerAdapter.getFragment(0))
                    .setMoKaoList(null);
            ((ProductMoKaoFragment) pagerAdapter.getFragment(1))
                    .setMoKaoList(null);
        }

        // RadioGroup.check fires the checked-change listener only when the selection changes, and
        // that listener swaps the layouts; tab values other than paper and mock check no button
        // here.
        switch (tabIndex) {
            case TAB_PAPER:
                radioGroup.check(R.id.button_paper);
                break;
            case TAB_MOKAO:
                radioGroup.check(R.id.button_mokao);
                break;
        }
    }

    // Row count comes from courseNames, and a tap opens the homework list for the lesson groups of
    // the product at that row.
    private class CourseNameAdapter extends RecyclerView.Adapter<CourseNameAdapter.CourseViewHolder> {

        class CourseViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;

            public CourseViewHolder(View itemView) {
                super(itemView);
                titleView = ((TextView) itemView.findViewById(R.id.text));

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick( View v) {
                        StatAgent2.onEvent(getApplicationContext(), "LessonsHomework_clickProduct");
                        // Position comes from the tag set in onBindViewHolder, not from the
                        // holder's adapter position.
                        int position = (int) v.getTag();
                        int productId = lessonMap.keyAt(position);
                        List<LessonListModel> lessonListModels = lessonMap.get(productId);
                        // The cast holds for lists built by buildLessonMap, which stores ArrayList
                        // instances.
                        HomeworkListActivity.startWithLessons(v.getContext(), (ArrayList<LessonListModel>) lessonListModels, productId, goodsId);
                    }
                });
            }
        }

        @Override
        public void onBindViewHolder( CourseViewHolder holder,  int position) {
            holder.titleView.setText(courseNames.get(position));
            holder.itemView.setTag(position);
        }

        @Override
        public int getItemCount() {
            return courseNames.size();
        }

        @Override
        public CourseViewHolder onCreateViewHolder( ViewGroup parent,  int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simple_text_arrow, parent, false);
            return new CourseViewHolder(view);
        }
    }


    // Page count equals the string array length; getItem builds a fresh fragment with the same
    // goods and category for every position. FragmentPagerAdapter calls getItem only when no
    // fragment with its own tag already exists.
    public class MoKaoPagerAdapter extends FragmentPagerAdapter {

        /**
         * FragmentPagerAdapter chooses its own fragment tags, so instantiateItem records them
         * here; this also covers fragments the manager restores after recreation.
         */
        private SparseArray<String> fragmentTags = new SparseArray<>(2);
        private String[] tabTitles;

        public MoKaoPagerAdapter(FragmentManager fm) {
            super(fm);
            tabTitles = getResources().getStringArray(R.array.onlive_class_type);
        }

        @Override
        public Fragment getItem(int position) {
            return ProductMoKaoFragment.newInstance(goodsId, categoryId);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Super returns either an existing fragment found by tag or a new one from getItem;
            // both are recorded.
            Object obj = super.instantiateItem(container, position);
            if (obj instanceof Fragment) {
                Fragment f = (Fragment) obj;
                String tag = f.getTag();
                fragmentTags.put(position, tag);
            }
            return obj;
        }

        /**
         * Returns null until instantiateItem has run for the position, or if the manager no longer
         * holds the fragment.
         */
        public Fragment getFragment(int position) {
            String tag = fragmentTags.get(position);
            if (TextUtils.isEmpty(tag)) {
                return null;
            }
            return getSupportFragmentManager().findFragmentByTag(tag);
        }
    }

    // A finished homework triggers a full network reload with the loading dialog; a saved question
    // record triggers only the local record refresh.
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // getAction is assumed non-null; only the two actions added to the filter in onCreate
            // reach this receiver.
            if (action.equals("action_homework_finish")) {
                loadExamData();
            } else if (action.equals("action_save_quetion_record")) {
                refreshQuestionRecord();
            }
        }
    };
}
