// Stand-in for Adyeshach, the NPC plug-in.
package ink.ptms.adyeshach.api

import org.bukkit.entity.Player
import java.util.UUID

class Npc(val id: String) {
    val normalizeUniqueId: UUID = UUID.nameUUIDFromBytes(id.toByteArray())
}

class NpcManager {
    private val entities = mutableListOf<Npc>()

    fun getEntities() = entities
}

object AdyeshachAPI {
    private val managers = hashMapOf<String, NpcManager>()

    fun getEntityManagerPublic() = managers.getOrPut("", ::NpcManager)

    fun getEntityManagerPrivate(player: Player) = managers.getOrPut("private " + player.name, ::NpcManager)

    fun getEntityManagerPrivateTemporary(player: Player) = managers.getOrPut("temporary " + player.name, ::NpcManager)

    fun getEntityFromId(id: String) = managers.values.flatMap { it.getEntities() }.firstOrNull { it.id == id }
}
