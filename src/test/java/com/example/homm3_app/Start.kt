/*
 * The README's start example: launches MainActivity under Robolectric with the stand-ins from stubs/,
 * then plays the Dart side. Each line of the file that -Dcalls names is a call (channel, method,
 * JSON arguments); it is sent through the engine's messenger and printed with its reply.
 */
package com.example.homm3_app

import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        Dart.launch()
        File(System.getProperty("calls")).readLines().filter { it.isNotBlank() }.forEach { line ->
            val (channel, method, json) = (line.trim().split(Regex("\\s+"), 3) + "").take(3)
            val args = json.takeIf { it.isNotEmpty() }?.let { JSONObject(it) }?.let { o ->
                HashMap<String, Any?>().apply { o.keys().forEach { put(it, o.get(it)) } }
            }
            val reply = Dart.call(channel, method, args)
            println("$channel $method ${json.ifEmpty { "-" }} -> ${reply.answers.joinToString()}")
        }
    }
}
