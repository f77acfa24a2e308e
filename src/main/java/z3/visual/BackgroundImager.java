/*
 * Collects animation threads and runs them as one batch. perform redraws the trace area's
 * background and starts the queued threads. It lets them run for about 50 ms, then stops watchers
 * and waits for every thread to end before clearing the queue.
 */
package z3.visual;

import java.util.Enumeration;
import java.util.Vector;

public class BackgroundImager {
    public BackgroundImager(ThreadGroup tg, TraceArea traceArea) {
        this.traceArea = traceArea;
    }

    Vector threads = new Vector();
    boolean avail = false;
    TraceArea traceArea;

    public void addThread(Thread thread) {
        threads.addElement(thread);
    }

    public void perform() {
        traceArea.prepare();
        Enumeration iterator;
        Thread thread;
        for (iterator = threads.elements(); iterator.hasMoreElements(); ) {
            thread = (Thread) iterator.nextElement();
            if (!thread.isAlive())
                thread.start();
        }
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
        }

        for (iterator = threads.elements(); iterator.hasMoreElements(); ) {
            thread = (Thread) iterator.nextElement();
            // Watchers are told to stop; other threads are waited for until they finish on their
            // own.
            if (thread instanceof Watcher)
                ((Watcher) thread).stopped = true;

            while (thread.isAlive())
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                }
        }
        // Emptying the queue means each thread belongs to one batch only.
        threads.removeAllElements();
    }
}
