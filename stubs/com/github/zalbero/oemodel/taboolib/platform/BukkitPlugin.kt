// Stand-in for TabooLib's Bukkit platform, which starts the plug-in.
package com.github.zalbero.oemodel.taboolib.platform

import com.github.zalbero.oemodel.taboolib.common.platform.Plugin
import com.github.zalbero.oemodel.taboolib.common.platform.command.register
import com.github.zalbero.oemodel.taboolib.common.platform.event.subscribe
import org.bukkit.plugin.java.JavaPlugin
import java.nio.file.FileSystems
import java.nio.file.Files
import java.nio.file.Paths

class BukkitIO {
    val dataFolder get() = BukkitPlugin.instance.dataFolder
}

class BukkitPlugin : JavaPlugin() {
    override fun onEnable() {
        instance = this
        val source = Paths.get(javaClass.protectionDomain.codeSource.location.toURI())
        val root = if (Files.isDirectory(source)) source else FileSystems.newFileSystem(source).getPath("/")
        val objects = Files.walk(root.resolve(javaClass.name.substringBefore(".taboolib").replace('.', '/'))).toList()
            .map { root.relativize(it).toString() }.filter { it.endsWith(".class") && "/taboolib/" !in it }
            .mapNotNull { runCatching { Class.forName(it.removeSuffix(".class").replace('/', '.')).getField("INSTANCE").get(null) }.getOrNull() }
        objects.forEach(::register)
        objects.forEach(::subscribe)
        objects.filterIsInstance<Plugin>().forEach { it.onEnable() }
    }

    companion object {
        lateinit var instance: BukkitPlugin
    }
}
