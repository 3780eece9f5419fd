package shop.much.yanwei.widget.indicator

/**
 * <默认的配置类，子类可以自行继承修改>
 */
abstract class MyAdapterConfig {

    //文字选中的颜色值
    abstract fun titleSelectColor(): String

    //文字默认的颜色值
    abstract fun titleNormalColor(): String

    //直线的颜色值
    abstract fun lineColor(): String

    //文字大小
    abstract fun textSize(): Float
}
