/*
 * Stand-in for the playerbase video library's cover (a view laid over the player that hears its
 * events), under the library's shrunk member names: a(context) builds the view, g() its level
 * (c, d, e: low, medium, high; higher levels lie on top), a(visibility) shows or hides it, b()/f()
 * follow binding to a group, i()/j() being shown in and taken from the player, b(code, bundle)
 * takes private events; c() is the context, d() the group's shared values. g(bundle) and
 * e(bundle) ask the player to pause and to resume.
 */
package playerbase.receiver;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import playerbase.event.EventListener;
import playerbase.event.OnErrorEventListener;

public abstract class BaseCover implements EventListener, OnErrorEventListener, ReceiverEventListener {

    public static final int REQUEST_PAUSE = -110;
    public static final int REQUEST_RESUME = -112;

    private final Context context;
    private View view;
    private ReceiverListener group;

    public BaseCover(Context context) {
        this.context = context;
    }

    protected abstract View a(Context context);

    public abstract int g();

    protected int c(int level) {
        return level;
    }

    protected int d(int level) {
        return 32 + level;
    }

    protected int e(int level) {
        return 64 + level;
    }

    public Context c() {
        return context;
    }

    public b d() {
        return group.getGroupValue();
    }

    public View getView() {
        if (view == null) {
            view = a(context);
        }
        return view;
    }

    public void a(int visibility) {
        getView().setVisibility(visibility);
    }

    protected void i() {
    }

    protected void j() {
    }

    public void b() {
    }

    public void f() {
    }

    public Bundle b(int code, Bundle bundle) {
        return null;
    }

    protected j getPlayerStateGetter() {
        return group == null ? null : group.getHost();
    }

    public void g(Bundle bundle) {
        request(REQUEST_PAUSE, bundle);
    }

    public void e(Bundle bundle) {
        request(REQUEST_RESUME, bundle);
    }

    private void request(int code, Bundle bundle) {
        if (group != null && group.getHost() != null) {
            group.getHost().onReceiverEvent(code, bundle);
        }
    }

    void bindGroup(ReceiverListener group) {
        this.group = group;
    }

    /** The player calls these once the view is shown in it, and before it takes the view away. */
    public final void attached() {
        i();
    }

    public final void detached() {
        j();
    }
}
