/*
 * Carries one download success flag, false until set.
 */
package com.pelnono.goudrive.event

class UpdateDownloadSuccessEvent {
    var isDownloadSuccess = false
}
