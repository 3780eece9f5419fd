/*
 * Plain mutable holder for one message category entry, every field defaulting to null, zero or
 * false.
 */
package shop.much.yanwei.architecture.message.bean

class MessageTypeBean {
    var text: String? = null
    var typeName: String? = null
    var type: String? = null
    var unRead: Int = 0
    var read: Boolean = false
}
