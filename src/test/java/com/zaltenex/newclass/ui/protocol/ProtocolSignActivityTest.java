package com.zaltenex.newclass.ui.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.account.entity.User;
import com.velrono.data.server.entity.Agreement;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.utils.AccountHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/** Protocol signing: a name that is not all Chinese is refused; a valid form is signed on the server. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolSignActivityTest {

    @BeforeClass
    public static void startBackend() throws IOException {
        AccountTestSupport.startBackend();
    }

    @Test
    public void refusesABadNameThenSignsTheAgreement() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        User user = new User();
        user.setId(1002);
        user.setPassport("demo-token-1002");
        AccountHelper.saveUser(app, user);
        Agreement agreement = new Agreement();
        agreement.aid = "A-2";
        agreement.goodsName = "Construction engineer basics";
        agreement.title = "Course service agreement";
        Intent intent = new Intent(app, ProtocolSignActivity.class).putExtra("agreement", agreement);
        ProtocolSignActivity page = Robolectric.buildActivity(ProtocolSignActivity.class, intent).setup().get();
        fill(page, "Zhang San");

        confirm(page);
        assertEquals("名字需要是纯汉字", AccountTestSupport.toast());
        assertEquals(0, BackendStandIn.rows("agreementSigns").size());

        fill(page, "张三");
        confirm(page);
        AccountTestSupport.awaitToast("签署成功");

        JsonArray signs = BackendStandIn.rows("agreementSigns");
        assertEquals(1, signs.size());
        JsonObject sign = signs.get(0).getAsJsonObject();
        assertEquals("A-2", sign.get("aid").getAsString());
        assertEquals("110101199003074514", sign.get("idCardInput").getAsString());
        assertTrue(page.isFinishing());
    }

    private static void fill(ProtocolSignActivity page, String name) {
        ((EditText) page.findViewById(R.id.edittext_username)).setText(name);
        ((EditText) page.findViewById(R.id.edittext_identity_number)).setText("110101199003074514");
        ((EditText) page.findViewById(R.id.edittext_address)).setText("1 Study Road");
        ((EditText) page.findViewById(R.id.edittext_phone_number)).setText("13800000001");
        ((EditText) page.findViewById(R.id.edittext_email)).setText("student@learnsite.example");
    }

    private static void confirm(ProtocolSignActivity page) {
        page.findViewById(R.id.unagreent_btn).performClick();
        AccountTestSupport.findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认无误").performClick();
    }
}
