/*
 * Statuses of the DIY save screen; the view model posts PURCHASE once the background is ready.
 */
package diy;

public enum DiyThemeStatus {
    PURCHASE,
    APPLY
}
