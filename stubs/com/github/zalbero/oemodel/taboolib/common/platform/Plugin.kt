// Stand-in for TabooLib's plug-in entry.
package com.github.zalbero.oemodel.taboolib.common.platform

abstract class Plugin {
    open fun onEnable() {}
}
