/*
 * Registers the oemodel command, whose add and remove branches attach models to Adyeshach entities
 * or detach them. Each branch has a public form, which goes through the project's ModelManager.
 * The private and privateTemp forms share addCommand or removeCommand: they call the OrangeEngine
 * manager directly and then update the named player's record in DataContainer. Tab suggestions
 * come from the Adyeshach entity managers, online player names and the loaded OrangeEngine model
 * keys. Every execute resolves the entity id to its normalizeUniqueId and stops quietly when no
 * entity matches.
 */
package com.github.zalbero.oemodel.command

import com.github.zalbero.oemodel.data.DataContainer
import com.github.zalbero.oemodel.manager.ModelManager as NpcModelManager
import com.github.zalbero.oemodel.taboolib.common.platform.command.CommandBody
import com.github.zalbero.oemodel.taboolib.common.platform.command.CommandHeader
import com.github.zalbero.oemodel.taboolib.common.platform.command.SimpleCommandBody
import com.github.zalbero.oemodel.taboolib.common.platform.command.component.CommandComponent
import com.github.zalbero.oemodel.taboolib.common.platform.command.subCommand
import ink.ptms.adyeshach.api.AdyeshachAPI
import ink.ptms.adyeshach.impl.storage.EntityStorage
import ltd.icecold.orangeengine.api.OrangeEngineAPI
import ltd.icecold.orangeengine.api.data.model.ModelType
import ltd.icecold.orangeengine.api.model.ModelManager
import org.bukkit.Bukkit
import org.bukkit.command.CommandSender

@CommandHeader(name = "oemodel", permission = "oemodel.command")
object Command {

    @CommandBody(permission = "oemodel.admin.add")
    val add: SimpleCommandBody = subCommand {
        // If OrangeEngine returns no model manager, the builder returns before any literal is
        // declared, so add gets no branches at all.
        val oe = OrangeEngineAPI.getModelManager() ?: return@subCommand
        literal("public") {
            dynamic("Ady编号") {
                suggestion<CommandSender> { _, _ -> AdyeshachAPI.getEntityManagerPublic().getEntities().map { entity -> entity.id } }
                dynamic("模型编号") {
                    suggestion<CommandSender> { _, _ -> oe.allModelData.keys.toList() }
                    execute<CommandSender> { _, context, argument ->
                        val npc = AdyeshachAPI.getEntityFromId(context["Ady编号"])?.normalizeUniqueId ?: return@execute
                        // Only the first space-separated token is taken as the model id, so an
                        // argument of "model_a extra" yields "model_a".
                        val model = argument.split(" ")[0]
                        NpcModelManager.updateModel(npc, model)
                    }
                }
            }
        }
        literal("private") {
            // this is the literal's own component, so the shared builder hangs its player argument
            // under private or privateTemp.
            addCommand(oe, "private", this)
        }
        literal("privateTemp") {
            addCommand(oe, "privateTemp", this)
        }
    }

    /**
     * Builds the player, Ady编号 and 模型编号 argument chain for one private scope, with select choosing
     * which Adyeshach manager feeds the entity suggestions.
     */
    fun addCommand(oe: ModelManager, select: String, cmd: CommandComponent) {
        cmd.dynamic("玩家") {
            suggestion<CommandSender> { _, _ -> Bukkit.getOnlinePlayers().map { it.name } }
            dynamic("Ady编号") {
                suggestion<CommandSender> { _, context ->
                    val p = Bukkit.getPlayer(context["玩家"]) ?: return@suggestion emptyList()
                    // Any select other than "private" falls through to the temporary private
                    // manager, which is how privateTemp is served.
                    when (select) {
                        "private" -> {
                            AdyeshachAPI.getEntityManagerPrivate(p).getEntities().map { it.id }
                        }
                        else -> AdyeshachAPI.getEntityManagerPrivateTemporary(p).getEntities().map { it.id }
                    }
                }
                dynamic("模型编号") {
                    suggestion<CommandSender> { _, _ -> oe.allModelData.keys.toList() }
                    execute<CommandSender> { _, context, argument ->
                        val npc = AdyeshachAPI.getEntityFromId(context["Ady编号"])?.normalizeUniqueId ?: return@execute
                        val model = argument.split(" ")[0]
                        // The model is attached before the player lookup, so if the named player
                        // is offline the entity keeps the model but DataContainer is not updated.
                        oe.addModelEntity(npc, model, ModelType.BLOCKBENCH)
                        val p = Bukkit.getPlayer(context["玩家"]) ?: return@execute
                        with(DataContainer) { p.addNpcData(npc, model) }
                    }
                }
            }
        }
    }

    @CommandBody(permission = "oemodel.admin.remove")
    val remove: SimpleCommandBody = subCommand {
        // As in add, a missing OrangeEngine manager leaves remove without any branches.
        val oe = OrangeEngineAPI.getModelManager() ?: return@subCommand
        literal("public") {
            dynamic("Ady编号") {
                suggestion<CommandSender> { _, _ -> AdyeshachAPI.getEntityManagerPublic().getEntities().map { entity -> entity.id } }
                execute<CommandSender> { _, _, argument ->
                    val npc = AdyeshachAPI.getEntityFromId(argument.split(" ")[0])?.normalizeUniqueId ?: return@execute
                    NpcModelManager.removeModel(npc)
                }
            }
        }
        literal("private") {
            removeCommand(oe, "private", this)
        }
        literal("privateTemp") {
            removeCommand(oe, "privateTemp", this)
        }
    }

    fun removeCommand(oe: ModelManager, select: String, cmd: CommandComponent) {
        cmd.dynamic("玩家") {
            suggestion<CommandSender> { _, _ -> Bukkit.getOnlinePlayers().map { it.name } }
            dynamic("Ady编号") {
                suggestion<CommandSender> { _, context ->
                    val p = Bukkit.getPlayer(context["玩家"]) ?: return@suggestion emptyList()
                    when (select) {
                        "private" -> {
                            // Unlike addCommand, private suggestions here fall back to the
                            // temporary manager when EntityStorage is disabled.
                            if (EntityStorage.isEnabled()) {
                                AdyeshachAPI.getEntityManagerPrivate(p).getEntities().map { it.id }
                            } else AdyeshachAPI.getEntityManagerPrivateTemporary(p).getEntities().map { it.id }
                        }
                        else -> AdyeshachAPI.getEntityManagerPrivateTemporary(p).getEntities().map { it.id }
                    }
                }
                execute<CommandSender> { _, context, argument ->
                    val npc = AdyeshachAPI.getEntityFromId(argument.split(" ")[0])?.normalizeUniqueId ?: return@execute
                    // Removal happens first; if the named player is offline afterwards, their
                    // stored record is left untouched.
                    oe.removeModelEntity(npc, true)
                    val p = Bukkit.getPlayer(context["玩家"]) ?: return@execute
                    with(DataContainer) { p.delNpcData(npc) }
                }
            }
        }
    }
}
