/*
 * Runnable that packs several small posted actions into one class: the action code picks the
 * branch in run(), and target and argument are cast to the types that branch expects. Codes 0 and
 * 1 set a token on recreation callbacks and later unregister them, code 2 calls a stop method by
 * reflection, code 3 drains a TaskQueue, code 4 delivers a Typeface, and other codes feed a
 * ValueConsumer.
 */
package app.tasks;

import android.app.Application;
import android.graphics.Typeface;
import android.util.Log;

import callbacks.TypefaceCallback;

import consumers.ValueConsumer;

import context.EmptyContext;

import coroutines.Dispatcher;
import coroutines.ExceptionHandling;

import dispatch.TaskQueue;

import java.lang.reflect.Method;

import typeface.TypefaceRequest;

public final class ActionRunnable implements Runnable {
    public final int action;
    /**
     * Not final because action 3 moves it to each task it takes from the queue.
     */
    public Object target;
    public final Object argument;

    public ActionRunnable(Object target, int action, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Takes argument before target; DispatchRunnable passes (application, callbacks, 1, false), so
     * case 1 unregisters callbacks from application.
     */
    public ActionRunnable(Object argument, Object target, int action, boolean marker) {
        this.action = action;
        this.argument = argument;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ((RecreateLifecycleCallbacks) this.target).token = this.argument;
                return;
            case 1:
                ((Application) this.argument).unregisterActivityLifecycleCallbacks((RecreateLifecycleCallbacks) this.target);
                return;
            case 2:
                try {
                    Method method = ActivityRecreator.stopMethodWithReason;
                    Object token = this.target;
                    Object thread = this.argument;
                    // The variant with a reason string is used when present; otherwise
                    // stopMethodNoArgs gets the same thread, token and false flag.
                    if (method != null) {
                        method.invoke(thread, token, Boolean.FALSE, "AppCompat recreation");
                        return;
                    } else {
                        ActivityRecreator.stopMethodNoArgs.invoke(thread, token, Boolean.FALSE);
                        return;
                    }
                } catch (RuntimeException e) {
                    // Only an exact RuntimeException whose message starts with "Unable to stop" is
                    // rethrown; subclasses and other messages are dropped without logging.
                    if (e.getClass() != RuntimeException.class || e.getMessage() == null || !e.getMessage().startsWith("Unable to stop")) {
                        return;
                    }
                    throw e;
                } catch (Throwable th) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", th);
                    return;
                }
            case 3:
                // Runs queued tasks and hands itself back to the dispatcher after 16 in a row.
                int count = 0;
                TaskQueue queue;
                Dispatcher dispatcher;
                while (true) {
                    try {
                        ((Runnable) this.target).run();
                    } catch (Throwable th) {
                        ExceptionHandling.handle(EmptyContext.INSTANCE, th);
                    }
                    queue = (TaskQueue) this.argument;
                    Runnable next = queue.nextTask();
                    if (next == null) {
                        return;
                    }
                    this.target = next;
                    // After 16 runs the dispatcher is asked whether to yield; if not, the loop
                    // keeps going and asks again after every later task, since count keeps rising.
                    if (++count < 16) {
                        continue;
                    }
                    dispatcher = queue.dispatcher;
                    if (dispatcher.isDispatchNeeded()) {
                        break;
                    }
                }
                // target already holds the task just taken from the queue, so the re-dispatched
                // runnable runs it first and no task is lost.
                dispatcher.dispatch(queue, this);
                return;
            case 4:
                TypefaceCallback callback = (TypefaceCallback) ((TypefaceRequest) this.target).callback;
                if (callback != null) {
                    callback.onTypeface((Typeface) this.argument);
                    return;
                }
                return;
            default:
                ((ValueConsumer) this.target).accept(this.argument);
                return;
        }
    }
}
