// Stand-in for OrangeEngine's model kinds.
package ltd.icecold.orangeengine.api.data.model

enum class ModelType { BLOCKBENCH }
