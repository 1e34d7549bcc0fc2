// Stand-in for OrangeEngine's model renderer.
package ltd.icecold.orangeengine.api.model

import ltd.icecold.orangeengine.api.data.model.ModelType
import java.util.UUID

class ModelManager(val allModelData: Map<String, Any>) {
    val entities = hashMapOf<UUID, String>()

    fun addModelEntity(uuid: UUID, model: String, type: ModelType) {
        entities[uuid] = model
        println("[OrangeEngine] $model put on $uuid")
    }

    fun removeModelEntity(uuid: UUID, remove: Boolean) = println("[OrangeEngine] ${entities.remove(uuid)} taken off $uuid")
}
