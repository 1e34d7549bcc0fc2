// Stand-in for Bukkit's command sender, as the console.
package org.bukkit.command

interface CommandSender {
    fun hasPermission(name: String) = true

    fun sendMessage(message: String) = println(message)
}
