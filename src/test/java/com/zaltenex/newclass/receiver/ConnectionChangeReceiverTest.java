/*
 * Checks that ConnectionChangeReceiver tells ObservableNotifier's observers only about real
 * changes in network type. The test delivers a connectivity broadcast twice for LTE mobile and
 * once for Wi-Fi, and expects to hear G4 and then WIFI.
 */
package com.zaltenex.newclass.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.zaltenex.newclass.utils.NetworkType2;
import com.zaltenex.newclass.utils.ObservableNotifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

@RunWith(RobolectricTestRunner.class)
public class ConnectionChangeReceiverTest {

    @Test
    public void observersHearEachRealNetworkChangeOnce() {
        Context context = RuntimeEnvironment.getApplication();
        List<Object> heard = new ArrayList<>();
        Observer observer = (o, type) -> heard.add(type);
        ObservableNotifier.getInstance().addObserver(observer);
        ConnectionChangeReceiver receiver = new ConnectionChangeReceiver();
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);

        connect(context, ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
        receiver.onReceive(context, change);
        // A second broadcast with the same LTE network adds nothing to heard.
        receiver.onReceive(context, change);
        connect(context, ConnectivityManager.TYPE_WIFI, 0);
        receiver.onReceive(context, change);
        // Removed before asserting, so the singleton notifier does not keep this observer for
        // later tests.
        ObservableNotifier.getInstance().deleteObserver(observer);

        List<Object> expected = new ArrayList<>();
        expected.add(NetworkType2.NetType.G4);
        expected.add(NetworkType2.NetType.WIFI);
        assertEquals(expected, heard);
    }

    private static void connect(Context context, int type, int subType) {
        // Sets a connected, available active network with the given type and subtype, which the
        // receiver reads on the next broadcast.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, subType, true, NetworkInfo.State.CONNECTED));
    }
}
