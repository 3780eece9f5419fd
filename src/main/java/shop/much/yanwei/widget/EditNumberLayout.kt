/*
 * A quantity picker: an EditText between a minus view and a plus view, holding an integer that is
 * kept within a minimum and a maximum. XML attributes set the start value, the bounds, the
 * out-of-range tips and whether invalid input is rolled back, and the chained setters change the
 * same fields later. Text edits pass through onTextChanged, which strips leading zeros, and then
 * afterTextChanged, which parses the text into number. Button clicks and the IME Done action call
 * doPass, which runs toCheck and either reports the value to the CheckPass listener or writes the
 * restore value from numberTips back into the field, then refreshes which buttons are enabled.
 */
package shop.much.yanwei.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import shop.much.yanwei.R
import shop.much.yanwei.util.toast.ToastUtil

class EditNumberLayout : LinearLayout, TextView.OnEditorActionListener,TextWatcher
{
    private  val DEFAULT_MIN:Int=1
    private val DEFAULT_MAX:Int=Int.MAX_VALUE

    // Inclusive bounds. initUI swaps them when the XML gives a minimum above the maximum, but
    // setMin and setMax store them as given.
    private var numberMin:Int= DEFAULT_MIN
    private var numberMax:Int= DEFAULT_MAX
    //违规内容提示语
    private var minOverTips:String?=null
    private var maxOverTips:String?=null

    //输入内容无效时是否恢复
    private var isRestoration:Boolean=true

    // Receives the value each time doPass finds it inside the bounds.
    private var checkPassListener:CheckPass?=null

    var number:Int=DEFAULT_MIN
    // Set by toCheck to the value to write back after a failed check; doPass clears it afterwards.
    var numberTips:String?=null

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    {
        initView(context,attrs,defStyleAttr)
    }

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs,0)

    private fun initView(context: Context?, attrs: AttributeSet?, defStyleAttr: Int)
    {
        LayoutInflater.from(context).inflate(R.layout.layout_num_edit_view,this,true)

        val styleable = context?.theme?.obtainStyledAttributes(attrs, R.styleable.EditNumberLayout, defStyleAttr, 0)
        try
        {
            // If the context or theme is null, the !! throws and the catch below leaves the field
            // defaults in place.
            number=styleable?.getInteger(R.styleable.EditNumberLayout_number,DEFAULT_MIN)!!
            numberMin=styleable.getInteger(R.styleable.EditNumberLayout_min,DEFAULT_MIN)
            numberMax=styleable.getInteger(R.styleable.EditNumberLayout_max,DEFAULT_MAX)
            minOverTips=styleable.getString(R.styleable.EditNumberLayout_minOverTips)
            maxOverTips=styleable.getString(R.styleable.EditNumberLayout_maxOverTips)
            isRestoration=styleable.getBoolean(R.styleable.EditNumberLayout_isRestoration,true)
        }
        catch (e:Exception)
        {
            e.printStackTrace()
        }
        finally
        {
            styleable?.recycle()
        }

        initUI()
    }

    private fun initUI()
    {
        // Example: min 10 and max 5 become min 5 and max 10.
        if (numberMin>numberMax)
        {
            val tem=numberMin
            numberMin=numberMax
            numberMax=tem
        }
        // Setting the text already fires afterTextChanged, which parses it back into number.
        findViewById<EditText>(R.id.et_number).setText("$number")
        findViewById<EditText>(R.id.et_number).setOnEditorActionListener(this)
        findViewById<EditText>(R.id.et_number).addTextChangedListener(this)
        doMinus()
        doAdd()
    }

    fun setMin( minNumber:Int):EditNumberLayout
    {
        numberMin=minNumber
        return this
    }

    fun setMax( maxNumber:Int):EditNumberLayout
    {
        numberMax=maxNumber
        return this
    }

    fun setMinOverTips( overMin:String):EditNumberLayout
    {
        minOverTips=overMin
        return this
    }

    fun setMaxOverTips( overMax:String):EditNumberLayout
    {
        maxOverTips=overMax
        return this
    }

    fun setRestoration( isRestoration:Boolean):EditNumberLayout
    {
        this.isRestoration=isRestoration
        return this
    }

    // Changes only the field; call init to show the value in the field and refresh the buttons.
    fun number( number:Int):EditNumberLayout
    {
        this.number=number
        return this
    }

    fun setCheckPassListener( checkPass:CheckPass):EditNumberLayout
    {
        checkPassListener=checkPass
        return this
    }

    interface CheckPass
    {
        fun onPass(number:Int)
    }

    private fun notifyEnable()
    {
        // Minus is enabled only above the minimum and plus only below the maximum, so with min 1
        // and number 1 the minus view is disabled.
        findViewById<TextView>(R.id.tv_left).isEnabled=number>numberMin

        findViewById<TextView>(R.id.tv_right).isEnabled=number<numberMax
    }

    fun init()
    {
        findViewById<EditText>(R.id.et_number).setText("$number")
        notifyEnable()
    }
    private fun doMinus()
    {
        findViewById<TextView>(R.id.tv_left).setOnClickListener()
        {
            // The setText below fires afterTextChanged, which re-parses the same value before
            // doPass checks it.
            number--

            findViewById<EditText>(R.id.et_number).setText(number.toString())
            doPass()

            notifyEnable()
        }
    }

    private fun doAdd()
    {
        findViewById<TextView>(R.id.tv_right).setOnClickListener()
        {
            number++
            findViewById<EditText>(R.id.et_number).setText(number.toString())
            doPass()

            notifyEnable()
        }
    }

    // On failure numberTips holds the value to restore to.
    fun doPass()
    {
        // On restore, setting numberTips fires afterTextChanged, so number follows the restored
        // text. With restoration off, number keeps the out-of-range value.
        if (toCheck())
        {
            //验证通过副作用
            checkPassListener?.onPass(number)
        }
        else
        {
            if (isRestoration)//回退数值
            {
                findViewById<EditText>(R.id.et_number).setText(numberTips)
            }

            numberTips=null
        }
        notifyEnable()
    }

    fun toCheck():Boolean
    {
        val et_number = findViewById<EditText>(R.id.et_number)
        val str = et_number.text.toString()
        //空输入默认补全为最大值
        if (str.isEmpty())
        {
            // Empty text was parsed to DEFAULT_MIN by afterTextChanged; this replaces it with the
            // maximum and shows that value in the field.
            number=numberMax
            notifyEnable()
            findViewById<EditText>(R.id.et_number).setText(number.toString())
            numberTips=number.toString()
            ToastUtil.showBottom("输入不能为空")
            return false
        }

        //数值校验-低于最小值
        if (number<numberMin )
        {
            if (!minOverTips.isNullOrEmpty())
            {
                ToastUtil.showBottom(minOverTips!!)
            }
            numberTips=numberMin.toString()

            return false
        }
        else if (number>numberMax)//数值校验-超过最大值
        {
            if (!maxOverTips.isNullOrEmpty())
            {
                ToastUtil.showBottom(maxOverTips!!)
            }
            numberTips=numberMax.toString()

            return false
        }
        else
        {
            return true
        }
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean
    {
        // Every action returns true, so the editor treats all of them as handled, but only Done
        // runs the check.
        when(actionId)
        {
            EditorInfo.IME_ACTION_DONE ->doPass()
        }

        return true
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)
    {
        if (s.isNullOrEmpty())
        {

        }
        else
        {
            try
            {
                //去掉开头的0
                if (s.startsWith("0"))
                {
                    // Example: "007" becomes "07", and the nested onTextChanged call then makes it
                    // "7".
                    findViewById<EditText>(R.id.et_number).setText(s.subSequence(1, s.length).toString())
                    // Uses the current text length, since nested calls may remove more characters.
                    findViewById<EditText>(R.id.et_number).setSelection(findViewById<EditText>(R.id.et_number).text.length)
                }
                else
                {
                    findViewById<EditText>(R.id.et_number).setSelection(s?.length!!)
                }
            }
            catch (e:Exception)
            {
                e.printStackTrace()
                findViewById<EditText>(R.id.et_number).setSelection(s?.length!!)
            }

        }

    }

    override fun afterTextChanged(s: Editable?)
    {
        try
        {
            // Text that is empty or not an int, such as "99999999999", which overflows, throws and
            // sets number to DEFAULT_MIN.
            number=Integer.parseInt(s.toString())
        }
        catch (e:Exception)
        {
            e.printStackTrace()
            number=DEFAULT_MIN
            Log.i("edit_number_tips","$numberTips")
            Log.i("edit_number","$number")
            return
        }

        Log.i("edit_number_tips","$numberTips")
        Log.i("edit_number","$number")
    }


    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)
    {
    }

}
