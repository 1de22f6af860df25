/*
 * Shows a user's chosen exam categories as flow-wrapped chips with an edit/done toggle, chip
 * deletion and drag-to-reorder. Label texts, empty-state texts and an editable flag come from XML
 * attributes. After a non-empty setData, the chosen list is a single ArrayList shared by the
 * layout, its adapter and callers of getAlreadyChooseCategoryList, so reorders and deletes change
 * the caller's list in place. Tapping the edit button flips mEditing, copies that flag onto every
 * bean so the adapter shows delete icons, and reports the list to OnEditListener along with
 * whether the ids or their order changed since the previous tap.
 */
package com.zaltenex.newclass.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.entity.UserCategoryBean;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.widget.photopicker.listener.RecyclerItemTouchListener;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.platform.widgets.flowlayout.FlowLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class MyExamIntentionLayout extends ConstraintLayout {

    /**
     * Gate for the edit button: taps are ignored while it is false. updateEditButton can rewrite
     * it while in editing mode.
     */
    private boolean mEditable;
    private TextView mLabelView;
    private TextView mEditView;
    private TextView mBottomEmptyView;
    private TextView mRightEmptyView;
    private RecyclerView mRecyclerView;

    private String mLabelText;
    private String mBottomEmptyText;
    private String mRightEmptyText;
    /**
     * Styleable index 0, false by default; consulted only when the button is in editing mode.
     */
    private boolean mEditableAttr;
    /**
     * Package-visible because the view holder and drag callbacks read it; only the edit button
     * toggles it.
     */
    boolean mEditing;
    /**
     * Assigned after the touch listener that uses it is added; the long-press callback reads it
     * only when a gesture happens, by which time it is set.
     */
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Optional; receives every edit toggle and every deletion.
     */
    OnEditListener mEditListener;

    private ArrayList<UserCategoryBean> mAlreadyChooseList = new ArrayList<>();//已选择分类
    private Context mContext;
    /**
     * After each non-empty setData it holds the same list reference as mAlreadyChooseList.
     */
    private CategoryAdapter mAdapter;
    //记录上次点击编辑按钮时已选择的分类ID，以逗号分隔
    private String mCurrentSelectedString;

    public MyExamIntentionLayout(@NonNull Context context) {
        this(context, null);
    }

    public MyExamIntentionLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyExamIntentionLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by raw styleable index: 2 is the label, 1 the bottom empty text, 3
        // the right empty text and 0 the editable flag. A missing string stays null and leaves the
        // layout's text in place.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyExamIntentionLayout, defStyleAttr, 0);
        mLabelText = typedArray.getString(2);
        mBottomEmptyText = typedArray.getString(1);
        mRightEmptyText = typedArray.getString(3);
        mEditableAttr = typedArray.getBoolean(0, false);
        typedArray.recycle();

        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        // Inflated with attachToRoot true, so the findViewById calls below search the inflated
        // children of this view.
        LayoutInflater.from(context).inflate(R.layout.widget_my_exam_intention_layout, this, true);
        mLabelView = findViewById(R.id.tv_label);
        mEditView = findViewById(R.id.tv_edit);
        mBottomEmptyView = findViewById(R.id.tv_bottom_empty);
        mRightEmptyView = findViewById(R.id.tv_right_empty);

        mRecyclerView = findViewById(R.id.already_choose_recycler_view);

        if (!TextUtils.isEmpty(mLabelText)) {
            mLabelView.setText(mLabelText);
        }

        if (!TextUtils.isEmpty(mBottomEmptyText)) {
            mBottomEmptyView.setText(mBottomEmptyText);
        }

        if (!TextUtils.isEmpty(mRightEmptyText)) {
            mRightEmptyView.setText(mRightEmptyText);
        }

        mEditView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A disabled button swallows the tap without toggling or notifying.
                if (!mEditable) {
                    return;
                }
                if (mEditing) {
                    mEditing = false;
                } else {
                    mEditing = true;
                }

                // Ids are joined with a trailing comma; for example, ids 3 then 7 give "3,7,".
                // Comparing this string with the previous tap's string therefore catches
                // additions, removals and reorders alike.
                String selectedString = ""; //已经选择的id，以逗号分隔
                if (mAlreadyChooseList != null && mAlreadyChooseList.size() > 0) {
                    for (UserCategoryBean bean : mAlreadyChooseList) {
                        bean.setEditing(mEditing);
                        selectedString += bean.getSecondCategoryId() + ",";
                    }
                    // Rebinding lets each row show or hide its delete icon from the flag just
                    // copied.
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                }
                Log.d("TAG", "MyExamIntentionLayout onClick mCurrentSelectedString:" + mCurrentSelectedString + "    selectedString=" + selectedString);
                if (mEditListener != null) {
                    // isChanged compares against the string saved at the previous tap. On the
                    // first tap that field is still null and String.equals(null) is false, so the
                    // first report is always changed.
                    mEditListener.onEditChanged(mEditing, mAlreadyChooseList, !selectedString.equals(mCurrentSelectedString));
                }
                // Saved only after the listener call, so the listener's isChanged reflects the
                // earlier state.
                mCurrentSelectedString = selectedString;
                updateEditButton();
            }
        });

        // updateEditButton touches only the button and the right empty view, so it can run before
        // the RecyclerView is set up; with mEditing false it shows the normal edit label.
        setEditAble(true);
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        // Auto-measure lets the RecyclerView size itself from the rows the flow layout produces.
        flowLayoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(flowLayoutManager);
        mAdapter = new CategoryAdapter(context, mAlreadyChooseList);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(mRecyclerView) {
            @Override
            public void onItemSingleTap(RecyclerView.ViewHolder vh) {

            }

            @Override
            public void onItemLongPress(RecyclerView.ViewHolder vh) {
                // Long press starts a drag only in editing mode.
                if (!mEditing) {
                    return;
                }

                // Positions 0 and 1 are pinned. onMove also refuses them as targets, so the first
                // two items never leave the first two slots.
                if (vh.getLayoutPosition() == 0 || vh.getLayoutPosition() == 1) { //第一第二个不能拖动
                    return;
                }
                mItemTouchHelper.startDrag(vh);
                Vibrator vibrator = (Vibrator) mContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(70);//震动时长（ms）
            }
        });

        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Returning 0 disables both drag and swipe outside editing mode.
                if (!mEditing) {
                    return 0;
                }
                // All four directions are allowed because chips wrap across rows; swiping stays
                // off.
                final int dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                final int swipeFlag = 0;
                return makeMovementFlags(dragFlag, swipeFlag);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // An empty list has nothing to move.
                if (mAlreadyChooseList == null || mAlreadyChooseList.size() == 0) {
                    return false;
                }
                int fromPosition = viewHolder.getAdapterPosition(); //得到拖动ViewHolder的position
                int toPosition = target.getAdapterPosition(); //获取目标ViewHolder的position
                if (toPosition == 0 || toPosition == 1) { //第一第二个位置固定
                    return false;
                }
                if (fromPosition < toPosition) { //分别把中间所有的item的位置重新交换
                    // Adjacent swaps move the dragged item and shift the items in between by one.
                    // Moving index 4 to 2 in [a,b,c,d,e] swaps 4/3 and then 3/2, giving
                    // [a,b,e,c,d].
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(mAlreadyChooseList, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(mAlreadyChooseList, i, i - 1);
                    }
                }
                // Reports a single move so the adapter animates it instead of rebinding
                // everything; returning true lets the drag continue from the new position.
                mRecyclerView.getAdapter().notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // Pairs with onSelectedChanged: the item view is selected while being dragged and
                // deselected once released.
                viewHolder.itemView.setSelected(false);
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setSelected(true);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }
        });

        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
    }

    /**
     * Returns the live list, not a copy; later drags and deletions change it.
     */
    public ArrayList<UserCategoryBean> getAlreadyChooseCategoryList() {
        return mAlreadyChooseList;
    }

    public boolean isEditing() {
        return mEditing;
    }

    /**
     * A non-empty list replaces the stored list and becomes the adapter's data by reference. Null
     * or empty only switches to the bottom empty text, and the stored list and adapter keep what
     * they had.
     */
    public void setData(ArrayList<UserCategoryBean> data) {
        if (hasData(data)) {
            mRecyclerView.setVisibility(VISIBLE);
            mBottomEmptyView.setVisibility(GONE);
            // Hidden here; updateEditButton shows it again while in editing mode.
            mRightEmptyView.setVisibility(GONE);
            this.mAlreadyChooseList = data;
            mAdapter.setDatas(data);
            mAdapter.notifyDataSetChanged();
        } else {
            mBottomEmptyView.setVisibility(VISIBLE);
            mRightEmptyView.setVisibility(GONE);
            mRecyclerView.setVisibility(GONE);
        }
    }

    public void setEditAble(boolean editable) {
        mEditable = editable;
        updateEditButton();
    }

    /**
     * Paints the toggle from mEditing. Editing shows the done label, the complete background and
     * the right empty text; otherwise it shows the edit label in a colour that reflects mEditable.
     */
    private void updateEditButton() {
        if (mEditing) {
            // In editing mode mEditable is recomputed: it turns false only when the editable
            // attribute is off and no category is chosen.
            if (!mEditableAttr && !hasData(mAlreadyChooseList)) {//不可编辑状态 没有数据，也不显示编辑状态
                mEditView.setTextColor(Color.parseColor("#95AEFF"));
                mEditable = false;
            } else {
                mEditView.setTextColor(Color.parseColor("#366DE8"));
                mEditable = true;
            }
            mRightEmptyView.setVisibility(View.VISIBLE);
            mEditView.setText("完成");
            mEditView.setBackground(getResources().getDrawable(R.drawable.shape_category_list_complete_btn));
        } else {
            if (mEditable) {
                mEditView.setTextColor(Color.parseColor("#010B16"));
            } else {
                mEditView.setTextColor(Color.parseColor("#ACACAC"));
            }
            mEditView.setText("编辑");
            mRightEmptyView.setVisibility(View.GONE);
            mEditView.setBackground(getResources().getDrawable(R.drawable.shape_category_list_edit_btn));
        }
    }

    private boolean hasData(ArrayList<UserCategoryBean> data) {
        return data != null && data.size() > 0;
    }

    public void setOnEditListener(OnEditListener listener) {
        this.mEditListener = listener;
    }

    /**
     * Appends without checking for an id already present, then re-runs setData, which hides the
     * empty texts and rebinds the list.
     */
    public void addCategory(UserCategoryBean bean) {
        if (mAlreadyChooseList == null) {
            mAlreadyChooseList = new ArrayList<>();
        }

        mAlreadyChooseList.add(bean);

        setData(mAlreadyChooseList);
        updateEditButton();
    }

    /**
     * Removes every entry with that id, in place through the iterator so the list is not changed
     * under a for-each loop.
     */
    private void removeCategoryById(long categoryId) {
        if (mAlreadyChooseList != null) {
            Iterator<UserCategoryBean> it = mAlreadyChooseList.iterator();
            while (it.hasNext()) {
                UserCategoryBean value = it.next();
                if (value.getSecondCategoryId() == categoryId) {
                    it.remove();
                }
            }
        }
    }

    public interface OnEditListener {
        //isChanged 标识数据有没有发生变化
        void onEditChanged(boolean isEditing, ArrayList<UserCategoryBean> list, boolean isChanged);
    }

    /**
     * Inner class, so its view holder can reach the layout's removeCategoryById, setData,
     * updateEditButton and listener.
     */
    public class CategoryAdapter extends AbstractBaseRecycleViewAdapter<UserCategoryBean> {

        public CategoryAdapter(Context context) {
            super(context);
        }

        public CategoryAdapter(Context context, ArrayList<UserCategoryBean> datas) {
            super(context, datas);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CategoryViewHolder(createItemView(parent, R.layout.item_already_choose_category));
        }

        private View createItemView(ViewGroup parent, int layoutId) {
            return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        }

        /**
         * Keeps the given list instead of copying it, so the adapter and mAlreadyChooseList stay
         * in step.
         */
        public void setDatas(ArrayList<UserCategoryBean> datas) {
            this.mDatas = datas;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof CategoryViewHolder) {
                CategoryViewHolder viewHolder = (CategoryViewHolder) holder;

                // A null item binds nothing and leaves whatever the recycled view last showed.
                final UserCategoryBean data = getItem(position);
                if (data == null) {
                    return;
                }

                // The tag carries the bean to the delete click, which has no position of its own.
                viewHolder.itemView.setTag(data);
                viewHolder.mCategoryNameView.setText(data.getCategoryName());
                // The delete icon follows each bean's editing flag, which the edit button sets.
                viewHolder.mDeleteView.setVisibility(data.isEditing() ? View.VISIBLE : View.GONE);

            }
        }

        public class CategoryViewHolder extends RecyclerView.ViewHolder {
            public TextView mCategoryNameView;
            public ImageView mDeleteView;

            public CategoryViewHolder(View itemView) {
                super(itemView);

                mCategoryNameView = (TextView) itemView.findViewById(R.id.tv_category_name);

                mDeleteView = (ImageView) itemView.findViewById(R.id.iv_delete);
                mDeleteView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the bean from the tag set at bind time, so the click removes the
                        // item this row currently shows.
                        if (itemView.getTag() != null && itemView.getTag() instanceof UserCategoryBean) {
                            UserCategoryBean data = (UserCategoryBean) itemView.getTag();

                            removeCategoryById(data.getSecondCategoryId());
                            // setData switches to the bottom empty text when the last item goes;
                            // otherwise it rebinds the list.
                            MyExamIntentionLayout.this.setData(mAlreadyChooseList);

                            updateEditButton();

                            if (mEditListener != null) {
                                // A deletion always reports a change and leaves the saved id
                                // string alone, so the next edit tap still compares against the
                                // ids from before the deletion.
                                mEditListener.onEditChanged(mEditing, mAlreadyChooseList, true);
                            }
                        }
                    }
                });
            }
        }
    }

}
