/*
 * Stores push payloads as JSON rows and reads them back as one dump. storePush copies the map,
 * adds a UTC datetime and inserts it on the io scheduler without blocking the caller. getPushDump
 * parses every stored row back into a string map and attaches the token, device id and current
 * user id.
 */
package io.ralravio.core.data.infoDump

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.ralravio.core.extension.toServerStringUTC
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.storage.CurrentUserHolder
import io.ralravio.core.storage.database.PushLocalRepository
import io.ralravio.core.storage.entity.PushDumpEntity
import io.reactivex.Single
import java.util.Date
import javax.inject.Inject

class InfoDumpRepository @Inject constructor(
    private val pushLocalRepository: PushLocalRepository,
    private val schedulers: SchedulersProvider,
    private val infoDumpHolder: InfoDumpHolder,
    private val currentUserHolder: CurrentUserHolder
) {

    private fun getPushDumpLocal(): Single<List<PushDumpEntity>> {
        return pushLocalRepository.getPushDump()
    }

    fun getPushDump(): Single<PushDumpModel> {
        return getPushDumpLocal()
            .map {
                // The TypeToken keeps the Map<String, String> generic type, so Gson can parse each
                // stored row back into a string map.
                val listType = object : TypeToken<Map<String, String>>() {}.type
                PushDumpModel(
                    infoDumpHolder.getToken(),
                    infoDumpHolder.getDeviceId(),
                    currentUserHolder.userId,
                    it.map { entity -> Gson().fromJson<Map<String, String>>(entity.data, listType) }
                )
            }
    }

    fun storePush(data: Map<String, String>) {
        Single.fromCallable {
            val newMap = data.toMutableMap()
            // Because the map was copied first, the caller's map is untouched; any existing
            // "datetime" key is overwritten.
            newMap["datetime"] = Date().toServerStringUTC()
            val json = Gson().toJson(newMap)
            pushLocalRepository.insertPush(PushDumpEntity(json))
        }
            .subscribeOn(schedulers.io())
            .subscribe({

            }, {

            })
    }
}
