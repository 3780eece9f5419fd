/*
 * Callbacks the presenter uses to move the order list through loading, paging, ending and failure.
 */
package shop.much.yanwei.architecture.fans

interface FansOrderView {
    fun showLoading()
    fun showEmpty()
    fun hideLoading()

    fun loadOrder(order: List<FansOrderBean>)
    fun loadOrderFail(errMsg: String)

    fun loadOrderEnd()
    fun loadOrderMore(order: List<FansOrderBean>)
    fun loadOrderMoreFail(errMsg: String)
}
