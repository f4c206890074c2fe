/*
 * A button that reads the VTextView styleable attributes when inflated from XML, and uses them to
 * pick a font asset and an all-caps setting. Both constructors run setFontStyle and then
 * setFontCaps. Each step obtains and recycles its own TypedArray, so the typeface and caps mode
 * are fixed once during construction. onDraw adds nothing to the parent's drawing.
 */
package com.example.truecallernamelocation.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Typeface
import android.support.v7.widget.AppCompatButton
import android.util.AttributeSet

import com.example.truecallernamelocation.R

class VButton : AppCompatButton {

    internal var textColor: Int = 0
    internal var textShadowColor: Int = 0
    internal var latterSpacing: Int = 0
    internal var customFont: String = ""

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setFontStyle(context, attrs)
        setFontCaps(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        setFontStyle(context, attrs)
        setFontCaps(context, attrs)
    }

    private fun setFontStyle(context: Context, attrs: AttributeSet) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.VTextView)
        // Index 1 of the styleable selects the font: the value 1 maps to the bold name, while 0,
        // any other value or a missing attribute maps to the normal name.
        val style = a.getInteger(1, 0)
        customFont = when (style) {
            0 -> resources.getString(R.string.normal)
            1 -> resources.getString(R.string.bold)
            else -> resources.getString(R.string.normal)
        }
        val tf = Typeface.createFromAsset(context.assets, "fonts/" + customFont + ".ttf")
        typeface = tf
        a.recycle()
    }

    private fun setFontCaps(context: Context, attrs: AttributeSet) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.VTextView)
        val style = a.getInteger(0, 0)

        val allCapsText = when (style) {
            0 -> false
            1 -> true
            else -> false
        }

        isAllCaps = allCapsText
        a.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }
}
