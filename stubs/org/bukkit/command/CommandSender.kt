// Stand-in for Bukkit's command sender: as it is, the console, which holds every permission.
package org.bukkit.command

interface CommandSender {
    fun hasPermission(name: String) = true

    fun sendMessage(message: String) = println(message)
}
