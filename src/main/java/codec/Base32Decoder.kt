package codec

/**
 * Decodes base32 text (RFC 4648 alphabet A-Z, 2-7), as TOTP secrets are written. Case, spaces,
 * dashes and trailing '=' padding are ignored; any other character throws IllegalArgumentException.
 * Leftover bits that do not fill a whole byte are dropped.
 */
class Base32Decoder {

    fun decode(text: String): ByteArray {
        val out = java.io.ByteArrayOutputStream()
        var buffer = 0
        var bits = 0
        for (ch in text) {
            if (ch == '=' || ch == ' ' || ch == '-') continue
            val value = when (val c = ch.uppercaseChar()) {
                in 'A'..'Z' -> c - 'A'
                in '2'..'7' -> c - '2' + 26
                else -> throw IllegalArgumentException("Not a base32 character: '$ch'")
            }
            buffer = (buffer shl 5) or value
            bits += 5
            if (bits >= 8) {
                bits -= 8
                out.write((buffer shr bits) and 0xFF)
            }
        }
        return out.toByteArray()
    }
}
