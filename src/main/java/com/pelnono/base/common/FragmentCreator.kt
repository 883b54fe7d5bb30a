/*
 * Gives callers a single factory method for producing a Fragment.
 */
package com.pelnono.base.common

import androidx.fragment.app.Fragment

interface FragmentCreator {

    fun create(): Fragment
}
