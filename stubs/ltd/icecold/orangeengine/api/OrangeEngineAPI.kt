// Stand-in for OrangeEngine's entry point.
package ltd.icecold.orangeengine.api

import ltd.icecold.orangeengine.api.model.ModelManager

object OrangeEngineAPI {
    var manager: ModelManager? = null

    fun getModelManager() = manager
}
