/*
 * Holds two process-wide fixed thread pools built once at class load: a single-thread boss pool
 * and a larger work pool. It exposes fire-and-forget submission to each.
 */
package com.jalrafen.zq.im.simple.client.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorUtils {

    private static ExecutorService bossExecutorService=null;

    private static ExecutorService workExecutorService=null;

    static {
        String osName = System.getProperties().getProperty("os.name");
        // Only OS names starting with "win" or "Win" get a work pool sized from the CPU count;
        // every other OS, or a missing os.name, gets 2 work threads.
        if (osName != null && (osName.startsWith("win") || osName.startsWith("Win"))) {
            int processors = Runtime.getRuntime().availableProcessors();
            int poolSize = 4;
            // Example: 8 processors give 16 work threads, while 2 processors keep the minimum of
            // 4, since fewer than 4 leaves poolSize unchanged.
            if (processors >= 4) {
                poolSize = processors * 2;
            }
            bossExecutorService = Executors.newFixedThreadPool(1,new NamedThreadFactory("ImClient-BossExecutorService",true));
            workExecutorService = Executors.newFixedThreadPool(poolSize,new NamedThreadFactory("ImClient-WorkExecutorService",true));
        }else{
            bossExecutorService = Executors.newFixedThreadPool(1,new NamedThreadFactory("ImClient-BossExecutorService",true));
            workExecutorService = Executors.newFixedThreadPool(2,new NamedThreadFactory("ImClient-WorkExecutorService",true));
        }
    }

    /**
     * With one boss thread, runnables submitted here run one at a time in submission order.
     */
    public static void executeByBossExecutor(Runnable runnable){
        bossExecutorService.execute(runnable);

    }

    public static void executeByWorkExecutor(Runnable runnable){
        workExecutorService.execute(runnable);
    }


}
