package com.lanledex.zalterel;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** Host side only: start the app under Robolectric (via AppWindowCapture) and save a PNG of its window. */
public class RunApp {
    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(AppWindowCapture.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
