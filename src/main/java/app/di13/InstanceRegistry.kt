/*
 * Holds factories keyed by a string that CoroutineHelper.mappingKey computes from a definition's
 * kClass, clazz and qualifier, together with sets of scoped types and identifiers and a list of
 * child registries. registerFactory derives that key and passes it to putFactory, so a later
 * factory with the same key replaces the earlier one. Equality and hashing use only the random id,
 * so two registries with identical contents still differ.
 */
package app.di13

import coroutines.CoroutineHelper
import identifiers.Identifier
import instance.InstanceFactory
import instance.ScopedInstanceFactory
import java.util.UUID

class InstanceRegistry @JvmOverloads constructor(
    val debug: Boolean = false) {

    val id: String = UUID.randomUUID().toString()

    val scopedTypes = HashSet<ScopedInstanceFactory<*>>()

    val factories = HashMap<String, InstanceFactory<*>>()

    val identifiers = HashSet<Identifier>()

    val modules = ArrayList<InstanceRegistry>()

    fun addModules(vararg modules: InstanceRegistry) {
        this.modules.addAll(modules)
    }

    fun registerFactory(instanceFactory: InstanceFactory<*>) {
        val definition = instanceFactory.definition
        putFactory(
            CoroutineHelper.mappingKey(definition.kClass,
                definition.clazz,
                definition.qualifier), instanceFactory)
    }

    fun putFactory(mapping: String, factory: InstanceFactory<*>) {
        factories[mapping] = factory
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as InstanceRegistry
        if (id != that.id) return false
        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
