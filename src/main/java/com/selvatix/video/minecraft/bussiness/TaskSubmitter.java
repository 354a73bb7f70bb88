/*
 * Runnable that TaskExecutor.submitTask posts to the main thread. It optionally cancels earlier
 * tasks with the same id, then starts one new BackgroundTask on the owner's executor, passing work
 * and callback as its two arguments. The tasks lock is held across both steps so that the cancel
 * and the start happen together. The nested locks on the same list are re-entrant.
 */
package com.selvatix.video.minecraft.bussiness;

import com.selvatix.video.minecraft.utils.CrashLogger;

class TaskSubmitter implements Runnable {
    final TaskExecutor owner;
    final boolean cancelPrevious;
    final int taskId;
    final BackgroundWork work;
    final ResultCallback callback;

    TaskSubmitter(TaskExecutor owner, boolean cancelPrevious, int taskId, BackgroundWork work,
                  ResultCallback callback) {
        this.owner = owner;
        this.cancelPrevious = cancelPrevious;
        this.taskId = taskId;
        this.work = work;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            synchronized (owner.tasks) {
                if (cancelPrevious) {
                    owner.cancelTask(taskId);
                }
                BackgroundTask backgroundTask = null;
                try {
                    backgroundTask = new BackgroundTask(owner);
                    backgroundTask.taskId = taskId;
                    // executeOnExecutor runs onPreExecute synchronously on this thread, so the
                    // task joins tasks before any work starts.
                    backgroundTask.executeOnExecutor(owner.executor, work, callback);
                } catch (Exception e) {
                    CrashLogger.logThrowable(e);
                    // backgroundTask is non-null once it has been constructed, so this removes a
                    // task whose start failed, in case it had already registered itself.
                    if (backgroundTask != null) {
                        try {
                            synchronized (owner.tasks) {
                                owner.tasks.remove(backgroundTask);
                            }
                        } catch (Exception e2) {
                            CrashLogger.logThrowable(e2);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            CrashLogger.logThrowable(e);
        }

    }
}
