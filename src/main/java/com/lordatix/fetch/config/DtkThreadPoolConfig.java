/*
 * Lazily creates two process-wide executors, a fixed pool and a scheduled pool, and builds each
 * one at most once under the class lock.
 */
package com.lordatix.fetch.config;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池
 */
public class DtkThreadPoolConfig {

    private static int CORE_POOL_SIZE = Runtime.getRuntime().availableProcessors();
    private static int MAX_POOL_SIZE = CORE_POOL_SIZE * 2;
    private static long KEEP_ALIVE_TIME = 1 * 60;
    private static TimeUnit KEEP_ALIVE_TIME_UNIT = TimeUnit.SECONDS;
    /**
     * Bounded to 1000 waiting tasks. Once the queue is full and all four workers are busy, new
     * submissions are rejected with the executor's default abort policy.
     */
    private static BlockingQueue BLOCK_QUEUE = new LinkedBlockingQueue(1000);

    private static volatile ThreadPoolExecutor threadPoolExecutor;


    private static volatile ScheduledThreadPoolExecutor scheduledThreadPoolExecutor;

    private DtkThreadPoolConfig() {
    }

    public static ThreadPoolExecutor getThreadPoolExecutor() {
        // Double-checked locking on volatile fields; both getters share the same class lock.
        if (threadPoolExecutor == null) {
            synchronized (DtkThreadPoolConfig.class) {
                if (threadPoolExecutor == null) {
                    threadPoolExecutor = new ThreadPoolExecutor(4, 4, KEEP_ALIVE_TIME, KEEP_ALIVE_TIME_UNIT, BLOCK_QUEUE);
                }
            }
        }
        return threadPoolExecutor;
    }


    public static ScheduledThreadPoolExecutor getScheduleThreadPoolExecutor() {
        if (scheduledThreadPoolExecutor == null) {
            synchronized (DtkThreadPoolConfig.class) {
                if (scheduledThreadPoolExecutor == null) {
                    // Sized to the number of available processors, read at class load.
                    scheduledThreadPoolExecutor = new ScheduledThreadPoolExecutor(CORE_POOL_SIZE);
                }
            }
        }
        return scheduledThreadPoolExecutor;
    }

}
