/*
 * Serializable enum with a fixed serial name, so its descriptor name does not follow the package.
 */
package app.memories.model2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.data.memories.model.MemoriesLoadedType")
enum class MemoriesLoadedType {
    /**
     * Constants are encoded by name, so renaming one breaks previously stored values.
     */
    None,
    OnlyProfile,
    AllMemories;
}
