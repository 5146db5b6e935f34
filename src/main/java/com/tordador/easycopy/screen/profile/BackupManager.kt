/*
 * Exports copy items to CSV and imports them back through OpenCSV, using the copy and tag
 * repositories. backup writes a header row of five CopyItem property names, then list-sourced
 * items, then clipboard items. restore reads the header row, turns each later row into a
 * column-to-value map, inserts one copy item per row, and only afterwards inserts the tags that
 * rows introduced.
 */
package com.tordador.easycopy.screen.profile

import android.util.Log
import com.tordador.easycopy.db.model.CopyItem
import com.tordador.easycopy.db.model.SourceType
import com.tordador.easycopy.db.model.TagItem
import com.tordador.easycopy.repository.CopyItemRepository
import com.tordador.easycopy.repository.TagItemRepository
import com.opencsv.CSVReader
import com.opencsv.CSVWriter
import java.io.Reader
import java.io.Writer
import kotlinx.coroutines.flow.first
import kotlin.reflect.full.declaredMemberProperties

class BackupManager(private val repository: CopyItemRepository, private val tagRepository: TagItemRepository) {
    companion object {
        /**
         * Rows tagged with this marker are never turned into tags, and without a sourceType they
         * become clipboard items with an empty tag.
         */
        var iOSClipboardTag: String = "___RecentItem___"
    }


    suspend fun restore(reader: Reader) {
        val csvReader = CSVReader(reader)
        val headers = csvReader.readNext().map { it.trimBOM() }
        val currentTags = tagRepository.getTags().first().map { it.name }.toSet()
        val newTags = mutableSetOf<String>()
        var line: Array<String>? = csvReader.readNext()

        while (line != null) {
            // zip stops at the shorter side, so a row with fewer fields than headers simply lacks
            // the trailing keys, and the insert code leaves those fields unset.
            val item = headers.zip(line).toMap()

            insertCopyItems(item)
            item["tag"]?.let {
                // currentTags is read once before the loop, while newTags is a set, so a tag
                // repeated across many rows is inserted only once.
                if (!currentTags.contains(it) && it != "" && it != iOSClipboardTag) {
                    newTags.add(it)
                    Log.d("", item.toString())
                }

            }
            line = csvReader.readNext()
        }
        csvReader.close()

        insertTags(newTags)
    }

    private suspend fun insertTags(tags: MutableSet<String>) {
        tags.forEach {
            tagRepository.insertTag(TagItem(it))
            Log.d("", it)
        }
    }

    private suspend fun insertCopyItems(data: Map<String, String>) {
        val item = CopyItem()
        val title = data["title"]
        val content = data["content"]
        val tag = data["tag"]
        val sourceType = data["sourceType"]?.toIntOrNull()
        val color = data["color"]
        title?.let { item.title = it }
        content?.let { item.content = it }
        color?.let { item.color = it }
        item.tag = tag
        if (sourceType != null) {
            item.sourceType = sourceType
        } else {
            // A blank or non-numeric sourceType gives null here. If the tag is also the marker,
            // for example a row "a,b,___RecentItem___,,", the item is stored as Clipboard with an
            // empty tag.
            if (tag == iOSClipboardTag) {
                item.sourceType = SourceType.Clipboard.value
                item.tag = ""
            }
        }
        repository.insertCopyItem(item)
    }


    suspend fun backup(writer: Writer) {
        val csvWriter = CSVWriter(writer)
        // List items and clipboard items are each reversed before being joined, so restore inserts
        // them in the reverse of the order the repositories return.
        val copyItems = repository.getCopyItems().first().filter { it.sourceType == SourceType.List.value }.reversed()
        val clipboardItems = repository.getClipboardItems().first().reversed()
        val items = copyItems + clipboardItems

        // Write headers excluding 'id' and 'createdDate'
        val headers =
            listOf(CopyItem::title.name, CopyItem::content.name, CopyItem::tag.name, CopyItem::sourceType.name, CopyItem::color.name)
        // id and createdDate are not exported, so restored rows get whatever CopyItem() assigns to
        // them.
        csvWriter.writeNext(headers.toTypedArray())

        // Write data excluding 'id' and 'createdDate'
        items.forEach { item ->
            val row = headers.map { header ->
                CopyItem::class
                    .declaredMemberProperties
                    .first { p -> p.name == header }
                    .getter
                    .call(item)?.toString() ?: ""
            }
            csvWriter.writeNext(row.toTypedArray())
        }

        csvWriter.close()
    }
}

/**
 * Strips leading byte-order marks and then whitespace, so the first header still matches "title"
 * when the file starts with a BOM.
 */
fun String.trimBOM(): String {
    return this.trimStart('\uFEFF').trim()
}
