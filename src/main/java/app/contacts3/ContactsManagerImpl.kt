/*
 * Reads device contacts on the IO dispatcher, converts each raw entry with the mapper and saves
 * the resulting list to the repository. Cached reads, observed flows and clearing go straight to
 * the repository. refresh stores the country code and account name in fields that fetchContacts
 * then reads, so a conversion always uses the values from the latest refresh. A missing permission
 * or any thrown error yields a Failure, and nothing is saved.
 */
package app.contacts3

import android.content.Context
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.contacts.data.ContactRepository
import app.entities.Contact
import app.error.ClientError
import app.injection2.DispatcherProvider
import rum.sdk.Logger2 as AppLogger
import app.permissions.PermissionManager
import app.permissions.model.Permission
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * The address-book query is built once here; each refresh reuses it.
 */
internal class ContactsManagerImpl(
  context: Context,
  private val contactMapper: ContactConverter,
  private val logger: AppLogger,
  private val repository: ContactRepository,
  private val dispatchers: DispatcherProvider,
  private val accountManager: PermissionManager
) : ContactsManager {

  /**
   * Captured once at construction, so a later change of locale does not alter this fallback.
   */
  private val defaultCountry = Locale.getDefault().country
  private var countryCode: String? = null
  private var accountName: String? = null

  private val contactsSource = DeviceContactsQuery(context.getContentResolver())

  override suspend fun refresh(countryCode: String?, accountName: String?): Result<Any, Unit> {
    this.countryCode = countryCode
    this.accountName = accountName
    // Only a Success is saved; on Failure the repository is left untouched and the error value is
    // passed on.
    return when (val res = fetchContacts()) {
      is Success -> {
        repository.save(res.value)
        Success(Unit)
      }
      is Failure -> Failure(res.value)
    }
  }

  private suspend fun fetchContacts(): Result<Any, List<Contact>> = withContext(dispatchers.io()) {
    // Contacts can only be read once the permission has been granted.
    if (!accountManager.isPermissionAccepted(Permission.ReadContactsPermission).first().accepted) {
      return@withContext Failure(ClientError.Invalid("contacts permission not granted"))
    }
    try {
      val contacts = mutableListOf<Contact>()

      // The address book is read on this IO thread. A null countryCode falls back to the device
      // country, and a null accountName becomes "".
      contactsSource.find().forEach { rawContact ->
        (countryCode ?: defaultCountry).let { countryCode ->
          val contact = contactMapper.toContactInfo(
            rawContact,
            countryCode,
            accountName ?: ""
          )
          // Raw entries that the mapper turns into null are dropped from the list.
          if (contact != null) {
            contacts.add(contact)
          }
        }
      }

      Success(contacts)
    } catch (throwable: Throwable) {
      logger.log("ContactsManagerImpl", "fetchContacts", throwable)
      Failure(ClientError.Unexpected(throwable))
    }
  }

  override suspend fun getCachedContacts(): List<Contact> {
    // Suspends until the repository emits, then returns that first list.
    return repository.contacts().first()
  }

  override fun getContacts(accountName: String): Flow<List<Contact>> {
    // An empty name skips the filtering wrapper and returns the repository flow as it is.
    return if (accountName.isEmpty())
      repository.contacts()
    else
      ContactsFlow(repository.contacts(), accountName)
  }
  override suspend fun clearContacts() {
    repository.clear()
  }
}
