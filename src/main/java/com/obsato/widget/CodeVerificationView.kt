/*
 * Shows a six-slot verification code input. An EditText with its system cursor disabled holds the
 * typed text, and a separate cursor image blinks over the slot for the next character. The text
 * watcher and the focus listener both receive this view, so they can drive it through text,
 * updateCursorPosition and the animation methods. The cursor animator is paused and resumed as the
 * view leaves and rejoins a window, and it is cancelled when a child is removed.
 */
package com.obsato.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obsato.widget.databinding.WidgetCodeVerificationViewBinding

/*
验证码布局
* */
class CodeVerificationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) :
    RelativeLayout(context, attrs, defStyle) {
    /**
     * Inflating here also attaches the layout to this view. Because the codeViews initializer
     * reads viewBinding, inflation happens during construction, before init runs.
     */
    private val viewBinding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.widget_code_verification_view, this,false)
        addView(view)
        WidgetCodeVerificationViewBinding.bind(view)
    }
    @JvmField
    internal val codeLength = 6 //验证码长度
    @JvmField
    internal val codeViews = arrayOf(
        viewBinding.tvCode1,
        viewBinding.tvCode2,
        viewBinding.tvCode3,
        viewBinding.tvCode4,
        viewBinding.tvCode5,
        viewBinding.tvCode6
    )
    /**
     * Set by the startCursorAnimation call in init, and replaced each time the animation restarts.
     */
    private var cursorAnimator: ValueAnimator? = null

    var text = ""
        set(value) {
            field = value
            // The watcher writes the typed text back here; the same text is not set again.
            if (viewBinding.etCode.text.toString() != value) viewBinding.etCode.setText(value)
        }
    lateinit var codeCheckListener: VerificationCallback

    init {
        // 初始化输入框
        viewBinding.etCode.apply {
            isCursorVisible = false // 禁用系统光标
            isLongClickable = false // 禁用长按
            setOnClickListener { }
        }
        // 启动光标动画
        startCursorAnimation()
        //注册输入监听
        viewBinding.etCode.addTextChangedListener(VerificationTextWatcher(this))
        viewBinding.etCode.onFocusChangeListener = CodeFocusListener(context,this)
    }

    //更新光标透明度
    private fun updateCursorAlpha(animation: ValueAnimator) {
        val alpha = animation.animatedValue as Float
        // While the cursor is hidden, the animator keeps running but its alpha is not applied.
        if (viewBinding.ivCursor.visibility == View.VISIBLE) viewBinding.ivCursor.alpha = alpha
    }

    private fun showKeyboard() {
        if (viewBinding.etCode.hasFocus()) {
            startCursorAnimation() // 重启光标动画
            //弹出键盘
            val imm = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(viewBinding.etCode, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    //启动动画
    fun startCursorAnimation() {
        cursorAnimator?.cancel()
        // Alpha goes from 1 to 0 and back, 500 ms per pass, so one blink takes a second and
        // repeats until cancelled.
        cursorAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            duration = 500L
            addUpdateListener(::updateCursorAlpha)
            start()
        }
    }

    //停止动画
    fun stopCursorAnimation() {
        // With focus cleared, a later showKeyboard does nothing until focus is requested again.
        viewBinding.etCode.clearFocus()
        cursorAnimator?.cancel()
        viewBinding.ivCursor.visibility = View.GONE
    }

    // 更新光标位置
    fun updateCursorPosition() {
        // The cursor goes to the slot for the next character, clamped to the last slot. With text
        // "123" it moves to index 3 (tvCode4); with five or six characters it moves to index 5.
        var position = text.length
        if (position < 0) position = 0
        if (position > codeLength - 1) position = codeLength - 1
        // Cloning the root ConstraintLayout's current constraints and applying them back changes
        // only the cursor's start and end, aligning them with the chosen slot's edges.
        ConstraintSet().apply {
            clone(viewBinding.root)
            connect(
                viewBinding.ivCursor.id,
                ConstraintSet.START,
                codeViews[position].id,
                ConstraintSet.START
            )
            connect(
                viewBinding.ivCursor.id,
                ConstraintSet.END,
                codeViews[position].id,
                ConstraintSet.END
            )
            applyTo(viewBinding.root)
        }
        // 显示/隐藏光标
        if (position == codeLength - 1 && text.length == codeLength) {
            viewBinding.ivCursor.visibility = View.GONE
        } else {
            viewBinding.ivCursor.visibility = View.VISIBLE
        }
    }

    //获取焦点，延时弹出键盘
    fun requestInputFocus() {
        viewBinding.etCode.requestFocus()
        // The keyboard request waits 500 ms and is skipped if the input has lost focus by then.
        viewBinding.etCode.postDelayed({
            showKeyboard()
        }, 500)
    }

    companion object {
        const val initialIndex = 0
    }

    // 清除资源
    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        cursorAnimator?.cancel()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        cursorAnimator?.resume()
    }

    override fun onDetachedFromWindow() {
        cursorAnimator?.pause()
        super.onDetachedFromWindow()
    }
}
