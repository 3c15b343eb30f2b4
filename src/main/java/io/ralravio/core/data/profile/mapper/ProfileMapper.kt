/*
 * Converts the ProfileDto returned by the API into a domain Profile by copying sixteen fields one
 * to one through named arguments, with no conversion, defaults or checks. ProfileRepository passes
 * map as a method reference to build the current user's profile. A field added to both types also
 * needs an argument here.
 */
package io.ralravio.core.data.profile.mapper

import io.ralravio.core.mapper.Mapper
import io.ralravio.core.model.profile.Profile
import io.ralravio.core.network.profile.model.ProfileDto
import javax.inject.Inject

class ProfileMapper @Inject constructor() : Mapper<ProfileDto, Profile> {

    override fun map(from: ProfileDto): Profile = Profile(
        id = from.id,
        active = from.active,
        deleted = from.deleted,
        info = from.info,
        name = from.name,
        translatedName = from.translatedName,
        organizations = from.organizations,
        timeCreated = from.timeCreated,
        timeUpdated = from.timeUpdated,
        uniqueName = from.uniqueName,
        twoStepEnabled = from.twoStepEnabled,
        phone = from.phone,
        email = from.email,
        isPhoneConfirmed = from.isPhoneConfirmed,
        hasPassword = from.hasPassword,
        url = from.url
    )
}
