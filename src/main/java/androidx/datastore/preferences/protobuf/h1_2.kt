package androidx.datastore.preferences.protobuf

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.entities.Contact
import app.permissions.model.PermissionStatus
import coil.size.Size
import strings.readString
import topbar.TopBarTabsAnimatedController
import topbar.TopBarTabsAnimatedControllerImpl

/**
 * Unrelated helpers merged under this name (not protobuf): a hidden-string lookup and small
 * helpers of the code that calls them.
 */
class h1_2 {
    companion object {
        /** A hidden string: see [readString]. */
        @JvmStatic
        fun l(id: Long): String = readString(id)

        /** The text field value with the cursor after its last character. */
        @JvmStatic
        fun i(value: TextFieldValue): TextFieldValue = value.copy(selection = TextRange(value.text.length))

        /** The key of a contact: the id of the user it belongs to, null when none. */
        @JvmStatic
        fun v(contact: Contact): kotlin.Any? = contact.basicUser?.uid

        /** True when every requested permission was accepted. */
        @JvmStatic
        fun e(statuses: List<PermissionStatus>): Boolean = statuses.all { it.accepted }

        /** True when the image is requested at its original size. */
        @JvmStatic
        fun q(size: Size): Boolean = size == Size.ORIGINAL

        /**
         * Starts the upload of batched monitoring data. The monitoring stand-in keeps no batches,
         * so there is nothing to start.
         */
        @JvmStatic
        fun F(context: Context) {
        }

        /** The list state remembered at this point of the composition (rememberLazyListState). */
        @JvmStatic
        fun x(composer: Composer): LazyListState = composer.remembered { LazyListState() }

        /** The top bar tabs controller remembered at this point of the composition. */
        @OptIn(InternalComposeApi::class)
        @JvmStatic
        fun y(composer: Composer): TopBarTabsAnimatedController =
            composer.remembered { TopBarTabsAnimatedControllerImpl(composer.consume(LocalDensity)) }

        private inline fun <reified T> Composer.remembered(create: () -> T): T {
            val value = rememberedValue()
            if (value is T) return value
            return create().also { updateRememberedValue(it) }
        }
    }
}
