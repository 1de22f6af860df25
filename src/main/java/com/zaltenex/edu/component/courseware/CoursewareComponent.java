/*
 * Tracks whether courseware is active and has files to download, and offers to open those files in
 * a browser. After onStart registers a listener on the suite service, each courseware change
 * updates the active flag and then the file list. Each of those updates calls publishState, which
 * posts a CoursewareVisibilityEvent on EventBus only when "active and at least one file" flips. A
 * CoursewareEvent from the bus opens a confirm dialog. onStop undoes both registrations and must
 * follow onStart, since it uses the service and listener that onStart stored.
 */
package com.zaltenex.edu.component.courseware;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.zaltenex.edu.R;
import com.zaltenex.edu.core.component.BaseComponent;
import com.zaltenex.edu.framework.component.ComponentType;
import com.zaltenex.edu.core.service.ServiceType;
import com.zaltenex.edu.component.courseware.event.CoursewareEvent;
import com.zaltenex.edu.component.courseware.event.CoursewareVisibilityEvent;
import com.zaltenex.ghost.utils.BrowserUtils;
import com.zaltenex.ghost.widget.dialog.CommonDialogView;
import com.zaltenex.ghost.widget.dialog.DialogExt;
import com.zaltenex.liveclass.SuiteListener;
import com.zaltenex.liveclass.SuiteListenerAdapter;
import com.zaltenex.liveclass.SuiteService;
import com.zaltenex.liveclass.model.DownloadResourceBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import de.greenrobot.event.EventBus;

public class CoursewareComponent extends BaseComponent {
    /**
     * Last visibility value posted; starts false, so nothing is posted until the combined
     * condition first becomes true.
     */
    private boolean published = false;
    /**
     * 课件是否处于激活状态
     */
    private boolean coursewareActive = false;
    private SuiteService suiteService;
    private SuiteListener suiteListener;
    /**
     * Holds the list reference passed to updateFiles, or an empty list when that was null; the
     * dialog iterates it when confirmed.
     */
    private List<DownloadResourceBean> files = new ArrayList<>();
    private Context context;

    public CoursewareComponent(Context context) {
        this.context = context;
    }

    private void showOpenBrowserDialog() {
        DialogExt dialog = new DialogExt(context);
        dialog.applyDefaultStyle();
        dialog.applyDefaultSize();
        dialog.setCancelable(true);
        dialog.setContentView(new CommonDialogView.Builder(dialog)
                .setLayout(R.layout.lc_dlg_common_5)
                .setMessage("是否打开浏览器下载讲义?")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens one browser request per file, so two files give two attempts, and
                        // a toast is shown for each one that fails.
                        for (DownloadResourceBean file : files) {
                            if (!BrowserUtils.openBrowser(context, file.getUrl())) {
                                Toast.makeText(context, "打开浏览器失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                })
                .build());
        dialog.show();
    }

    private void publishState() {
        // Example: active with 2 files gives true; active with 0 files, or inactive with any
        // files, gives false.
        boolean currentPublished = coursewareActive && files.size() > 0;
        // Posting only on a change keeps repeated callbacks with the same outcome from flooding
        // subscribers.
        if (currentPublished != published) {
            published = currentPublished;
            EventBus.getDefault().post(new CoursewareVisibilityEvent(published));
        }
    }

    @Override
    protected void onStart() {
        suiteService =  (SuiteService)getService(ServiceType.Suite);
        suiteListener = new SuiteListenerAdapter() {
            @Override
            public void onCoursewareChanged(boolean active, List<DownloadResourceBean> files) {
                // The flag is updated before the files, so one callback can post twice. Example:
                // inactive with 3 old files, then a callback with active true and no files posts
                // true, then false.
                setCoursewareActive(active);
                updateFiles(files);
            }
        };
        suiteService.addListener(suiteListener);
        // Registration makes the bus deliver CoursewareEvent to onEventMainThread on the main
        // thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        suiteService.removeListener(suiteListener);
    }

    /**
     * Returns the last value posted, which is false before any change.
     */
    public boolean getPublished() {
        return published;
    }

    @Override
    public ComponentType getType() {
        return ComponentType.Courseware;
    }

    /**
     * Any CoursewareEvent shows the dialog, even when the file list is empty.
     */
    public void onEventMainThread(CoursewareEvent event) {
        showOpenBrowserDialog();
    }

    private void setCoursewareActive(boolean active) {
        if (coursewareActive != active) {
            coursewareActive = active;
            publishState();
        }
    }

    private void updateFiles(List<DownloadResourceBean> list) {
        // Null input becomes an empty list, so publishState and the dialog loop need no null
        // check.
        files = list != null ? list : Collections.<DownloadResourceBean>emptyList();
        publishState();
    }
}
