// Stand-in for TabooLib's plug-in entry: the platform calls onEnable of the plug-in's Plugin object.
package com.github.zalbero.oemodel.taboolib.common.platform

abstract class Plugin {
    open fun onEnable() {}
}
