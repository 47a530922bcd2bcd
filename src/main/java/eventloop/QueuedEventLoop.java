/*
 * Event loop whose pending tasks live in one atomically updated _queue slot. The slot has four
 * shapes: null when empty, a single Runnable, a LockFreeTaskQueue once a second task arrives, and
 * the closed sentinel. enqueue adds tasks with compare-and-set retries and unparks the loop thread
 * when another thread adds work. processNextTask runs one task per call, taking delayedTasks
 * before the slot. shutdown sets the completion flag, closes or wraps the slot and drains what
 * remains. Tasks refused after completion or closing go to DefaultDispatcher instead.
 */
package eventloop;

import app.collections.TaskList;
import app.coroutines.CoroutineContext;
import app.internal.LiteralFlag;
import app.internal.LockFreeTaskQueue;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.concurrent.locks.LockSupport;

public abstract class QueuedEventLoop extends LoopBase implements TaskDispatcher {
   /**
    * These updaters give compare-and-set access to the volatile fields below by field name, so
    * renaming a field makes class initialization fail.
    */
   public static final AtomicReferenceFieldUpdater queueUpdater = AtomicReferenceFieldUpdater.newUpdater(QueuedEventLoop.class, Object.class, "_queue");
   public static final AtomicReferenceFieldUpdater delayedUpdater = AtomicReferenceFieldUpdater.newUpdater(QueuedEventLoop.class, Object.class, "_delayed");
   public static final AtomicIntegerFieldUpdater completedUpdater = AtomicIntegerFieldUpdater.newUpdater(QueuedEventLoop.class, "_isCompleted");
   private volatile Object _delayed;
   private volatile Object _queue;
   /**
    * Set to 1 by shutdown; enqueue checks it at the start of every retry pass.
    */
   private volatile int _isCompleted = 0;

   @Override
   public final void dispatch(CoroutineContext context, Runnable task) {
      // The coroutine context is not consulted; every dispatched task goes through enqueue.
      this.enqueue(task);
   }

   @Override
   public void shutdown() {
      // Resets ThreadLocalHolder.current to null before the queue is closed.
      ThreadLocalHolder.current.set(null);
      // Because the flag is set before closing, concurrent enqueue calls send their tasks to
      // DefaultDispatcher rather than into the closing slot.
      completedUpdater.set(this, 1);

      // Mark the queue as closed, wrapping a single pending task into a queue first.
      closeLoop:
      while (true) {
         Object queue = queueUpdater.get(this);
         LiteralFlag closed = Sentinels.closed;
         // For an empty slot the closed sentinel is installed directly; if another thread fills
         // the slot first, the outer loop restarts and inspects the new value.
         if (queue == null) {
            do {
               if (queueUpdater.compareAndSet(this, null, closed)) {
                  break closeLoop;
               }
            } while (queueUpdater.get(this) == null);
            continue;
         }

         // A multi-task queue is closed in place and the slot keeps referring to it.
         if (queue instanceof LockFreeTaskQueue) {
            ((LockFreeTaskQueue) queue).close();
            break;
         }

         if (queue == closed) {
            break;
         }

         // A lone pending Runnable is moved into a new LockFreeTaskQueue, so the drain loop below
         // still finds it through the queue path.
         LockFreeTaskQueue wrapped = new LockFreeTaskQueue(8, true);
         wrapped.add((Runnable) queue);

         do {
            if (queueUpdater.compareAndSet(this, queue, wrapped)) {
               break closeLoop;
            }
         } while (queueUpdater.get(this) == queue);
      }

      // Run the remaining tasks until none is left.
      while (this.processNextTask() <= 0L) {
      }

      long now = System.nanoTime();
      DelayedTaskNode delayed = (DelayedTaskNode) delayedUpdater.get(this);
   }

   /**
    * Each pass rereads the slot, and a compare-and-set that loses to a changed slot restarts the
    * pass. A stored task wakes the loop thread, and a refused task falls through to
    * DefaultDispatcher.
    */
   public void enqueue(Runnable task) {
      while (true) {
         Object queue = queueUpdater.get(this);
         // Checking on every pass means a shutdown that starts while this thread is retrying still
         // diverts the task.
         if (completedUpdater.get(this) != 0) {
            break;
         }

         added:
         {
            // Into an empty slot the task itself is stored, so no queue is allocated for a single
            // pending task.
            if (queue == null) {
               do {
                  if (queueUpdater.compareAndSet(this, null, task)) {
                     break added;
                  }
               } while (queueUpdater.get(this) == null);
               continue;
            }

            // A stored Runnable is replaced by a new queue that holds it followed by the new task,
            // which keeps their order.
            if (!(queue instanceof LockFreeTaskQueue)) {
               // A closed loop accepts nothing, so the task goes to DefaultDispatcher.
               if (queue == Sentinels.closed) {
                  break;
               }

               LockFreeTaskQueue wrapped = new LockFreeTaskQueue(8, true);
               wrapped.add((Runnable) queue);
               wrapped.add(task);

               do {
                  if (queueUpdater.compareAndSet(this, queue, wrapped)) {
                     break added;
                  }
               } while (queueUpdater.get(this) == queue);
               continue;
            }

            LockFreeTaskQueue taskQueue = (LockFreeTaskQueue) queue;
            // 0: added; 1: move on to the next queue and retry; 2: hand the task to the default dispatcher
            int result = taskQueue.add(task);
            if (result != 0) {
               if (result != 1) {
                  if (result != 2) {
                     // Any code other than 0, 1 or 2 retries the whole pass.
                     continue;
                  }
                  break;
               }

               LockFreeTaskQueue next = taskQueue.next();
               // The empty loop retries the compare-and-set only while the slot still holds the
               // old queue; if another thread has already advanced it, this thread just retries on
               // the new value.
               while (!queueUpdater.compareAndSet(this, queue, next) && queueUpdater.get(this) == queue) {
               }
               continue;
            }
         }

         Thread thread = this.getThread();
         // The unpark happens only from other threads; the loop thread adding its own task is
         // already running.
         if (Thread.currentThread() != thread) {
            LockSupport.unpark(thread);
         }
         return;
      }

      DefaultDispatcher.instance.enqueue(task);
   }

   /**
    * True when delayedTasks is absent or empty and the slot is null, closed or an empty queue; a
    * single stored Runnable counts as busy.
    */
   public final boolean isIdle() {
      TaskList tasks = this.delayedTasks;
      if (tasks != null && !tasks.isEmpty()) {
         return false;
      } else {
         DelayedTaskNode delayed = (DelayedTaskNode) delayedUpdater.get(this);
         Object queue = queueUpdater.get(this);
         if (queue != null) {
            if (queue instanceof LockFreeTaskQueue) {
               LockFreeTaskQueue taskQueue = (LockFreeTaskQueue) queue;
               // Compares the low 30 bits of state with the next 30 bits. Example: state
               // 0x40000001 gives 1 and 1, so the queue reads as empty.
               long state = LockFreeTaskQueue.stateUpdater.get(taskQueue);
               // Head index equals tail index: the queue is empty.
               if ((int) (0x3fffffffL & state) == (int) ((state & 0xfffffffc0000000L) >> 30)) {
                  return true;
               }
            } else if (queue == Sentinels.closed) {
               return true;
            }

            return false;
         } else {
            return true;
         }
      }
   }

   /**
    * Runs at most one task and returns 0 when it did. With no task run, it returns 0 if work has
    * become visible meanwhile, and Long.MAX_VALUE otherwise; shutdown's drain loop stops on the
    * latter.
    */
   public final long processNextTask() {
      // Delayed tasks take priority over the shared slot.
      if (this.runNextDelayedTask()) {
         return 0L;
      } else {
         DelayedTaskNode delayed = (DelayedTaskNode) delayedUpdater.get(this);
         Runnable task;
         takeLoop:
         while (true) {
            Object queue = queueUpdater.get(this);
            task = null;
            // A null slot means nothing is queued.
            if (queue == null) {
               break;
            }

            if (queue instanceof LockFreeTaskQueue) {
               LockFreeTaskQueue taskQueue = (LockFreeTaskQueue) queue;
               Object first = taskQueue.poll();
               // The frozen marker means this queue hands over to next(); the slot is swung to it
               // and polling restarts there.
               if (first == LockFreeTaskQueue.frozenMarker) {
                  LockFreeTaskQueue next = taskQueue.next();
                  while (!queueUpdater.compareAndSet(this, queue, next) && queueUpdater.get(this) == queue) {
                  }
                  continue;
               }
               task = (Runnable) first;
            } else if (queue != Sentinels.closed) {
               do {
                  if (queueUpdater.compareAndSet(this, queue, null)) {
                     task = (Runnable) queue;
                     break takeLoop;
                  }
               } while (queueUpdater.get(this) == queue);
               continue;
            }
            // Reached with the polled element, which is null when the queue is empty, or with the
            // closed sentinel, which yields no task.
            break;
         }

         if (task != null) {
            task.run();
            return 0L;
         } else {
            TaskList tasks = this.delayedTasks;
            long result;
            if (tasks == null || tasks.isEmpty()) {
               result = Long.MAX_VALUE;
            } else {
               result = 0L;
            }

            // Even when no task was taken, a queue that became non-empty or a Runnable stored
            // meanwhile turns the result into 0 so the caller polls again.
            if (result != 0L) {
               Object queue = queueUpdater.get(this);
               if (queue != null) {
                  if (queue instanceof LockFreeTaskQueue) {
                     LockFreeTaskQueue taskQueue = (LockFreeTaskQueue) queue;
                     long state = LockFreeTaskQueue.stateUpdater.get(taskQueue);
                     if ((int) (0x3fffffffL & state) != (int) ((state & 0xfffffffc0000000L) >> 30)) {
                        result = 0L;
                     } else {
                        delayed = (DelayedTaskNode) delayedUpdater.get(this);
                     }
                  } else if (queue != Sentinels.closed) {
                     result = 0L;
                  }
               } else {
                  delayed = (DelayedTaskNode) delayedUpdater.get(this);
               }
            }

            return result;
         }
      }
   }
}
