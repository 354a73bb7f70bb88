/*
 * Base class that runs BackgroundWork on its own pool of two threads. Each submission is posted to
 * the main thread, where a TaskSubmitter starts a BackgroundTask. Live tasks are tracked in a
 * shared list so that those with a given taskId can be cancelled.
 */
package com.selvatix.video.minecraft.bussiness;

import com.selvatix.video.minecraft.MinecraftMobileApplication;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class TaskExecutor {

    final List<BackgroundTask> tasks = new Vector<>();


    public TaskExecutor() {
        // Two fixed threads with an unbounded queue, so extra work waits instead of being
        // rejected; because core timeout is allowed, both threads exit after 30 idle seconds.
        executor = new ThreadPoolExecutor(2, 2, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);

    }

    ThreadPoolExecutor executor;


    /**
     * 在UI线程中提交一份后台任务
     *
     * @param work     后台任务体
     * @param callback 后台任务完成后的回调
     */
    protected void submit(BackgroundWork work, ResultCallback callback) {
        // The id -1 is also the default BackgroundTask id, so cancelTask(-1) reaches every task
        // submitted through this method.
        submitTask(work, callback, -1, false);
    }

    /**
     * 在UI线程中提交一份可排重的任务。
     * 当cancelPrevious为true时，会先把和taskId相同的任务取消掉。
     *
     * @param work           后台任务体
     * @param callback       当任务执行完成后的回调.此回调将在UI线程中执行
     * @param taskId         任务id
     * @param cancelPrevious 是否在提交任务的时候取消相同Id的任务
     */
    protected void submitTask(BackgroundWork work, ResultCallback callback, int taskId, boolean cancelPrevious) {
        MinecraftMobileApplication.runOnMainThread(new TaskSubmitter(this, cancelPrevious, taskId, work, callback));
    }

    protected void cancelTask(int taskId) {
        synchronized (tasks) {
            for (BackgroundTask task : tasks) {
                if (task.taskId == taskId) {
                    task.cancel(true);
                }
            }
        }
    }
}
