package ixlenix.com.superhaber

import android.content.Context
import android.util.AttributeSet

/**
 * The "Kaydet" (save) label beside a detail page's bookmark button. HaberKaydetmeYöneticisi
 * writes the saved state of the post into it.
 */
class KaydetTextView(context: Context, attrs: AttributeSet?) : CustomFontTextView(context, attrs)
