package io.ralravio.core.storage.entity

/**
 * One parsed piece of a user's info text (RalravioUserEntity.info_parsed). Not stored in the users
 * table, and nothing reads its members yet, so it holds none.
 */
class InfoParsedEntity
