// Stand-in for Adyeshach's storage of private NPCs: enabled unless switched off.
package ink.ptms.adyeshach.impl.storage

object EntityStorage {
    var enabled = true

    fun isEnabled() = enabled
}
