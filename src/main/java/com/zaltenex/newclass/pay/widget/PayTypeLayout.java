/*
 * Vertical list of payment-method rows backed by OrderPayMethodAdapter, used to build, order and
 * preselect the methods an order can be paid with and to pass the user's choice to an
 * OnPayTypeSelectedListener. Rows come either from bare integer ids (setPayMethodIds, which builds
 * PayMethodInfo2 objects through the get and create factories) or from ready PayMethodInfo2
 * objects (setPayMethods). Both number each row by input order, sort by that number and select one
 * row. When the adapter reports a checked row, its item id picks the listener callback. A second
 * listener, attached to rows built by createHbfqPay, keeps the last checked HBFQPayUnitInfo for
 * getSelectedHBFQPayInfo.
 */
package com.zaltenex.newclass.pay.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.order.entity.HBFQPayUnitInfo;
import com.velrono.data.server.order.entity.PayFreeInterestInfo;
import com.zaltenex.newclass.pay.R;
import com.zaltenex.newclass.pay.adapter.OrderPayMethodAdapter;
import com.zaltenex.newclass.pay.model.HbfqPriceData;
import com.zaltenex.newclass.pay.model.PayMethodListItem;
import com.zaltenex.newclass.pay.entity.paymethod.AliPayMethod;
import com.zaltenex.newclass.pay.entity.paymethod.HbfqPayMethod;
import com.zaltenex.newclass.pay.entity.paymethod.HbfqSinglePayMethod;
import com.zaltenex.newclass.pay.entity.paymethod.HbyyfPayMethod;
import com.zaltenex.newclass.pay.entity.paymethod.HqPayMethod;
import com.zaltenex.newclass.pay.entity.paymethod.JdIouFreeInterest;
import com.zaltenex.newclass.pay.entity.paymethod.PayMethodInfo2;
import com.zaltenex.newclass.pay.entity.paymethod.UnionPayMethod;
import com.zaltenex.newclass.pay.entity.paymethod.WechatPayMethod;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.utils.CollectionUtils;
import com.lorlanex.android.platform.widgets.RadioGroupAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 *
 * 支付方式 视图
 */
public class PayTypeLayout extends RecyclerView {

    /**
     * Holds the row list that every builder, search and sort in this class reads and changes
     * through getDatas().
     */
    OrderPayMethodAdapter payMethodAdapter;
    /**
     * Must be set through setOnPayTypeSelectedListener before a row can be picked, since the
     * selection callback in init calls it without a null check.
     */
    private OnPayTypeSelectedListener payTypeListener;

    //选中的花呗分期付款
    private HBFQPayUnitInfo selectedHbfqInfo;
    //分期付项目点击监听器
    private RadioGroupAdapter.OnItemSelectedListener<HbfqPriceData> hbfqSelectListener = new RadioGroupAdapter.OnItemSelectedListener<HbfqPriceData>() {
        @Override
        public void onItemSelected(HbfqPriceData data) {
            // An unchecked callback leaves the previous value in place, so the field keeps the
            // last checked unit.
            if (data.isChecked()) {
                selectedHbfqInfo = data.getPayUnitInfo();
            }
        }
    };
    public PayTypeLayout(@NonNull Context context) {
        // Both shorter constructors chain to the three-argument one, so init runs once per
        // instance.
        this(context, null);
    }

    public PayTypeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayTypeLayout(@NonNull Context context, @Nullable AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        payMethodAdapter = new OrderPayMethodAdapter(getContext());
        payMethodAdapter.setOnSelectedListener(item -> {
            // Unchecked notifications are ignored; ids 1, 2, 3, 4, 6, 7, 8 and 9 each reach their
            // own callback, and any other id, such as 5, fires nothing.
            if (item.isChecked()) {
                switch (item.getItemId()) {
                    case 1:
                        payTypeListener.onWechatPaySelected();
                        break;
                    case 2:
                        payTypeListener.onAliPaySelected();
                        break;
                    case 3:
                        payTypeListener.onHbfqPaySelected();
                        break;
                    case 4:
                        payTypeListener.onJdPaySelected();
                        break;
                    case 6:
                        payTypeListener.onStudyCardPaySelected();
                        break;
                    case 7:
                        payTypeListener.onHbyyfPaySelected();
                        break;
                    case 8:
                        payTypeListener.onHbxxPaySelected();
                        break;
                    case 9:
                        payTypeListener.onUnionPaySelected();
                        break;
                    default:
                        break;
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                VERTICAL, false);
        setLayoutManager(layoutManager);
        setAdapter(payMethodAdapter);
        setNestedScrollingEnabled(false);
    }

    public void setOnPayTypeSelectedListener(OnPayTypeSelectedListener payTypeSelectedListener) {
        this.payTypeListener = payTypeSelectedListener;
    }

    public interface OnPayTypeSelectedListener {

        /**
         * 选择微信支付
         */
        void onWechatPaySelected();

        /**
         * 选择支付宝支付
         */
        void onAliPaySelected();

        /**
         * 选择花呗分期支付
         */
        void onHbfqPaySelected();

        /**
         * 选择京东白条支付
         */
        void onJdPaySelected();

        /**
         * 选择学习卡支付
         */
        void onStudyCardPaySelected();
        /**
         * 选择中国银联支付
         */
        void onUnionPaySelected();

        /**
         * 选择花呗月月付支付
         */
        void onHbyyfPaySelected();

        /**
         * 选择花呗先学后付支付
         */
        void onHbxxPaySelected();

    }

    public void setPayMethodIdList(List<Integer> data, int selectedPayMethod) {
        // Converts the list with CollectionUtils.toIntArray and delegates; selectedPayMethod is an
        // item id, not a row position.
        setPayMethodIds(CollectionUtils.toIntArray(data), selectedPayMethod);
    }

    /**
     * Unlike setPayMethods, this does not clear the adapter first, so new rows are added after any
     * already present.
     */
    public void setPayMethodIds(int[] data, int selectedPayMethod) {
        if (data == null) {
            return;
        }
        int selectionIndex = 0;
        for (int i = 0; i < data.length; i++) {
            int id = data[i];
            PayMethodListItem payMethodItem = null;
            // Only ids 1, 2, 3, 4, 6 and 9 produce a row; ids 7 and 8, though handled by the
            // selection callback, are skipped here like any unknown id.
            switch (id) {
                case 1:
                    payMethodItem = new PayMethodListItem(getWXPay());
                    break;
                case 2:
                    payMethodItem = new PayMethodListItem(getAliPlay());
                    break;
                case 6:
                    payMethodItem = new PayMethodListItem(getStudyCardPay());
                    break;
                case 3:
                    payMethodItem = new PayMethodListItem(getHBFQPay());
                    break;
                case 4:
                    payMethodItem = new PayMethodListItem(getJDPay());
                    break;
                case 9:
                    payMethodItem = new PayMethodListItem(createUnionPay(null));
                    break;
            }
            if (payMethodItem == null) {
                continue;
            }

            // Pre-checks the row built from input index 0; i also counts skipped ids, so if
            // data[0] is unknown no row gets this flag.
            if (i == 0) {
                payMethodItem.getItemInfo().setChecked(true);
            }
            // A negative selectedPayMethod leaves selectionIndex at 0; a matching item id records
            // its input index i.
            if (selectedPayMethod >= 0 && selectedPayMethod == payMethodItem.getItemInfo().getItemId()) {
                selectionIndex = i;
            }
            // 设置位置，用于排序
            payMethodItem.getItemInfo().setPosition(i + 1);
            payMethodAdapter.addData(payMethodItem);
        }
        // Rows are sorted by position before selectItemAt, so the index is applied to the sorted
        // list.
        sortItems();
        payMethodAdapter.selectItemAt(selectionIndex);
        payMethodAdapter.notifyDataSetChanged();
    }

    public void setPayMethods(List<PayMethodInfo2> data, int selectedPayMethod) {
        // Cleared before the null or empty check, so passing null or an empty list empties the
        // view.
        payMethodAdapter.clearData();
        if (data == null || data.size() <= 0) {
            return;
        }
        int selectionIndex = 0;
        for (int i = 0; i < data.size(); i++) {
            PayMethodInfo2 payMethodInfo = data.get(i);
            payMethodInfo.setPosition(i + 1);
            // Only a row with id 1 and an empty description gets the default description from
            // resources; other ids keep what they carry.
            if (TextUtils.isEmpty(payMethodInfo.getDescription())) {
                switch (payMethodInfo.getItemId()) {
                    // 微信支付
                    case 1:
                        payMethodInfo.setDescription(getContext().getString(R.string.order_wechat_pay_description));
                        break;
                }
            }
            if (selectedPayMethod >= 0 && selectedPayMethod == payMethodInfo.getItemId()) {
                selectionIndex = i;
            }
            // The first row is marked checked as given, and selectItemAt is still called
            // afterwards with selectionIndex, which stays 0 when no id matches or
            // selectedPayMethod is negative.
            if(i == 0) payMethodInfo.setChecked(true);
            PayMethodListItem payMethodItem = new PayMethodListItem(payMethodInfo);
            payMethodAdapter.addData(payMethodItem);
        }
        sortItems();
        payMethodAdapter.selectItemAt(selectionIndex);
        payMethodAdapter.notifyDataSetChanged();
    }

    private void sortItems() {
        // Sorts the adapter's own list in place, ascending by position; Collections.sort is
        // stable, so rows with equal positions keep their current order.
        Collections.sort(payMethodAdapter.getDatas(), (first, second) -> {
            PayMethodInfo2 itemInfo1 = first.getItemInfo();
            PayMethodInfo2 itemInfo2 = second.getItemInfo();
            return itemInfo1.getPosition() - itemInfo2.getPosition();
        });
    }

    private boolean hasPayMethod(int id) {
        List<PayMethodListItem> items = payMethodAdapter.getDatas();
        for (ListItem item : items) {
            // Rows of any other type are skipped; the first row whose item id matches answers
            // true.
            if (item.type() == PayMethodListItem.TYPE) {
                PayMethodListItem listItem = (PayMethodListItem) item;
                if (listItem.getItemInfo().getItemId() == id) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 当数据源发生变化时需要调用
     */
    public void refresh() {
        // Also needed after changing a row object directly, such as one returned by findPayMethod,
        // because the adapter is not notified otherwise.
        payMethodAdapter.notifyDataSetChanged();
    }

    public PayMethodInfo2 createWechatPay(String desc) {
        PayMethodInfo2 wxPayMethod = new WechatPayMethod(getContext().getString(R.string.order_wechage_pay_name));
        wxPayMethod.setDescription(desc);
        return wxPayMethod;
    }

    public PayMethodInfo2 createAliPay(String desc) {
        PayMethodInfo2 alipay = new AliPayMethod(getContext().getString(R.string.order_ailipay_name));
        alipay.setDescription(desc);
        return alipay;
    }

    /**
     * 创建花呗分期付款项目
     */
    public HbfqPayMethod createHbfqPay(String desc, List<HBFQPayUnitInfo> payUnits, int selectPayUnit, List<Integer> freeIncrestStages, int freeStages, double discount) {
        HbfqPayMethod payMethodItem = new HbfqPayMethod(getContext().getString(R.string.order_hbfq_pay_name));
        payMethodItem.setPayUnits(payUnits);
        payMethodItem.setStageCount(selectPayUnit);
        payMethodItem.setFreeInterestStages(freeIncrestStages);
        // A positive free-stage count replaces desc with generated tips; e.g. freeStages 6 and
        // discount 9.5 put 6 and "9.5" into the order_hbfq_free_tips string.
        if (freeStages > 0) {
            payMethodItem.setTips(formatHbfqTips(freeStages, discount));
        } else {
            payMethodItem.setTips(desc);
        }
        // The shared listener lets getSelectedHBFQPayInfo report the unit checked inside this row.
        payMethodItem.setSelectListener(hbfqSelectListener);
        return payMethodItem;
    }

    public HbfqPayMethod createHbfqPayWithInterest(List<PayFreeInterestInfo> interestInfos, int stageCount, List<HBFQPayUnitInfo> payUnits){
        int freeStageLimit = 0;
        double discount = 0;
        List<Integer> freeIncrestStages = null;
        if (interestInfos != null) {
            // Only entries with type 2 are used; if several are present, the last one's discount
            // and max period win, while the periods of all of them are collected into one list.
            for (PayFreeInterestInfo interestInfo : interestInfos) {
                // 花呗分期免息
                if (interestInfo.getType() == 2) {
                    discount = interestInfo.getDiscount();
                    freeStageLimit = interestInfo.getMaxPeriod();
                    if (interestInfo.getPeriodList() != null) {
                        for (PayFreeInterestInfo.Period period : interestInfo.getPeriodList()) {
                            // The list stays null when no period is found, and createHbfqPay
                            // receives it unchanged.
                            if (freeIncrestStages == null) {
                                freeIncrestStages = new ArrayList<>();
                            }
                            freeIncrestStages.add(period.getPeriod());
                        }
                    }
                }
            }
        }
        int selectPayUnit = stageCount;
        // Without a positive stageCount, the first pay unit's stage count is used, else 3; e.g.
        // stageCount 0 with units counting [6, 12] selects 6.
        if (selectPayUnit <= 0) {
            if (payUnits != null && payUnits.size() > 0) {
                selectPayUnit = payUnits.get(0).getStageCount();
            } else {
                selectPayUnit = 3;
            }
        }
        // desc is null here, so the tips are null unless freeStageLimit is positive.
        return createHbfqPay(null, payUnits, selectPayUnit, freeIncrestStages, freeStageLimit, discount);
    }

    public HbfqSinglePayMethod createHbxxPay(String desc) {
        HbfqSinglePayMethod payMethodItem = new HbfqSinglePayMethod(getContext().getString(R.string.order_hbxx_pay_name));
        payMethodItem.setDescription(desc);
        return payMethodItem;
    }

    public HqPayMethod createStudyCardPay(String desc) {
        HqPayMethod payMethodItem = new HqPayMethod(getContext().getString(R.string.order_study_card_pay_name));
        payMethodItem.setDescription(desc);
        return payMethodItem;
    }

    public HbyyfPayMethod createHbyyfPay(String desc) {
        HbyyfPayMethod payMethodItem = new HbyyfPayMethod(getContext().getString(R.string.order_hbyyf_pay_name));
        payMethodItem.setDescription(desc);
        return payMethodItem;
    }

    public JdIouFreeInterest createJdPay(String desc, String tips) {
        JdIouFreeInterest payMethodItem = new JdIouFreeInterest(getContext().getString(R.string.order_jd_pay_name));
        payMethodItem.setDescription(desc);
        payMethodItem.setTips(tips);
        return payMethodItem;
    }

    public UnionPayMethod createUnionPay(String desc) {
        UnionPayMethod payMethodItem = new UnionPayMethod(getContext().getString(R.string.order_yinlian_pay_name));
        payMethodItem.setDescription(desc);
        return payMethodItem;
    }

    /**
     * Rows built from id 1 carry the default description, while those from id 2 carry none.
     */
    public PayMethodInfo2 getWXPay() {
        return createWechatPay(getContext().getString(R.string.order_wechat_pay_description));
    }

    public PayMethodInfo2 getAliPlay() {
        return createAliPay(null);
    }

    public HbfqPayMethod getHBFQPay() {
        // Instalment row with no units, stage count 0 and null tips, since freeStages 0 takes the
        // desc branch.
        return createHbfqPay(null, null, 0, null, 0, 0);
    }

    public HqPayMethod getStudyCardPay() {
        return createStudyCardPay(null);
    }

    public JdIouFreeInterest getJDPay() {
        return createJdPay(getContext().getString(R.string.order_jd_pay_description), getContext().getString(R.string.order_jd_tips));
    }

    public HBFQPayUnitInfo getSelectedHBFQPayInfo() {
        return selectedHbfqInfo;
    }

    public void addStudyCardPayIfAbsent() {
        // 学习卡支付
        if (!hasPayMethod(6)) {
            payMethodAdapter.addData(new PayMethodListItem(getStudyCardPay()));
            sortItems();
        }
    }

    public String formatHbfqTips(int freeInstallmentsCount, double discount) {
        // The pattern keeps at most two decimals and drops trailing zeros: 9.0 becomes "9" and
        // 8.75 stays "8.75".
        DecimalFormat format = new DecimalFormat("##.##");
        return getContext().getString(R.string.order_hbfq_free_tips, freeInstallmentsCount,
                String.valueOf(format.format(discount)));
    }

    /**
     * Because of type erasure, asking for the wrong subclass fails with ClassCastException at the
     * caller's assignment, not inside this method; null comes back when no row has the id.
     */
    public <T extends PayMethodInfo2> T findPayMethod(int payMethod) {
        List<PayMethodListItem> items = payMethodAdapter.getDatas();
        for (ListItem item : items) {
            if (item.type() == PayMethodListItem.TYPE) {
                PayMethodListItem listItem = (PayMethodListItem) item;
                if (listItem.getItemInfo().getItemId() == payMethod) {
                    return (T) listItem.getItemInfo();
                }
            }
        }
        return null;
    }
}
