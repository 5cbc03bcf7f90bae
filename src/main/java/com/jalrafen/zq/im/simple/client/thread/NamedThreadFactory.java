/*
 * Creates threads named prefix-1, prefix-2 and so on, each with the daemon flag chosen at
 * construction.
 */
package com.jalrafen.zq.im.simple.client.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 按名称前缀命名线程的ThreadFactory.
 */
public class NamedThreadFactory implements ThreadFactory {

    /**
     * Atomic so that concurrent newThread calls never get the same number; numbering starts at 1.
     */
    private final AtomicInteger threadNumber = new AtomicInteger(1);

    private final String prefix;

    private final boolean daemon;

    public NamedThreadFactory(String prefix, boolean daemon) {
        this.prefix = prefix;
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, prefix + "-" + threadNumber.getAndIncrement());
        // Daemon threads do not keep the JVM running once all non-daemon threads have ended.
        thread.setDaemon(daemon);
        return thread;
    }
}
