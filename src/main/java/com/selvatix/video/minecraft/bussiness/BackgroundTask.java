/*
 * AsyncTask that TaskSubmitter creates and starts. It adds itself to its TaskExecutor's shared
 * tasks list before running, computes a BackgroundWork on a worker thread, and passes the result
 * to a ResultCallback. It takes itself off that list when it finishes or is cancelled, locking the
 * list for each change because cancelTask iterates over it. Every failure is logged through
 * CrashLogger rather than thrown.
 */
package com.selvatix.video.minecraft.bussiness;

import android.os.AsyncTask;

import com.selvatix.video.minecraft.utils.CrashLogger;

public class BackgroundTask extends AsyncTask {
    /**
     * 任务id，提交时可据此取消相同id的任务
     */
    public int taskId = -1;
    public boolean running = false;
    final TaskExecutor owner;
    private BackgroundWork work;
    private ResultCallback callback;

    protected BackgroundTask(TaskExecutor owner) {
        this.owner = owner;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Object doInBackground(Object[] params) {
        Object ret = null;
        try {
            running = true;
            // Expects exactly the work and then the callback, in the order TaskSubmitter passes
            // them; any other argument count leaves callback null and the result null, so no
            // callback is invoked.
            if (params.length == 2) {
                work = (BackgroundWork) params[0];
                callback = (ResultCallback) params[1];

                if (work != null) {
                    ret = work.compute();
                }
            }
        } catch (Exception ex) {
            CrashLogger.logThrowable(ex);
        }

        return ret;
    }

    @Override
    protected void onPreExecute() {
        try {
            running = false;
            synchronized (owner.tasks) {
                owner.tasks.add(this);
            }
        } catch (Exception e) {
            CrashLogger.logThrowable(e);
        }
    }

    @Override
    protected void onCancelled() {
        // A cancelled AsyncTask gets this call instead of onPostExecute, so the callback of a
        // cancelled task never runs.
        try {
            running = false;
            synchronized (owner.tasks) {
                owner.tasks.remove(this);
            }
        } catch (Exception e) {
            CrashLogger.logThrowable(e);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onPostExecute(Object result) {
        try {
            running = false;
            synchronized (owner.tasks) {
                owner.tasks.remove(this);
            }

            if (callback != null) {
                callback.onResult(result);
            }
        } catch (Exception e) {
            CrashLogger.logThrowable(e);
        }
    }
}
