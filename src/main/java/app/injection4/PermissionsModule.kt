package app.injection4

import app.permissions.PermissionChecker
import app.permissions.PermissionManager
import app.permissions.PermissionManagerImpl
import app.permissions.PermissionRequestHost
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * One permission manager answers both the checks (the address book read of ContactsManagerImpl)
 * and the requests the screens make through its host.
 */
val PermissionsModule = module {
    single { PermissionManagerImpl(PermissionChecker(androidContext())) } binds arrayOf(PermissionManager::class, PermissionRequestHost::class)
}
