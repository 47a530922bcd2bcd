/*
 * Immutable value pairing a mode int, an index and a nullable Boolean. equals and hashCode cover
 * all three fields, and toString names modes 1, 2 and 3 as Unknown, Side and Angle, the same names
 * TargetSavedState writes to a Parcel.
 */
package app.triangle;

import runtime.Checks;
import app.util.IndexUtils;
import app.util.ValueChecks;

public final class Target implements TargetInfo
{
    /**
     * May be null; null equals only null and adds 0 to the hash.
     */
    public final Boolean isIndexStepDec;

    public final int index;

    public final int mode;

    public Target(int sa, int index, Boolean isIndexStepDec)
    {
        ValueChecks.checkNotNull("sa", sa);
        this.mode = sa;
        this.index = index;
        this.isIndexStepDec = isIndexStepDec;
    }

    @Override
    public final int getIndex()
    {
        return index;
    }

    @Override
    public final Boolean getIndexStepDec()
    {
        return isIndexStepDec;
    }

    @Override
    public final boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof Target))
        {
            return false;
        }
        final Target other = (Target) o;
        if (mode != other.mode)
        {
            return false;
        }
        if (index != other.index)
        {
            return false;
        }
        if (!Checks.areEqual(isIndexStepDec, other.isIndexStepDec))
        {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode()
    {
        // Combines as (hash(mode)*31 + index)*31 + Boolean hash, so equal Targets always hash
        // alike.
        int saHash = IndexUtils.hashOf(mode) * 31;
        int indexHash = (Integer.hashCode(index) + saHash) * 31;
        Boolean bool = isIndexStepDec;
        return indexHash + (bool == null ? 0 : bool.hashCode());
    }

    @Override
    public final String toString()
    {
        String name;
        switch (mode)
        {
            case 1:
                name = "Unknown";
                break;
            case 2:
                name = "Side";
                break;
            case 3:
                name = "Angle";
                break;
            // Modes outside 1..3 print as "null" instead of throwing, unlike
            // TargetSavedState.writeToParcel.
            default:
                name = "null";
                break;
        }
        return "Target(sa=" + name + ", index=" + index + ", isIndexStepDec=" + isIndexStepDec + ")";
    }
}
