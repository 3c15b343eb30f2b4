/*
 * Stores incoming push payloads as timestamped JSON rows in local storage and reads them all back
 * as one PushDumpModel. storePush writes on the io scheduler and returns at once. getPushDump
 * parses each stored row back into a string map, and adds the token, device id and current user id
 * as they are when the rows are mapped.
 */
package io.ralravio.data.infoDump

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.ralravio.core.extension.toServerStringUTC
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.storage.database.PushLocalRepository
import io.ralravio.core.storage.entity.PushDumpEntity
import io.ralravio.data.user.model.CurrentUserHolder
import io.reactivex.Single
import java.util.Date
import javax.inject.Inject

class InfoDumpRepository @Inject constructor(
    private val pushLocalRepository: PushLocalRepository,
    private val schedulers: SchedulersProvider,
    private val infoDumpHolder: InfoDumpHolder,
    private val currentUserHolder: CurrentUserHolder
) {

    private fun getPushDumpLocal() = pushLocalRepository.getPushDump()

    fun getPushDump() = getPushDumpLocal()
        .map { list ->
            val type = object : TypeToken<Map<String, String>>() {}.type
            // Each row's JSON text is parsed back into a string map. If a row is not valid JSON,
            // Gson throws, and the error surfaces through the returned stream.
            val z_push_dump = list.map { Gson().fromJson<Map<String,String>>(it.data, type) }
            PushDumpModel(
                infoDumpHolder.getToken(),
                infoDumpHolder.getDeviceId(),
                currentUserHolder.getUserId(),
                z_push_dump
            )
        }

    fun storePush(data: Map<String, String>) {
        Single.fromCallable {
            // Copying first leaves the caller's map unchanged, while an existing "datetime" key is
            // overwritten with the current UTC time.
            val newMap = data.toMutableMap()
            newMap["datetime"] = Date().toServerStringUTC()
            val json = Gson().toJson(newMap)
            pushLocalRepository.insertPush(PushDumpEntity(json))
        }
            .subscribeOn(schedulers.io())
            // Result and errors are ignored
            .subscribe({ }, { })
    }
}
