/*
 * Keeps a map from tag name to chat ids in memory, mirrored as JSON in encrypted shared
 * preferences and published through a behavior relay. Construction starts a background read of the
 * saved JSON. sync() fetches the tags from the API, saves the response, replaces the map and emits
 * it. The synced flag, set under the map lock, stops a late cache read from overwriting server
 * data.
 */
package io.ralravio.data.userstorage

import android.content.Context
import com.google.gson.Gson
import com.jakewharton.rxrelay2.BehaviorRelay
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.storage.createEncryptedSharedPreferences
import io.ralravio.data.settings.SettingsRepository
import io.ralravio.data.settings.SettingsType
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import timber.log.Timber

class TagsRepositoryImpl @Inject constructor(
	private val context: Context,
	private val userStorageApi: UserStorageApi,
	private val schedulers: SchedulersProvider,
	private val settingsRepository: SettingsRepository,
	private val gson: Gson,
) : TagsRepository {

	private val sharedPreferences = context.createEncryptedSharedPreferences(PREFS_NAME)

	/**
	 * Only written inside synchronized(map); getTagsForChat reads it without the lock.
	 */
	private val map = ConcurrentHashMap<String, Set<Int>>()

	/**
	 * Starts disposed so the first sync() subscribes; further calls while a request is pending do
	 * nothing.
	 */
	private var syncDisposable: Disposable = Disposables.disposed()

	private var synced = false

	private val cache: BehaviorRelay<Map<String, Set<Int>>> = BehaviorRelay.create()

	companion object {
		private const val CHAT_TAGS = "chatsTagsNew"
		private const val SYNC_TIME = "sync_time"
		private const val PREFS_NAME = "user_storage_prefs"
	}

	init {
		loadCache()
	}

	private fun loadCache() {
		val data = sharedPreferences.getString(CHAT_TAGS, "")
		data?.let {
			// When nothing is saved or the value is blank, parsing is skipped and the relay stays
			// without a value.
			if (it.isBlank()) {
				return
			}
			Single
				.fromCallable {
					val cached = gson.fromJson(data, TagsResponse::class.java)
					synchronized(map) {
						// Once sync has filled the map, the older cached data is dropped.
						if (!synced) {
							cached.tags.forEach { tag ->
								map[tag.tag] = tag.chatIds
							}
							cache.accept(map)
						}
					}
					Timber.tag(CHAT_TAGS).d("cache loaded ${cached.tags.size}")
				}.subscribeOn(schedulers.io())
				.subscribe({}) { }
		}
	}

	override fun sync() {
		if (syncDisposable.isDisposed) {
			syncDisposable = userStorageApi
				.getTags()
				.subscribeOn(schedulers.io())
				.map { response ->
					sharedPreferences
						.edit()
						.also {
							it.putString(SYNC_TIME, response.syncTime)
							it.putString(CHAT_TAGS, gson.toJson(response))
							// commit() writes synchronously on the io thread, before the map
							// changes.
							it.commit()
						}
					// If a tag appears twice, associate keeps the later chat-id set.
					val tags = response.tags.associate { it.tag to it.chatIds }
					synchronized(map) {
						synced = true
						map.putAll(tags)
						// Removing afterwards drops tags deleted on the server.
						map.keys.retainAll(tags.keys)
						// Emits the new map, not the shared mutable one.
						cache.accept(tags)
					}
					Timber.tag(CHAT_TAGS).d("sync completed ${response.tags.size}")
					response
				}
				.subscribe(
					{
						Timber.tag("UserStorageRepository").d(it.toString())
					},
					{
						Timber.tag("UserStorageRepository").e(it)
					}
				)
		}
	}

	/**
	 * For example, a map of {b=[1], a=[1,2]} with chatId 1 gives [a, b], and an unknown id gives
	 * an empty list.
	 */
	override fun getTagsForChat(chatId: Int): List<String> {
		return map
			.filter { (_, value) ->
				value.contains(chatId)
			}
			.map { (key, _) -> key }
			.sorted()
	}

	override fun observeTags(): Observable<Map<String, Set<Int>>> {
		return cache.hide()
	}

	override fun clear() {
		sharedPreferences.edit().clear().commit()
		synchronized(map) {
			map.clear()
			// Observers receive an empty map so they drop the old tags.
			cache.accept(emptyMap())
		}
	}

	override fun needDisplayTags(): Boolean {
		return settingsRepository.getBooleanKey(SettingsType.CHAT_TAGS)
	}

	override fun setTagDisplay(enabled: Boolean) {
		Timber.tag(CHAT_TAGS).d("setTagDisplay: $enabled")
		settingsRepository.setBooleanKey(SettingsType.CHAT_TAGS, enabled)
		cache.accept(map.toMap())
	}
}
