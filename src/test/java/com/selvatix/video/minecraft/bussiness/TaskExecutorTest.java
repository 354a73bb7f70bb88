/*
 * Drives the PlayHistoryManager singleton as a TaskExecutor. A task with id 7, blocked on a latch,
 * runs beside a task with id 8. A second id-7 submission with the last flag true must then deliver
 * its own result, while the blocked task's result never arrives, even after it is released.
 */
package com.selvatix.video.minecraft.bussiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.selvatix.video.minecraft.TestSupport;
import com.selvatix.video.minecraft.bussiness.video.PlayHistoryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

/** TaskExecutor through its program subclass: work off the main thread, results on it, same-id cancelling. */
@RunWith(RobolectricTestRunner.class)
public class TaskExecutorTest {

    @Test
    public void sortedSubmitCancelsRunningTasksWithTheSameIdOnly() {
        TaskExecutor executor = PlayHistoryManager.getInstance();
        // Keeps the first id-7 task running until the test releases it.
        final CountDownLatch release = new CountDownLatch(1);
        final List<String> results = new CopyOnWriteArrayList<>();
        final List<Thread> workThreads = new CopyOnWriteArrayList<>();
        BackgroundWork<String> blocking = () -> {
            workThreads.add(Thread.currentThread());
            try {
                release.await();
                return "first";
            } catch (InterruptedException e) {
                // Whether the task ends normally or by interrupt, the final assertion requires
                // that its result is dropped.
                return "interrupted";
            }
        };
        ResultCallback<String> record = result -> {
            // Every result must be delivered on the main looper thread.
            assertEquals(Looper.getMainLooper().getThread(), Thread.currentThread());
            results.add(result);
        };
        executor.submitTask(blocking, record, 7, false);
        executor.submitTask(() -> "other id", record, 8, false);
        // Exactly one recorded work thread confirms the blocking task has started, and the id-8
        // result shows that task was not held back by it.
        TestSupport.waitUntil(() -> results.contains("other id") && workThreads.size() == 1);
        assertNotEquals(Looper.getMainLooper().getThread(), workThreads.get(0));

        // The id-7 task is still blocked at this point, so this submission with true is what the
        // same-id cancelling acts on.
        executor.submitTask(() -> "second", record, 7, true);
        TestSupport.waitUntil(() -> results.contains("second"));
        release.countDown();
        // tasks empties only once every task, including the released one, has finished.
        TestSupport.waitUntil(() -> executor.tasks.isEmpty());
        assertEquals(List.of("other id", "second"), results);
        assertTrue(executor.tasks.isEmpty());
    }
}
