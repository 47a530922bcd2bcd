/*
 * Concrete FragmentException that forwards its owner and message unchanged to the base
 * constructor.
 */
package app.fragment.error;

import host.ActivityOwner;

public final class FragmentReuseException extends FragmentException {
    public FragmentReuseException(ActivityOwner owner, String message) {
        super(owner, message);
    }
}
