/*
 * Keys for ServiceManager's service cache; the single value maps to SettingService.
 */
package service;

public enum ServiceType {
    SERVICE_SETTING
}
