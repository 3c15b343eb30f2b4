package io.ralravio.core.pagination
