package com.zaltenex.edu.core.service;

/**
 * Hands the classroom's services to its components (the classroom's manager is the one).
 */
public interface ServiceProvider {
    Object getService(ServiceType type);
}
