/*
 * Pairs a tag's display title with its id string.
 */
package com.tordador.easycopy.screen.list.listScreen

data class TagViewState(
  val title: String,
  val id : String
)
