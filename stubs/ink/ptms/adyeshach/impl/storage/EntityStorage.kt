// Stand-in for Adyeshach's NPC storage.
package ink.ptms.adyeshach.impl.storage

object EntityStorage {
    var enabled = true

    fun isEnabled() = enabled
}
