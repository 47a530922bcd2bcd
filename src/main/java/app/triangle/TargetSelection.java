/*
 * Immutable pair of an index and a distance value, with value equality, hash and toString over
 * both fields.
 */
package app.triangle;

public final class TargetSelection
{
    public final int index;

    public final int sqDistance;

    public TargetSelection(int index, int sqDistance)
    {
        this.index = index;
        this.sqDistance = sqDistance;
    }

    @Override
    public final boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof TargetSelection))
        {
            return false;
        }
        final TargetSelection other = (TargetSelection) o;
        if (index != other.index)
        {
            return false;
        }
        if (sqDistance != other.sqDistance)
        {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode()
    {
        // Hash is index times 31 plus sqDistance, e.g. index 2 and sqDistance 5 give 67.
        int indexHash = Integer.hashCode(index) * 31;
        return Integer.hashCode(sqDistance) + indexHash;
    }

    @Override
    public final String toString()
    {
        return "TargetSelection(index=" + index + ", sqDistance=" + sqDistance + ")";
    }
}
