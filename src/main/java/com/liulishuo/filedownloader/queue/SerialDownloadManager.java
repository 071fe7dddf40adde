/*
 * Runs download tasks one at a time on a dedicated HandlerThread. The constructor posts a
 * start-next message, and its handler blocks on the task queue until enqueue supplies a task. It
 * then starts that task with a FinishListener and records the returned id. When the task finishes,
 * the listener resets the id to idle and posts start-next again, so the next task is started only
 * after the current one completes. shutdown pauses the running task, returns the tasks still
 * queued and stops the thread.
 */
package com.liulishuo.filedownloader.queue;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class SerialDownloadManager {

    /**
     * 当没有下载任务运行时，处于空闲状态
     */
    private static final int MSG_IDLE = 0;
    /**
     * 需要启动下一个下载任务
     */
    private static final int MSG_START_NEXT = 1;

    /**
     * This is unbounded, so put does not block in practice and enqueue returns at once.
     */
    private final BlockingQueue<BaseDownloadTask> taskQueue = new LinkedBlockingQueue<>();

    /**
     * MSG_IDLE (0) doubles as the "no task running" id. The field is volatile because it is
     * written on the handler thread and the finish callback's thread, and it is read by callers of
     * getCurrentTaskId and shutdown.
     */
    private volatile int currentTaskId = MSG_IDLE;

    private final HandlerThread downloadThread = new HandlerThread(SerialDownloadManager.class.getSimpleName());
    private final Handler handler;

    public SerialDownloadManager() {
        downloadThread.start();
        handler = new Handler(downloadThread.getLooper(), new MessageCallback());
        // The first start-next is posted right away, so the handler thread is already waiting on
        // take() before any task is enqueued.
        startNext();
    }

    public void enqueue(BaseDownloadTask task) {
        try {
            taskQueue.put(task);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public int getCurrentTaskId() {
        return currentTaskId;
    }

    /**
     * 暂停当前的下载任务，关闭下载线程，并返回尚未开始下载的任务
     */
    public List<BaseDownloadTask> shutdown() {
        if (currentTaskId != MSG_IDLE) {
            FileDownloader.getImpl().pause(currentTaskId);
        }

        ArrayList<BaseDownloadTask> notDownloadList = new ArrayList<>();
        // Only tasks not yet taken are drained; the paused current task is not part of the
        // returned list.
        taskQueue.drainTo(notDownloadList);
        // Pending start-next messages are removed so that no further take() begins after shutdown.
        handler.removeMessages(MSG_START_NEXT);
        // Interrupting breaks a take() that is blocking on the handler thread. The resulting
        // InterruptedException is caught in handleMessage, and quit then stops the looper.
        downloadThread.interrupt();
        downloadThread.quit();
        return notDownloadList;
    }

    /**
     * 通知下载线程从队列中取出下一个任务，下载请求因此串行执行
     */
    private void startNext() {
        handler.sendEmptyMessage(MSG_START_NEXT);
    }

    /**
     * 该类对象，回调下载结果，从而启动下一个下载任务
     */
    private static class FinishListener implements BaseDownloadTask.FinishListener {

        /**
         * A weak reference keeps a finished or lingering task from keeping the manager alive.
         */
        private final WeakReference<SerialDownloadManager> managerRef;

        FinishListener(WeakReference<SerialDownloadManager> manager) {
            this.managerRef = manager;
        }

        @Override
        public void over(BaseDownloadTask task) {
            // The listener removes itself so that it is not called again if the same task object
            // is reused.
            task.removeFinishListener(this);
            if (managerRef != null) {
                SerialDownloadManager manager = managerRef.get();
                if (manager != null) {
                    manager.currentTaskId = MSG_IDLE;
                    manager.startNext();
                }
            }
        }
    }

    private class MessageCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START_NEXT:
                    try {
                        // 阻塞等待下一个任务，启动后记录其id
                        BaseDownloadTask task = taskQueue.take();
                        currentTaskId = task.addFinishListener(new FinishListener(new WeakReference<>(SerialDownloadManager.this))).start();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well, but this Handler
            // is not subclassed, so nothing else happens.
            return false;
        }
    }
}
