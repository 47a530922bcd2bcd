/*
 * Base event loop that keeps a use count and an optional list of tasks run one at a time.
 * Subclasses supply the thread and the shutdown behavior.
 */
package eventloop;

import app.collections.TaskList;

public abstract class LoopBase extends ContextElement {
   public TaskList delayedTasks;
   public boolean isUnconfined;
   public long referenceCount;

   public final void decrementUse() {
      // One use is counted in the upper 32 bits.
      this.referenceCount -= 4294967296L;
      // Example: one use is 4294967296, and decrementing it gives 0, so shutdown runs, but only if
      // isUnconfined is set.
      if (this.referenceCount > 0L) {
         return;
      }

      if (this.isUnconfined) {
         this.shutdown();
      }
   }

   public abstract Thread getThread();

   /**
    * Returns false when the list is absent or empty; otherwise it removes the first task, runs it
    * on the calling thread and returns true.
    */
   public final boolean runNextDelayedTask() {
      TaskList tasks = this.delayedTasks;
      if (tasks == null) {
         return false;
      } else {
         Task task;
         if (tasks.isEmpty()) {
            task = null;
         } else {
            task = (Task) tasks.removeFirst();
         }

         if (task == null) {
            return false;
         } else {
            task.run();
            return true;
         }
      }
   }

   public abstract void shutdown();
}
