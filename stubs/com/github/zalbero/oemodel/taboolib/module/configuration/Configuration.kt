// Stand-in for TabooLib's YAML configuration.
package com.github.zalbero.oemodel.taboolib.module.configuration

import com.github.zalbero.oemodel.taboolib.common.io.newFile
import com.github.zalbero.oemodel.taboolib.platform.BukkitIO
import com.google.gson.Gson
import org.yaml.snakeyaml.Yaml
import java.io.File

enum class Type { YAML }

fun createLocal(name: String, type: Type = Type.YAML) = Configuration.loadFromFile(newFile(BukkitIO().dataFolder, name))

class Configuration(val map: MutableMap<String, Any?>, private val file: File) {
    operator fun set(path: String, value: Any?) {
        if (value == null) map.remove(path) else map[path] = value
    }

    // Ignores deep and returns only top-level keys, while TabooLib also lists nested paths when
    // deep is true.
    fun getKeys(deep: Boolean) = map.keys

    fun getString(path: String) = map[path]?.toString()

    fun contains(path: String) = path in map

    fun saveToFile(file: File = this.file) = file.writeText(Yaml().dump(map))

    companion object {
        val gson = Gson()

        fun loadFromFile(file: File) = Configuration(Yaml().load(file.readText()) ?: linkedMapOf(), file)

        fun Configuration.setObject(path: String, value: Any) = set(path, Yaml().load(gson.toJson(value)))

        inline fun <reified T> Configuration.getObject(path: String): T = gson.fromJson(gson.toJsonTree(map[path]), T::class.java)
    }
}
