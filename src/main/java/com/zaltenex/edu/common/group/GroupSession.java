package com.zaltenex.edu.common.group;

import com.zaltenex.edu.common.widget.FineDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The classroom's dialogs that share the screen: when one shows, the showing ones of a lower
 * priority are hidden, so the most important stays on top; all of them go at once on dismissAll.
 */
public class GroupSession {
    private final List<FineDialog> dialogs = new ArrayList<>();

    public void add(FineDialog dialog) {
        if (!dialogs.contains(dialog)) {
            dialogs.add(dialog);
        }
    }

    public void remove(FineDialog dialog) {
        dialogs.remove(dialog);
    }

    /** Called as a member shows: hides the showing members of a lower priority. */
    public void onShow(FineDialog shown) {
        for (FineDialog dialog : new ArrayList<>(dialogs)) {
            if (dialog != shown && dialog.isShowing() && dialog.getPriority() < shown.getPriority()) {
                dialog.hideDialog();
            }
        }
    }

    public void dismissAll() {
        for (FineDialog dialog : new ArrayList<>(dialogs)) {
            dialog.dismiss();
        }
    }

    public void release() {
        dismissAll();
        dialogs.clear();
    }
}
