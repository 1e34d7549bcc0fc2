/*
 * Plugin entry object: on enable it logs a message and calls ModelManager.load, and its lazy
 * BukkitIO supplies the data folder for player files.
 */
package com.github.zalbero.oemodel

import com.github.zalbero.oemodel.manager.ModelManager
import com.github.zalbero.oemodel.taboolib.common.platform.Plugin
import com.github.zalbero.oemodel.taboolib.common.platform.function.info
import com.github.zalbero.oemodel.taboolib.platform.BukkitIO

object OeModel: Plugin() {

  override fun onEnable() {
    info("Successfully running OeModel!")
    ModelManager.load()
  }

  val resource by lazy { BukkitIO() }

}
