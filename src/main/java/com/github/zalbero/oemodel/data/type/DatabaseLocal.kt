/*
 * Persists each player's PlayerData under the "private" key of data/<uuid>.yml in the plugin's
 * data folder. update loads the file, replaces that key with the in-memory entry and saves; pull
 * reads it back into DataContainer.
 */
package com.github.zalbero.oemodel.data.type

import com.github.zalbero.oemodel.OeModel
import com.github.zalbero.oemodel.data.DataContainer
import com.github.zalbero.oemodel.data.PlayerData
import com.github.zalbero.oemodel.taboolib.common.io.newFile
import com.github.zalbero.oemodel.taboolib.module.configuration.Configuration
import java.io.File
import java.util.UUID

object DatabaseLocal{

  fun getLocal(uuid: UUID): File {
    return newFile(OeModel.resource.dataFolder, "data/$uuid.yml")
  }

  /**
   * Nothing is written when the player has no loaded entry.
   */
  fun update(uuid: UUID) {
    val data = DataContainer.playerContainer[uuid]?:return
    val file = getLocal(uuid)
    val yaml = Configuration.loadFromFile(file)
    with(Configuration) { yaml.setObject("private", data) }
    yaml.saveToFile(file)
  }

  fun pull(uuid: UUID) {
    val file = getLocal(uuid)
    val yaml = Configuration.loadFromFile(file)
    // A file without the key leaves any in-memory entry as it was, so a player with no saved data
    // gets no entry.
    if (!yaml.contains("private")) return
    val pData = with(Configuration) { yaml.getObject<PlayerData>("private") }
    DataContainer.playerContainer[uuid] = pData
    yaml.saveToFile(file)
  }
}
