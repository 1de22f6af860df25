// Stand-in for the Vitamio player library's loading tips for list rows: the player controllers'
// tips view (loading, net speed, no network) as it is.
package io.vov.vitamio.listvideo;

import android.content.Context;

import io.vov.vitamio.caidao.ControllerTipsView;

public class ListVideoTipsView extends ControllerTipsView {

    public ListVideoTipsView(Context context) {
        super(context);
    }
}
