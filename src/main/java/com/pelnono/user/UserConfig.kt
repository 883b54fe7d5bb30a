/*
 * Constants for user handling; a user id of -1 means nobody is logged in.
 */
package com.pelnono.user

class UserConfig {
    companion object{
        const val NO_USER_ID = -1L  //用户没有登录
        const val LOGIN_CLIENT_ID = "app"
        const val LOGIN_CLIENT_SECRET = "YOUR_CLIENT_SECRET"
    }
}
