/*
 * Builds a list key for a tag from its id and name.
 */
package unnamed

import com.tordador.easycopy.screen.tag.TagContract

internal object TagListViewItemKey : Function1<TagContract.TagViewState, Any> {
    override fun invoke(it: TagContract.TagViewState): Any {
        // Lazy-list keys must be unique among the shown items.
        return it.id + it.name
    }
}
