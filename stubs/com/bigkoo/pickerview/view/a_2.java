// Stand-in for Android-PickerView's linked options picker (shrunk name view.a); the library is not
// served by Maven. A dialog with up to three linked wheels (NumberPicker) and a confirm button that
// hands the selected positions to the listener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.e.e;

import java.util.Collections;
import java.util.List;

public class a_2 {
    private final Context context;
    private final e listener;
    private final String title;
    private List<?> options1 = Collections.emptyList();
    private List<? extends List<?>> options2;
    private List<? extends List<? extends List<?>>> options3;
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;
    private AlertDialog dialog;

    /**
     * The titleColor, textColor and textSize arguments are ignored here, while the library's
     * picker styles its title and wheels with them.
     */
    public a_2(Context context, e listener, String title, int titleColor, int textColor, int textSize) {
        this.context = context;
        this.listener = listener;
        this.title = title;
        wheel1 = new NumberPicker(context);
        wheel2 = new NumberPicker(context);
        wheel3 = new NumberPicker(context);
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> fill(wheel2, level2(newVal), wheel3));
        wheel2.setOnValueChangedListener((picker, oldVal, newVal) -> fill(wheel3, level3(wheel1.getValue(), newVal), null));
    }

    /** Two linked levels. */
    public void a(List<?> options1, List<? extends List<?>> options2) {
        b(options1, options2, null);
    }

    /** Three linked levels. */
    public void b(List<?> options1, List<? extends List<?>> options2, List<? extends List<? extends List<?>>> options3) {
        this.options1 = options1 == null ? Collections.emptyList() : options1;
        this.options2 = options2;
        this.options3 = options3;
        fill(wheel1, this.options1, wheel2);
        fill(wheel2, level2(0), wheel3);
        fill(wheel3, level3(0, 0), null);
        wheel2.setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        wheel3.setVisibility(options3 == null ? View.GONE : View.VISIBLE);
    }

    /** Shows the picker. */
    public void l() {
        if (dialog == null) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            row.addView(wheel1, params);
            row.addView(wheel2, new LinearLayout.LayoutParams(params));
            row.addView(wheel3, new LinearLayout.LayoutParams(params));
            // Shown as a centred AlertDialog with OK and Cancel buttons, while the library shows a
            // bottom pop-up with its own confirm and cancel bar.
            dialog = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setView(row)
                    .setPositiveButton(android.R.string.ok, (d, which) -> {
                        if (!options1.isEmpty()) {
                            listener.a(wheel1.getValue(), wheel2.getValue(), wheel3.getValue(), row);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
        }
        dialog.show();
    }

    private List<?> level2(int index1) {
        return options2 == null || index1 >= options2.size() ? Collections.emptyList() : options2.get(index1);
    }

    private List<?> level3(int index1, int index2) {
        if (options3 == null || index1 >= options3.size() || index2 >= options3.get(index1).size()) {
            return Collections.emptyList();
        }
        return options3.get(index1).get(index2);
    }

    private void fill(NumberPicker wheel, List<?> items, NumberPicker next) {
        String[] labels = new String[Math.max(1, items.size())];
        labels[0] = "";
        for (int i = 0; i < items.size(); i++) {
            labels[i] = label(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(0);
        if (next == wheel2) {
            fill(wheel2, level2(0), wheel3);
        } else if (next == wheel3) {
            fill(wheel3, level3(wheel1.getValue(), 0), null);
        }
    }

    /** Items show their public "name" field where they have one, else their text. */
    private static String label(Object item) {
        // The label comes from a public name field, read by reflection, or else from the item's
        // text; the library instead asks IPickerViewData items for getPickerViewText() and uses
        // toString() for the rest.
        try {
            return String.valueOf(item.getClass().getField("name").get(item));
        } catch (ReflectiveOperationException ex) {
            return String.valueOf(item);
        }
    }
}
