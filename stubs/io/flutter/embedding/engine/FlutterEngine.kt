/*
 * Stand-in for Flutter's engine (host): its Dart executor's binary messenger and its platform views
 * controller.
 */
package io.flutter.embedding.engine

import io.flutter.plugin.platform.PlatformViewsController
import yb.c_2

class DartExecutor {
    val binaryMessenger = c_2()
}

class FlutterEngine {
    val dartExecutor = DartExecutor()
    private val platformViewsController = PlatformViewsController()

    fun o(): PlatformViewsController = platformViewsController
}
