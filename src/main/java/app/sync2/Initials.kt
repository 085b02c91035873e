package app.sync2

/** The initials of a name for an avatar: the first letters of its first two words, upper case. */
fun initials(name: String): String =
    name.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }.take(2)
        .joinToString("") { it.substring(0, 1) }.uppercase()
