package com.obsaro.jwrablive.util.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** One shared background thread pool for short jobs (cache sizes, contact reading). */
public class BackgroundExecutor {
    private static final BackgroundExecutor INSTANCE = new BackgroundExecutor();
    private final ExecutorService pool = Executors.newCachedThreadPool();

    public static BackgroundExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        pool.execute(task);
    }
}
