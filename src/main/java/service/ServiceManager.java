/*
 * Caches one service per type and creates it on first request.
 */
package service;

import java.util.EnumMap;

import settings.SettingService;

/** Hands out the keyboard's services, one instance per type. */
public final class ServiceManager {
    private static final EnumMap<ServiceType, Object> services = new EnumMap<>(ServiceType.class);

    /**
     * Synchronized so that two threads can't create two instances for one type.
     */
    public static synchronized Object getService(ServiceType type) {
        Object service = services.get(type);
        if (service == null) {
            // Every type gets a SettingService; ServiceType has only SERVICE_SETTING.
            service = new SettingService();
            services.put(type, service);
        }
        return service;
    }
}
