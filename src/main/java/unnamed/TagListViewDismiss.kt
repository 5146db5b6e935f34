/*
 * Forwards each call to the dismiss callback it was given, unchanged.
 */
package unnamed

private class TagListViewDismiss(
    private val onDismiss: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onDismiss()
    }
}
