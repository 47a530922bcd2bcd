/*
 * Exposes an index and a nullable Boolean, as Target implements them.
 */
package app.triangle;

public interface TargetInfo
{
    int getIndex();

    Boolean getIndexStepDec();
}
