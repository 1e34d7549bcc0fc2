package com.github.zalbero.oemodel.manager

import com.github.zalbero.oemodel.data.DataContainer
import ltd.icecold.orangeengine.api.OrangeEngineAPI
import ltd.icecold.orangeengine.api.data.model.ModelType
import java.util.UUID

object ModelManager {

  fun updateModel(npc: UUID, model: String) {
    OrangeEngineAPI.getModelManager()?.addModelEntity(npc, model, ModelType.BLOCKBENCH)
    save(npc, model)
  }

  fun removeModel(npc: UUID) {
    OrangeEngineAPI.getModelManager()?.removeModelEntity(npc, true)
    save(npc, null)
  }

  private fun save(npc: UUID, model: String?) {
    DataContainer.data[npc.toString()] = model
    DataContainer.data.saveToFile()
  }

  fun load() = DataContainer.data.getKeys(false).forEach {
    OrangeEngineAPI.getModelManager()?.addModelEntity(UUID.fromString(it), DataContainer.data.getString(it)!!, ModelType.BLOCKBENCH)
  }
}
