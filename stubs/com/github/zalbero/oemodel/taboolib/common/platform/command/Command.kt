// Stand-in for TabooLib's commands.
package com.github.zalbero.oemodel.taboolib.common.platform.command

import com.github.zalbero.oemodel.taboolib.common.platform.command.component.CommandComponent
import org.bukkit.Bukkit

annotation class CommandHeader(val name: String, val permission: String = "")

@Target(AnnotationTarget.FIELD)
annotation class CommandBody(val permission: String = "")

class SimpleCommandBody(val func: CommandComponent.() -> Unit)

fun subCommand(func: CommandComponent.() -> Unit) = SimpleCommandBody(func)

class CommandContext(val values: MutableMap<String, String> = hashMapOf()) {
    operator fun get(name: String) = values.getValue(name)
}

fun register(obj: Any) {
    val header = obj.javaClass.getAnnotation(CommandHeader::class.java) ?: return
    val command = CommandComponent(header.name, true, header.permission)
    obj.javaClass.declaredFields.forEach { field ->
        val body = field.getAnnotation(CommandBody::class.java) ?: return@forEach
        field.isAccessible = true
        command.children += CommandComponent(field.name, true, body.permission).apply((field.get(obj) as SimpleCommandBody).func)
    }
    Bukkit.commands[header.name] = { sender, words, complete -> command.walk(sender, words, complete) }
}
