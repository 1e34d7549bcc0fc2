// Example host: the Minecraft server's part, loading OeModel from plugin.yml and reading console lines.
package host

import ink.ptms.adyeshach.api.AdyeshachAPI
import ink.ptms.adyeshach.api.Npc
import ltd.icecold.orangeengine.api.OrangeEngineAPI
import ltd.icecold.orangeengine.api.model.ModelManager
import org.bukkit.Bukkit
import org.bukkit.command.CommandSender
import org.bukkit.entity.Player
import org.bukkit.plugin.java.JavaPlugin
import org.yaml.snakeyaml.Yaml
import java.io.File

/**
 * Console sender: it keeps the interface defaults, so hasPermission is always true and sendMessage
 * prints to standard out.
 */
val console = object : CommandSender {}

/**
 * Registers each given model name with OrangeEngine, then reads plugin.yml from the classpath. It
 * builds the class named by main through its no-argument constructor, sets that class's data
 * folder to plugins/<name> under folder, and enables it. Call this before console, because console
 * looks commands up in Bukkit.commands.
 */
fun start(models: List<String>, folder: File = File(".")) {
    // Each name maps to itself, so [dragon, horse] gives {dragon=dragon, horse=horse}.
    OrangeEngineAPI.manager = ModelManager(models.associateWith { it })
    val yml = Yaml().load<Map<String, Any>>(console.javaClass.getResourceAsStream("/plugin.yml"))
    // The cast throws ClassCastException if main does not name a JavaPlugin subclass.
    val plugin = Class.forName("${yml["main"]}").getConstructor().newInstance() as JavaPlugin
    plugin.dataFolder = File(folder, "plugins/${yml["name"]}")
    plugin.onEnable()
}

fun console(line: String) {
    // Only tabs are trimmed, and the split is on single spaces, so "oemodel \t" gives [oemodel,
    // ""]; that empty last word is what completion filters on.
    val words = line.trimEnd('\t').split(" ")
    val command = Bukkit.commands[words[0]]
    val player = words.getOrNull(2)?.let(::Player)
    when {
        // A trailing tab means completion, and the suggestions print as a list; for an unknown
        // command this prints null.
        line.endsWith("\t") -> println(command?.invoke(console, words.drop(1), true))
        words[0] == "join" -> Bukkit.join(Player(words[1]))
        // The form is npc <id> [owner [any]]. With no owner the NPC goes to the public manager, an
        // owner plus a fourth word sends it to the owner's temporary manager, and an owner alone
        // to the owner's private one.
        words[0] == "npc" -> when {
            player == null -> AdyeshachAPI.getEntityManagerPublic()
            words.size > 3 -> AdyeshachAPI.getEntityManagerPrivateTemporary(player)
            else -> AdyeshachAPI.getEntityManagerPrivate(player)
        }.getEntities() += Npc(words[1])
        else -> command?.invoke(console, words.drop(1), false) ?: println("Unknown command.")
    }
}

/**
 * Model names come from the arguments. Each input line then runs until readLine returns null at
 * end of input.
 */
fun main(args: Array<String>) {
    start(args.toList())
    generateSequence(::readLine).forEach(::console)
}
