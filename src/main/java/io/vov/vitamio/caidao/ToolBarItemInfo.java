/*
 * A text view used as a player toolbar entry whose label follows its type code. setType stores the
 * code and picks the label: three codes get fixed strings and the clarity entry gets a string
 * resource. Any other code is stored, but the current text stays unchanged.
 */
package io.vov.vitamio.caidao;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.lorlanex.android.player.R;

public class ToolBarItemInfo extends AppCompatTextView {

    public static final int TYPE_PLAY_LIST = 1;
    public static final int TYPE_WATCH_LECTURE = 0;
    public static final int TYPE_KEY_POINTS = 2;
    public static final int TYPE_VIDEO_DEFINITION = 3;

    /**
     * The field is public and is also set through setType; assigning it directly skips the label
     * update.
     */
    public int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
        switch (type) {
            case TYPE_PLAY_LIST:
                setText("选集");
                break;
            case TYPE_WATCH_LECTURE:
                setText("看讲义");
                break;
            case TYPE_KEY_POINTS:
                setText("延展");
                break;
            case TYPE_VIDEO_DEFINITION:
                setText(getResources().getString(R.string.definition_ultra_clear));
                break;
        }
    }

    public ToolBarItemInfo(Context context) {
        super(context);
    }

    public ToolBarItemInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolBarItemInfo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
