/*
 * Forwards service lookups to ServiceManager, which creates and caches them.
 */
package service;

public final class ServiceRegistry {
    public static Object getService(ServiceType type) {
        return ServiceManager.getService(type);
    }
}
