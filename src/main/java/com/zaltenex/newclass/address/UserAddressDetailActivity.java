/*
 * Screen that creates, edits or order-edits one delivery address, chosen by the int extra
 * "extra_request_type". It prefetches the province, city and county tree through the area
 * presenter in onCreate, fills the form from a serialized bean in both edit modes, and writes
 * picker selections and form text back into the single addressBean. On save it checks the form,
 * then sends the bean to AddressSaverImpl for add or update, or to the delivery-address presenter
 * for an order's address. Success callbacks set RESULT_OK and finish; add also returns the saved
 * bean.
 */
package com.zaltenex.newclass.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.entity.AreaBean;
import com.velrono.data.server.entity.UserAddressDetailBean;
import com.zaltenex.newclass.order.R;
import com.zaltenex.newclass.order.base.OrderBaseActivity;
import com.zaltenex.newclass.order.delivery.address.DeliveryAddressContract;
import com.zaltenex.newclass.order.delivery.address.DeliveryAddressPresenterImpl;
import com.lorlanex.android.order.data.OrderRepository;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.TextInputLayout;
import com.lorlanex.android.platform.widgets.TitleBar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

/**
 * 用户地址编辑
 *
 */
public class UserAddressDetailActivity extends OrderBaseActivity implements View.OnClickListener, AddressSaver.AddressSaveView, AreaContract.AreaView,
        DeliveryAddressContract.DeliveryAddressView {
    /**
     * Values of the "extra_request_type" extra; an intent without that extra is treated as
     * TYPE_ADD.
     */
    public static final int TYPE_ADD = 2;
    public static final int TYPE_EDIT = 3;
    //地址是订单是塞的
    public static final int TYPE_ORDER_EDIT = 4;

    public static final String EXTRA_ADDRESS_INFO = "add_user_address_info";

    private TitleBar titleBar;
    private EditText nameEdit;
    private EditText phoneEdit;
    private TextInputLayout locationLayout;
    private TextView locationText;
    private EditText detailEdit;
    private TextView saveView;

    //地址信息
    private UserAddressDetailBean addressBean;
    private int requestType;

    /**
     * Parallel area lists: cities.get(p) holds the cities of provinces.get(p), and
     * counties.get(p).get(c) holds the counties of that city; all three stay null until the first
     * successful load.
     */
    private List<AreaBean> provinces;
    private List<List<AreaBean>> cities;
    private List<List<List<AreaBean>>> counties;
    private com.bigkoo.pickerview.view.a_2 pickerView;

    private AddressSaver addressSaver;
    private AreaContract.AreaPresenter<AreaContract.AreaView> areaPresenter;
    /**
     * True when the user tapped the region field before the areas were loaded, so onAreasLoaded
     * opens the picker and onAreasLoadFailed shows a toast; the silent prefetch in onCreate sets
     * it false.
     */
    private boolean pendingAreaPicker;

    /**
     * 订单发货单地址相关
     */
    private DeliveryAddressContract.DeliveryAddressPresenter<DeliveryAddressContract.DeliveryAddressView> orderDeliveryPresenter;
    //主订单id
    private long mainOrderId;
    //订单id
    private long orderId;


    /**
     * Every load goes through here, so the flag reflects the latest request; a tap that sets it
     * true also makes an earlier prefetch that is still running open the picker when it returns.
     */
    private void loadAreas(boolean showPicker) {
        pendingAreaPicker = showPicker;
        areaPresenter.loadAreas(this);
    }

    private void initListener() {
        locationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard opened by the text fields before the area picker is
                // opened or loaded.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                onLocationEditClicked();
            }
        });
    }

    private void initView() {
        // 将地区文本放在输入框右侧
        View textInputView = locationLayout.getChildAt(0);
        // The cast requires locationText's layout params to be RelativeLayout params; the rule
        // anchors it to the right of locationLayout's first child.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) locationText.getLayoutParams();
        layoutParams.addRule(RelativeLayout.RIGHT_OF, textInputView.getId());
        locationText.setLayoutParams(layoutParams);
    }

    private void readIntentData() {
        // The TYPE_ADD default covers start(), which puts no type extra; any value other than 2, 3
        // or 4 leaves addressBean unset.
        requestType = getIntent().getIntExtra("extra_request_type", TYPE_ADD);
        if (requestType == TYPE_EDIT) {
            titleBar.setTitle("编辑地址");
            UserAddressDetailBean addressDetailBean = (UserAddressDetailBean) getIntent().getSerializableExtra("extra_request_detail_bean");
            addressBean = addressDetailBean;
            // The region text is restored from addressDetail, so the save check on
            // addressBean.addressDetail passes without reopening the picker; the province, city
            // and county ids stay as the bean carried them.
            if (addressBean != null) {
                nameEdit.setText(addressBean.name);
                phoneEdit.setText(addressBean.mobile);
                locationText.setText(addressBean.addressDetail);
                detailEdit.setText(addressBean.address);
            }
        } else if (requestType == TYPE_ADD) {
            addressBean = new UserAddressDetailBean();
        } else if (requestType == TYPE_ORDER_EDIT) {
            //订单地址编辑初始化
            orderDeliveryPresenter = new DeliveryAddressPresenterImpl<>(OrderRepository.getInstance().getOrderApi());
            // The delivery presenter exists only in this mode, which is why onDestroy null-checks
            // it before detaching.
            orderDeliveryPresenter.onAttach(UserAddressDetailActivity.this);
            titleBar.setTitle("编辑地址");
            saveView.setText("修改并确认");
            UserAddressDetailBean addressDetailBean = (UserAddressDetailBean) getIntent().getSerializableExtra("extra_request_detail_bean");
            addressBean = addressDetailBean;
            if (addressBean != null) {
                nameEdit.setText(addressBean.name);
                phoneEdit.setText(addressBean.mobile);
                locationText.setText(addressBean.addressDetail);
                detailEdit.setText(addressBean.address);
            }
            // -1 is the default when the extra is missing; a bad id only shows a toast, the screen
            // stays open, and these ids are still sent on save.
            mainOrderId = getIntent().getLongExtra("extra_m_order_id", -1);
            orderId = getIntent().getLongExtra("extra_order_id", -1);
            if (mainOrderId == -1 || orderId == -1) {
                ToastUtil.showSimpleMessage(UserAddressDetailActivity.this, "订单ID错误");
            }
        }
    }

    private void showAreaPicker() {
        // The picker is built on first use and kept in pickerView; later calls reuse it and pass
        // the current three lists again.
        if (pickerView == null) {
            pickerView = new com.bigkoo.pickerview.c.a_2(this, new com.bigkoo.pickerview.e.e() {
                @Override
                public void a(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    String tx = provinces.get(options1).name
                            + " " + cities.get(options1).get(options2).name
                            + " " + counties.get(options1).get(options2).get(options3).name;
                    // The three indices walk the parallel lists: for (1, 0, 2), the text just
                    // built joins the names of provinces.get(1), cities.get(1).get(0) and
                    // counties.get(1).get(0).get(2) with single spaces, and the same three entries
                    // supply the ids stored below.
                    addressBean.provinceId = provinces.get(options1).id;
                    addressBean.cityId = cities.get(options1).get(options2).id;
                    addressBean.countyId = counties.get(options1).get(options2).get(options3).id;

                    addressBean.addressDetail = tx;
                    locationText.setText(tx);
                }
            }).c("城市选择")
                    .e(Color.BLACK)
                    .j(Color.BLACK)
                    .d(20)
                    .a();
        }
        pickerView.b(provinces, cities, counties);
        pickerView.l();
    }

    private void onLocationEditClicked() {
        // If any list is missing, a load starts that opens the picker once it arrives; otherwise
        // the cached lists are shown at once.
        if (provinces == null || cities == null || counties == null) {
            loadAreas(true);
        } else {
            showAreaPicker();
        }
    }

    @Override
    public void onConfirmAddressFailed(@NonNull Throwable throwable) {
        ToastUtil.showSimpleMessage(UserAddressDetailActivity.this, throwable.getMessage());
    }

    @Override
    public void onUpdateSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onAddSuccess(UserAddressDetailBean addressDetailBean) {
        Intent intent = new Intent();
        // The bean now holds the server id set in AddressSaverImpl.addAddress.
        intent.putExtra(EXTRA_ADDRESS_INFO, addressDetailBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onAddError(String msg) {
        ToastUtil.showSimpleMessage(getApplicationContext(), msg);
    }

    @Override
    public void onConfirmAddressSuccess() {
        ToastUtil.showSimpleMessage(this, "发货单地址已确认");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onUpdateError(String msg) {
        ToastUtil.showSimpleMessage(getApplicationContext(), msg);
    }

    @Override
    public void showLoadingView() {
        LoadingDialogUtils.showLoading(UserAddressDetailActivity.this);
    }

    @Override
    public void onAreasLoaded(List<AreaBean> provinces, List<List<AreaBean>> cities, List<List<List<AreaBean>>> counties) {
        this.provinces = provinces;
        this.cities = cities;
        this.counties = counties;
        // A silent prefetch only caches the lists; the picker opens only when a tap asked for it.
        if (pendingAreaPicker) {
            showAreaPicker();
        }
    }

    @Override
    public void onAreasLoadFailed(Throwable throwable) {
        // A failed silent prefetch stays quiet; the next tap on the region field retries, because
        // the lists are still null.
        if (pendingAreaPicker) {
            ToastUtil.showSimpleMessage(this, "获取数据错误，请重试");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.user_address_location_save_view) {
            String name = nameEdit.getText().toString();
            String mobile = phoneEdit.getText().toString();
            String address = detailEdit.getText().toString();
            // Checks run in order and stop at the first failure with a single toast. The phone
            // check looks only at length: "13800000000" (11 chars) passes, "1380000000" (10)
            // fails, and non-digits are not rejected.
            if (TextUtils.isEmpty(name)) {
                ToastUtil.showSimpleMessage(getApplicationContext(), "收货人姓名不能为空");
                return;
            } else if (TextUtils.isEmpty(mobile)) {
                ToastUtil.showSimpleMessage(getApplicationContext(), "联系电话不能为空");
                return;
            } else if (mobile.length() != 11) {
                ToastUtil.showSimpleMessage(getApplicationContext(), "联系电话格式不正确");
                return;
            } else if (TextUtils.isEmpty(address)) {
                ToastUtil.showSimpleMessage(getApplicationContext(), "收货地址不能为空");
                return;
            } else if (TextUtils.isEmpty(addressBean.addressDetail)) {
                ToastUtil.showSimpleMessage(getApplicationContext(), "所在地区不能为空");
                return;
            }
            // Form text goes into the same bean the picker filled, so the region ids chosen
            // earlier travel with it.
            addressBean.name = name;
            addressBean.mobile = mobile;
            addressBean.address = address;
            // Edit and add go through addressSaver; order edit instead sends the text fields and
            // the region text, but not the region ids, to the delivery presenter together with
            // both order ids.
            if (requestType == TYPE_EDIT) {
                addressSaver.updateAddress(addressBean);
            } else if (requestType == TYPE_ADD) {
                addressSaver.addAddress(addressBean);
            } else if (requestType == TYPE_ORDER_EDIT) {
                //订单修改地址
                orderDeliveryPresenter.confirmDeliveryAddress(address, addressBean.addressDetail, mainOrderId, mobile, name, orderId);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_activity_user_address_detail);

        titleBar = findViewById(R.id.title_bar);
        nameEdit = findViewById(R.id.user_address_detail_name_edit);
        phoneEdit = findViewById(R.id.user_address_detail_phone_edit);
        locationLayout = findViewById(R.id.user_address_detail_location_layout);
        locationText = findViewById(R.id.user_address_detail_location_edit);
        detailEdit = findViewById(R.id.user_address_location_detail_edit);
        saveView = findViewById(R.id.user_address_location_save_view);

        // Saves share the base activity's mCompositeSubscription, so pending requests live in the
        // same set as the activity's other subscriptions.
        addressSaver = new AddressSaverImpl(mCompositeSubscription, this);
        areaPresenter = new AddressAreaPresenter<>(DataApiFactory.getInstance().getServiceApi());
        areaPresenter.onAttach(this);
        // The prefetch starts before the form is filled, and its result only caches the lists;
        // initView and readIntentData run after all findViewById calls because they use those
        // views.
        loadAreas(false);
        initView();
        readIntentData();
        initListener();
        saveView.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // The area presenter is always created in onCreate, but the delivery presenter only in
        // TYPE_ORDER_EDIT, hence its null check.
        if (areaPresenter != null) {
            areaPresenter.onDetach();
        }
        if (orderDeliveryPresenter != null) {
            orderDeliveryPresenter.onDetach();
        }
        super.onDestroy();
    }

    @Override
    public void hideSaveLoading() {
        LoadingDialogUtils.hideLoading();
    }

    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, UserAddressDetailActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The same int is stored as the request type and used as the request code, so callers pass
     * TYPE_EDIT (3) to open the screen in edit mode.
     */
    public static void startForEdit(Activity activity, int requestCode, UserAddressDetailBean addressDetailBean) {
        Intent intent = new Intent(activity, UserAddressDetailActivity.class);
        intent.putExtra("extra_request_type", requestCode);
        intent.putExtra("extra_request_detail_bean", addressDetailBean);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startForOrderEdit(Activity activity, UserAddressDetailBean addressDetailBean, long mainOrderId, long orderId) {
        Intent intent = new Intent(activity, UserAddressDetailActivity.class);
        intent.putExtra("extra_request_type", TYPE_ORDER_EDIT);
        intent.putExtra("extra_request_detail_bean", addressDetailBean);
        intent.putExtra("extra_m_order_id", mainOrderId);
        intent.putExtra("extra_order_id", orderId);
        activity.startActivityForResult(intent, TYPE_ORDER_EDIT);
    }

    //读取asserts下面的文件
    public static String readAssetFile(Context context, String file) {
        // Lines are appended without separators, so a file "a\nb" comes back as "ab". On an
        // IOException the text read so far is returned, possibly empty, and the reader is closed
        // in finally.
        BufferedReader reader = null;
        StringBuilder builder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            reader = new BufferedReader(new InputStreamReader(assetManager.open(file)));
            String textLine;
            while ((textLine = reader.readLine()) != null) {
                builder.append(textLine);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return builder.toString();
    }
}
