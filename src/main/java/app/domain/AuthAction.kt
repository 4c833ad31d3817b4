package app.domain

/** The account operation whose failure is being reported. */
enum class AuthAction { LOGIN, REGISTER, RESET }
