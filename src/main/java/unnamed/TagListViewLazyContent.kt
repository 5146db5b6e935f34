/*
 * Adds every tag in the view state to a lazy list, giving each one an index-based key, a content
 * type and a row.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListScope

import com.tordador.easycopy.screen.tag.TagContract

internal class TagListViewLazyContent(
    private val viewState: TagContract.ViewState,
    private val style: TagContract.Style,
    private val onEvent: (TagContract.Event) -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // Read once, so the count, keys, types and rows all index the same list.
        val items = viewState.tags
        lazyColumn.items(
            count = items.size,
            key = TagListViewItemKeyFn(TagListViewItemKey, items),
            contentType = TagListViewContentTypeFn(
                TagListViewNullContentType,
                items
            ),
            itemContent = { index -> TagListViewItemContent(items, style, onEvent)(this, index) }
        )
    }
}
