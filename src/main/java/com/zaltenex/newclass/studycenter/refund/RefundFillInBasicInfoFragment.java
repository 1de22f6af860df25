/*
 * Runs the first page of a refund or scholarship request, where the user types a name, phone,
 * amount, bank account, account holder, bank name and reason, and picks the bank's province and
 * city. Every edit goes through input filters, then a text watcher that resets the field colour
 * and calls updateNextButton, which enables the next button only when all fields are filled. On
 * the next button, validateAndSave checks lengths, writes the values into the shared refundInfo
 * and moves the host activity to page 1. Province and city lists come from an address presenter,
 * are cached, and feed a lazily built picker whose choice is written to refundInfo and the address
 * view.
 */
package com.zaltenex.newclass.studycenter.refund;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bigkoo.pickerview.e.e;
import com.velrono.data.DataApiFactory;
import com.velrono.data.server.entity.AreaBean;
import com.velrono.data.server.refund.ReFundStatusBean;
import com.velrono.data.server.refund.RefundFillInfoBean;
import com.zaltenex.newclass.address.AddressAreaPresenter;
import com.zaltenex.newclass.address.AreaContract;
import com.zaltenex.newclass.base.AppBaseFragment;
import com.zaltenex.newclass.widget.BankTypeEditText;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.studycenter.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RefundFillInBasicInfoFragment extends AppBaseFragment implements View.OnClickListener, AreaContract.AreaView {
    /**
     * Created in onCreateView only if still null, so the same object survives view recreation. It
     * is filled by validateAndSave, the area picker and fillFromApply, and handed out by
     * getRefundInfo.
     */
    private RefundFillInfoBean refundInfo;
    private RefundRequestActivity activity;
    private EditText nameEdit;
    private EditText phoneEdit;
    private BankTypeEditText bankAccountEdit;
    private EditText bankAccountUserEdit;
    private EditText bankNameEdit;
    private EditText remarkEdit;
    private View nextStepView;
    private EditText moneyEdit;
    private TextView reasonTitleView;

    private AreaContract.AreaPresenter<AreaContract.AreaView> presenter;
    /**
     * True only when the user asked for the current area load; it decides whether a result opens
     * the picker or a failure shows a toast.
     */
    private boolean showLoadError;
    private TextView bankAddressView;
    /**
     * Parallel to cities: cities.get(i) holds the cities of provinces.get(i). Both stay null until
     * the first successful load.
     */
    private List<AreaBean> provinces;
    private List<List<AreaBean>> cities;
    /**
     * Built on the first showAreaPicker call and reused after that.
     */
    private com.bigkoo.pickerview.view.a_2 cityPicker;

    /**
     * Must run after the views are found in onCreateView. Every watcher follows the same two
     * steps: restore the normal text colour and re-evaluate the next button.
     */
    private void addTextWatchers() {
        // The flags behave the reverse of how they read. canSpace true adds the space to the
        // rejected symbols, and canNum true adds a filter that rejects digits. So names and
        // holders allow neither spaces nor digits, the phone allows digits but no spaces, and the
        // bank account allows spaces.
        setInputFilters(nameEdit, true, true);
        setInputFilters(phoneEdit, true, false);
        setInputFilters(bankAccountEdit, false, false);
        setInputFilters(bankAccountUserEdit, true, true);
        setInputFilters(bankNameEdit, true, true);
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setNormalTextColor(nameEdit);
                updateNextButton();
            }
        });

        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setNormalTextColor(phoneEdit);
                updateNextButton();
            }
        });

        moneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setNormalTextColor(moneyEdit);
                updateNextButton();
                // Caps the amount at two decimals. For "12.345", begin is 2 and len is 3, so
                // maxLen is 5 and the text becomes "12.34" with the cursor moved to the end.
                String moneyTxt = moneyEdit.getText().toString();
                int begin = moneyTxt.indexOf(".");
                // Because begin must be greater than 0, text with no point or with a point as its
                // first character is not checked.
                if (!TextUtils.isEmpty(moneyTxt) && begin > 0) {
                    int len = moneyTxt.length() - begin - 1;
                    if (len > 2) {
                        int maxLen = begin + 3;
                        ToastUtil.showSimpleMessage(getContext(), "最多保留两位小数");
                        if (moneyTxt.length() > maxLen) {
                            moneyTxt = moneyTxt.substring(0, maxLen);
                        }
                        // setText runs this watcher again, but the cut text now has two decimals,
                        // so the second pass stops.
                        moneyEdit.setText(moneyTxt);
                        moneyEdit.setSelection(moneyTxt.length());
                    }
                }
            }
        });

        bankAccountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setNormalTextColor(bankAccountEdit);
                updateNextButton();
            }
        });

        bankAccountUserEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setNormalTextColor(bankAccountUserEdit);
                updateNextButton();
            }
        });

        bankNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setNormalTextColor(bankNameEdit);
                updateNextButton();
            }
        });

        //备注
        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setNormalTextColor(remarkEdit);
                updateNextButton();
                String reason = remarkEdit.getText().toString();
                // Cuts the reason to 50 characters. As with the amount, the setText below runs
                // this watcher once more, and the shorter text then passes.
                if (!TextUtils.isEmpty(reason) && reason.length() > 50) {
                    ToastUtil.showSimpleMessage(getContext(), "退费原因最多输入50个字");
                    reason = reason.substring(0, 50);
                    remarkEdit.setText(reason);
                    remarkEdit.setSelection(reason.length());
                }
            }
        });
    }

    /**
     * Records whether this load was user-initiated before calling the presenter. The answer comes
     * back through onAreasLoaded or onAreasLoadFailed.
     */
    private void loadBankAreas(boolean showLoadError) {
        this.showLoadError = showLoadError;
        presenter.loadAreas(getActivity());

    }

    /**
     * Checks the fields in screen order and stops at the first bad one, showing an HTML toast and
     * colouring only that field. Empty fields are not rejected here: they rely on updateNextButton
     * having kept the button disabled.
     */
    private void validateAndSave() {
        String name = nameEdit.getText().toString();
        if (!TextUtils.isEmpty(name) && name.length() > 20) {
            String html = buildErrorHint("姓名");
            ToastUtil.showMessage(getContext(), Html.fromHtml(html));
            setErrorTextColor(nameEdit);

            return;
        }


        String mobile = phoneEdit.getText().toString();
        // A non-empty phone must be exactly 11 characters.
        if (!TextUtils.isEmpty(mobile) && mobile.length() != 11) {
            String html = buildErrorHint("联系电话");
            ToastUtil.showMessage(getContext(), Html.fromHtml(html));

            setErrorTextColor(phoneEdit);
            return;
        }

        String bankNum = bankAccountEdit.getText().toString();
        // Removes the spaces from the account number. For example, "6222 0200 1234 5678" splits
        // into four groups and is joined into 16 characters, and that joined form is what gets
        // checked and stored.
        if (!TextUtils.isEmpty(bankNum)) {
            String[] bankNums = bankNum.split(" ");
            StringBuilder sb = new StringBuilder();
            for (String num : bankNums) {
                if (!TextUtils.isEmpty(num)) {
                    sb.append(num);
                }
            }

            if (!TextUtils.isEmpty(sb)) {
                bankNum = sb.toString();
            }
        }

        // After the spaces are removed, the account must be 13 to 19 characters long.
        if (!TextUtils.isEmpty(bankNum) && (bankNum.length() < 13 || bankNum.length() > 19)) {
            String html = buildErrorHint("银行账号");
            ToastUtil.showMessage(getContext(), Html.fromHtml(html));

            setErrorTextColor(bankAccountEdit);
            return;
        }

        String bankUserName = bankAccountUserEdit.getText().toString();
        if (!TextUtils.isEmpty(bankUserName) && bankUserName.length() > 20) {
            String html = buildErrorHint("开户人");
            ToastUtil.showMessage(getContext(), Html.fromHtml(html));

            setErrorTextColor(bankAccountUserEdit);
            return;
        }

        String bankName = bankNameEdit.getText().toString();
        if (!TextUtils.isEmpty(bankName) && bankName.length() > 30) {
            String html = buildErrorHint("开户行");
            ToastUtil.showMessage(getContext(), Html.fromHtml(html));
            setErrorTextColor(bankNameEdit);
            return;
        }


        String reason = remarkEdit.getText().toString();
        if (!TextUtils.isEmpty(reason) && reason.length() > 50) {
            String html = buildErrorHint("退费原因");
            ToastUtil.showMessage(getContext(), Html.fromHtml(html));

            setErrorTextColor(remarkEdit);
            return;
        }

        // Reached only if every check passed. The amount is copied as typed, since it is shaped
        // only by its watcher.
        refundInfo.applyUserName = name;
        refundInfo.phone = mobile;
        refundInfo.bankAccount = bankNum;
        refundInfo.bankAccountUser = bankUserName;
        refundInfo.bankName = bankName;
        refundInfo.refundRemark = TextUtils.isEmpty(reason) ? "" : reason;
        refundInfo.applyRefundMoney = moneyEdit.getText().toString();

        // Page 1 is the next step in the host activity's pager.
        if (activity != null) {
            activity.setCurrentPage(1);
        }
    }

    /**
     * Each flag is ANDed with the one before it, so the final hasReason is true only when all
     * eight conditions hold.
     */
    private void updateNextButton() {
        boolean hasName = !TextUtils.isEmpty(nameEdit.getText().toString());
        boolean hasMobile = !TextUtils.isEmpty(phoneEdit.getText().toString());
        hasMobile = hasName && hasMobile;
        boolean hasMoney = !TextUtils.isEmpty(moneyEdit.getText().toString());
        hasMoney = hasMoney && hasMobile;
        boolean hasBankCard = !TextUtils.isEmpty(bankAccountEdit.getText().toString());
        hasBankCard = hasBankCard && hasMoney;
        boolean hasBankUser = !TextUtils.isEmpty(bankAccountUserEdit.getText().toString());
        hasBankUser = hasBankCard && hasBankUser;
        boolean hasBankName = !TextUtils.isEmpty(bankNameEdit.getText().toString());
        hasBankName = hasBankUser && hasBankName;
        // The address view counts as filled only when it is non-empty and differs from the "请选择"
        // placeholder.
        boolean hasBankAddress = !TextUtils.isEmpty(bankAddressView.getText().toString())
                && !"请选择".equals(bankAddressView.getText().toString());
        hasBankAddress = hasBankName && hasBankAddress;
        boolean hasReason = !TextUtils.isEmpty(remarkEdit.getText().toString());
        hasReason = hasBankAddress && hasReason;

        if (hasReason) {
            nextStepView.setEnabled(true);
        } else {
            nextStepView.setEnabled(false);
        }
    }

    /**
     * Requires provinces and cities to be loaded; openAreaPicker and onAreasLoaded call it only
     * after that.
     */
    private void showAreaPicker() {
        if (cityPicker == null) {
            e pvOptionsListener = new e() {

                @Override
                public void a(int options1, int option2, int options3, View v) {
                    // options1 indexes the province and option2 indexes that province's city list.
                    // The address text joins the two names with a space, the same form
                    // fillFromApply writes.
                    String city = provinces.get(options1).name + " " + cities.get(options1).get(option2).name;
                    refundInfo.bankAreaProvince = provinces.get(options1).name;
                    refundInfo.bankAreaCity = cities.get(options1).get(option2).name;
                    bankAddressView.setText(city);
                    updateNextButton();
                }
            };
            // The listener and the builder settings are applied only on the first call.
            cityPicker = new com.bigkoo.pickerview.c.a_2(getActivity(), pvOptionsListener)
                    .c("城市选择")
                    .e(-16777216)
                    .j(-16777216)
                    .d(20)
                    .a();
        }
        // The current lists are passed on every call, so a later reload reaches the picker that
        // already exists.
        cityPicker.a(provinces, cities);
        cityPicker.l();
    }

    /**
     * Uses the cached lists when present. Otherwise it reloads with the user flag set, so the
     * picker opens on success and a toast appears on failure.
     */
    private void openAreaPicker() {
        if (provinces != null && cities != null) {
            showAreaPicker();
        } else {
            loadBankAreas(true);
        }
    }

    public RefundFillInfoBean getRefundInfo() {
        return refundInfo;
    }

    /**
     * The host must be a RefundRequestActivity, or the cast throws.
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        this.activity = (RefundRequestActivity) context;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.refund_fillin_bank_address_text_view) {
            openAreaPicker();
        } else if (id == R.id.refund_fillin_next_step_view) {//下一步
            StatAgent2.onEvent(getContext(), "CourseService_Refund_clickNextStep");
            validateAndSave();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_refund_fillin_basicinfo_layout, null);
        // Keeps an existing refundInfo so that values already stored are not lost when the view is
        // recreated.
        if (refundInfo == null) {
            refundInfo = new RefundFillInfoBean();
        }
        nameEdit = (EditText) view.findViewById(R.id.refund_fillin_username_edit);
        phoneEdit = (EditText) view.findViewById(R.id.refund_fillin_phone_edit);
        bankAccountEdit = (BankTypeEditText) view.findViewById(R.id.refund_fillin_bank_account_edit);
        moneyEdit = (EditText) view.findViewById(R.id.refund_money_edit);
        bankAccountUserEdit = (EditText) view.findViewById(R.id.refund_fillin_bank_account_user);
        bankNameEdit = (EditText) view.findViewById(R.id.refund_fillin_bank_name);
        bankAddressView = (TextView) view.findViewById(R.id.refund_fillin_bank_address_text_view);
        remarkEdit = (EditText) view.findViewById(R.id.refund_fillin_remark_edit);
        nextStepView = view.findViewById(R.id.refund_fillin_next_step_view);
        reasonTitleView = (TextView) view.findViewById(R.id.tv_reason_title);


        bankAddressView.setOnClickListener(this);
        nextStepView.setOnClickListener(this);
        addTextWatchers();
        // Request type 3 changes the reason label and shows the scholarship tip.
        if (activity.getRequestType() == 3) {
            // 申请奖学金
            reasonTitleView.setText("申请奖学金原因");
            view.findViewById(R.id.tv_scholarship_tip).setVisibility(View.VISIBLE);
        }

        // Detaches any earlier presenter before replacing it, so the old one no longer calls back
        // into this view.
        if (presenter != null) {
            presenter.onDetach();
        }
        presenter = new AddressAreaPresenter<>(DataApiFactory.getInstance().getServiceApi());
        presenter.onAttach(this);
        // A silent preload: with the flag false, success only caches the lists and failure shows
        // nothing.
        loadBankAreas(false);
        return view;
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDetach();
        }
        super.onDestroy();
    }


    private void setErrorTextColor(EditText editText) {
        editText.setTextColor(Color.parseColor("#f54030"));
    }

    private void setNormalTextColor(EditText editText) {
        editText.setTextColor(Color.parseColor("#333333"));
    }

    /**
     * Returns HTML that wraps the field label in a coloured font tag inside a fixed "format is
     * wrong" sentence; callers render it with Html.fromHtml.
     */
    private String buildErrorHint(String errorHint) {
        return "您输入的<font color='#f54030'>" + errorHint + "</font>格式有误";
    }

    /**
     * Prefills the form from an earlier application. Each setText fires the matching watcher. The
     * bank area goes straight into refundInfo because validateAndSave never reads the address
     * view. Any exception, for example when this is called before onCreateView has found the
     * views, is printed, and the fields not yet set stay as they were.
     */
    public void fillFromApply(ReFundStatusBean.ReFundApplyBean applyBean) {
        try {
            nameEdit.setText(applyBean.applyUserName);
            phoneEdit.setText(applyBean.phone);
            moneyEdit.setText(applyBean.applyRefundMoney);
            bankAccountEdit.setText(applyBean.bankAccount);
            bankAccountUserEdit.setText(applyBean.bankAccountUser);
            bankNameEdit.setText(applyBean.bankName);
            remarkEdit.setText(applyBean.refundRemark);
            // The address view has no watcher, which is why updateNextButton is called explicitly
            // afterwards.
            bankAddressView.setText(applyBean.bankAreaProvince + " " + applyBean.bankAreaCity);
            refundInfo.bankAreaProvince = applyBean.bankAreaProvince;
            refundInfo.bankAreaCity = applyBean.bankAreaCity;
            updateNextButton();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The third-level areas list is not kept; only provinces and cities are used.
     */
    @Override
    public void onAreasLoaded(List<AreaBean> provinces, List<List<AreaBean>> cities,
                              List<List<List<AreaBean>>> areas) {
        this.provinces = provinces;
        this.cities = cities;
        if (showLoadError) {
            showAreaPicker();
        }
    }

    @Override
    public void onAreasLoadFailed(Throwable e) {
        if (showLoadError) {
            ToastUtil.showSimpleMessage(getActivity(), "获取数据错误，请重试");
        }
    }

    /**
     * Sets two or three filters on the field. Each one inspects only the inserted chunk: returning
     * "" drops the whole chunk and shows a toast, and returning null accepts it. A paste with one
     * bad character is therefore rejected entirely.
     */
    public void setInputFilters(EditText edt, boolean canSpace, boolean canNum) {
        InputFilter emoji = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Any surrogate char means the chunk contains a character outside the Basic
                // Multilingual Plane, such as most emoji.
                for (int i = start; i < end; i++) {
                    int type = Character.getType(source.charAt(i));
                    if (type == Character.SURROGATE) {
                        ToastUtil.showSimpleMessage(getContext(), "不支持特殊字符");
                        return "";
                    }
                }
                return null;
            }
        };

        InputFilter symbol = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String regEx = "[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？《》_]";
                String regWithSpace = "[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？《》 _]";
                // When canSpace is true, the pattern that also contains a space is used, so spaces
                // are rejected.
                String temp = canSpace ? regWithSpace : regEx;
                Pattern p = Pattern.compile(temp);
                Matcher r = p.matcher(source.toString());
                if (r.find()) {
                    ToastUtil.showSimpleMessage(getContext(), "不支持特殊字符");
                    return "";
                } else {
                    return null;
                }
            }
        };

        // Stays null when canNum is false; in that case the filter array below leaves it out.
        InputFilter lowNum = null;
        if (canNum) {
            lowNum = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    String numStr = "[0-9]";
                    String temp = numStr;
                    Pattern p = Pattern.compile(temp);
                    Matcher r = p.matcher(source.toString());
                    if (r.find()) {
                        ToastUtil.showSimpleMessage(getContext(), "不支持数字");
                        return "";
                    } else {
                        return null;
                    }
                }
            };
        }

        // setFilters replaces the field's whole filter array, so any filters set earlier on the
        // field no longer apply.
        if (canNum) {
            edt.setFilters(new InputFilter[]{emoji, symbol, lowNum});
        } else {
            edt.setFilters(new InputFilter[]{emoji, symbol});
        }
    }
}
