/*
 * Turns an item-based key function into the index-based form lazy lists use.
 */
package unnamed

import com.tordador.easycopy.screen.tag.TagContract

internal class TagListViewItemKeyFn(private val key: Function1<TagContract.TagViewState, Any>, private val items: List<TagContract.TagViewState>) :
    Function1<Int, Any> {
    override fun invoke(it: Int) = key.invoke(items[it])
}
