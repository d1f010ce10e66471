/*
 * Stand-in for Flutter's engine (host): its Dart executor's binary messenger and its platform views
 * controller.
 */
package io.flutter.embedding.engine

import io.flutter.plugin.platform.PlatformViewsController
import io.flutter.plugin.common.BinaryMessenger

class DartExecutor {
    val binaryMessenger = BinaryMessenger()
}

class FlutterEngine {
    val dartExecutor = DartExecutor()
    val platformViewsController = PlatformViewsController()
}
