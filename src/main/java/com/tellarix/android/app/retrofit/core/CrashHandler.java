/*
 * Process-wide singleton. init points the crash directory at the app's files dir and installs this
 * object as the default handler, keeping the one it replaces. On a crash it logs, writes a
 * timestamped file and then delegates.
 */
package com.tellarix.android.app.retrofit.core;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Writes the stack trace of an uncaught exception to files/crash/crash-{time}.txt, then hands it
 * to the previous handler.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler instance = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;
    private File dir;

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        dir = new File(context.getFilesDir(), "crash");
        // Stops a second init from storing this handler as its own previous one, which would make
        // it call itself on a crash.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e("CrashHandler", "uncaught exception in " + thread.getName(), ex);
        // Creates the directory at crash time; if it cannot be made, the FileWriter below fails
        // and the IOException is only logged.
        dir.mkdirs();
        // The millisecond timestamp gives each crash its own file, and try-with-resources closes
        // the writer even when printing fails.
        try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash-" + System.currentTimeMillis() + ".txt")))) {
            ex.printStackTrace(writer);
        } catch (IOException e) {
            Log.e("CrashHandler", "cannot write crash log", e);
        }
        // Passing the exception on lets the earlier handler do its own work, such as ending the
        // process; when none was set, nothing runs after the write.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
