/*
 * Builds autocomplete suggestions for a chat, plus user lists for inviting people and for adding
 * members. Each list comes from the users, groups and organizations repositories. It is narrowed
 * by a case-insensitive substring filter, then ordered by where the query occurs in the name or
 * unique name. The chat lookups block on their repository calls, so getAutocomplete runs them all
 * inside one Single.fromCallable. The invite and add-member paths instead return repository
 * Singles mapped through the same filter and sort.
 */
package io.ralravio.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.ralravio.core.data.group.GroupsRepository
import io.ralravio.core.data.items.AutocompleteItem
import io.ralravio.core.data.items.AutocompleteUIFlags
import io.ralravio.core.data.items.GroupItem
import io.ralravio.core.data.items.PredefinedItem
import io.ralravio.core.data.items.UserItem
import io.ralravio.core.data.organization.OrgsRepository
import io.ralravio.core.data.user.repository.UsersRepository
import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.group.Group
import io.ralravio.core.model.user.RalravioUser
import io.reactivex.Single
import java.util.Locale
import javax.inject.Inject
import kotlin.math.min

class CompleteManager @Inject constructor(
    private val usersRepository: UsersRepository,
    private val groupsRepository: GroupsRepository,
    private val orgsRepository: OrgsRepository
) {

    /**
     * The result lists the predefined entries first, then chat members, then organization members
     * outside the chat, then chat groups, then organization groups outside the chat. With
     * groupOnly set, the user lookups and predefined entries are skipped and only the two group
     * lists are returned.
     */
    fun getAutocomplete(
        chat: Chat,
        query: String,
        groupOnly: Boolean
    ): Single<List<AutocompleteItem>> {
        return Single.fromCallable {
            val result = arrayListOf<AutocompleteItem>()
            /* не добавлять список пользователей если показываем только список групп */
            val usersForChat = if (!groupOnly) {
                chat.getUsersForChat(
                    searchWord = query
                ).map { UserItem(it) }
            } else arrayListOf()
            val groupsForChat = chat.getGroupsForChat(
                searchWord = query
            ).map { GroupItem(it) }
            val usersForTeamVisibleChat = if (!groupOnly) {
                chat.getUsersForTeamVisibleChat(
                    searchWord = query
                ).map { UserItem(it, AutocompleteUIFlags(org = true)) }
            } else arrayListOf()

            val groupsForTeamVisibleChat = chat.getGroupsForTeamVisibleChat(
                searchWord = query
            ).map { GroupItem(it, AutocompleteUIFlags(org = true)) }

            val online = PredefinedItem("online", "All online users in chat")
            val all = PredefinedItem("all", "All users in chat")
            // The predefined entries match by a case-sensitive substring of the raw query, so an
            // empty query adds both. "all" is inserted at index 0 after "online", which puts it
            // first: [all, online, ...].
            if (online.value.contains(query) && !groupOnly) {
                result.add(0, online)
            }
            if (all.value.contains(query) && !groupOnly) {
                result.add(0, all)
            }

            if (groupOnly) {
                result.addAll(groupsForChat + groupsForTeamVisibleChat)
            } else {
                result.addAll(usersForChat + usersForTeamVisibleChat + groupsForChat + groupsForTeamVisibleChat)
            }

            result
        }
    }

    /**
     * Ranks a match for sorting: 0 for an exact case-insensitive match, the match position plus
     * one otherwise, and 1000 when the word is absent. For word "an": "an" gives 0, "Anna" gives
     * 1, "Joanna" gives 3 and "Bob" gives 1000. A null text or word counts as an empty string.
     */
    private fun getIndex(xtext: String?, xword: String?): Int {
        val text = xtext?.lowercase(Locale.ROOT) ?: ""
        val word = xword?.lowercase(Locale.ROOT) ?: ""

        val inx = text.indexOf(word)
        if (inx == -1) {
            return 1000
        }
        if (text == word) {
            return 0
        }
        return inx + 1
    }

    /**
     * Sorts by the better rank of name and uniqueName, breaking ties by name and then uniqueName.
     * A user kept by the filter only through nameTrans ranks 1000 here, after every name or
     * uniqueName match.
     */
    private fun List<RalravioUser>.sortUsers(word: String): List<RalravioUser>  {
        return this.sortedWith(compareBy(
            { min(getIndex(it.name, word), getIndex(it.uniqueName, word)) },
            { it.name },
            { it.uniqueName }
        ))
    }

    private fun List<Group>.sortGroups(word: String): List<Group> {
        return this.sortedWith(compareBy(
            { min(getIndex(it.name, word), getIndex(it.uniqueName, word)) },
            { it.name },
            { it.uniqueName }
        ))
    }

    private fun List<RalravioUser>.filterUsers(word: String): List<RalravioUser> {
        return filter {
            returnUserMatches(it, word.lowercase(Locale.ROOT))
        }
    }

    private fun List<Group>.filterGroups(word: String): List<Group> {
        return filter {
            returnGroupMatches(it, word.lowercase(Locale.ROOT))
        }
    }

    /**
     * Users with id 0 are always rejected. Otherwise a substring hit in name, uniqueName or
     * nameTrans keeps the user. The word must already be lowercase, which filterUsers ensures.
     */
    private fun returnUserMatches(user: RalravioUser, word: String): Boolean {
        return when {
            user.id == 0 -> false
            user.name?.lowercase(Locale.ROOT).orEmpty().indexOf(word) != -1 -> true
            user.uniqueName?.lowercase(Locale.ROOT).orEmpty().indexOf(word) != -1 -> true
            user.nameTrans?.lowercase(Locale.ROOT).orEmpty().indexOf(word) != -1 -> true
            else -> false
        }
    }

    private fun returnGroupMatches(group: Group, word: String): Boolean {
        return when {
            (group.name ?: "").lowercase(Locale.ROOT).indexOf(word) != -1 -> true
            group.uniqueName.lowercase(Locale.ROOT).indexOf(word) != -1 -> true
            else -> false
        }
    }

    /**
     * Repository errors become an empty list. blockingGet makes this run synchronously on the
     * caller's thread.
     */
    private fun Chat.getUsersForChat(searchWord: String): List<RalravioUser> {
        val users =
            usersRepository.getUsers(ids = threadUsersAll).onErrorReturn { emptyList() }.blockingGet()
        return users.filterUsers(searchWord).sortUsers(searchWord)
    }

    /**
     * Applies only to chats with orgVisible true and a non-null organizationId. Organization
     * members already in the chat are subtracted so they are not listed twice, and the result is
     * capped at HOW_MANY_ITEMS_TO_SHOW. Any exception is sent to Crashlytics and yields an empty
     * list.
     */
    private fun Chat.getUsersForTeamVisibleChat(searchWord: String): List<RalravioUser> {
        val organizationId = organizationId
        if (orgVisible != true || organizationId == null) {
            return emptyList()
        }

        return try {
            orgsRepository.getOrganizationLocal(organizationId.toInt()).blockingGet().users.let { orgUsers ->
                val users = usersRepository.getUsers(ids = orgUsers - threadUsersAll).blockingGet()
                users.filterUsers(searchWord).sortUsers(searchWord).take(HOW_MANY_ITEMS_TO_SHOW)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            emptyList()
        }
    }

    /**
     * The prefix-stripped key drives a remote search, whose results are filtered and sorted again
     * locally with the same key.
     */
    fun getUsersForInvite(completeString: String): Single<List<RalravioUser>> {
        val key = cleanCompleteString(
            completeString,
            getCompleteType(completeString)
        )
        return getAnyUsers(
            key
        ).map { it.filterUsers(key) }.map { it.sortUsers(key) }
    }

    private fun Chat.getGroupsForChat(searchWord: String): List<Group> {
        val groups = groupsRepository.getGroupsList(threadGroups)
            .onErrorReturn { emptyList() }
            .blockingGet()

        return groups.filterGroups(searchWord).sortGroups(searchWord)
    }

    /**
     * Mirrors the user variant for groups: organization groups minus the chat's own groups, capped
     * at HOW_MANY_ITEMS_TO_SHOW. Exceptions are reported and return an empty list.
     */
    fun Chat.getGroupsForTeamVisibleChat(searchWord: String): List<Group> {
        val organizationId = organizationId
        if (orgVisible != true || organizationId == null) {
            return emptyList()
        }

        return try {
            orgsRepository.getOrganizationLocal(organizationId.toInt()).blockingGet().groups.let { orgGroups ->
                val groups = groupsRepository.getGroupsList(orgGroups - threadGroups).blockingGet()
                groups.filterGroups(searchWord).sortGroups(searchWord).take(HOW_MANY_ITEMS_TO_SHOW)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            emptyList()
        }
    }

    private fun getCompleteType(completeString: String?): String? {
        val first = completeString?.getOrNull(0)
        val second = completeString?.getOrNull(1)

        return when {
            completeString == null -> null
            first != '@' -> when (first) {
                '#' -> "tags"
                '/' -> "commands"
                else -> null
            }
            first == '@' && second == '@' -> "groups"
            else -> "users"
        }
    }

    /**
     * Returns true when the string should be left as is: either there is no type, or the given
     * type differs from the one its own prefix implies.
     */
    private fun cleanCompleteStringNoClean(completeString: String, completeType: String?): Boolean {
        if (completeType == null) {
            return true
        }
        val type = getCompleteType(
            completeString
        )
        return type != completeType
    }

    // Strips the completion prefix ("@", "#", "/" or "@@") from the query
    private fun cleanCompleteString(completeString: String, completeType: String?): String {
        if (completeString.isEmpty()) {
            return completeString
        }

        if (cleanCompleteStringNoClean(completeString, completeType)) {
            return completeString
        }

        // Lowercasing happens only when a prefix is stripped: "@Ann" becomes "ann" and "@@Dev"
        // becomes "dev", while "Ann" is returned unchanged.
        var res = completeString.lowercase(locale = Locale.ROOT)

        if (completeType == "commands" || completeType == "tags" || completeType == "users") {
            return res.substring(1)
        }

        if (completeType == "groups") {
            res = res.substring(2)
        }

        return res
    }

    private fun getAnyUsers(searchWord: String): Single<List<RalravioUser>> {
        return usersRepository.findRemoteUsersByWord(searchWord)
    }

    /**
     * Searches every locally stored user with the same filter and sort.
     */
    private fun getLocalUsers(searchWord: String): Single<List<RalravioUser>> {
        return usersRepository.getAllLocalUsers().map { it.filterUsers(searchWord) }.map { it.sortUsers(searchWord) }
    }

    /**
     * Fetches the organization remotely, loads its members and filters them. Unlike the other
     * paths, this list is not sorted.
     */
    private fun getOrgUsers(orgId: Int, searchWord: String): Single<List<RalravioUser>> {
        return orgsRepository.getOrganizationRemote(orgId)
            .flatMap {
                usersRepository.getUsers(it.users.toList())
            }
            .map { it.filterUsers(searchWord) }
    }

    /**
     * A chat with an organizationId always searches that organization's members and ignores
     * globalSearch. Otherwise globalSearch chooses a remote search over local users.
     */
    fun getAddUsersToChat(chat: Chat, completeString: String, globalSearch: Boolean): Single<List<RalravioUser>> {
        val key = cleanCompleteString(completeString, getCompleteType(completeString))

        return when {
            chat.organizationId != null -> this.getOrgUsers(chat.organizationId!!, key)
            globalSearch -> getAnyUsers(key)
            else -> getLocalUsers(key)
        }
    }

    companion object {
        /**
         * Caps only the organization-visible lists; chat members and chat groups are not limited.
         */
        const val HOW_MANY_ITEMS_TO_SHOW = 10
    }
}
