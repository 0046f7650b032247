/*
 * Runs posted Runnables in order on one background thread, which takes them from an unbounded
 * queue. post may be called before start; those tasks wait in the queue until the worker begins.
 * The END marker makes the loop return, so the worker stops after everything queued ahead of it.
 */
package tac.com.m2m.player;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Runs player tasks one after another on a thread of their own, so that preparing and releasing
 * players never blocks the screen.
 */
public class ChannelUpdater {

    private static final Runnable END = new Runnable() {
        @Override
        public void run() {
        }
    };

    private final LinkedBlockingQueue<Runnable> tasks = new LinkedBlockingQueue<>();
    private Thread worker;

    /** Starts running the tasks; does nothing while they already run. */
    public synchronized void start() {
        if (worker == null) {
            worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The check is by reference against END, so no other Runnable can stop the
                        // loop. take blocks the worker while the queue is empty.
                        for (Runnable task = tasks.take(); task != END; task = tasks.take()) {
                            task.run();
                        }
                    } catch (InterruptedException e) {
                        // stopped
                    }
                }
            }, "ChannelUpdater");
            worker.start();
        }
    }

    public void post(Runnable task) {
        tasks.add(task);
    }

    /** Runs the task after those already posted, then ends. */
    public void postFinal(Runnable task) {
        post(task);
        finish();
    }

    /** Ends once the tasks already posted have run. */
    public void finish() {
        post(END);
    }

    /** Ends now, dropping the tasks not yet run. */
    public synchronized void stop() {
        // Clearing first drops the waiting tasks. A task already running finishes unless it reacts
        // to the interrupt.
        tasks.clear();
        if (worker != null) {
            worker.interrupt();
        }
    }
}
