/*
 * Runs RunnableTask work either synchronously, with a latch-bounded wait, or asynchronously with
 * timeout tracking. Asynchronous submits go straight to the shared thread pool when the channel
 * service is ready; otherwise they wait in pendingTasks until flushPendingTasks dispatches them.
 * Each asynchronous task is also placed in delayQueue, where CallbackDispatcher removes it on
 * completion and ExpiryChecker reports a timeout if its deadline passes first.
 */
package com.alibaba.cchannel.core.task;

import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;

import com.alibaba.cchannel.CloudChannelConstants;
import com.alibaba.cchannel.core.IChannelService;
import com.alibaba.cchannel.utils.ThreadPoolFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.DelayQueue;
import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class RunnableTaskManager {
    /**
     * Replaced whenever a submit finds it missing or finished while delayQueue holds entries.
     */
    private Thread checkerThread;
    private IChannelService channelService;
    /**
     * Keyed by the task itself, so submitting the same task twice before a flush keeps only the
     * later TimedTask here.
     */
    Map<RunnableTask, TimedTask> pendingTasks = new ConcurrentHashMap();
    /**
     * Shared with CallbackDispatcher and ExpiryChecker; an entry stays here until its task
     * completes or times out.
     */
    DelayQueue<TimedTask> delayQueue = new DelayQueue();

    public RunnableTaskManager() {
    }

    private void startCheckerThread() {
        if(this.delayQueue.size() > 0 && (this.checkerThread == null || !this.checkerThread.isAlive())) {
            this.checkerThread = new Thread(new ExpiryChecker(this), "backgroundTaskCheckerThread");
            this.checkerThread.setDaemon(true);
            this.checkerThread.start();
        }

    }

    private void executeOnPool(Handler executeHandler, TimedTask task) {
        ThreadPoolFactory.getMultiThreadPool().execute(new CallbackDispatcher(this, task, executeHandler));
    }

    /**
     * A RemoteException from the service counts as not ready.
     */
    private boolean isServiceReady() {
        boolean ready = false;

        try {
            if(this.channelService != null && this.channelService.isReadyForCommunicate()) {
                ready = true;
            }
        } catch (RemoteException e) {
            ;
        }

        return ready;
    }

    /**
     * Runs task on a fresh thread and blocks for up to get_DATA_RESPONSE_TIMEOUT milliseconds. A
     * returned value is passed back, a thrown Exception is wrapped in RunnableException, and a
     * missed deadline raises TimeoutException without stopping the worker thread.
     */
    public final <T> T executeTask(RunnableTask<T> task) throws TimeoutException, RunnableException {
        CountDownLatch countDownLatch = new CountDownLatch(1);
        ArrayList result = new ArrayList();
        Thread mainThreadRunner = new Thread(new TaskRunnable(this, result, task, countDownLatch), "(RunnableTaskManager):executeTask");
        mainThreadRunner.start();

        try {
            int timeout = CloudChannelConstants.get_DATA_RESPONSE_TIMEOUT();
            // The latch also makes the worker's write to result visible here once await returns
            // true.
            boolean completed = countDownLatch.await((long)timeout, TimeUnit.MILLISECONDS);
            if(!completed) {
                Log.e("CCP", "Watting for service response timeout (" + timeout + ").");
                throw new TimeoutException();
            }
        } catch (InterruptedException e) {
            throw new RunnableException(e);
        }

        if(result.size() != 1) {
            Log.e("CCP", "Result is empty.");
            throw new TimeoutException("Result is empty.");
        } else {
            T value = (T) result.get(0);
            if(value instanceof Exception) {
                throw new RunnableException((Exception)value);
            } else {
                return value;
            }
        }
    }

    public final void flushPendingTasks(Handler handler) {
        // Iterating a copy lets entries be removed from pendingTasks while dispatching. Each
        // TimedTask keeps its delayQueue entry and original deadline, so time spent waiting counts
        // against its timeout.
        HashMap pendingTasksCopy = new HashMap(this.pendingTasks);
        Iterator iterator = pendingTasksCopy.entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            RunnableTask runnableTask = (RunnableTask)entry.getKey();
            this.executeOnPool(handler, (TimedTask)entry.getValue());
            this.pendingTasks.remove(runnableTask);
        }

    }

    public final void submit(Handler handler, RunnableTask task, RunnableCallback callback) {
        if(this.isServiceReady()) {
            this.submitWithTimeout(handler, task, callback);
        } else {
            // Deferred tasks get the configured response timeout, measured from submission rather
            // than from the flush.
            long timeout = CloudChannelConstants.get_DATA_RESPONSE_TIMEOUT();
            TimedTask timedTask = new TimedTask(task, callback, timeout);
            this.pendingTasks.put(task, timedTask);
            this.delayQueue.add(timedTask);
            this.startCheckerThread();
        }

    }

    public final void setChannelService(IChannelService channelService) {
        this.channelService = channelService;
    }

    public final void submitWithTimeout(Handler handler, RunnableTask task, RunnableCallback callback) {
        // Tasks that run immediately get a fixed 15000 ms deadline regardless of the configured
        // timeout.
        TimedTask timedTask = new TimedTask(task, callback, 15000L);
        // Queueing before execution matters: a task that finished before being queued would never
        // be removed and would later be reported as timed out.
        this.delayQueue.add(timedTask);
        this.executeOnPool(handler, timedTask);
        this.startCheckerThread();
    }

    /**
     * Pairs a task and its callback with an absolute wall-clock deadline that orders it in
     * DelayQueue.
     */
    public static final class TimedTask implements Delayed {
        private RunnableTask task;
        private RunnableCallback callback;
        private long timeoutMillis;
        private long expireTimeMillis;

        public TimedTask(RunnableTask task, RunnableCallback callback, long timeoutMillis) {
            this.task = task;
            this.callback = callback;
            this.timeoutMillis = timeoutMillis;
            // The unit conversion is an identity, so a 15000 ms timeout created at time 1000 gives
            // a deadline of 16000.
            this.expireTimeMillis = TimeUnit.MILLISECONDS.convert(timeoutMillis, TimeUnit.MILLISECONDS) + System.currentTimeMillis();
        }

        public final RunnableTask getTask() {
            return this.task;
        }

        public final RunnableCallback getCallback() {
            return this.callback;
        }

        /**
         * Orders by deadline, earliest first; null sorts before this, and other Delayed types are
         * compared by remaining delay.
         */
        @Override
        public final int compareTo(Delayed other) {
            if(other == null) {
                return 1;
            } else if(other == this) {
                return 0;
            } else if(other instanceof TimedTask) {
                TimedTask otherTask = (TimedTask)other;
                return this.expireTimeMillis <= otherTask.expireTimeMillis?(this.expireTimeMillis == otherTask.expireTimeMillis?0:-1):1;
            } else {
                long diff = this.getDelay(TimeUnit.MILLISECONDS) - other.getDelay(TimeUnit.MILLISECONDS);
                return diff <= 0L?(diff == 0L?0:-1):1;
            }
        }

        @Override
        public final long getDelay(TimeUnit unit) {
            // Negative once the deadline has passed; at time 10000 the entry above reports 6000
            // ms.
            return unit.convert(this.expireTimeMillis - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        }
    }
}
