/*
 * Serializable holder for a list of album entries, an index and a flag.
 */
package com.pelnono.media.model

import java.io.Serializable

class MediaInfo : Serializable {
    var mediaInfoBeans = ArrayList<AlbumEntity>()

    var index = 0

    var isFire = false
}
