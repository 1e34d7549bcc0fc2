// Stand-in for Bukkit's player, on an offline-mode server.
package org.bukkit.entity

import org.bukkit.command.CommandSender
import java.util.UUID

class Player(val name: String) : CommandSender {
    val uniqueId: UUID = UUID.nameUUIDFromBytes("OfflinePlayer:$name".toByteArray())

    override fun hasPermission(name: String) = false
}
