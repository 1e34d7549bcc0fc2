// Stand-in for TabooLib's listeners.
package com.github.zalbero.oemodel.taboolib.common.platform.event

import org.bukkit.Bukkit

/**
 * No priority or ignoreCancelled here, unlike TabooLib's.
 */
annotation class SubscribeEvent

fun subscribe(obj: Any) = obj.javaClass.methods.filter { it.isAnnotationPresent(SubscribeEvent::class.java) }.forEach { method ->
    Bukkit.listeners += { event -> if (method.parameterTypes[0].isInstance(event)) method.invoke(obj, event) }
}
