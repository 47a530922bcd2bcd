package app.analyze;

/** Set while an origin change is applied; blocks writing texts back to the repository. */
public abstract class InputViewModel {
    /**
     * Read lazily through SourceGetter kinds 0 and 1 by the text mediators of the radius and theta
     * inputs. It defaults to false.
     */
    public boolean updating;
}
