/*
 * Lets the user write a question about one of their bought courses, attach up to eight photos, and
 * send it to the server. On creation it reads the launch extras and groups the bought courses by
 * category into courseMap. That map feeds two linked spinners, and a course is preselected from
 * the extras, the latest play record or the first entry. Photos come in through a bottom sheet
 * (camera or gallery) and are tracked twice: as paths in picPaths and as tiles in picAdapter,
 * which keeps a trailing add tile while fewer than eight photos are attached. Submitting checks
 * the text, uploads any photos first and then posts the question with the upload results as a JSON
 * array; network work runs on the io scheduler and results are handled on the main thread.
 */
package com.zaltenex.newclass.videov1;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.velrono.data.DataApiFactory;
import com.velrono.data.ImageUploader;
import com.velrono.data.db.entity.DBPlayRecord;
import com.velrono.data.server.entity.Course;
import com.velrono.data.server.response.QuestionAddRes;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.base.AppBasePermissionActivity;
import com.zaltenex.newclass.storage.DaoProvider;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.utils.CollectionUtils;
import com.zaltenex.newclass.utils.SessionHelper;
import com.zaltenex.newclass.widget.FilterMenuOption;
import com.zaltenex.newclass.widget.FilterMenuOption.FilterMenuItem;
import com.zaltenex.newclass.widget.NonScrollableGridView;
import com.zaltenex.newclass.widget.photopicker.PhotoPicker;
import com.zaltenex.newclass.widget.photopicker.PhotoSelector;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.GuideImageUtils;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.PermissionUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.dropdownmenu.FilterView;
import com.lorlanex.android.playercontroller.PlayRecordManager;
import com.yy.android.educommon.log.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Implements OnClickListener only for the three buttons of the photo bottom sheet wired in
 * setupPhotoPopup.
 */
public class CommitAnswerActivity extends AppBasePermissionActivity implements View.OnClickListener {

    //pre view
    private Spinner courseSpinner;
    private Spinner classSpinner;
    private EditText questionEditText;
    private NonScrollableGridView picsGridView;
    /**
     * Hosts the camera/gallery/cancel bottom sheet; shown and hidden through toggleFilterView, and
     * dismissed first by the back key.
     */
    private FilterView filterView;
    private TitleBar titleBar;

    /**
     * Shared limit for the gallery selector, the grid adapter and the camera path, where reaching
     * seven existing photos means the next one fills the last slot.
     */
    private final int maxPicCount = 8;

    /**
     * A courseId of 0 means the screen was opened directly and the course is picked from history
     * or the list; -1 switches to a single fixed, locked placeholder entry; any other value
     * preselects that course and locks both spinners. The categoryId is sent unchanged with the
     * question.
     */
    public static void start(Context context, int categoryId, int courseId) {
        Intent intent = new Intent(context, CommitAnswerActivity.class);
        intent.putExtra("extra_category_id", categoryId);
        intent.putExtra("extra_product_id", courseId);
        context.startActivity(intent);
    }

    //data
    private CategoryAdapter categoryAdapter;
    /**
     * Backed by the courses list passed in at construction; replaceItems later refills that same
     * backing list.
     */
    private CourseAdapter classAdapter;
    private PhotoPicker photoPicker;
    /**
     * Grid adapter whose tiles mirror picPaths plus, while below maxPicCount, the trailing
     * addPhotoItem tile.
     */
    private FilterMenuOption picAdapter;
    /**
     * Only set by the spinners and selection helpers; the request itself sends extraCategoryId.
     */
    private int selectedCategoryId;
    /**
     * Read at submit time as the course the question belongs to; 0 or -1 can reach the request
     * when no real course was selected.
     */
    private int selectedCourseId;
    private int extraCategoryId;
    private int sourceType; // sourceType（1播放器提问; 0外部入口提问）
    /**
     * Holds the course list of the category last loaded by loadCoursesByCategory; before that it
     * is the empty list handed to classAdapter.
     */
    private List<Course> courses = new ArrayList<Course>();
    private Map<Integer, List<Course>> courseMap = new HashMap<Integer, List<Course>>(0); // 问答课程选择分类，用户购买的课程分类map（1个分类对应多个课程列表）
    /**
     * Sentinel tile, compared with equals, that marks the add-photo slot in the grid.
     */
    private FilterMenuItem addPhotoItem;
    /**
     * Kept in step with the grid by the camera result, the gallery result and the remove listener,
     * and used for the back-button prompt and photo preview.
     */
    private List<String> picPaths = new ArrayList<String>(); // 本地图片地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras default to 0 when absent, which selects the direct-entry path in
        // setupCourseSpinners.
        Intent intent = getIntent();
        // 外部入口
        extraCategoryId = intent.getIntExtra("extra_category_id", 0);
        selectedCourseId = intent.getIntExtra("extra_product_id", 0);

        setContentView(R.layout.activity_commit_answer);
        titleBar = findViewById(R.id.title_bar);
        courseSpinner = findViewById(R.id.commit_answer_course_spinner);
        classSpinner = findViewById(R.id.commit_answer_class_spinner);
        questionEditText = findViewById(R.id.commit_question_detail_text);
        picsGridView = findViewById(R.id.commit_question_pics);
        filterView = findViewById(R.id.fv_upload_pic);

        // The setup calls depend on the views found above, so they must stay after setContentView
        // and the findViewById calls.
        setupTitleBar();
        setupCourseSpinners();
        setupPicGrid();
        setupPhotoPopup();
        setupPhotoPicker();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restores the capture manager first so a photo path saved before recreation is still
        // available when onActivityResult reads it.
        getImageCaptureManager().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    // 配置重建，重建Activity，保存页面状态
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the pending camera photo path so it survives the activity being recreated while
        // the camera app is in front.
        getImageCaptureManager().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    // 处理拍照返回的图片
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the camera capture result; gallery picks come back through the
        // PhotoSelector callback instead.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (getImageCaptureManager() == null) {
                return;
            }
            // Makes the captured file visible in the media gallery before its path is added to the
            // grid.
            getImageCaptureManager().galleryAddPic();
            String photoPath = getImageCaptureManager().getCurrentPhotoPath();
            if (!TextUtils.isEmpty(photoPath)) {
                List<FilterMenuItem> datas = picAdapter.getDatas();
                List<FilterMenuItem> photoItems = toPhotoItems(photoPath);
                // With seven photos already in picPaths, this photo is the eighth: the add tile at
                // the end is removed and the photo appended, so the grid holds eight photos and no
                // add tile. Otherwise the photo is inserted just before the add tile, e.g. with
                // two photos it goes to position 2 and the add tile moves to 3.
                if (picPaths.size() == 7) {
                    // 加上这张后达到最大数量，移除添加按钮
                    datas.remove(datas.size() - 1);
                    picAdapter.addData(photoItems);
                } else {
                    picAdapter.addData(datas.size() - 1, photoItems);
                }
                // picPaths is updated after the size check above, which relies on the count before
                // this photo.
                picPaths.add(photoPath);
                picAdapter.notifyDataSetChanged();
            }
        }
    }

    // 初始化一级分类，二级分类列表
    private void setupCourseSpinners() {
        //用户直接进入时
        if (selectedCourseId == 0) {
            // sourceType only decides which statistics event is sent after a successful submit.
            sourceType = 0;
        } else {
            sourceType = 1;
        }
        List<Course> newClasses = new ArrayList<Course>(0);

        // Placeholder mode: one fake category and one fake course, both spinners disabled, and no
        // listeners or database lookups.
        if (selectedCourseId == -1) {
            selectedCategoryId = -1;
            Course newCourse = new Course();
            newCourse.category_name = "云私塾";
            newClasses.add(newCourse);
            categoryAdapter = new CategoryAdapter(this, newClasses);
            courseSpinner.setAdapter(categoryAdapter);
            courseSpinner.setPrompt(String.valueOf(getResources().getString(R.string.answer_ask_course_text)));

            Course newCourse1 = new Course();
            newCourse1.name = "云私塾";
            courses.add(newCourse1);
            classAdapter = new CourseAdapter(this, courses);
            classSpinner.setAdapter(classAdapter);
            classSpinner.setPrompt(String.valueOf(getResources().getString(R.string.answer_ask_class_text)));

            courseSpinner.setEnabled(false);
            classSpinner.setEnabled(false);
            return;
        }

        // Latest playback record for the user; used below to preselect its course when no course
        // id was passed in.
        DBPlayRecord dbPlayRecord = PlayRecordManager
                .getLatestPlayRecord(String.valueOf(SessionHelper.getUserId()));

        // Bought courses for the current user, looked up from the stored bought-course ids.
        List<Course> userCourseList = DaoProvider.getInstance().getCourseDao()
                .findByCourseIds(PrefStore.getInstance().getUserBoughtCourseIds(), SessionHelper.getUserId());

        // When a current second category is stored, only courses in that second category are
        // offered.
        Course secondCategory = PrefStore.getInstance().getCurrentSecondCategory();

        if (userCourseList != null && userCourseList.size() > 0) {
            for (Course course : userCourseList) {
                // Courses without a category name are skipped entirely, so they appear in neither
                // spinner nor courseMap.
                if (!TextUtils.isEmpty(course.category_name)) {
                    // 问答课程根据secondCategory过滤
                    if (secondCategory != null && course.second_category != secondCategory.second_category) {
                        continue;
                    }
                    // The first course seen for a category id becomes that category's entry in
                    // newClasses (the category spinner shows its category_name); every course,
                    // first included, goes into the map list for its category. Example: courses
                    // A1, A2 in category 3 and B1 in category 5 give newClasses [A1, B1] and map
                    // {3: [A1, A2], 5: [B1]}.
                    List<Course> list = courseMap.get(course.category_id);
                    if (list == null) {
                        newClasses.add(course);
                        list = new ArrayList<>(1);
                        list.add(course);
                        courseMap.put(course.category_id, list);
                    } else {
                        list = courseMap.get(course.category_id);
                        list.add(course);
                    }
                }
            }
        }

        // CategoryAdapter keeps newClasses by reference, so addSelectHint below inserts into this
        // same list.
        categoryAdapter = new CategoryAdapter(this, newClasses);
        courseSpinner.setAdapter(categoryAdapter);
        courseSpinner.setPrompt(String.valueOf(getResources().getString(R.string.answer_ask_course_text)));

        classAdapter = new CourseAdapter(this, this.courses);
        classSpinner.setAdapter(classAdapter);
        classSpinner.setPrompt(String.valueOf(getResources().getString(R.string.answer_ask_class_text)));

        // Spinner selection listeners also run for the initial and programmatic selections, so
        // picking a category here refills the course spinner.
        courseSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                Course course = (Course) parent.getAdapter().getItem(position);
                selectedCategoryId = course.category_id;
                loadCoursesByCategory(course.category_id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        classSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                Course course = (Course) parent.getAdapter().getItem(position);
                // The selected course id is what commitQuestion sends.
                selectedCourseId = course.course_id;
                //如果为试学课程
                if (course.resource == 2) {
                    // A resource value of 2 marks a trial course; the user is warned but can still
                    // submit.
                    ToastUtil.showSimpleMessage(CommitAnswerActivity.this, getResources().getString(R.string.trying_lesson_answer_commit_notice));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The select hint is only added when there is a choice to make, so a single category stays
        // at position 0 by itself.
        if (newClasses.size() > 1) {
            categoryAdapter.addSelectHint();
        }
        //指定课程
        if (selectedCourseId == 0) {
            // Direct entry: resume the course of the latest play record if there is one, otherwise
            // fall back to the first category entry.
            if (dbPlayRecord == null) {
                //选择分类的第一个课程
                selectFirstCourse();
            } else {
                // If the play record's course is not among the filtered bought courses,
                // selectCourseById selects nothing and selectedCourseId stays 0.
                selectCourseById(dbPlayRecord.getCid());
            }
        } else {
            //选择指定的课程
            selectCourseById(selectedCourseId);
            // 外部入口锁定下拉框
            courseSpinner.setEnabled(false);
            // Both spinners are locked so a question launched for a specific course cannot be
            // moved to another.
            classSpinner.setEnabled(false);
        }
    }

    // 过滤用户购买的课程，通过课程ID，得到课程所属的分类，显示课程所属的分类，并显示分类下的课程
    private void selectCourseById(int cid) {
        // 查询过滤的课程，所属分类ID(第一级分类)
        if (courseMap.size() <= 0) {
            // Nothing was loaded into the map, so there is nothing to select and the current ids
            // are kept.
            return;
        }
        for (Integer key : courseMap.keySet()) {
            // findCategoryPosition already accounts for the hint at position 0 when the category
            // list has one.
            int categoryPosition = findCategoryPosition(key);
            List<Course> courseValue = courseMap.get(key);
            if (courseValue == null) {
                continue;
            }
            for (int i = 0; i < courseValue.size(); i++) {
                int courseId = courseValue.get(i).course_id;
                if (cid == courseId) {
                    // Category first, then its course list, so the class spinner holds the right
                    // adapter content before its position is set.
                    courseSpinner.setSelection(categoryPosition); // 第一级分类位置

                    loadCoursesByCategory(key); // 第二级课程
                    // loadCoursesByCategory prepends a hint when the category has more than one
                    // course, shifting every course down by one. Example: list [C1, C2, C3] with
                    // cid matching C2 at i = 1 selects position 2; a single-course list has no
                    // hint, so i = 0 is used as is.
                    classSpinner.setSelection(courseValue.size() > 1 ? i + 1 : i);
                    selectedCategoryId = key;
                    selectedCourseId = courseValue.get(i).course_id;
                    // Only leaves the inner loop; the outer loop keeps scanning the remaining
                    // categories.
                    break; // 如果包含，就退出第二次循环
                }
            }
        }
    }

    /**
     * Item 0 is the select hint whenever addSelectHint ran, otherwise the first course of the only
     * category; the ids are read from whichever it is.
     */
    private void selectFirstCourse() {
        if (categoryAdapter != null && categoryAdapter.getCount() > 0) {
            Course category = (Course) categoryAdapter.getItem(0);
            courseSpinner.setSelection(0);
            classSpinner.setSelection(0);
            selectedCategoryId = category.category_id;
            selectedCourseId = category.course_id;
        }
    }

    /// 判断是不是体验课程
    private boolean isTryingLesson(int cid) {
        // Finds the course by id across all categories and reports whether its resource is 2; an
        // unknown id or an empty map gives false.
        boolean isTryingLesson = false;
        if (courseMap.size() <= 0) {
            return false;
        }
        for (Integer key : courseMap.keySet()) {
            List<Course> courseValue = courseMap.get(key);
            if (courseValue == null) {
                continue;
            }
            for (int i = 0; i < courseValue.size(); i++) {
                Course course = courseValue.get(i);
                int courseId = course.course_id;
                if (cid == courseId) {
                    // 体验课resource为2
                    if (course.resource == 2) {
                        isTryingLesson = true;
                    }
                    // Stops scanning this category once the id matched, whatever its resource
                    // value.
                    break;
                }
            }
        }
        return isTryingLesson;
    }

    /**
     * Linear scan of the category spinner entries; an id not found falls back to position 0, which
     * is the hint or the first category.
     */
    private int findCategoryPosition(int categoryId) {
        // 第一级分类
        int position = 0;
        for (int p = 0; p < categoryAdapter.getCount(); p++) {
            if (((Course) categoryAdapter.getItem(p)).category_id == categoryId) {
                position = p;
                break;
            }
        }
        return position;
    }

    /**
     * 根据分类ID加载课程列表
     */
    private void loadCoursesByCategory(int categoryId) {
        if (classAdapter != null) {
            // For an id with no map entry, such as the hint row, an empty list is used and the
            // course spinner then shows only its hint.
            courses = courseMap.get(categoryId);
            if (courses == null) {
                courses = new ArrayList<Course>(0);
            }
            // replaceItems copies the courses into the adapter's own list and may prepend a hint,
            // so adapter positions can be one ahead of indices in courses.
            classAdapter.replaceItems(courses);
            // With exactly one course there is no hint, so that course is taken as selected right
            // away.
            if (courses.size() == 1) {
                selectedCourseId = courses.get(0).course_id;
            }
        }
    }

    /**
     * Builds the bottom sheet with camera, gallery and cancel buttons pinned to the bottom of the
     * FilterView overlay.
     */
    private void setupPhotoPopup() {
        View containerView = LayoutInflater.from(this).inflate(R.layout.view_select_portrait, null);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        containerView.setLayoutParams(lp);
        // The two numeric arguments are passed to FilterView unchanged.
        filterView.addContentView(containerView, 1, 300);
        filterView.setFilterBgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the dimmed background close the sheet, but are ignored mid-animation so
                // show and dismiss cannot overlap.
                if (!filterView.isAnimating()) {
                    filterView.dismiss();
                }
            }
        });

        View takeCameraView = containerView.findViewById(R.id.tv_take_camera);
        View fromGalleryView = containerView.findViewById(R.id.tv_from_gallery);
        View cancleView = containerView.findViewById(R.id.tv_cancel);

        takeCameraView.setOnClickListener(this);
        fromGalleryView.setOnClickListener(this);
        cancleView.setOnClickListener(this);
    }

    /**
     * Category spinner adapter; each row shows the category_name of a representative Course.
     * Without a getDropDownView override, BaseAdapter uses getView for the drop-down rows too, so
     * the hint also appears in the open list.
     */
    public static class CategoryAdapter extends BaseAdapter {

        static class CategoryViewHolder {
            TextView textView;
        }

        /**
         * Hint entry whose only field set is category_name, inserted at position 0 by
         * addSelectHint.
         */
        private Course selectHint;

        protected LayoutInflater inflater;

        protected Context context;

        protected List<Course> items;

        public CategoryAdapter(Context context, List<Course> datas) {
            this.context = context;
            // The list is stored by reference, not copied, so changes here and by the caller are
            // shared.
            this.items = datas;
            inflater = LayoutInflater.from(context);
        }

        /**
         * Shifts every real category down one position; findCategoryPosition and selectFirstCourse
         * rely on this layout.
         */
        public void addSelectHint() {
            selectHint = new Course();
            selectHint.category_name = context.getResources().getString(R.string.answer_select_text);
            items.add(0, selectHint);
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Standard view-holder reuse: the TextView is looked up once per inflated row and cached
         * in the tag.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CategoryViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_spinner_view, null);
                holder = new CategoryViewHolder();
                holder.textView = (TextView) convertView.findViewById(R.id.answer_spinner_text);
                convertView.setTag(holder);
            } else {
                holder = (CategoryViewHolder) convertView.getTag();
            }
            Course item = items.get(position);
            holder.textView.setText(String.valueOf(item.category_name));
            return convertView;
        }

        /**
         * Clears the backing list before copying, so the argument must be a different list from
         * the one this adapter holds.
         */
        public void replaceItems(List<Course> items) {
            this.items.clear();
            if (items != null) {
                this.items.addAll(items);
            }
            notifyDataSetChanged();
        }
    }

    // 课程列表适配器
    public static class CourseAdapter extends BaseAdapter {

        /**
         * Caches the row's TextView; only rows inflated by getView carry this tag.
         */
        static class CourseViewHolder {
            TextView textView;
        }

        private Course selectHint;

        protected LayoutInflater inflater;

        protected Context context;

        protected List<Course> items;

        /**
         * Stored by reference, like CategoryAdapter, so the caller's list is the one later cleared
         * and refilled by replaceItems.
         */
        public CourseAdapter(Context context, List<Course> datas) {
            this.context = context;
            this.items = datas;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * The closed spinner shows the course name, including the hint text at position 0.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CourseViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_spinner_view, null);
                holder = new CourseViewHolder();
                holder.textView = (TextView) convertView.findViewById(R.id.answer_spinner_text);
                convertView.setTag(holder);
            } else {
                holder = (CourseViewHolder) convertView.getTag();
            }
            Course item = items.get(position);
            holder.textView.setText(String.valueOf(item.name));
            return convertView;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // Position 0 is given a GONE TextView so the hint cannot be picked from the open list.
            if (position == 0) {
                // Return an invisible dummy view for the select hint
                TextView v = new TextView(context);
                v.setVisibility(View.GONE);
                return v;
            }
            // convertView is dropped because a recycled view might be the untagged dummy TextView,
            // which getView would then treat as a holder row and fail on.
            return super.getDropDownView(position, null, parent);
        }

        /**
         * Rebuilds the list for a category and adds the select hint at position 0 when there are
         * zero or several courses. Example: three courses give four items with the hint first; one
         * course gives just that course.
         */
        public void replaceItems(List<Course> items) {
            this.items.clear();
            if (items != null) {
                if (items.size() == 0 || items.size() > 1) {
                    selectHint = new Course();
                    selectHint.name = context.getResources().getString(R.string.answer_select_text);
                    this.items.add(selectHint);
                }
                this.items.addAll(items);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Reuses an existing PhotoPicker instance when there is one, otherwise creates one; used for
     * previewing attached photos.
     */
    private void setupPhotoPicker() {
        photoPicker = PhotoPicker.getInstance();
        if (photoPicker == null) {
            photoPicker = PhotoPicker.create();
        }
    }

    /**
     * Returns null for a missing file, the bitmap as loaded when the file is under 1 MB, and a
     * compressed copy otherwise.
     */
    private Bitmap loadCompressedBitmap(String path) {
        File image = new File(path);
        if (!image.exists()) {
            return null;
        }
        // The division is done on longs before widening to double, so size is a whole number of
        // megabytes. Example: 900,000 bytes gives 878 then 0, returned uncompressed; 2,500,000
        // bytes gives 2441 then 2, compressed.
        double size = image.length() / 1024 / 1024;
        Bitmap bitmap;
        bitmap = GuideImageUtils.loadBitmap(path);
        if (size < 1) {
            return bitmap;
        }
        return GuideImageUtils.compressBitmap(bitmap, 50, true);
    }

    @Override
    public void onClick(View v) {
        // Dispatches only the bottom-sheet buttons; other views are not registered with this
        // listener.
        final int id = v.getId();
        if (id == R.id.tv_take_camera) {
            // 拍照
            takePhotoByCheckPermission(new PermissionUtils.PermissionDelegate.PermissionCallback() {

                @Override
                public void onGrant() {
                    // Starts closing the sheet, then opens the camera after a delay so the two
                    // transitions do not run together.
                    toggleFilterView();
                    filterView.getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The activity may be closing by the time the delayed task runs, so it
                            // must not launch the camera then.
                            if (isFinishing()) {
                                return;
                            }
                            jumToSystemCamera();
                        }
                    }, 300);
                }

                @Override
                public boolean onDenied(Boolean b) {
                    // A denied permission only declines handling here; the sheet stays open.
                    return false;
                }
            });
        } else if (id == R.id.tv_from_gallery) {
            // 图库
            toggleFilterView();
            // Same close-then-open sequence as the camera button, with no permission request for
            // the gallery.
            filterView.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    pickPhotos();
                }
            }, 300);
        } else if (id == R.id.tv_cancel) {
            // 取消
            toggleFilterView();
        }
    }

    // 从图库选择图片
    private void pickPhotos() {
        // Opens the gallery with the current paths preselected, so the result is the complete new
        // selection rather than an addition.
        PhotoSelector.getInstance()
                .setMaxCount(maxPicCount)
                .setShowCamera(false)
                .setPhotoPaths(picPaths)
                .setCallback(new PhotoSelector.PhotoResultCallback() {
                    @Override
                    public void onResult(boolean canceled, List<String> selectedItemPaths) {
                        // A cancelled pick leaves picPaths and the grid untouched.
                        if (!canceled) {
                            // picPaths is replaced, not appended, because the selector returns the
                            // whole selection.
                            picPaths.clear();
                            picPaths.addAll(selectedItemPaths);

                            String[] paths = new String[selectedItemPaths.size()];
                            selectedItemPaths.toArray(paths);
                            List<FilterMenuItem> photoItems = toPhotoItems(paths);
                            // An empty selection gives null from toPhotoItems, so an empty list is
                            // used and the add tile can still be appended.
                            if (photoItems == null) {
                                photoItems = new ArrayList<FilterMenuItem>();
                            }
                            picAdapter.clearData();
                            // Example: three photos give four tiles with the add tile last; eight
                            // give eight tiles and no add tile.
                            if (selectedItemPaths.size() < maxPicCount) {
                                photoItems.add(addPhotoItem);
                            }
                            picAdapter.addData(photoItems);
                            picAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onSingleResult(String path) {
                    }
                })
                .start(this);
    }

    /**
     * Ignores requests while animating; otherwise it shows the sheet when hidden and dismisses it
     * when visible.
     */
    private void toggleFilterView() {
        if (filterView != null && !filterView.isAnimating()) {
            if (filterView.getVisibility() == View.GONE) {
                filterView.show();
            } else {
                filterView.dismiss();
            }
        }
    }

    private void openPhotoPreview(int position) {
        if (picPaths.size() == 0) {
            return;
        }
        // Grid positions can differ from picPaths indices, so the tile's path is looked up in
        // picPaths to find the preview start index.
        FilterMenuItem photoItem = picAdapter.getItem(position);
        int index = picPaths.indexOf(photoItem.path);
        // A path not in picPaths, such as the add tile's, opens no preview.
        if (index == -1) {
            return;
        }
        // preview current
        photoPicker
                .setMaxCount(picPaths.size())
                .setPaths(picPaths)
                .setCurrentPosition(index)
                .setAutoFinish(true)
                .pickPhotos(this, null);
    }


    private void setupTitleBar() {
        // Back arrow: leaves at once when nothing was entered, otherwise asks for confirmation;
        // only the confirm button finishes.
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onLeftClick(View view, TitleBar titleCommon) {
                String content = questionEditText.getText().toString().trim();
                // Whitespace-only text counts as empty.
                if (TextUtils.isEmpty(content) && picPaths.size() <= 0) {
                    finish();
                } else {
                    new CommonDialog.Builder(CommitAnswerActivity.this)
                            .setTitle("提示")
                            .setMessage((CharSequence) "亲，确定放弃编辑吗？")
                            .setLeftButton(R.string.cancel, new CommonDialog.OnDialogButtonClickListener() {
                                @Override
                                public void onClick(CommonDialog dialog, int which) {

                                }
                            })
                            .setRightButton(R.string.ok, new CommonDialog.OnDialogButtonClickListener() {
                                @Override
                                public void onClick(CommonDialog dialog, int which) {
                                    finish();
                                }
                            })
                            .setCancelable(true)
                            .create()
                            .show();
                }
            }
        });
        // Submit is wired through the rightClickListener field, which is created with the activity
        // but only reads the views when clicked.
        titleBar.setOnRightClickListener(rightClickListener);
    }
    private TitleBar.OnRightClickListener rightClickListener = new TitleBar.OnRightClickListener() {
        @Override
        public void onRightClick(View rightBtn, TitleBar titleCommon) {
            // Rejects empty text, then text shorter than five characters after trimming, each with
            // its own message.
            String content = questionEditText.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showSimpleMessage(CommitAnswerActivity.this, getResources().getString(R.string.notice_commit_input_text));
                return;
            }
            int question_text_length = content.length();
            if (question_text_length < 5) {
                ToastUtil.showSimpleMessage(CommitAnswerActivity.this, getResources().getString(R.string.notice_commit_question_text_less_than_five));
                return;
            }
            //统计点击次数
            StatAgent2.onEvent(getApplicationContext(),"LessonsAsk_clicksubmit");
            String title;

            // Title is the first ten characters of the trimmed text, or all of it when shorter.
            // Example: a 23-character question gives its first 10 characters; a 7-character one is
            // used whole.
            if (question_text_length >= 10) {
                title = content.substring(0, 10);
            } else {
                title = content.substring(0, question_text_length);
            }
            boolean showProgress = true;

            // The grid data includes the add tile when under the limit; it is cut off so only real
            // photos are uploaded.
            List<FilterMenuItem> items = picAdapter.getDatas();
            // subList is a view of the adapter's list; commitWithPhotos copies the paths out of it
            // straight away.
            if (items.get(items.size() - 1).equals(addPhotoItem)) {
                items = items.subList(0, items.size() - 1);
            }
            if (items.size() == 0) {
                //没有图片
                commitQuestion(title, content, null, showProgress);
            } else {
                // With photos, the question is posted only after all uploads succeed.
                commitWithPhotos(title, content, items);
            }
        }
    };

    /**
     * Posts the question with the token, the category id from the launch intent, the selected
     * course id, the title, the full text and either null or a JSON array string of uploaded image
     * results.
     */
    private void commitQuestion(String title, String content, String pic_paths, boolean showProgress) {
        //发送
        DataApiFactory.getInstance().getServerApi().addQuestion(
                SessionHelper.getToken(),
                extraCategoryId,
                selectedCourseId,
                title,
                content,
                pic_paths)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // doOnSubscribe runs on the subscribing thread, which is the main thread
                        // here, so the UI can be changed; hiding the submit button blocks a second
                        // submit while the request is in flight.
                        if (showProgress) {
                            LoadingDialogUtils.showLoading(CommitAnswerActivity.this);
                            titleBar.setRightVisibility(View.INVISIBLE);
                        }
                    }
                })
                .subscribe(new Subscriber<QuestionAddRes>() {
                    @Override
                    public void onNext(QuestionAddRes questionAddRes) {
                        // The loading dialog is closed for both a success and a rejected request.
                        LoadingDialogUtils.dismissLoading();
                        if (questionAddRes.isSuccess()) {
                            // Only the statistics event differs between player entry (1) and other
                            // entry points (0).
                            if (sourceType == 1) {
                                StatAgent2.onEvent(CommitAnswerActivity.this,"Player_Ask");
                            } else {
                                StatAgent2.onEvent(CommitAnswerActivity.this,"LearningCenter_QA_Ask");
                            }
                            ToastUtil.showSimpleMessage(CommitAnswerActivity.this, getResources().getString(R.string.result_commit_question_success));
                            finish();
                        } else {
                            // A rejected request keeps the screen open with the server's message;
                            // onCompleted then shows the submit button again.
                            String errMsg = questionAddRes.getMessage();
                            Logger.e(this, "commitFeedback failure: " + errMsg);
                            ToastUtil.showSimpleMessage(CommitAnswerActivity.this, errMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {//出现异常
                        // Network or parsing failure: generic failure message, and the submit
                        // button is restored so the user can retry.
                        Logger.e(this, "commitFeedback failure: ", throwable);
                        ToastUtil.showSimpleMessage(CommitAnswerActivity.this, getResources().getString(R.string.result_commit_question_fail));
                        LoadingDialogUtils.dismissLoading();
                        titleBar.setRightVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onCompleted() {
                        // Also runs after a successful submit, just after finish has been called.
                        titleBar.setRightVisibility(View.VISIBLE);
                    }
                });
    }

    volatile boolean submitting = false;

    /**
     * Uploads the attached photos first and, on success, passes their results on to
     * commitQuestion.
     */
    private void commitWithPhotos(final String title, final String content, List<FilterMenuItem> photoItems) {
        // The paths are copied into a new list so later changes to the grid data do not affect the
        // upload.
        ArrayList<String> uploadPaths = new ArrayList<String>(photoItems.size());
        for (FilterMenuItem photoItem : photoItems) {
            uploadPaths.add(photoItem.path);
        }
        // Upload runs on the io scheduler and its callbacks on the main thread, so commitQuestion
        // is started from the main thread.
        ImageUploader.uploadImages(SessionHelper.getToken(),uploadPaths).subscribeOn(Schedulers.io()) //事件产生的线程
                .observeOn(AndroidSchedulers.mainThread()) //事件消耗的线程
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        LoadingDialogUtils.showLoading(CommitAnswerActivity.this);
                        titleBar.setRightVisibility(View.INVISIBLE);
                    }
                }).subscribe(new Subscriber<List<String>>() {
            @Override
            public void onNext(List<String> strings) {
                // Each string returned by the upload goes into a JSON array in the order received,
                // and its text form is sent as the pictures field.
                JSONArray jsonArray = new JSONArray();
                for (String string : strings) {
                    jsonArray.put(string);
                }
                String pic_paths = jsonArray.toString();
                // The submit button stays hidden here because commitQuestion's own callbacks
                // restore it when the post ends.
                commitQuestion(title, content, pic_paths, true);
            }

            @Override
            public void onError(Throwable throwable) {
                // Any upload failure aborts the submit; no question is posted.
                Logger.e(this, throwable);//详细log
                ToastUtil.showSimpleMessage(CommitAnswerActivity.this, getResources().getString(R.string.result_commit_question_fail));
                LoadingDialogUtils.dismissLoading();
                titleBar.setRightVisibility(View.VISIBLE);
            }

            // Left empty so the submit button stays hidden until the follow-up commitQuestion call
            // finishes.
            @Override
            public void onCompleted() {
            }
        });
    }

    /**
     * The grid starts with just the add tile; the adapter is given the same sentinel and the photo
     * limit.
     */
    private void setupPicGrid() {
        addPhotoItem = new FilterMenuItem();

        List<FilterMenuItem> datas = new ArrayList<>();
        datas.add(addPhotoItem);
        picAdapter = new FilterMenuOption(this, addPhotoItem, maxPicCount);
        picAdapter.addData(datas);
        picAdapter.setOnPhotoRemoveListener(new FilterMenuOption.OnPhotoRemoveListener() {
            @Override
            public void onPhotoRemove(int position, FilterMenuItem photoItem) {
                // Removing a tile also drops its path from picPaths so the two lists stay in step.
                if (CollectionUtils.isEmpty(picPaths)) {
                    return;
                }
                picPaths.remove(photoItem.path);
            }
        });

        picsGridView.setAdapter(picAdapter);
        picsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FilterMenuItem item = picAdapter.getItem(position);
                // The add tile opens the camera/gallery sheet; any other tile previews that photo.
                if (item.equals(addPhotoItem)) {
                    toggleFilterView();
                } else {
                    openPhotoPreview(position);
                }
            }
        });
    }

    /**
     * Wraps each path in a new tile item; null or no paths give null, which callers must handle.
     */
    private List<FilterMenuItem> toPhotoItems(String... photoPaths) {
        if (photoPaths == null || photoPaths.length == 0) {
            return null;
        }

        List<FilterMenuItem> photoItems = new ArrayList<>();
        for (String photoPath : photoPaths) {
            FilterMenuItem photo = new FilterMenuItem();
            photo.path = photoPath;
            photoItems.add(photo);
        }
        return photoItems;
    }

    @Override
    public void onBackPressed() {
        // The back key closes an open photo sheet first, and only leaves the screen when no sheet
        // is showing.
        if (filterView != null && filterView.isShowing()) {
            filterView.dismiss();
        } else {
            super.onBackPressed();
        }
    }
}
