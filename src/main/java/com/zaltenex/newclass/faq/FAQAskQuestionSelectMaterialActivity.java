/*
 * A screen where the user picks, in order, a subject category, a textbook, a chapter and a
 * knowledge point before asking a question. Categories are requested from the presenter in
 * onCreate; choosing a category clears every later choice and starts loading that category's
 * textbooks, whose result comes back through the presenter callbacks. Chapter and knowledge point
 * are picked in separate activities, which report back through EventBus events handled in
 * onEventMainThread. The Next button checks all four choices, packs them into a FaqQuestionRequest
 * and opens either the new-question or the append-question screen, depending on whether a parent
 * question id arrived in the intent. A commit-success event closes this screen.
 */
package com.zaltenex.newclass.faq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velrono.data.server.faq.entity.FAQCategory;
import com.velrono.data.server.faq.entity.FAQChapter;
import com.velrono.data.server.faq.entity.FAQKnowledge;
import com.velrono.data.server.material.entity.Material;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.faq.c.FaqQuestionRequest;
import com.zaltenex.newclass.faq.presenter.QuestionMaterialPresenter;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.utils.RouteNavigator;
import com.lorlanex.android.platform.model.SelectableItem;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.SelectListDialog;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Serves as click listener for all six tappable views, and as both the presenter's View and
 * MaterialCallback, so presenter results and errors land directly in this activity.
 */
public class FAQAskQuestionSelectMaterialActivity extends AppBaseActivity
        implements View.OnClickListener, QuestionMaterialPresenter.View, QuestionMaterialPresenter.MaterialCallback {

    private TitleBar titleBar;
    private View selectCategoryView;
    private TextView categoryNameText;
    private View selectMaterialView;
    private TextView materialNameText;
    private View selectChapterView;
    private TextView chapterNameText;
    private View selectKnowledgeView;
    private TextView knowledgeNameText;
    private TextView otherQuestionText;

    /**
     * Stays -1 when no parent id was passed; submitQuestion uses -1 to choose a new question over
     * an append.
     */
    private long parentQuestionId;
    private String faqSource;
    private int secondCategoryId;
    /**
     * orderId and goodsId default to 0 and are only used by the order flow: the material check on
     * retry and forwarding to the category-only screen.
     */
    private long orderId;
    private int goodsId;
    private TextView nextText;

    /**
     * Null until onCategoriesLoaded runs; the category click treats null the same as an empty
     * list.
     */
    private List<FAQCategory> categories;
    private SelectListDialog categoryDialog;
    private FAQCategory selectedCategory;

    /**
     * Null means textbooks for the current category have not arrived yet; it is reset to null on
     * every category change.
     */
    private List<Material> materials;
    private SelectListDialog materialDialog;
    private boolean noMaterialAvailable = false;
    /**
     * Set when the user taps the textbook row before the list has loaded, so onMaterialsLoaded
     * shows the dialog at once instead of only preparing it.
     */
    private boolean materialRequested = false;
    private Material selectedMaterial;

    private FAQChapter selectedChapter;

    private FAQKnowledge selectedKnowledge;

    private QuestionMaterialPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq_question_select_material);
        parentQuestionId = getIntent().getLongExtra("parentQuestionId", -1);
        faqSource = getIntent().getStringExtra("faqSource");
        secondCategoryId = getIntent().getIntExtra("secondCategoryId", -1);
        orderId = getIntent().getLongExtra("orderId", 0);
        goodsId = getIntent().getIntExtra("goodsId", 0);

        initViews();
        initListener();

        presenter = new QuestionMaterialPresenter();
        presenter.attachView(this);
        presenter.setCallback(this);

        // The result is stored in onCategoriesLoaded; the request is added to the base activity's
        // composite subscription.
        presenter.loadCategories(mCompositeSubscription, secondCategoryId);

        // Registered after the presenter is set up and unregistered in onDestroy, so chapter,
        // knowledge and commit events reach this instance only while it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        titleBar = (TitleBar) this.findViewById(R.id.title_bar);
        selectCategoryView = findViewById(R.id.select_category_view);
        categoryNameText = (TextView) findViewById(R.id.text_category_name);
        selectMaterialView = findViewById(R.id.select_teach_material_view);
        materialNameText = (TextView) findViewById(R.id.text_teach_material_name);
        selectChapterView = findViewById(R.id.select_chapter_view);
        chapterNameText = (TextView) findViewById(R.id.text_chapter_name);
        selectKnowledgeView = findViewById(R.id.select_knowledge_view);
        knowledgeNameText = (TextView) findViewById(R.id.text_knowledge_name);
        otherQuestionText = (TextView) findViewById(R.id.text_other_question);
        nextText = (TextView) findViewById(R.id.tv_next);
    }

    private void initListener() {
        selectCategoryView.setOnClickListener(this);
        selectMaterialView.setOnClickListener(this);
        selectChapterView.setOnClickListener(this);
        selectKnowledgeView.setOnClickListener(this);
        otherQuestionText.setOnClickListener(this);
        nextText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // More than one category opens a picker, exactly one is chosen directly, and none (or not
        // loaded) shows a toast saying no subject with Q&A access exists.
        if (id == R.id.select_category_view) {
            if (categories != null) {
                if (categories.size() > 1) {
                    categoryDialog = new SelectListDialog<>(this);
                    categoryDialog.setItems(categories);
                    categoryDialog.setOnItemClickListener(categoryItemListener);
                    categoryDialog.show();
                } else if (categories.size() > 0) {
                    onCategorySelected(categories.get(0));
                } else {
                    ToastUtil.showSimpleMessage(this, "该考试下没有有答疑权限的科目");
                }
            } else {
                ToastUtil.showSimpleMessage(this, "该考试下没有有答疑权限的科目");
            }
        } else if (id == R.id.select_teach_material_view) {
            if (selectedCategory == null) {
                ToastUtil.showSimpleMessage(this, "请先选择科目");
                return;
            }
            // Nothing has arrived yet for this category, so another load is started and flagged,
            // so the result opens the picker.
            if (materials == null) {
                materialRequested = true;
                presenter.loadMaterials(mCompositeSubscription, selectedCategory.id);
            } else if (materials.size() > 1) {
                materialDialog = new SelectListDialog<>(this);
                materialDialog.setItems(materials);
                materialDialog.setOnItemClickListener(materialItemListener);
                materialDialog.show();
            } else {
                if (materials.size() > 0) {
                    onMaterialSelected(materials.get(0));
                } else {
                    ToastUtil.showSimpleMessage(this, "暂无配置相关教材，请稍后再提问");
                }
            }
        } else if (id == R.id.select_chapter_view) {
            if (selectedMaterial == null) {
                ToastUtil.showSimpleMessage(this, "请先选择教材");
                return;
            }
            // Chapter choice happens in another activity, keyed by the textbook id; the choice
            // returns as an ON_FAQ_SELECT_CHAPTER event.
            FAQSelectChapterActivity.start(this, selectedMaterial.id);
        } else if (id == R.id.select_knowledge_view) {
            if (selectedChapter == null) {
                ToastUtil.showSimpleMessage(this, "请先选择章节");
                return;
            }
            // Knowledge choice likewise returns as an ON_FAQ_SELECT_KNOWLEDGE event, keyed by the
            // chapter id.
            FAQSelectKnowledgeActivity.start(this, selectedChapter.id);
        } else if (id == R.id.text_other_question) {
            // 我有提问引导
            StatAgent2.onEvent(getApplicationContext(), "QA_Asking_Textbook_clickQuestionGuide");
            RouteNavigator.openBrowse(this, getString(R.string.submit_question_guide_url));
        } else if (id == R.id.tv_next) {
            submitQuestion();
        }
    }

    /**
     * Checks the four choices in chain order and stops at the first missing one with its toast, so
     * the request is only built when all four are set.
     */
    private void submitQuestion() {
        StatAgent2.onEvent(getApplicationContext(), "QA_Asking_Textbook_clickNextStep");
        // 1.检查参数（分类、教材、章节、知识点）
        if (selectedCategory == null) {
            ToastUtil.showSimpleMessage(this, "请先选择科目");
            return;
        }
        if (selectedMaterial == null) {
            ToastUtil.showSimpleMessage(this, "请先选择教材");
            return;
        }
        if (selectedChapter == null) {
            ToastUtil.showSimpleMessage(this, "请先选择章节");
            return;
        }
        if (selectedKnowledge == null) {
            ToastUtil.showSimpleMessage(this, "请先选择知识点");
            return;
        }
        // 2.组装参数request
        FaqQuestionRequest request = new FaqQuestionRequest();
        request.source = faqSource;
        request.parentId = parentQuestionId;
        request.parentCategoryId = selectedCategory.parent_id;
        request.categoryId = selectedCategory.id;
        // The three ids travel in these fields: textbook 12, chapter 34, point 56 gives level=12,
        // pageNo=34, count=56, which the lines below copy into the first, second and third
        // category ids.
        request.level = selectedMaterial == null ? -1 : selectedMaterial.id;
        request.pageNo = selectedChapter == null ? -1 : selectedChapter.id;
        request.count = selectedKnowledge != null ? selectedKnowledge.id : -1;
        // What the question is sent with: the subject as its category, the textbook, chapter and point as its three levels
        request.pageIndex = selectedCategory.id;
        request.firstCategoryId = request.level;
        request.secondCategoryId = request.pageNo;
        request.thirdCategoryId = request.count;
        // The knowledge point's name goes along as text in the remark.
        request.remark = selectedKnowledge != null ? selectedKnowledge.name : "";
        request.orderId = orderId;

        // 3.跳转提交问题页面
        if (request.parentId == -1) {
            FAQCommitQuestionWithSearchActivity.start(this, request);
        } else {
            FAQCommitAppendQuestionActivity.start(this, request);
        }
    }

    /**
     * Maps the dialog position back into categories, which relies on the dialog listing items in
     * the order given to setItems.
     */
    private SelectListDialog.OnItemClickListener categoryItemListener = new SelectListDialog.OnItemClickListener() {
        @Override
        public void onItemClick(SelectableItem selectableItem, int position) {
            onCategorySelected(categories.get(position));
        }
    };

    @Override
    public void onCategoriesLoaded(List<FAQCategory> categories) {
        this.categories = categories;
    }

    private SelectListDialog.OnItemClickListener materialItemListener = new SelectListDialog.OnItemClickListener() {
        @Override
        public void onItemClick(SelectableItem selectableItem, int position) {
            onMaterialSelected(materials.get(position));
        }
    };

    /**
     * Plain entry: no parent and no order, so parentQuestionId stays -1 and orderId 0.
     */
    public static void start(Context context, String faqSource, int secondCategoryId) {
        Intent intent = new Intent(context, FAQAskQuestionSelectMaterialActivity.class);
        intent.putExtra("faqSource", faqSource);
        intent.putExtra("secondCategoryId", secondCategoryId);
        context.startActivity(intent);
    }

    /**
     * Entry for a follow-up; the parent id makes submitQuestion open the append screen.
     */
    public static void startWithParent(Context context, long parentQuestionId, String faqSource, int secondCategoryId) {
        Intent intent = new Intent(context, FAQAskQuestionSelectMaterialActivity.class);
        intent.putExtra("parentQuestionId", parentQuestionId);
        intent.putExtra("faqSource", faqSource);
        intent.putExtra("secondCategoryId", secondCategoryId);
        context.startActivity(intent);
    }

    /**
     * Order entry; orderId and goodsId are kept for the material check and for forwarding to the
     * category-only screen.
     */
    public static void startWithOrder(Context context, String faqSource, int secondCategoryId, long orderId,
                                      int goodsId) {
        Intent intent = new Intent(context, FAQAskQuestionSelectMaterialActivity.class);
        intent.putExtra("faqSource", faqSource);
        intent.putExtra("secondCategoryId", secondCategoryId);
        intent.putExtra("orderId", orderId);
        intent.putExtra("goodsId", goodsId);
        context.startActivity(intent);
    }

    @Override
    public void showError(String errorStr) {
        ToastUtil.showSimpleMessage(this, errorStr);
    }

    @Override
    public void showLoadingDialog() {
        LoadingDialogUtils.show(this);
    }

    @Override
    public void dismissLoadingDialog() {
        LoadingDialogUtils.dismiss();
    }

    /**
     * 切换到某个科目
     */
    private void onCategorySelected(FAQCategory category) {
        // Compares by reference, so picking the same object again keeps later choices. Otherwise
        // later choices are cleared and textbooks load at once, so a category with one textbook
        // gets it selected automatically.
        if (category != selectedCategory) {
            selectedCategory = category;
            categoryNameText.setText(selectedCategory.getName());
            materialNameText.setText("");
            chapterNameText.setText("");
            knowledgeNameText.setText("");
            selectedMaterial = null;
            materials = null;
            selectedChapter = null;
            selectedKnowledge = null;
            presenter.loadMaterials(mCompositeSubscription, selectedCategory.id);
        }
    }

    /**
     * 切换到某个教材
     */
    private void onMaterialSelected(Material material) {
        // The old chapter and knowledge point belonged to the previous textbook, so both are
        // cleared.
        if (material != selectedMaterial) {
            selectedMaterial = material;
            materialNameText.setText(selectedMaterial.getName());
            chapterNameText.setText("");
            knowledgeNameText.setText("");
            selectedChapter = null;
            selectedKnowledge = null;
        }
    }

    @Override
    public void onMaterialsLoaded(List<Material> mMaterials) {
        this.materials = mMaterials;
        // Several textbooks: a dialog is built but shown only if the user already tapped the row.
        // One textbook: selected at once. Zero: the empty list is kept, so the next tap shows the
        // no-textbook toast.
        if (this.materials.size() > 1) {
            materialDialog = new SelectListDialog<>(this);
            materialDialog.setItems(this.materials);
            materialDialog.setOnItemClickListener(materialItemListener);
            // After an eager load from onCategorySelected the flag is false, so the dialog stays
            // hidden; a later tap finds materials set and builds its own dialog in onClick.
            if (materialRequested) {
                materialDialog.show();
                materialRequested = false;
            }
        } else {
            materialRequested = false;
            if (this.materials.size() > 0) {
                onMaterialSelected(materials.get(0));
            }
        }
    }

    @Override
    public void onNoMaterial() {
        noMaterialAvailable = true;
        ToastUtil.showSimpleMessage(this, "没有相应的教材");
    }

    @Override
    public void onMaterialsChecked(List<Material> mMaterials) {
        // Order flow: if the goods has no textbooks, the same extras are forwarded to the
        // category-only screen and this one finishes, so Back skips it.
        boolean hasMaterial = mMaterials != null && mMaterials.size() > 0;
        if (hasMaterial) {
            // Textbooks exist, so the order stays on this screen to pick them.
            return;
        } else {
            FAQOnlySelectCategoryActivity.startWithOrder(this, faqSource, secondCategoryId, orderId, goodsId);
            finish();
        }
    }

    @Override
    public void onRetryLoad(String msg) {
        // Retry re-runs the material check for goodsId; the message argument is not used.
        presenter.checkMaterials(mCompositeSubscription, goodsId);
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showSimpleMessage(this, message);
    }

    /**
     * The greenrobot EventBus method name delivers these events on the main thread, so view
     * updates here run on the UI thread.
     */
    public void onEventMainThread(EventData event) {
        switch (event.key) {
            // A commit elsewhere closes this selection screen too, so going back does not return
            // to it.
            case ON_FAQ_COMMIT_SUCCESS:
                finish();
                break;
            case ON_FAQ_SELECT_CHAPTER:
                // A new chapter clears the knowledge point, since points are chosen within a
                // chapter.
                selectedChapter = (FAQChapter) event.get("select_chapter");
                chapterNameText.setText(selectedChapter.name);
                knowledgeNameText.setText("");
                selectedKnowledge = null;
                break;
            case ON_FAQ_SELECT_KNOWLEDGE:
                selectedKnowledge = (FAQKnowledge) event.get("select_knowledge");
                knowledgeNameText.setText(selectedKnowledge.name);
                break;
            default:
                break;
        }
    }
}
