/*
 * Koin definition that builds AppReviewer from four dependencies resolved in the calling scope;
 * parameters are ignored, and the resolved ReviewSource becomes the review store.
 */
package app.inject

import app.time.EpochSource
import app.review.AppReviewer
import app.review.DialogDisplayer
import app.review.ReviewSource as TermsApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import rum.sdk.Logger2

internal class NetworkServiceProvider : (Scope, ParametersHolder) -> AppReviewer {
  override fun invoke(
    p1: Scope,
    p2: ParametersHolder,
  ): AppReviewer {
    // Can be satisfied by the ContextDialogDisplayer single, which ServiceRegistrar also binds to
    // DialogDisplayer.
    val displayer: DialogDisplayer = p1.get()
    val service: TermsApi = p1.get()
    val epochSource: EpochSource = p1.get()
    val logger: Logger2 = p1.get()

    return AppReviewer(
      dialogDisplayer = displayer,
      reviewStore = service,
      clock = epochSource,
      logger = logger,
    )
  }
}
