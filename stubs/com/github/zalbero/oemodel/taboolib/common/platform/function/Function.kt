// Stand-in for TabooLib's console functions.
package com.github.zalbero.oemodel.taboolib.common.platform.function

fun info(message: Any?) = println("[INFO] $message")
