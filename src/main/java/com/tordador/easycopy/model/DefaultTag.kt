/*
 * Defines two built-in tags, Clipboard and All List, each with a fixed ID and convertible to a
 * TagItem. CopyItemRepositoryImp matches IDs against them to choose special queries.
 */
package com.tordador.easycopy.model

import androidx.compose.runtime.Immutable
import com.tordador.easycopy.db.model.TagItem

@Immutable
data class DefaultTag(val name: String, val id: String) {

    fun toTagItem(): TagItem = TagItem(name, id)

    companion object {
        val clipboard: DefaultTag =
            DefaultTag(name = "Clipboard", "2107c5f7-a5f2-4d18-add0-1f8542317cc2")

        val allList: DefaultTag =
            DefaultTag("All List", "60366705-a18e-4ed4-982c-e0b359c24930")
    }
}
