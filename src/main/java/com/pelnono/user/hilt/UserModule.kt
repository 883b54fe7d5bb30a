/*
 * Supplies a singleton-scoped, initially empty mutable list of relationship rows, injected under
 * the "blackList" qualifier.
 */
package com.pelnono.user.hilt

import com.pelnono.user.db.table.UserRelationshipTable

import dagger.Module
import dagger.Provides

import java.util.ArrayList

import javax.inject.Named
import javax.inject.Singleton

@Module
class UserModule {
    @Named("blackList")
    @Singleton
    @Provides
    fun blackList():ArrayList<UserRelationshipTable>{
        return ArrayList()
    }
}
