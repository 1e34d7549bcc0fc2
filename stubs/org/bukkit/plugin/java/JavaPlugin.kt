// Stand-in for Bukkit's plug-in base class.
package org.bukkit.plugin.java

import java.io.File

open class JavaPlugin {
    lateinit var dataFolder: File

    open fun onEnable() {}
}
