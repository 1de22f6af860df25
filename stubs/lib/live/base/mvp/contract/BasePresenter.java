// Stand-in for the live class SDK's base library (lib.live.base), which no registry serves: the
// presenters' common base. A presenter hears the classroom's events (its onEvent methods) on the
// event bus from its creation until destroy; subclasses release their own state in destroy.
package lib.live.base.mvp.contract;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

public abstract class BasePresenter implements Destroyable {
    protected BasePresenter() {
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException noEventMethods) {
            // a presenter without onEvent methods hears nothing
        }
    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }
}
