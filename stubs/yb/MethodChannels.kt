/*
 * Stand-in for Flutter's binary messenger and method channels (host). The messenger keeps each
 * channel's handler by name; the Dart side sends a method call by channel name and gets the reply.
 */
package yb

class MethodCall(@JvmField val a: String, @JvmField val b: Any?)

class c_2 {
    val handlers = HashMap<String, k_2.Handler>()

    fun send(channel: String, call: MethodCall, result: k_2.d_2) {
        handlers[channel]?.onMethodCall(call, result) ?: result.notImplemented()
    }
}

open class k_2(private val messenger: c_2, private val name: String) {
    fun interface Handler {
        fun onMethodCall(call: MethodCall, result: d_2)
    }

    interface d_2 {
        fun a(value: Any?)
        fun notImplemented()
    }

    fun e(handler: Handler) {
        messenger.handlers[name] = handler
    }
}

class r_2(messenger: c_2, name: String) : k_2(messenger, name) {
    fun b(handler: Handler) = e(handler)
}
