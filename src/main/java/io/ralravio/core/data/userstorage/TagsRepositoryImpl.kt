/*
 * Keeps a map from tag name to chat ids in memory and publishes snapshots of it through a
 * replaying relay. Construction reads a JSON copy from shared preferences in the background.
 * sync() fetches tags from the server, persists the response, and replaces the map, with a synced
 * flag under the map's lock so a late cache read cannot undo it. clear() wipes preferences and
 * memory, and the display toggle lives in SettingsRepository.
 */
package io.ralravio.core.data.userstorage

import android.content.SharedPreferences
import com.google.gson.Gson
import com.jakewharton.rxrelay2.BehaviorRelay
import io.ralravio.core.data.settings.SettingsRepository
import io.ralravio.core.di.RalravioSharedPreferences
import io.ralravio.core.model.settings.SettingsType
import io.ralravio.core.network.tags.TagsResponse
import io.ralravio.core.network.user.UserStorageApi
import io.ralravio.core.schedulers.SchedulersProvider
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import timber.log.Timber

internal class TagsRepositoryImpl @Inject constructor(
    private val userStorageApi: UserStorageApi,
    private val schedulers: SchedulersProvider,
    private val settingsRepository: SettingsRepository,
    private val gson: Gson,
    @RalravioSharedPreferences private val sharedPreferences: SharedPreferences,
) : TagsRepository {

    /**
     * Tag name to the ids of chats carrying it. Writes happen under synchronized(map) together
     * with the matching relay emission.
     */
    private val map: MutableMap<String, Set<Int>> = ConcurrentHashMap()
    private var syncDisposable: Disposable = Disposables.disposed()
    /**
     * Set when the first server response is applied; loadCache checks it under the same lock
     * before copying cached tags.
     */
    private var synced = false
    /**
     * Replays the latest map to each new subscriber. Until the cache read or a sync emits,
     * subscribers receive nothing.
     */
    private val cache: BehaviorRelay<Map<String, Set<Int>>> = BehaviorRelay.create()

    init {
        loadCache()
    }

    private fun loadCache() {
        // Runs on the io scheduler, so the constructor returns before preferences are read and
        // parsed; errors are ignored.
        Single
            .fromCallable {
                val res = sharedPreferences.getString(CHAT_TAGS, "")

                // A missing key returns the empty default, so nothing is loaded or emitted.
                if (!res.isNullOrBlank()) {
                    val tagsResponse = gson.fromJson(res, TagsResponse::class.java)
                    // Skipped once sync has stored the server's tags, so stale ones don't return.
                    synchronized(map) {
                        if (!synced) {
                            tagsResponse.tags.forEach {
                                map[it.tag] = it.chatIds
                            }
                            // Emits a copy, so later syncs don't change what observers hold.
                            cache.accept(map.toMap())
                        }
                    }
                    Timber.tag(CHAT_TAGS).d("cache loaded ${tagsResponse.tags.size}")
                }
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.io())
            .subscribe(
                {},
                {}
            )
    }

    override fun sync() {
        if (syncDisposable.isDisposed) {
            // While a previous request is still running, the call does nothing. The initial
            // disposed value lets the first call through.
            syncDisposable = userStorageApi.getTags()
                .subscribeOn(schedulers.io())
                .map {
                    // The whole response is saved as JSON under CHAT_TAGS, which is the same key
                    // that loadCache parses on the next start.
                    sharedPreferences
                        .edit()
                        .apply {
                            putString(SYNC_TIME, it.syncTime)
                            putString(CHAT_TAGS, gson.toJson(it))
                        }.commit()

                    // If the response repeats a tag, the later entry wins.
                    val tags = it.tags.associate { tagResponse -> tagResponse.tag to tagResponse.chatIds }
                    synchronized(map) {
                        synced = true
                        // Example: with the map {a=[1], b=[2]} and server tags {b=[3], c=[4]},
                        // putAll gives {a=[1], b=[3], c=[4]}, and retainAll leaves {b=[3], c=[4]}.
                        map.putAll(tags)
                        // Removing afterwards drops tags the server no longer returns.
                        map.keys.retainAll(tags.keys)
                        cache.accept(tags)
                    }
                    Timber.tag(CHAT_TAGS).d("sync completed ${it.tags.size}")

                    it
                }
                .subscribe(
                    { Timber.tag("UserStorageRepository").d(it.toString()) },
                    { Timber.tag("UserStorageRepository").e(it) }
                )
        }
    }

    /**
     * Example: with {work=[1,2], home=[2]}, chat 2 gives [home, work], sorted by name, and chat 5
     * gives an empty list.
     */
    override fun getTagsForChat(chatId: Int): List<String> {
        return map
            .filter { entry -> chatId in entry.value }
            .map { entry -> entry.key }
            .sorted()
    }

    override fun observeTags(): Observable<Map<String, Set<Int>>> {
        // hide() keeps callers from casting back to the relay and pushing their own values.
        return cache.hide()
    }

    /**
     * Clears the whole injected preferences file and the in-memory map, and emits an empty map to
     * observers.
     */
    override fun clear() {
        sharedPreferences.edit().clear().commit()
        synchronized(map) {
            map.clear()
            cache.accept(emptyMap())
        }
    }

    override fun needDisplayTags(): Boolean {
        return settingsRepository.getBooleanKey(SettingsType.CHAT_TAGS)
    }

    override fun setTagDisplay(enabled: Boolean) {
        Timber.tag(CHAT_TAGS).d("setTagDisplay: $enabled")
        settingsRepository.setBooleanKey(SettingsType.CHAT_TAGS, enabled)
        // Re-emits a copy of the current tags so subscribers get a fresh event after the setting
        // changes.
        cache.accept(map.toMap())
    }

    companion object {
        private const val SYNC_TIME = "sync_time"
        private const val CHAT_TAGS = "chatsTagsNew"
    }
}
