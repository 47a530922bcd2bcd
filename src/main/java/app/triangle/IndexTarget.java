/*
 * Value holder for an index that implements TargetInfo with the step-decrement flag fixed at
 * FALSE, so equality, hashing and text depend only on the index.
 */
package app.triangle;

public final class IndexTarget implements TargetInfo {
   public final int index;

   public IndexTarget(int index) {
      super();
      this.index = index;
   }

   @Override
   public final Boolean getIndexStepDec() {
      return Boolean.FALSE;
   }

   @Override
   public final int getIndex() {
      return this.index;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }

      if (!(other instanceof IndexTarget)) {
         return false;
      }

      IndexTarget target = (IndexTarget) other;
      // The flag comparison is between two FALSE constants, so it is always true and only the
      // index decides.
      return this.index != target.index ? false : Boolean.FALSE.equals(Boolean.FALSE);
   }

   @Override
   public int hashCode() {
      int hash = Integer.hashCode(this.index);
      // Example: index 2 gives 2*31 + Boolean.FALSE.hashCode() (1237) = 1299.
      return hash * 31 + Boolean.FALSE.hashCode();
   }

   @Override
   public String toString() {
      return "Target(index=" + this.index + ", isIndexStepDec=" + Boolean.FALSE + ")";
   }
}
