/*
 * Fills the shared phone layout with the session user's number and lets the layout request codes
 * under the "bindphone" operation. The typed code and the account service token go to
 * VerifyPresenterImpl.verifySms. On success the bind-phone page opens and this screen closes; on
 * error the message is shown as a toast. The layout's code requests are held in this activity's
 * CompositeSubscription, which is cleared in onDestroy after the presenter detaches.
 */
package com.lorlanex.android.account.ui.activity;

import android.os.Bundle;

import com.lorlanex.android.account.R;
import com.lorlanex.android.account.databinding.VerifyOldPhoneNumBinding;
import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.session.UserSession;
import com.lorlanex.android.account.ui.widget.BaseVerifyOldPhoneNumLayout;
import com.lorlanex.android.account.verify.VerifyContract;
import com.lorlanex.android.account.verify.VerifyPresenterImpl;
import com.lorlanex.android.platform.BaseActivity;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.service.RouterNavigator;
import com.lorlanex.android.service.ServiceFactory;
import com.sankuai.waimai.router.annotation.RouterUri;

import rx.subscriptions.CompositeSubscription;

/**
 * First step of changing the phone number (RouterNavigator.AccountNavigator.openVerifyOldPhone):
 * the SMS code sent to the phone the user has now is checked, then the new phone is bound.
 */
@RouterUri(path = "/verifyOldPhone")
public class VerifyOldPhoneNumActivity extends BaseActivity implements VerifyContract.VerifyView {

    private final VerifyPresenterImpl<VerifyContract.VerifyView> presenter = new VerifyPresenterImpl<>();
    private final CompositeSubscription compositeSubscription = new CompositeSubscription();
    private VerifyOldPhoneNumBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VerifyOldPhoneNumBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.setTitle(R.string.account_verify_old_phone);
        binding.titleBar.setOnLeftClickListener((view, titleBar) -> finish());

        BaseVerifyOldPhoneNumLayout phoneLayout = binding.verifyOldPhoneNumBaseLayout;
        // The layout sends this operation name with every code request, so it must be set before
        // the user can tap get code.
        phoneLayout.setSmsCodeOpt("bindphone");
        // Lets onDestroy cancel a code request that is still in flight.
        phoneLayout.setCompositeSubscription(compositeSubscription);
        phoneLayout.setApplicationContext(getApplicationContext());
        User user = UserSession.getInstance().getUser();
        // With no signed-in user the number stays blank, and the layout's get-code tap does
        // nothing.
        if (user != null) {
            phoneLayout.getPhoneNumView().setText(user.getMob());
        }
        // Next is enabled only while the code field holds at least one character.
        phoneLayout.setOnOldPhoneNumChangeListener(isChanged -> binding.verifyOldPhoneNumNextView.setEnabled(isChanged));
        binding.verifyOldPhoneNumNextView.setOnClickListener(v -> presenter.verifySms(
                phoneLayout.getPhoneCodeEditTextView().getText().toString().trim(),
                ServiceFactory.getAccountService().getHqToken()));
        presenter.onAttach(this);
    }

    /** The old phone is proven: go on to bind the new one. */
    @Override
    public void onVerifySuccess() {
        RouterNavigator.openBindPhone(this);
        finish();
    }

    @Override
    public void onVerifyError(Throwable e) {
        // The presenter's error is shown as is; the screen stays open so another code can be
        // tried.
        ToastUtil.showError(this, e.getMessage());
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        // Clearing unsubscribes any pending code request, so its callbacks do not touch the
        // destroyed layout.
        compositeSubscription.clear();
        super.onDestroy();
    }
}
