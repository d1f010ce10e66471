/*
 * The "vkads" plugin: the channel it talks on, and the Flutter engine that the app shares.
 */
package plugins

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

class VkAdsPlugin {
    var channel: MethodChannel? = null

    companion object {
        var flutterEngine: FlutterEngine? = null
    }
}
