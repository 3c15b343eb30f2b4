package io.ralravio.core.navigation
