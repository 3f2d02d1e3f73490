/*
 * One instance is configured through chained setters, then register installs a Router as the
 * default handler for threads without their own. The Router reads debugMode and both handlers from
 * the instance at crash time, so setters called after register still take effect.
 */
package com.pritania.util;

import android.app.Application;
import android.os.Looper;

/**
 * Routes uncaught exceptions to the app's handlers: one for the main thread, one for the others.
 * In debug mode the previous handler runs afterwards, so the crash still surfaces.
 */
public class NeverCrash {
    private static final NeverCrash INSTANCE = new NeverCrash();
    private boolean debugMode;
    private Thread.UncaughtExceptionHandler mainCrashHandler;
    private Thread.UncaughtExceptionHandler uncaughtCrashHandler;

    public static NeverCrash getInstance() {
        return INSTANCE;
    }

    public NeverCrash setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    public NeverCrash setMainCrashHandler(Thread.UncaughtExceptionHandler handler) {
        this.mainCrashHandler = handler;
        return this;
    }

    public NeverCrash setUncaughtCrashHandler(Thread.UncaughtExceptionHandler handler) {
        this.uncaughtCrashHandler = handler;
        return this;
    }

    public void register(Application application) {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // A second register unwraps the earlier Router, so routers never nest and the previous
        // handler is not called twice.
        if (previous instanceof Router) {
            previous = ((Router) previous).previous;
        }
        Thread.setDefaultUncaughtExceptionHandler(new Router(previous));
    }

    private class Router implements Thread.UncaughtExceptionHandler {
        final Thread.UncaughtExceptionHandler previous;

        Router(Thread.UncaughtExceptionHandler previous) {
            this.previous = previous;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            // Compares the thread with the main looper's thread to choose between the two
            // handlers.
            Thread.UncaughtExceptionHandler handler = thread == Looper.getMainLooper().getThread() ? mainCrashHandler : uncaughtCrashHandler;
            // A missing handler is skipped; with debugMode off, nothing else runs for that
            // exception.
            if (handler != null) {
                handler.uncaughtException(thread, throwable);
            }
            // Only in debug mode does the handler captured at register get the exception as well.
            if (debugMode && previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        }
    }
}
