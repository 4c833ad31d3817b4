package app.network

/** ktor's HttpClient. */
typealias HttpClientInstance = io.ktor.client.HttpClient
