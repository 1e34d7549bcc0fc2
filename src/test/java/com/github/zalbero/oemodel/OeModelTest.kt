package com.github.zalbero.oemodel

import host.console
import host.start
import ink.ptms.adyeshach.api.Npc
import ink.ptms.adyeshach.impl.storage.EntityStorage
import ltd.icecold.orangeengine.api.OrangeEngineAPI
import org.bukkit.Bukkit
import org.bukkit.entity.Player
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import java.nio.file.Files

class OeModelTest {

  companion object {
    val folder: File = Files.createTempDirectory("oemodel").toFile()
    val public = File(folder, "plugins/OeModel/public.yml")
    val out = ByteArrayOutputStream()

    init {
      public.parentFile.mkdirs()
      public.writeText("${uuid("saved")}: horse")
      System.setOut(PrintStream(out, true))
      start(listOf("dragon", "horse"), folder)
      listOf("join Steve", "npc p", "npc a Steve", "npc b Steve temp").forEach(::console)
    }

    fun uuid(npc: String) = Npc(npc).normalizeUniqueId
  }

  fun type(vararg lines: String): String {
    out.reset()
    lines.forEach(::console)
    return out.toString().trim()
  }

  fun model(npc: String) = OrangeEngineAPI.getModelManager()!!.entities[uuid(npc)]

  @Test
  fun startPutsBackPublicModels() = assertEquals("horse", model("saved"))

  @Test
  fun addAndRemovePublic() {
    type("oemodel add public p dragon more words")
    assertEquals("dragon" to true, model("p") to public.readText().contains("${uuid("p")}: dragon"))
    type("oemodel remove public p")
    assertEquals(null to false, model("p") to public.readText().contains("${uuid("p")}"))
  }

  @Test
  fun addAndRemovePrivate() {
    type("oemodel add private Steve a dragon more words", "oemodel add privateTemp Steve b horse")
    assertEquals("dragon" to "horse", model("a") to model("b"))
    type("oemodel remove private Steve a", "oemodel remove privateTemp Steve b")
    assertEquals(null to null, model("a") to model("b"))
  }

  @Test
  fun completes() {
    assertEquals("[add, remove]", type("oemodel \t"))
    assertEquals("[public, private, privateTemp]", type("oemodel add \t"))
    assertEquals("[Steve]", type("oemodel add private S\t"))
    assertEquals("[a]", type("oemodel add private Steve \t"))
    assertEquals("[horse]", type("oemodel add public p h\t"))
    EntityStorage.enabled = false
    assertEquals("[b]", type("oemodel remove private Steve \t"))
    EntityStorage.enabled = true
  }

  @Test
  fun unknownNpcChangesNothing() {
    val before = public.readText()
    assertEquals("" to before, type("oemodel add public nobody dragon") to public.readText())
  }

  @Test
  fun senderWithoutPermissionIsToldAndNothingRuns() {
    out.reset()
    Bukkit.commands["oemodel"]!!(Player("Alex"), "add public p horse".split(" "), false)
    assertEquals("You do not have the permission oemodel.command." to null, out.toString().trim() to model("p"))
  }
}
