/*
 * Holds a push registration's token, platform and enable flag, which defaults to true.
 */
package com.app.yasermall.pushnotification.data.model

class PushRequestmodel {

    var push_token: String=""
    var platform: String =""
    var enable_push: Boolean= true
}
