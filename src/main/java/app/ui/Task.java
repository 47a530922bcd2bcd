/*
 * Declares one no-argument action that callers run through execute.
 */
package app.ui;

public interface Task {
    void execute();
}
