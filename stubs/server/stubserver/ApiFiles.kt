// The project's stand-in for the messenger's server (not the real one): the file host (uploads to chats, avatars,
// downloads by guid), files kept in memory.
package stubserver

import java.net.URLConnection
import okhttp3.MultipartReader
import okhttp3.mockwebserver.MockResponse
import okio.Buffer

/** A file the host keeps: its bytes and what a post's meta.file says about it. */
class StoredFile(val guid: String, val name: String, val mimeType: String, val bytes: ByteArray) {
    fun meta() = obj("guid" to guid, "mime_type" to mimeType, "name" to name, "size" to bytes.size)
}

object ApiFiles {
    fun install(r: Router) {
        r.post("files/upload", h = ::upload)
        r.post("files/avatar/user/{id}", h = ::userAvatar)
        r.get("files/new/download/{guid}", h = ::download)
        r.get("files/new/avatar/{kind}/{id}", Access.OPEN, ::avatar)
        r.get("files/new/avatar/{kind}/{id}/{size}", Access.OPEN, ::avatar)
    }

    /** The multipart form: its text fields, and the file sent as "data" (null if none). */
    private fun form(c: Call): Pair<Map<String, String>, StoredFile?> {
        val boundary = c.request.getHeader("Content-Type")?.substringAfter("boundary=", "")?.trim('"')
        if (boundary.isNullOrEmpty()) fail(400, "value_error.missing", "A multipart form is needed", field = "data")
        val fields = mutableMapOf<String, String>()
        var file: StoredFile? = null
        MultipartReader(c.request.body.clone(), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"] ?: ""
                val name = Regex("""\bname="([^"]*)"""").find(disposition)?.groupValues?.get(1) ?: continue
                val fileName = Regex("""filename="([^"]*)"""").find(disposition)?.groupValues?.get(1)
                val bytes = part.body.readByteArray()
                if (fileName == null) fields[name] = String(bytes)
                else if (name == "data") file = StoredFile(
                    Codec.hex(16), fileName,
                    part.headers["Content-Type"] ?: URLConnection.guessContentTypeFromName(fileName) ?: "application/octet-stream",
                    bytes,
                )
            }
        }
        return fields to file
    }

    private fun sent(c: Call): Pair<Map<String, String>, StoredFile> {
        val (fields, file) = form(c)
        if (file == null) fail(400, "value_error.missing", "No file sent", field = "data")
        if (fields["size"]?.toIntOrNull()?.let { it != file.bytes.size } == true)
            fail(400, "value_error.size", "The file arrived incomplete", field = "size")
        return fields to file
    }

    /** upload (data, size, chat_id or thread_id, filename): the file becomes a new post of the chat. */
    private fun upload(c: Call): Any {
        val (fields, sent) = sent(c)
        val chatId = (fields["chat_id"] ?: fields["thread_id"])?.toIntOrNull()
            ?: fail(400, "value_error.missing", "chat_id needed", field = "chat_id")
        val chat = c.state.memberChat(chatId, c.user.id)
        if (chat.readOnly && c.user.id !in chat.admins) fail(403, "read_only", "Only admins post in this chat")
        val file = fields["filename"]?.takeIf { it.isNotBlank() }?.let { StoredFile(sent.guid, it, sent.mimeType, sent.bytes) } ?: sent
        c.state.files[file.guid] = file
        ApiPosts.newPost(c, chat, "", Codec.hex(16), file)
        return ok(obj("file_id" to c.state.files.size, "guid" to file.guid))
    }

    /** avatar/user/{id}: only one's own avatar; everyone who sees the user is told. */
    private fun userAvatar(c: Call): Any {
        if (c.id("id") != c.user.id) fail(403, "forbidden", "Not your avatar")
        val (_, file) = sent(c)
        c.state.avatars["user/${c.user.id}"] = file
        ApiUsers.changed(c)
        return ok(obj("guid" to file.guid))
    }

    private fun download(c: Call): Any = bytes(c.state.files[c.vars["guid"]] ?: fail(404, "not_found", "No such file"))

    /** new/avatar/{user|chat|org}/{id}[/size]: the uploaded picture at any size; 404 while there is none. */
    private fun avatar(c: Call): Any =
        bytes(c.state.avatars["${c.vars["kind"]}/${c.id("id")}"] ?: fail(404, "not_found", "No avatar"))

    private fun bytes(file: StoredFile) = MockResponse().setResponseCode(200)
        .setHeader("Content-Type", file.mimeType).setBody(Buffer().write(file.bytes))
}
