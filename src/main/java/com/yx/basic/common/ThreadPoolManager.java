/*
 * Owns three executors: a five-thread pool for general work and two single-thread executors, on
 * each of which tasks run one at a time in submission order. destroy stops all three with
 * shutdownNow.
 */
package com.yx.basic.common;

import com.yx.basic.base.callback.Destroyable;
import com.yx.basic.utils.log.AppLog;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager implements Destroyable {
    private final ThreadPoolExecutor pool;
    private final ExecutorService secondaryExecutor;
    private final ExecutorService serialExecutor;

    ThreadPoolManager(){
        super();
        // Core and max are both 5 and the queue is unbounded, so extra tasks wait in the queue
        // instead of adding threads or being rejected.
        pool = new ThreadPoolExecutor(5, 5, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), r -> {
            // Threads are forced to be non-daemon with normal priority.
            Thread thread = new Thread(r,"ThreadPoolMgr thread");
            if (thread.isDaemon()){
                thread.setDaemon(false);
            }
            if (thread.getPriority() != Thread.NORM_PRIORITY){
                thread.setPriority(Thread.NORM_PRIORITY);
            }
            return thread;
        });
        // Lets even core threads exit after 30 idle seconds.
        pool.allowCoreThreadTimeOut(true);

        secondaryExecutor = Executors.newSingleThreadExecutor();
        serialExecutor = Executors.newSingleThreadExecutor();
    }

    @Override
    public void destroy(){
        // shutdownNow interrupts running tasks and drops queued ones; execute calls after this
        // throw RejectedExecutionException.
        pool.shutdownNow();
        secondaryExecutor.shutdownNow();
        serialExecutor.shutdownNow();
    }

    public Executor getSerialExecutor(){
        return serialExecutor;
    }

    public void executeSerial(Runnable runnable){
        AppLog.logVerbose("ThreadPoolMgr",serialExecutor.toString());
        serialExecutor.execute(runnable);
    }

    public void executeOnSecondary(Runnable runnable){
        AppLog.logVerbose("ThreadPoolMgr",secondaryExecutor.toString());
        secondaryExecutor.execute(runnable);
    }

    public void execute(Runnable runnable){
        AppLog.logVerbose("ThreadPoolMgr",pool.toString());
        pool.execute(runnable);
    }
}
