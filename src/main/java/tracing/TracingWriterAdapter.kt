/*
 * Adapts a BatchWriter of LegacySpan to TraceWriter by writing each non-null trace; flush, close
 * and start do nothing.
 */
package tracing

import writer.TraceWriter
import persistence.BatchWriter
import span.LegacySpan

class TracingWriterAdapter(val writer: BatchWriter<LegacySpan>) : TraceWriter {
    
    override fun writeTrace(trace: List<LegacySpan>?) {
        if (trace != null) {
            writer.write(trace)
        }
    }
    
    override fun flush() {}
    
    override fun close() {}
    
    override fun start() {}
}
