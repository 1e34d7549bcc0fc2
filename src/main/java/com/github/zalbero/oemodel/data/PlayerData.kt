/*
 * A player's NPC entries; getModel gives the first matching model, else an empty string.
 */
package com.github.zalbero.oemodel.data

class PlayerData(val data: MutableList<PrivateNpcData> = arrayListOf()) {

  fun getModel(uuid: String): String {
    data.forEach {
      if (it.uuid == uuid) {
        return it.model
      }
    }
    return ""
  }
}
