/*
 * Opened for result with a dictionary type and its list of choices. Each item is shown through its
 * toString, which is its dicName. Tapping an item returns that name and closes the screen.
 */
package com.lorlanex.android.account.ui.letter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lorlanex.android.account.R;
import com.lorlanex.android.account.entity.UserInfoDicItemBean;
import com.lorlanex.android.platform.BaseActivity;

import java.util.ArrayList;

/**
 * Lists the choices of one profile dictionary (industry "5", profession "4", position "6"); the
 * tapped one goes back to the user info page as extra_select_name.
 */
public class ChooseOccupationActivity extends BaseActivity {

    private static final String EXTRA_TYPE = "extra_type";
    private static final String EXTRA_ITEMS = "extra_items";

    /** The user info page's request code of each dictionary type. */
    static int requestCodeOf(String type) {
        // Maps a type to a request code: "5" gives 3, "4" gives 4, and any other type, "6"
        // included, gives 5.
        switch (type) {
            case "5":
                return 3;
            case "4":
                return 4;
            default:
                return 5;
        }
    }

    public static void start(Activity activity, String type, ArrayList<UserInfoDicItemBean> items) {
        Intent intent = new Intent(activity, ChooseOccupationActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        // A null list becomes an empty one, so the screen shows nothing instead of failing on a
        // missing extra.
        intent.putExtra(EXTRA_ITEMS, items != null ? items : new ArrayList<UserInfoDicItemBean>());
        activity.startActivityForResult(intent, requestCodeOf(type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_choose_occupation);
        @SuppressWarnings("unchecked")
        ArrayList<UserInfoDicItemBean> items = (ArrayList<UserInfoDicItemBean>) getIntent().getSerializableExtra(EXTRA_ITEMS);
        ListView list = findViewById(R.id.occupation_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Returns the name, not the id, which matches how UserInfoDicItemBean compares items
            // by name.
            setResult(RESULT_OK, new Intent().putExtra("extra_select_name", items.get(position).getDicName()));
            finish();
        });
    }
}
