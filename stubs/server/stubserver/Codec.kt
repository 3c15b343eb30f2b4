// The project's stand-in for the messenger's server (not the real one): encodings it shares with the app.
package stubserver

import java.security.MessageDigest
import java.security.SecureRandom
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object Codec {
    private const val ALPHABET = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ_."
    private const val BASE32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567"
    private val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'")
    private val random = SecureRandom()

    fun r64(value: Int): String {
        var n = value.toLong()
        val sb = StringBuilder()
        do {
            sb.append(ALPHABET[(n % 64).toInt()])
            n /= 64
        } while (n != 0L)
        return sb.reverse().toString()
    }

    fun unR64(s: String): Int = s.fold(0L) { acc, ch -> acc * 64 + ALPHABET.indexOf(ch) }.toInt()

    /** Numbers as the app's ApiUtils writes them: "a-b--c-d", where "b--c" is a range. */
    fun items(s: String): List<Int> = s.replace("--", "|").split("-").filter { it.isNotEmpty() }.flatMap {
        val ends = it.split("|")
        if (ends.size > 1) (unR64(ends.first())..unR64(ends.last())).toList() else listOf(unR64(it))
    }

    /** Post uids as ApiUtils.encodeUids and getPostsIdsFromSet write them: "chat-items/chat-items". */
    fun uids(s: String): Map<Int, List<Int>> = s.split("/").filter { it.isNotEmpty() }.associate {
        val all = items(it)
        all.first() to all.drop(1)
    }

    /** Numbers grouped as the app's ApiUtils.getMapForPostsSync reads them back: "key-items/key-items". */
    fun ranged(groups: Map<Int, List<Int>>): String = groups.entries.joinToString("/") { (key, nums) ->
        val parts = mutableListOf(r64(key))
        var i = 0
        val sorted = nums.sorted()
        while (i < sorted.size) {
            var j = i
            while (j + 1 < sorted.size && sorted[j + 1] == sorted[j] + 1) j++
            parts += if (j - i >= 2) "${r64(sorted[i])}--${r64(sorted[j])}" else r64(sorted[i])
            if (j - i == 1) parts += r64(sorted[j])
            i = j + 1
        }
        parts.joinToString("-")
    }

    fun md5(s: String): String = MessageDigest.getInstance("MD5").digest(s.toByteArray())
        .joinToString("") { "%02x".format(it) }

    /** RFC 6238 code (HMAC-SHA1, 30 s, 6 digits) of a base32 secret, for the time step that holds [epochSeconds]. */
    fun totp(secret: String, epochSeconds: Long = System.currentTimeMillis() / 1000): String {
        val key = base32(secret)
        val step = epochSeconds / 30
        val msg = ByteArray(8) { (step shr (56 - 8 * it)).toByte() }
        val hash = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(key, "HmacSHA1")) }.doFinal(msg)
        val o = hash.last().toInt() and 0xf
        val bin = ((hash[o].toInt() and 0x7f) shl 24) or ((hash[o + 1].toInt() and 0xff) shl 16) or
            ((hash[o + 2].toInt() and 0xff) shl 8) or (hash[o + 3].toInt() and 0xff)
        return "%06d".format(bin % 1_000_000)
    }

    /** Accepts the code of the current step or of a neighbouring one, for clock drift. */
    fun totpMatches(secret: String, code: String): Boolean {
        val now = System.currentTimeMillis() / 1000
        return listOf(-30L, 0L, 30L).any { totp(secret, now + it) == code.trim() }
    }

    private fun base32(s: String): ByteArray {
        var buffer = 0
        var bits = 0
        val out = mutableListOf<Byte>()
        s.uppercase().filter { it in BASE32 }.forEach {
            buffer = (buffer shl 5) or BASE32.indexOf(it)
            bits += 5
            if (bits >= 8) {
                out += (buffer shr (bits - 8)).toByte()
                bits -= 8
            }
        }
        return out.toByteArray()
    }

    fun newSecret(): String = (1..16).map { BASE32[random.nextInt(32)] }.joinToString("")

    fun now(): OffsetDateTime = OffsetDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.MICROS)

    fun fmt(t: OffsetDateTime?): String? = t?.atZoneSameInstant(ZoneOffset.UTC)?.format(TIME)

    /** Reads the app's times ("...SSSSSS'Z'", or any ISO offset time); null when unreadable. */
    fun parseTime(s: String?): OffsetDateTime? = try {
        s?.let { OffsetDateTime.parse(it) }
    } catch (e: Exception) {
        null
    }

    fun hex(bytes: Int): String = ByteArray(bytes).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    fun digits(n: Int): String = (1..n).map { random.nextInt(10) }.joinToString("")

    fun letters(n: Int): String = (1..n).map { "ABCDEFGHJKLMNPQRSTUVWXYZ23456789".let { a -> a[random.nextInt(a.length)] } }
        .joinToString("")
}
