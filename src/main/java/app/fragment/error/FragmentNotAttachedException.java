/*
 * Concrete FragmentException that forwards its owner and message unchanged to the base
 * constructor.
 */
package app.fragment.error;

import host.ActivityOwner;

public final class FragmentNotAttachedException extends FragmentException {
    public FragmentNotAttachedException(ActivityOwner owner, String message) {
        super(owner, message);
    }
}
