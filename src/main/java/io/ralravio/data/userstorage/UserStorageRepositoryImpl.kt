/*
 * Keeps a map from tag name to the chat ids that carry it. The raw JSON behind the map is stored
 * in encrypted shared preferences, and the map is published to observers each time it is rebuilt.
 * On construction, any stored JSON is parsed into the map. sync asks the storage API for data,
 * passing the saved sync time only once tags are loaded, then rebuilds the map and saves the
 * reply. clear wipes both the preferences and the map, and chat lookups read only the in-memory
 * map.
 */
package io.ralravio.data.userstorage

import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import org.json.JSONObject
import rx.AnalyticsTracker
import va.t_2
import ya.d_2

class UserStorageRepositoryImpl @Inject constructor(
    private val context: Context,
    private val userStorageApi: UserStorageCache,
    private val schedulers: AnalyticsTracker,
) : UserStorage {

    /**
     * Tag name to its set of chat ids. parseTags rebuilds it entirely and clear empties it.
     */
    private val map = ConcurrentHashMap<String, Set<Int>>()

    private val masterKey: MasterKey = MasterKey.Builder(context)
        .setKeyScheme(
            MasterKey.KeyScheme.AES256_GCM
        ).build()

    /**
     * The prefs file encrypts both keys and values with the master key. It holds the raw tag JSON
     * and its sync time.
     */
    private val sharedPreferences = EncryptedSharedPreferences.create(
        context,
        "user_storage_prefs",
        masterKey,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )


    private var syncDisposable = d_2.a()

    private val cache =
        com.jakewharton.rxrelay2.b_2.t0<Map<String, Set<Int>>>()

    init {
        loadCache()
    }

    /**
     * The reply is saved only when it holds the tag array. In that case SYNC_TIME must also be
     * present, or JSONObject.get throws. commit writes synchronously.
     */
    private fun cacheResponse(json: String) {

        val jsonObject = JSONObject(json)
        if (jsonObject.has(CHAT_TAGS)) {
            val sync = jsonObject.get(SYNC_TIME).toString()

            sharedPreferences.edit().apply {
                putString(CHAT_TAGS, json)
                putString(SYNC_TIME, sync)
            }.commit()
        }
    }

    private fun loadCache() {
        // A missing, empty or blank stored value means nothing is cached, so no parse is started.
        sharedPreferences.getString(CHAT_TAGS, "")?.let { json ->
            if (json.isNotBlank()) {
                t_2.r {
                    parseTags(json)
                }
                    .z(schedulers.c())
                    .x({
                    }, {
                    })
            }
        }
    }

    /**
     * Expected shape: chatsTags is an array of pairs, each a name followed by an int array. For
     * example, [["work",[3,7]]] gives work mapped to {3,7}. The map is cleared first, so tags
     * absent from the new JSON disappear.
     */
    private fun parseTags(json: String) {
        val jsonObject = JSONObject(json)
        if (jsonObject.has(CHAT_TAGS)) {

            val array = jsonObject.getJSONArray(CHAT_TAGS)
            map.clear()
            for (z in 0 until array.length()) {
                val tag = array.getJSONArray(z)
                val name = tag.getString(0)
                val set = mutableSetOf<Int>()
                val chats = tag.getJSONArray(1)
                for (i in 0 until chats.length()) {
                    val id = chats.getInt(i)
                    set.add(id)
                }
                map[name] = set
            }

            cache.accept(map)
        }
    }

    override fun clear() {
        // The stored preferences and the in-memory map are wiped, and the emptied map is published.
        sharedPreferences.edit().clear().commit()
        map.clear()
        cache.accept(map)
    }

    override fun getTagsForChat(chatId: Int): List<String> {
        // Collects every tag whose set contains chatId. With work mapped to {3,7} and home to {7},
        // chat 7 yields both names and chat 5 yields none.
        return kotlin.collections.m_2.k0(map.filterValues { it.contains(chatId) }.map { it.key })
    }

    override fun observeTags(): va.n_2<Map<String, Set<Int>>> {
        return cache.I()
    }

    override fun sync() {

        if (syncDisposable.f()) {

            // With an empty map, null is passed in place of the stored sync time, even if one is
            // saved.
            val lastTime =
                if (map.isNotEmpty()) sharedPreferences.getString(SYNC_TIME, null as String?) else null

            syncDisposable = userStorageApi.getStorage(lastTime)
                .z(schedulers.c())
                .t {
                    // Replies without data change nothing. Otherwise the map is rebuilt and
                    // published before the JSON is saved.
                    it.data?.also { json ->
                        parseTags(json)
                        cacheResponse(json)
                    }

                    it
                }

                .x({
                    dd.a_2.a.p("UserStorageRepository").a(it.toString())
                }, {
                    dd.a_2.a.p("UserStorageRepository").d(it)
                })
        }
    }

    companion object {
        /**
         * Used both as the preference key for the raw JSON and as the JSON field holding the tag
         * array.
         */
        private const val CHAT_TAGS = "chatsTags"
        /**
         * The reply's sync_time value is saved under this key as a string.
         */
        private const val SYNC_TIME = "sync_time"
    }
}
