package app.di.zensadex

import app.common.StringProvider

/**
 * The store of the user's realmoji set, made anew for each injection; the caller hands it the
 * StringProvider it reads its texts with.
 */
class RealmojiSetStore(val stringProvider: StringProvider)
