/*
 * Callback for theme changes that receives one untyped argument.
 */
package thememanager;

public interface ThemeListener {
    void notifyChanged(Object arg);
}
