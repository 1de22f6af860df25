// Stand-in for Android-PickerView's custom-layout listener (shrunk name e.a); the library is not
// served by Maven.
package com.bigkoo.pickerview.e;

import android.view.View;

public interface a_2 {
    /** customLayout: the custom layout was inflated; the caller wires its buttons. */
    void a(View v);
}
