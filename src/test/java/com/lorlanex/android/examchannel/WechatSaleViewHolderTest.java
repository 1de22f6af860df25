/*
 * Inflates HomeMallItemWechatSaleBinding unattached (attachToParent false) and wraps it in a
 * WechatSaleViewHolder whose listener records the bean it receives. The layout must start GONE
 * before any bind; after bind with a WechatSaleBean it must be VISIBLE, and a click on the layout
 * must deliver that very instance to the listener, checked with assertSame, not equality.
 */
package com.lorlanex.android.examchannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lorlanex.android.examchannel.homemall.HomeMallItemWechatSaleBinding;
import com.lorlanex.android.examchannel.viewholder.WechatSaleViewHolder;
import com.velrono.data.server.wechatsale.entity.ISaleBean;
import com.velrono.data.server.wechatsale.entity.WechatSaleBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The exam channel home's WeChat sale section shows the sale it is bound to and hands it to the add listener. */
@RunWith(RobolectricTestRunner.class)
public class WechatSaleViewHolderTest {

    @Test
    public void boundSaleShowsAndItsClickReachesTheListener() {
        // A one-element array lets the listener lambda record the clicked bean, since captured
        // locals must be effectively final.
        final ISaleBean[] clicked = new ISaleBean[1];
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        HomeMallItemWechatSaleBinding binding = HomeMallItemWechatSaleBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        WechatSaleViewHolder holder = new WechatSaleViewHolder(binding, (view, bean) -> clicked[0] = bean);
        assertEquals(View.GONE, binding.wechatSaleLayout.getVisibility());

        WechatSaleBean sale = new WechatSaleBean();
        sale.setTitle("Add the class teacher");
        holder.bind(sale);
        // The click goes to wechatSaleLayout itself, so the listener must be attached to that view
        // rather than to one of its children.
        binding.wechatSaleLayout.performClick();

        assertEquals(View.VISIBLE, binding.wechatSaleLayout.getVisibility());
        assertSame(sale, clicked[0]);
    }
}
