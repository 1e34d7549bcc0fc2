// Stand-in for TabooLib's command tree.
package com.github.zalbero.oemodel.taboolib.common.platform.command.component

import com.github.zalbero.oemodel.taboolib.common.platform.command.CommandContext
import org.bukkit.command.CommandSender

class CommandComponent(val name: String, val literal: Boolean = true, val permission: String = "") {
    val children = mutableListOf<CommandComponent>()
    var suggest: (CommandSender, CommandContext) -> List<String>? = { _, _ -> null }
    var exec: ((CommandSender, CommandContext, String) -> Unit)? = null

    fun literal(name: String, func: CommandComponent.() -> Unit) = children.add(CommandComponent(name).apply(func))

    fun dynamic(name: String, func: CommandComponent.() -> Unit) = children.add(CommandComponent(name, false).apply(func))

    fun <T> suggestion(func: (T, CommandContext) -> List<String>?) {
        suggest = func as (CommandSender, CommandContext) -> List<String>?
    }

    /**
     * The cast here is unchecked, so this stub never checks the sender's type. A sender that is
     * not a T fails with a ClassCastException when the lambda runs, whereas TabooLib checks the
     * sender type before it calls the lambda.
     */
    fun <T> execute(func: (T, CommandContext, String) -> Unit) {
        exec = func as (CommandSender, CommandContext, String) -> Unit
    }

    fun walk(sender: CommandSender, words: List<String>, complete: Boolean, context: CommandContext = CommandContext()): List<String> {
        val word = words.firstOrNull()
        val next = children.firstOrNull { !it.literal || it.name == word }
        if (permission.isNotEmpty() && !sender.hasPermission(permission)) {
            if (!complete) sender.sendMessage("No permission: $permission")
        } else if (complete && words.size == 1) {
            return children.flatMap { if (it.literal) listOf(it.name) else it.suggest(sender, context).orEmpty() }.filter { it.startsWith(word!!) }
        } else if (word != null && next != null) {
            val rest = !next.literal && next.children.isEmpty()
            if (!next.literal) context.values[next.name] = if (rest) words.joinToString(" ") else word
            return next.walk(sender, if (rest) emptyList() else words.drop(1), complete, context)
        } else if (!complete) {
            exec?.takeIf { word == null }?.invoke(sender, context, context.values[name].orEmpty()) ?: sender.sendMessage("Unknown command.")
        }
        return emptyList()
    }
}
