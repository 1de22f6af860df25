package com.zaltenex.newclass.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;

import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.dlna.DLNABrowserService;
import com.lorlanex.android.dlna.DlnaManager;

import org.fourthline.cling.android.c;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import v.c.a.k.w.l;

/**
 * Casting, device list: a TV that answers on the network shows up in the list, and choosing it
 * makes it the device the player casts to.
 */
@RunWith(RobolectricTestRunner.class)
public class CastSearchDeviceActivityTest {

    @After
    public void shutdown() {
        DlnaManager.getInstance().shutdown2();
    }

    @Test
    public void aTvThatAnswersIsListedAndChosen() {
        Application app = RuntimeEnvironment.getApplication();
        IBinder binder = Robolectric.buildService(DLNABrowserService.class).create().get()
                .onBind(new Intent(app, DLNABrowserService.class));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DLNABrowserService.class), binder);
        // the play control screen binds the browser service before it opens the device list
        DlnaManager.getInstance().init(app, null);
        idle();

        CastSearchDeviceActivity search = Robolectric.buildActivity(CastSearchDeviceActivity.class).setup().get();
        View list = search.findViewById(com.lorlanex.android.studycenter.R.id.recycle_view);
        assertNull(AccountTestSupport.findByText(list, "Living room TV"));

        l tv = new l("uuid:tv-1", "Living room TV", "urn:schemas-upnp-org:device:MediaRenderer:1");
        ((c) binder).p().addDevice(tv);
        idle();
        View row = AccountTestSupport.findByText(list, "Living room TV");
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        row.performClick();

        assertSame(tv, DlnaManager.getInstance().getCurrentDevice().getDevice());
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
