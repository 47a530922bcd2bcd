/*
 * Fixed SignSource that always reports valid and returns the SignResult given at construction.
 */
package eventloop;

public final class SignHolder implements SignSource {
   public final SignResult value;

   public SignHolder(SignResult value) {
      super();
      this.value = value;
   }

   @Override
   public final boolean isInvalid() {
      return false;
   }

   @Override
   public final SignResult getSign() {
      return this.value;
   }
}
