// Stand-in for the visibility utils library's single item calculator callback (not served): makes
// the new item active and the old one not.
package lib.visibility.utils.core.calculator;

import android.view.View;

import o.s.a.a.b.a_2;

public class ItemCalculatorCallback {

    public void activate(a_2 item, View view, int position) {
        item.b(view, position);
    }

    public void deactivate(a_2 item, View view, int position) {
        item.a(view, position);
    }
}
