@file:JvmName("CoreStringsKt")

package io.ralravio.text
