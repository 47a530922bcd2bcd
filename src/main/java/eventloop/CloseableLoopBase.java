/*
 * Abstract closeable context element; loading the class checks that ContextElement.key is
 * non-null.
 */
package eventloop;

import app.runtime.Checks;
import java.io.Closeable;

public abstract class CloseableLoopBase extends ContextElement implements Closeable {
   static {
      Checks.notNull(ContextElement.key, "baseKey");
   }
}
