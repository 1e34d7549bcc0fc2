// Stand-in for the Bukkit server.
package org.bukkit

import org.bukkit.command.CommandSender
import org.bukkit.entity.Player
import org.bukkit.event.player.PlayerJoinEvent

object Bukkit {
    val players = linkedMapOf<String, Player>()
    val commands = hashMapOf<String, (CommandSender, List<String>, Boolean) -> List<String>>()
    val listeners = mutableListOf<(Any) -> Unit>()

    fun getOnlinePlayers() = players.values

    /**
     * Exact name only; Bukkit also matches a name prefix.
     */
    fun getPlayer(name: String) = players[name]

    fun join(player: Player) {
        players[player.name] = player
        listeners.forEach { it(PlayerJoinEvent(player)) }
    }
}
