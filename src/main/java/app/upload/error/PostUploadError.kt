/*
 * Sealed set of post upload failures: a generic case wrapping a ClientError, plus
 * too-many-generations and user-already-posted cases that each wrap the causing throwable. Each
 * class gives value equality over its single field and takes hashCode straight from that field, so
 * equal instances hash alike.
 */
package app.upload.error

import app.error.ClientError

public sealed interface PostUploadError {
  public class GenericPostError(
    public final val error: ClientError,
  ) : PostUploadError {
    public override operator fun equals(other: Any?): Boolean {
      if(this === other) return true
      if(other !is GenericPostError) return false
      return this.error == other.error
    }

    public override fun hashCode(): Int = error.hashCode()

    public override fun toString(): String = "Generic(error=$error)"
  }

  public class TooManyGenerationsPostError(
    public final val throwable: Throwable,
  ) : PostUploadError {
    public override operator fun equals(other: Any?): Boolean {
      if(this === other) return true
      if(other !is TooManyGenerationsPostError) return false
      // Matching depends on the throwable's own equals, which for plain exceptions is identity.
      return this.throwable == other.throwable
    }

    public override fun hashCode(): Int = throwable.hashCode()

    public override fun toString(): String = "TooManyGenerations(throwable=$throwable)"
  }

  public class UserAlreadyPostedError(
    public final val throwable: Throwable,
  ) : PostUploadError {
    public override operator fun equals(other: Any?): Boolean {
      if(this === other) return true
      if(other !is UserAlreadyPostedError) return false
      // Two separately thrown exceptions with the same message are not equal here unless their
      // class overrides equals.
      return this.throwable == other.throwable
    }

    public override fun hashCode(): Int = throwable.hashCode()

    public override fun toString(): String = "UserAlreadyPosted(throwable=$throwable)"
  }
}
