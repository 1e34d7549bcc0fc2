/*
 * Drives the plug-in end to end through the example host's console. The companion starts it once
 * in a temporary folder with the models dragon and horse; each test then types lines and checks
 * OrangeEngine's live models and the YAML files written. Output goes to one shared buffer that
 * type resets, so each check sees only its own lines. All tests share one server state (Steve;
 * NPCs p, a, b), so each test undoes its changes or uses its own player and NPC ids.
 */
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
    /**
     * start appends plugins/<name> to the folder it gets. Passing folder.parentFile.parentFile
     * therefore lands back here when plugin.yml's name is OeModel.
     */
    val folder = File(Files.createTempDirectory("oemodel").toFile(), "plugins/OeModel")
    val out = ByteArrayOutputStream()

    init {
      folder.mkdirs()
      // Seeds a saved public model before start, so startPutsBackPublicModels can check that it
      // was loaded.
      File(folder, "public.yml").writeText("${uuid("saved")}: horse")
      // Auto-flush makes every println reach out at once.
      System.setOut(PrintStream(out, true))
      start(listOf("dragon", "horse"), folder.parentFile.parentFile)
      // Steve joins; p is public, a is Steve's private NPC and b is his temporary one, since any
      // fourth word selects temporary.
      type("join Steve", "npc p", "npc a Steve", "npc b Steve temp")
    }

    /**
     * The same name-derived UUID that Npc computes, so ids match between the test and the plug-in.
     */
    fun uuid(npc: String) = Npc(npc).normalizeUniqueId

    fun type(vararg lines: String): String {
      out.reset()
      lines.forEach(::console)
      // Returns the trimmed output of just these lines; completion lines print a list such as
      // [add, remove].
      return out.toString().trim()
    }

    /**
     * Null when the NPC carries no model.
     */
    fun model(npc: String) = OrangeEngineAPI.getModelManager()!!.entities[uuid(npc)]

    fun file(name: String) = File(folder, name).readText()
  }

  @Test
  fun startPutsBackPublicModels() = assertEquals("horse", model("saved"))

  @Test
  fun addAndRemovePublic() {
    // Words after the model name are expected to be ignored; only dragon should be stored.
    type("oemodel add public p dragon more words")
    assertEquals("dragon" to true, model("p") to file("public.yml").contains("${uuid("p")}: dragon"))
    type("oemodel remove public p")
    assertEquals(null to false, model("p") to file("public.yml").contains("${uuid("p")}"))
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
    // With EntityStorage disabled, remove completion for Steve's private NPCs is expected to offer
    // b, the temporary one, instead of a.
    EntityStorage.enabled = false
    assertEquals("[b]", type("oemodel remove private Steve \t"))
    EntityStorage.enabled = true
  }

  @Test
  fun unknownNpcChangesNothing() {
    val before = file("public.yml")
    // An unknown NPC must print nothing and leave public.yml byte for byte unchanged.
    assertEquals("" to before, type("oemodel add public nobody dragon") to file("public.yml"))
  }

  @Test
  fun senderWithoutPermissionIsToldAndNothingRuns() {
    out.reset()
    // Calls the registered command directly with Alex, whose hasPermission is always false. Only
    // the permission message should print, and p must stay without a model.
    Bukkit.commands["oemodel"]!!(Player("Alex"), listOf("add", "public", "p", "horse"), false)
    assertEquals("No permission: oemodel.command" to null, out.toString().trim() to model("p"))
  }

  @Test
  fun joinLoadsDataAndPutsBackPrivateModels() {
    // Both of Alex's NPCs get models, and both ids should appear in his own data file, named by
    // his offline UUID.
    type("join Alex", "npc c Alex", "npc d Alex temp", "oemodel add private Alex c dragon", "oemodel add privateTemp Alex d horse")
    val data = file("data/${Player("Alex").uniqueId}.yml")
    assertEquals(true, "${uuid("c")}" in data && "${uuid("d")}" in data)
    // Clears the live models directly, so the next join must restore them from saved data; only
    // the private c comes back, not the temporary d.
    listOf("c", "d").forEach { OrangeEngineAPI.getModelManager()!!.entities.remove(uuid(it)) }
    type("join Alex")
    assertEquals("dragon" to null, model("c") to model("d"))
  }

  @Test
  fun removingTheLastPrivateModelEmptiesTheFile() {
    // Removing Bob's only private model and then rejoining must restore nothing and must not fail
    // on the emptied data.
    type("join Bob", "npc e Bob", "oemodel add private Bob e dragon", "oemodel remove private Bob e", "join Bob")
    assertEquals(null, model("e"))
  }

  @Test
  fun anNpcKeepsOnlyItsLatestModel() {
    // The second add overwrites the first, so rejoining restores horse; after the removal, nothing
    // comes back.
    type("join Eve", "npc f Eve", "oemodel add private Eve f dragon", "oemodel add private Eve f horse", "join Eve")
    assertEquals("horse", model("f"))
    type("oemodel remove private Eve f", "join Eve")
    assertEquals(null, model("f"))
  }
}
