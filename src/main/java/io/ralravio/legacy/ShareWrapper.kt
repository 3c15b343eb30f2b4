/*
 * Holds an optional app link, which stays null until a caller assigns it.
 */
package io.ralravio.legacy

import io.ralravio.utils.AppLink

import javax.inject.Inject

class ShareWrapper @Inject constructor() {

  var appLink: AppLink? = null

}
