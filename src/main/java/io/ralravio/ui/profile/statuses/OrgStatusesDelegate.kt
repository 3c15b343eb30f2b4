/*
 * Builds profile status data for one user: the organizations they belong to, each with its status
 * text and a parsed rich preview of that text, plus the common status taken from the user's
 * presence extra. Status texts serve as keys into a preview cache, and getRichStatuses uses
 * non-empty cached previews and fetches the rest. The returned Singles block on their inner calls,
 * so all work runs one step after another on the subscribing thread.
 */
package io.ralravio.ui.profile.statuses

import io.ralravio.core.data.mappers.UserRichStatusMapper
import io.ralravio.core.data.organization.OrganizationStatus
import io.ralravio.core.data.organization.OrgsRepository
import io.ralravio.core.data.post.mapper.TextParsedMapper
import io.ralravio.core.data.post.repository.PostsRepository
import io.ralravio.core.data.presence.PresenceRepository
import io.ralravio.core.data.status.RichStatusItem
import io.ralravio.core.data.status.UserRichStatus
import io.ralravio.core.data.url.UrlRepository
import io.ralravio.core.extension.removeEmptyLines
import io.ralravio.core.model.organization.Organization
import io.ralravio.core.model.post.TextParsed
import io.ralravio.core.model.url.RalravioUrl
import io.ralravio.core.network.entity.response.OrganizationsStatusResponse
import io.reactivex.Single
import io.ralravio.core.storage.database.RichStatusLocalRepository
import javax.inject.Inject

class OrgStatusesDelegate @Inject constructor(
    private val orgsRepository: OrgsRepository,
    private val urlRepository: UrlRepository,
    private val richStatusLocalRepository: RichStatusLocalRepository,
    private val postsRepository: PostsRepository,
    private val richStatusMapper: UserRichStatusMapper,
    private val presenceRepository: PresenceRepository,
    private val textParsedMapper: TextParsedMapper
) {
    /**
     * A single key gives a map with at most one entry, and singleOrNull returns that entry's list.
     * This path reads the preview cache but never writes it.
     */
    fun getRichForCommon(userId: Int): Single<List<TextParsed>> {
        val statusKey = presenceRepository.getPresences()[userId]?.extra ?: ""
        return getRichStatuses(userId, listOf(statusKey)).map {
            it.values.singleOrNull() ?: emptyList()
        }
    }

    fun getRichStatusItems(userId: Int): Single<List<RichStatusItem>> {
        return Single.fromCallable {
            val orgStatuses = getOrganizationsAndTheirStatuses(userId).blockingGet()

            val richStatuses = getRichStatusesForUser(userId, orgStatuses).blockingGet()
            orgStatuses.map { orgStatus ->
                RichStatusItem(
                    orgStatus,
                    richStatuses.cache.getOrElse(orgStatus.status, { emptyList() })
                )
            }
        }
    }

    /**
     * Keeps the local organizations that list userId among their users. An organization with no
     * response of matching orgId gets an empty status and a null statusId. When several responses
     * share an orgId, the first one wins.
     */
    private fun getOrganizationsAndTheirStatuses(userId: Int): Single<List<OrganizationStatus>> {
        return Single.zip(
            orgsRepository.getOrganizationsLocal()
                .map { organizations -> organizations.filter { it.users.contains(userId) } },
            orgsRepository.getOrganizationsStatuses(userId)
        ) { organizations, orgsStatuses ->
            organizations.map { organization ->
                organization.toDomain(orgsStatuses.firstOrNull { it.orgId == organization.id })
            }
        }
    }

    private fun getRichStatusesForUser(userId: Int, orgStatuses: List<OrganizationStatus>): Single<UserRichStatus> =
        Single.fromCallable {
            // The presence extra is added so that the stored preview also covers the common
            // status. Empty keys collapse into one map entry.
            val statuses = orgStatuses.map { it.status } + (presenceRepository.getPresences()[userId]?.extra ?: "")
            val richStatuses = getRichStatuses(userId, statuses).blockingGet()
            val userRichStatus = UserRichStatus(userId, richStatuses)
            // Stores the previews so that later getRichStatuses calls serve these keys from the
            // cache.
            richStatusLocalRepository.setStatusPreview(richStatusMapper.toEntity(userRichStatus))
            userRichStatus
        }

    /**
     * Example: if the cache maps "a" to one item and "b" to an empty list, "a" comes from the
     * cache and "b" is fetched. A duplicate key is resolved again and only its last result is
     * kept.
     */
    private fun getRichStatuses(
        userId: Int,
        statuses: List<String>,
    ): Single<Map<String, List<TextParsed>>> = Single.fromCallable {
        val result = mutableMapOf<String, List<TextParsed>>()
        val localResult = getLocalStatusPreviews(userId).blockingGet()
        statuses.forEach { extra ->
            val previous = localResult.cache[extra]
            val source = if (localResult.cache.containsKey(extra) && previous?.isNotEmpty() == true) {
                // берём из кэша, только если там есть непустые данные
                val result = localResult.cache[extra] ?: emptyList()
                Single.just(result)
            } else {
                // A failed fetch yields an empty list, so one bad key cannot fail the whole map.
                postsRepository.getPostPreview(extra)
                    .map { postPreview ->
                        postPreview.data.map { textParsedMapper.toDomain(it) }
                    }
                    .onErrorReturn { emptyList() }
            }
            result[extra] = source.blockingGet()
        }
        return@fromCallable result
    }

    private fun getLocalStatusPreviews(userId: Int): Single<UserRichStatus> {
        return richStatusLocalRepository.getStatusPreview(userId)
            .map { richStatusMapper.toDomain(it) }
    }

    /**
     * Passes the update time in epoch seconds to getImageUrl, or RalravioUrl.invalidateKey when
     * that time is null, and keeps only the thumbnail URL.
     */
    private fun Organization.toDomain(status: OrganizationsStatusResponse?): OrganizationStatus =
        OrganizationStatus(
            avatar = urlRepository.getImageUrl(this, this.timeUpdated?.toEpochSecond() ?: RalravioUrl.invalidateKey).thumbUrl,
            organizationTitle = title,
            orgId = id,
            status = status?.status?.removeEmptyLines().orEmpty(),
            statusId = status?.id
        )
}
