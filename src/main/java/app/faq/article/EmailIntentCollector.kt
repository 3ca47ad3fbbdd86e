/*
 * Turns email events from the view model into a compose-mail intent shown through a chooser.
 * Events other than EmailDraft are ignored.
 */
package app.faq.article

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.faq.model.EmailEvent
import evraro.app.design.startActivitySafely
import kotlinx.coroutines.flow.FlowCollector

class EmailIntentCollector(private val context: Context) : FlowCollector<EmailEvent> {
    override suspend fun emit(value: EmailEvent) {
        when(value) {
            is EmailEvent.EmailDraft -> {
                val intent = Intent(Intent.ACTION_SENDTO).apply {
                    // ACTION_SENDTO with bare mailto: data limits matches to email apps. The
                    // recipient goes in EXTRA_EMAIL as an array, and body text is added only when
                    // present.
                    data = Uri.parse("mailto:")
                    putExtra(Intent.EXTRA_EMAIL, arrayOf(value.to))
                    value.text?.let { putExtra(Intent.EXTRA_TEXT, it) }
                }
                val chooser = Intent.createChooser(intent, null)
                context.startActivitySafely(chooser)
            }
            else -> {}
        }
    }
}
