/*
 * Callbacks that FansDynamicPresenter uses to show first-page and paged results, loading and empty
 * states, and failures.
 */
package shop.much.yanwei.architecture.fans

interface FansDynamicView {
    fun loadDynamic(content: List<FansDynamicBean.ContentBean>)

    fun showLoading()

    fun hideLoading()

    fun showEmpty()

    fun loadDynamicFail(errMsg: String)

    fun loadDynamicEnd()

    fun loadDynamicMore(content: List<FansDynamicBean.ContentBean>)

    fun loadDynamicMoreFail(errMsg: String)
}
