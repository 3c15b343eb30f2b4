/*
 * Holds a branch's id, reply count and repliers' image URLs.
 */
package io.ralravio.core.model.post.items

import io.ralravio.core.model.url.RalravioUrl

data class BranchContext(val branchId:Int, val repliesCount:Int, val repliersImages:List<RalravioUrl>)
