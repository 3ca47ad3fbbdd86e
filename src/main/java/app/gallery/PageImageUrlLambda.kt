/*
 * Gives a Posts page item's primary image URI when invoked; any other item type throws
 * ClassCastException.
 */
package app.gallery

import app.mypost.MyPostsListItem

class PageImageUrlLambda(val pageItem: MyPostsListItem) : Function0<Any?> {


    override fun invoke(): Any? = (pageItem as MyPostsListItem.Posts).myPostViewState.primaryImage.uri
}
