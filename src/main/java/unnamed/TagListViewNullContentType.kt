package unnamed

// Default content type: every item gets null
internal object TagListViewNullContentType : Function1<Any?, Void?> {
    /**
     * Every item gets the same null type, so item slots are reused freely.
     */
    override fun invoke(item: Any?): Void? {
        return null
    }
}
