package com.pridatec.cloudbrickcity.utils;

/**
 * Tells a second tap on the same button within a second from a real one.
 */
public class ButtonUtils {
    private static final long DIFF = 1000;
    private static long lastClickTime = 0;
    private static int lastButtonId = -1;

    /**
     * True when the button with this id was the last one tapped, less than a second ago; that tap
     * is then ignored and does not restart the second.
     */
    public static boolean isFastDoubleClick(int buttonId) {
        long time = System.currentTimeMillis();
        // lastClickTime > 0 lets the very first tap through. A tap on another button, or a repeat
        // a second or more later, counts and restarts the window.
        if (lastButtonId == buttonId && lastClickTime > 0 && time - lastClickTime < DIFF) {
            return true;
        }
        lastClickTime = time;
        lastButtonId = buttonId;
        return false;
    }
}
