// Stand-in for Bukkit's player: its uuid derived from its name, as an offline-mode server does; it holds no permission.
package org.bukkit.entity

import org.bukkit.command.CommandSender
import java.util.UUID

class Player(val name: String) : CommandSender {
    val uniqueId: UUID = UUID.nameUUIDFromBytes("OfflinePlayer:$name".toByteArray())

    override fun hasPermission(name: String) = false
}
