// Stand-in for Bukkit's plug-in base class: the server sets its data folder, then enables it.
package org.bukkit.plugin.java

import java.io.File

open class JavaPlugin {
    lateinit var dataFolder: File

    open fun onEnable() {}
}
