package content

/** What the server offers for a file besides its content: "preview" when it renders a preview of it. */
class PreviewItem(val features: Set<String>)

/** Whether the server offers [feature] for the item. */
fun PreviewItem.supports(feature: String): Boolean = feature in features
