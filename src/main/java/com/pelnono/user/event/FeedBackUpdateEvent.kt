/*
 * Holds one optional FeedBackTable, null until a sender assigns one.
 */
package com.pelnono.user.event

import com.pelnono.user.db.table.FeedBackTable

class FeedBackUpdateEvent {
    var feedBackTable: FeedBackTable? = null
}
