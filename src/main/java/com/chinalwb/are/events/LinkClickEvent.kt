/*
 * Carries a link type code and an optional module id as an EventBus message.
 */
package com.chinalwb.are.events

class LinkClickEvent constructor(val linkType: Int, val moduleId: Long = 0)
