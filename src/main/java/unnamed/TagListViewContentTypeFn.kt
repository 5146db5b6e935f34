/*
 * Adapts an item-based content-type function to the index-based form that lazy lists expect.
 */
package unnamed

import com.tordador.easycopy.screen.tag.TagContract

internal class TagListViewContentTypeFn(private val contentType: Function1<TagContract.TagViewState, Any?>, private val items: List<TagContract.TagViewState>) :
    Function1<Int, Any?> {
    /**
     * The index must lie within items, or the list lookup throws.
     */
    override fun invoke(it: Int) = contentType.invoke(items[it])
}
