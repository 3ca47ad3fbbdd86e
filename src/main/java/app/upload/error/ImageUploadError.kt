/*
 * Sealed set of image upload failures: one case wraps a PostUploadError, one wraps a ClientError
 * plus the shouldClearCallaBex flag, and one wraps the throwable of an already uploaded post. Each
 * class defines equals, hashCode and toString by hand over all its fields, so instances behave as
 * values and a when over ImageUploadError must handle all three.
 */
package app.upload.error

import app.error.ClientError

public sealed interface ImageUploadError {
  public class ErrorFetchingCallaBexError(
    public final val error: PostUploadError,
  ) : ImageUploadError {
    public override operator fun equals(other: Any?): Boolean {
      if(this === other) return true
      if(other !is ErrorFetchingCallaBexError) return false
      return this.error == other.error
    }

    public override fun hashCode(): Int = error.hashCode()

    public override fun toString(): String = "ErrorFetchingCallaBex(error=$error)"
  }

  public class ErrorUploadingImageError(
    public final val error: ClientError,
    public final val shouldClearCallaBex: Boolean,
  ) : ImageUploadError {
    public override operator fun equals(other: Any?): Boolean {
      if(this === other) return true
      if(other !is ErrorUploadingImageError) return false
      // The flag takes part in equality, so the same error with a different flag gives a different
      // value.
      return this.error == other.error && this.shouldClearCallaBex == other.shouldClearCallaBex
    }

    public override fun hashCode(): Int {
      var result = error.hashCode()
      // Folds the flag in as 1 or 0 after multiplying by 31; for example, an error hash of 10
      // gives 311 with the flag set and 310 without it.
      result = 31 * result + if (shouldClearCallaBex) 1 else 0
      return result
    }

    public override fun toString(): String = "ErrorUploadingImage(error=$error, shouldClearCallaBex=$shouldClearCallaBex)"
  }

  public class PostAlreadyUploadedError(
    public final val throwable: Throwable,
  ) : ImageUploadError {
    public override operator fun equals(other: Any?): Boolean {
      if(this === other) return true
      if(other !is PostAlreadyUploadedError) return false
      // Throwable does not override equals, so two distinct exception objects differ unless their
      // class overrides it.
      return this.throwable == other.throwable
    }

    public override fun hashCode(): Int = throwable.hashCode()

    public override fun toString(): String = "PostAlreadyUploadedError(throwable=$throwable)"
  }
}
