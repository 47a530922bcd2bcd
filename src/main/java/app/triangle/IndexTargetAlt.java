/*
 * Same shape as IndexTarget: an index with the step-decrement flag fixed at FALSE. Because equals
 * accepts only IndexTargetAlt, an IndexTarget with the same index is never equal to it, even
 * though their hash codes and toString text match.
 */
package app.triangle;

public final class IndexTargetAlt implements TargetInfo {
   public final int index;

   public IndexTargetAlt(int index) {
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

      if (!(other instanceof IndexTargetAlt)) {
         return false;
      }

      IndexTargetAlt target = (IndexTargetAlt) other;
      return this.index != target.index ? false : Boolean.FALSE.equals(Boolean.FALSE);
   }

   @Override
   public int hashCode() {
      int hash = Integer.hashCode(this.index);
      // Example: index 0 gives 0*31 + 1237 = 1237.
      return hash * 31 + Boolean.FALSE.hashCode();
   }

   @Override
   public String toString() {
      return "Target(index=" + this.index + ", isIndexStepDec=" + Boolean.FALSE + ")";
   }
}
