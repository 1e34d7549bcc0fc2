// Stand-in for TabooLib's file functions.
package com.github.zalbero.oemodel.taboolib.common.io

import java.io.File

fun newFile(folder: File, path: String) = File(folder, path).apply {
    parentFile.mkdirs()
    createNewFile()
}
