/*
 * Injectable holder of a mutable user id that stays null until assigned.
 */
package io.ralravio.data.user.model

import javax.inject.Inject

class NewPmWrapper @Inject constructor() {
    var selectedUserId: Int? = null
}
