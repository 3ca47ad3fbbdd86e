package app.weltelor

/** A contact on the app, as its row in the contacts step (ContactItemsRenderer) takes it. */
typealias ContactListItem = ContactOnEvraRo
