/*
 * Keeps each loaded player's private NPC-to-model entries in memory and writes every change back
 * through DatabaseLocal.update. Entries exist only for players whose data was pulled; for other
 * players both extensions change nothing and the save is skipped.
 */
package com.github.zalbero.oemodel.data

import com.github.zalbero.oemodel.data.type.DatabaseLocal
import com.github.zalbero.oemodel.taboolib.module.configuration.Type
import com.github.zalbero.oemodel.taboolib.module.configuration.createLocal
import org.bukkit.entity.Player
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

object DataContainer {

  val data by lazy { createLocal("public.yml", type = Type.YAML) }

  val playerContainer = ConcurrentHashMap<UUID, PlayerData>()

  fun Player.addNpcData(npcUid: UUID, model: String) {
    // Dropping any old entry first keeps one model per NPC, so re-adding an NPC replaces its
    // model.
    playerContainer[this.uniqueId]?.data?.removeIf { it.uuid == npcUid.toString() }
    playerContainer[this.uniqueId]?.data?.add(PrivateNpcData(npcUid.toString(), model))
    DatabaseLocal.update(this.uniqueId)
  }

  fun Player.delNpcData(npcUid: UUID) {
    val its = playerContainer[this.uniqueId]?.data?.iterator()?: return
    val uid = npcUid.toString()
    // An NPC has one entry at most.
    while (its.hasNext())
      if (its.next().uuid == uid) {
        its.remove()
        break
      }
    DatabaseLocal.update(this.uniqueId)
  }

}
