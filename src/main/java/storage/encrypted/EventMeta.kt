package storage.encrypted

import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser

/**
 * Data class that wraps serialization and deserialization of meta-data for encrypted events
 */
data class EventMeta(
    /**
     * Size of the event described by this meta-data.
     */
    val eventSize: Int
) {

    /**
     * Returns the meta-data as a byte array
     */
    fun toBytes(): ByteArray {
        val json = JsonObject()
        json.addProperty("ev_size", eventSize)
        // Kotlin's toByteArray defaults to UTF-8, which matches fromBytes. For example, eventSize
        // 512 gives {"ev_size":512}.
        return json.toString().toByteArray()
    }

    companion object {
        /**
         * Returns an instance of this class from the provided metadata bytes
         *
         * @param metaBytes The raw metadata to convert to an instance of this class.
         *
         * @return The instance provided by the meta data
         * @throws JsonParseException if the meta data can't be parsed
         */
        @Throws(JsonParseException::class)
        fun fromBytes(metaBytes: ByteArray): EventMeta {
            // Gson reports a wrong structure through these unchecked exceptions. For example, a
            // missing ev_size makes get return null, so asInt throws NullPointerException. All of
            // them are rewrapped so callers handle only JsonParseException.
            return try {
                with(JsonParser.parseString(String(metaBytes, Charsets.UTF_8)).asJsonObject) {
                    EventMeta(eventSize = get("ev_size").asInt)
                }
            } catch (e: IllegalStateException) {
                throw JsonParseException(e)
            } catch (e: ClassCastException) {
                throw JsonParseException(e)
            } catch (e: NumberFormatException) {
                throw JsonParseException(e)
            } catch (e: NullPointerException) {
                throw JsonParseException(e)
            }
        }
    }
}
