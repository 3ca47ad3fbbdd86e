/*
 * Implements the writer Plugin with every lifecycle call and write left empty, so any events
 * handed to it are dropped.
 */
package app.telemetry.writer

import trace.RawEvent
import writer.Plugin

class LoggingWriter : Plugin {

    override fun close() = Unit

    override fun start() = Unit

    override fun stop() = Unit

    override fun write(chunk: ArrayList<RawEvent>) {
    }

    override fun toString(): String = "LoggingWriter { }"
}
