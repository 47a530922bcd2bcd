/*
 * Abstract unchecked exception that records a non-null ActivityOwner; the message reaches
 * RuntimeException before the owner is null-checked.
 */
package app.fragment.error;

import host.ActivityOwner;

import runtime.Checks;

public abstract class FragmentException extends RuntimeException {
    public final ActivityOwner fragment;

    public FragmentException(ActivityOwner fragment, String message) {
        super(message);
        Checks.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
    }
}
