/*
 * Keeps OrangeEngine models on Adyeshach NPCs in step with saved data. updateModel and removeModel
 * first change the live model, then write that NPC's key in DataContainer.data and save it to
 * file. load puts back every saved entry. onJoin gives the joining player a fresh PlayerData,
 * calls DatabaseLocal.pull, and puts back a model on each of that player's private NPCs whose
 * stored model is not empty.
 */
package com.github.zalbero.oemodel.manager

import com.github.zalbero.oemodel.data.DataContainer
import com.github.zalbero.oemodel.data.PlayerData
import com.github.zalbero.oemodel.data.type.DatabaseLocal
import com.github.zalbero.oemodel.taboolib.common.platform.event.SubscribeEvent
import ink.ptms.adyeshach.api.AdyeshachAPI
import ltd.icecold.orangeengine.api.OrangeEngineAPI
import ltd.icecold.orangeengine.api.data.model.ModelType
import org.bukkit.event.player.PlayerJoinEvent
import java.util.UUID

object ModelManager {

  fun updateModel(npc: UUID, model: String) {
    // With no OrangeEngine manager set, put does nothing, but the model is still saved.
    put(npc, model)
    save(npc, model)
  }

  fun removeModel(npc: UUID) {
    // With no manager set, the removal is skipped and null is still saved for the NPC.
    OrangeEngineAPI.getModelManager()?.removeModelEntity(npc, true)
    save(npc, null)
  }

  private fun put(npc: UUID, model: String) = OrangeEngineAPI.getModelManager()?.addModelEntity(npc, model, ModelType.BLOCKBENCH)

  private fun save(npc: UUID, model: String?) {
    DataContainer.data[npc.toString()] = model
    DataContainer.data.saveToFile()
  }

  /**
   * Every key must be a UUID string with a non-null value. A bad key throws from UUID.fromString,
   * a missing value throws from !!, and either stops the rest of the load.
   */
  fun load() = DataContainer.data.getKeys(false).forEach { put(UUID.fromString(it), DataContainer.data.getString(it)!!) }

  @SubscribeEvent
  fun onJoin(event: PlayerJoinEvent) {
    val uuid = event.player.uniqueId
    // Replaces any earlier entry for this player before the pull, so nothing from a previous join
    // carries over.
    DataContainer.playerContainer[uuid] = PlayerData()
    DatabaseLocal.pull(uuid)
    AdyeshachAPI.getEntityManagerPrivate(event.player).getEntities().forEach {
      // An empty string means no model. Only the private manager is walked, so temporary NPCs get
      // nothing back on join.
      val model = DataContainer.playerContainer[uuid]!!.getModel(it.normalizeUniqueId.toString())
      if (model.isNotEmpty()) put(it.normalizeUniqueId, model)
    }
  }
}
