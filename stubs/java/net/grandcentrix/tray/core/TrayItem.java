// Stand-in for Tray (not served): one stored key and its value.
package net.grandcentrix.tray.core;

public class TrayItem {
    public final String key, value;

    public TrayItem(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
