/*
 * Declares a provider contract whose single method, getGraph, returns a ContactListItem.
 */
package di.api

import contacts.ContactListItem

interface ModuleProvider {

    fun getGraph(): ContactListItem

}
