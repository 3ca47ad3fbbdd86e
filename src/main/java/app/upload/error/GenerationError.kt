/*
 * Sealed set of generation failures: a generic case wrapping a ClientError and a
 * too-many-generations case wrapping the causing throwable. Each class hand-writes equality,
 * hashCode and toString over its single field, so two instances are equal when their wrapped
 * values are, and a when over GenerationError must cover both.
 */
package app.upload.error

import app.error.ClientError

public sealed interface GenerationError {
  public class GenericGenerationError(
    public final val error: ClientError,
  ) : GenerationError {
    public override operator fun equals(other: Any?): Boolean {
      if(this === other) return true
      if(other !is GenericGenerationError) return false
      return this.error == other.error
    }

    public override fun hashCode(): Int = error.hashCode()

    public override fun toString(): String = "Generic(error=$error)"
  }

  public class TooManyGenerationsError(
    public final val throwable: Throwable,
  ) : GenerationError {
    public override operator fun equals(other: Any?): Boolean {
      if(this === other) return true
      if(other !is TooManyGenerationsError) return false
      // Throwable does not override equals, so unless a subclass does, only the same exception
      // instance matches.
      return this.throwable == other.throwable
    }

    public override fun hashCode(): Int = throwable.hashCode()

    public override fun toString(): String = "TooManyGenerations(throwable=$throwable)"
  }
}
