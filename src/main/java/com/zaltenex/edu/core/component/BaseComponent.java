package com.zaltenex.edu.core.component;

import com.zaltenex.edu.base.component.model.ComponentStatus;
import com.zaltenex.edu.core.service.ServiceProvider;
import com.zaltenex.edu.core.service.ServiceType;
import com.zaltenex.edu.framework.component.ComponentType;

/**
 * A piece of the live classroom with its own life: created (onInit), started and stopped with the
 * class, released at the end, and told when the teacher switches it on or off.
 */
public abstract class BaseComponent {
    private ComponentStatus status = ComponentStatus.Off;

    public abstract ComponentType getType();

    private ServiceProvider serviceProvider;

    /** Set by the classroom before the component starts. */
    public void setServiceProvider(ServiceProvider serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    /** One of the classroom's services, or null before a provider is set. */
    protected Object getService(ServiceType type) {
        return serviceProvider == null ? null : serviceProvider.getService(type);
    }

    /** Called by the classroom's manager once the class is built: the services, then onInit. */
    public final void init(ServiceProvider serviceProvider) {
        setServiceProvider(serviceProvider);
        onInit();
    }

    /** Called by the classroom's manager as the class is joined. */
    public final void start() {
        onStart();
    }

    /** Called by the classroom's manager as the class is left. */
    public final void stop() {
        onStop();
    }

    /** Called by the classroom's manager as the class is let go. */
    public final void release() {
        onRelease();
    }

    protected void onInit() {
    }

    protected void onStart() {
    }

    protected void onStop() {
    }

    protected void onRelease() {
    }

    protected void onStatusChanged(ComponentStatus status) {
    }

    public void setStatus(ComponentStatus status) {
        this.status = status;
        onStatusChanged(status);
    }

    public ComponentStatus getStatus() {
        return status;
    }
}
