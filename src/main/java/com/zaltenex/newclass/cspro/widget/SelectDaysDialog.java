/*
 * A bottom-anchored weekday picker dialog holding seven selection states, Monday through Sunday,
 * numbered 1 to 7, with list index equal to position minus one. Tapping a day row toggles its
 * check icon and the matching state together. Confirming checks the optional minimum day count,
 * then reports the selected positions as a digit string, together with the state list, to the
 * listener. setSelectedString preloads selections from such a string, and onStart copies the state
 * into the icons when the dialog shows, so presets must be applied before show for the icons to
 * match. setMinSelectDays both arms the check and sets the tip text.
 */
package com.zaltenex.newclass.cspro.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zaltenex.newclass.cspro.model.CSProSelectionState;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.studycenter.R;
import com.lorlanex.android.studycenter.binding.SelectDaysDialogBinding;

import java.util.ArrayList;
import java.util.List;

public class SelectDaysDialog extends Dialog implements View.OnClickListener {
    /**
     * Optional; both the confirm button and setSelectedString call it only when it is set.
     */
    OnSelecteDaysListener mOnSelecteDaysListener;
    /**
     * Built once in the constructor and never replaced, so index 0 is Monday (position 1) and
     * index 6 is Sunday (position 7).
     */
    List<CSProSelectionState> mSelectListItemBeans;

    private SelectDaysDialogBinding mBinding = SelectDaysDialogBinding.inflate(getLayoutInflater());

    /**
     * -1, or any value up to 0, disables the minimum check in onClick and setSelectedString and
     * leaves the tip text as laid out.
     */
    private int minSelectDays = -1;

    public SelectDaysDialog(Context context) {
        super(context, R.style.school_remind_time_dialog);
        setContentView(mBinding.getRoot());

        mBinding.layoutSunday.setOnClickListener(this);
        mBinding.layoutSaturday.setOnClickListener(this);
        mBinding.layoutFriday.setOnClickListener(this);
        mBinding.layoutThursday.setOnClickListener(this);
        mBinding.layoutWednesday.setOnClickListener(this);
        mBinding.layoutTuesday.setOnClickListener(this);
        mBinding.layoutMonday.setOnClickListener(this);
        mBinding.cancelText.setOnClickListener(this);
        mBinding.sureText.setOnClickListener(this);

        mSelectListItemBeans = new ArrayList<>();
        // The loop runs i = 1..7; each state gets its weekday label and position i.
        for (int i = 1; i < 8; i++) {
            CSProSelectionState listBean = new CSProSelectionState();
            if (i == 1) {
                listBean.setText("一");
            } else if (i == 2) {
                listBean.setText("二");
            } else if (i == 3) {
                listBean.setText("三");
            } else if (i == 4) {
                listBean.setText("四");
            } else if (i == 5) {
                listBean.setText("五");
            } else if (i == 6) {
                listBean.setText("六");
            } else if (i == 7) {
                listBean.setText("日");
            }
            listBean.setPosition(i);
            mSelectListItemBeans.add(listBean);
        }

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = DensityUtils.getScreenWidth(getContext());
        window.setAttributes(attributes);
        window.setWindowAnimations(R.style.hq_common_dialog_from_bottom_anim);

    }


    /**
     * Counts the states whose isSelected is true; a null or empty list gives 0.
     */
    private int getSelectCount(){
        int selectCount = 0;
        if (mSelectListItemBeans != null && mSelectListItemBeans.size() > 0) {
            for (CSProSelectionState bean:mSelectListItemBeans) {
                if (bean.isSelected()) {
                    selectCount ++;
                }
            }
        }
        return selectCount;
    }

    /**
     * Positions join in Monday-first list order, e.g. Monday and Wednesday give "13" (the form
     * setSelectedString reads and the settings hold); no selection gives an empty string.
     */
    private String getSelectedDaysString() {
        String selectedStr = "";
        if (mSelectListItemBeans != null) {
            StringBuffer buffer = new StringBuffer();
            for (CSProSelectionState bean: mSelectListItemBeans) {
                if (bean.isSelected()) {
                    buffer.append(bean.getPosition());
                }
            }
            selectedStr = buffer.toString();
        }
        return selectedStr;
    }

    /**
     * Toggles by reading the icon's visibility rather than the state, so icon and state must
     * agree; onStart keeps them in step when the dialog shows. position is the list index, 0 for
     * Monday.
     */
    private void setLayoutSelected(ImageView view,int position ){
        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.INVISIBLE);
            mSelectListItemBeans.get(position).setSelected(false);
        } else {
            view.setVisibility(View.VISIBLE);
            mSelectListItemBeans.get(position).setSelected(true);
        }
    }

    public int getMinSelectDays() {
        return minSelectDays;
    }

    @Override
    public void onClick(View v) {
        // Day rows pass list indices 0 to 6, one less than the stored positions 1 to 7.
        if (v.getId() == R.id.layout_monday) {
            setLayoutSelected(mBinding.ivMonday,0);
        } else if (v.getId() == R.id.layout_tuesday) {
            setLayoutSelected(mBinding.ivTuesday,1);
        } else if (v.getId() == R.id.layout_wednesday) {
            setLayoutSelected(mBinding.ivWednesday,2);
        } else if (v.getId() == R.id.layout_thursday) {
            setLayoutSelected(mBinding.ivThursday,3);
        } else if (v.getId() == R.id.layout_friday) {
            setLayoutSelected(mBinding.ivFriday,4);
        } else if (v.getId() == R.id.layout_satursday) {
            setLayoutSelected(mBinding.ivSaturday,5);
        } else if (v.getId() == R.id.layout_sunday) {
            setLayoutSelected(mBinding.ivSunday,6);
        } else if (v.getId() == R.id.tv_sure) {
            // With minSelectDays 3 and two days checked, the count 2 is below 3, so a toast shows
            // and the dialog stays open without calling the listener.
            if (minSelectDays > 0 && mSelectListItemBeans != null && getSelectCount() < minSelectDays) {
                ToastUtil.showSimpleMessage(getContext(),"每周最少学习天数不得少于" + minSelectDays +"天");
                return;
            }
            if(mOnSelecteDaysListener != null){
                // Called with the digit string from getSelectedDaysString, e.g. "135" for Monday,
                // Wednesday and Friday.
                mOnSelecteDaysListener.onSelectDaysString(getSelectedDaysString(),mSelectListItemBeans);
            }
            dismiss();
        } else if (v.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        //设置默认选中项
        if(mSelectListItemBeans == null){
            return;
        }
        // Maps each state's position to its icon: selected shows it and unselected makes it
        // INVISIBLE. This runs on every show, so state set between shows is reflected.
        for (CSProSelectionState bean : mSelectListItemBeans) {
            int position = bean.getPosition();
            boolean selected = bean.isSelected();
            if (position == 1) {
                mBinding.ivMonday.setVisibility(selected ? View.VISIBLE
                        : View.INVISIBLE);
            } else if (position == 2) {
                mBinding.ivTuesday.setVisibility(selected ? View.VISIBLE
                        : View.INVISIBLE);
            } else if (position == 3) {
                mBinding.ivWednesday.setVisibility(selected ? View.VISIBLE
                        : View.INVISIBLE);
            } else if (position == 4) {
                mBinding.ivThursday.setVisibility(selected ? View.VISIBLE
                        : View.INVISIBLE);
            } else if (position == 5) {
                mBinding.ivFriday.setVisibility(selected ? View.VISIBLE
                        : View.INVISIBLE);
            } else if (position == 6) {
                mBinding.ivSaturday.setVisibility(selected ? View.VISIBLE
                        : View.INVISIBLE);
            } else if (position == 7) {
                mBinding.ivSunday.setVisibility(selected ? View.VISIBLE
                        : View.INVISIBLE);
            }
        }
    }

    public void setMinSelectDays(int minSelectDays) {
        this.minSelectDays = minSelectDays;
        // Only positive values update the tip text; a later call with 0 or less leaves the
        // previous text.
        if (minSelectDays > 0 && mBinding != null) {
            mBinding.tipsText.setText("每周至少学习" + minSelectDays + "天" );
        }
    }

    public void setOnSelectDaysListener(OnSelecteDaysListener onSelecteDaysListener) {
        mOnSelecteDaysListener = onSelecteDaysListener;
    }

    /**
     * Each character that parses as an integer marks the state with that position. Digits outside
     * 1 to 7 match nothing, and non-digits throw and are skipped by the catch. It only adds
     * selections and never clears earlier ones.
     */
    public void setSelectedString(String info) {
        if (!TextUtils.isEmpty(info)) {
            // Splitting on an empty pattern yields one piece per character; the isEmpty check
            // below skips any empty piece.
            String[] splitArray = info.split("");
            for (int i = 0; i < splitArray.length; i++) {
                try {
                    Log.e("TAG","SelectDaysDialog setSelectedString:" + splitArray[i]);
                    String str = splitArray[i];
                    if (!TextUtils.isEmpty(str)) {
                        int position = Integer.parseInt(str);
                        //判断是否存在该选项
                        for (CSProSelectionState bean:mSelectListItemBeans) {
                            if (bean.getPosition() == position) {
                                bean.setSelected(true);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //回调每周学习天数
            if(mOnSelecteDaysListener != null){
                // Unlike confirm, the listener is notified even when the preset falls below the
                // minimum; the toast is only a warning and nothing is rejected.
                mOnSelecteDaysListener.onSelectDaysString(getSelectedDaysString(),mSelectListItemBeans);
            }

            if (minSelectDays > 0 && mSelectListItemBeans != null) {
                if (getSelectCount() < minSelectDays) {

                    ToastUtil.showSimpleMessage(getContext(), "请注意每周最少学习天数不得少于" + minSelectDays + "天~");
                }
            }
        }
    }

    /**
     * info is the ordered digit string of selected positions, and list is the dialog's own state
     * list, passed by reference.
     */
    public interface OnSelecteDaysListener {
        void onSelectDaysString(String info,List<CSProSelectionState> list);
    }
}
