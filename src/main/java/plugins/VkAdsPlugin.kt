/*
 * The "vkads" plugin: the channel it talks on, and the Flutter engine that the app shares.
 */
package plugins

import io.flutter.embedding.engine.FlutterEngine
import yb.r_2

class VkAdsPlugin {
    var channel: r_2? = null

    companion object {
        var flutterEngine: FlutterEngine? = null
    }
}
