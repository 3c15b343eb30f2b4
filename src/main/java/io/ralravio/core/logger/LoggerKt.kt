package io.ralravio.core.logger
