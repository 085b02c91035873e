package sync

/*
 * The children of a content item: pairs of (primary, text). The primary child is the item's main line, the others
 * its further lines.
 */

/** The texts of [children], in order. */
fun flattenItems(children: List<Pair<Boolean, String>>): List<String> = children.map { it.second }

/** The text of the first primary child; null when there is none. */
fun primaryItemOf(children: List<Pair<Boolean, String>>): String? = children.firstOrNull { it.first }?.second

/** The text of the first child that is not primary; null when there is none. */
fun secondaryItemOf(children: List<Pair<Boolean, String>>): String? = children.firstOrNull { !it.first }?.second

/** True when an item that is no header has children to show. */
fun checkContent(children: List<Pair<Boolean, String>>, isHeader: Boolean): Boolean = !isHeader && children.isNotEmpty()

/** True when an item has a primary line and more lines to expand to. */
fun checkExpandable(children: List<Pair<Boolean, String>>, primaryItem: String?): Boolean =
    primaryItem != null && children.size > 1
