// Stand-in for Android-PickerView's options-select listener (shrunk name e.e); the library is not
// served by Maven.
package com.bigkoo.pickerview.e;

import android.view.View;

public interface e {
    void a(int options1, int options2, int options3, View v);
}
